/*
 * Plain values: temperature defaults to 0, and time to null.
 */
package com.callavia.android.models;

/**
 * One hour of a zipcode's forecast.
 */
public class HourlyWeather {
    public String time;
    public int temperature;
}
