/*
 * Plain values: high and low default to 0, and date to null.
 */
package com.callavia.android.models;

/**
 * One day of a zipcode's forecast.
 */
public class DailyWeather {
    public String date;
    public int high;
    public int low;
}
