/*
 * Two static maps from zipcode to a MutableLiveData holding that zipcode's forecast list. Callers
 * add the entries, and observers of one LiveData see each new list set for that zipcode.
 */
package com.callavia.android.utilities;

import androidx.lifecycle.MutableLiveData;

import com.callavia.android.models.DailyWeather;
import com.callavia.android.models.HourlyWeather;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data that screens share: the latest forecasts, by zipcode.
 */
public class SharedData {
    public static final Map<String, MutableLiveData<List<DailyWeather>>> sDailyWeatherMap = new HashMap<>();
    public static final Map<String, MutableLiveData<List<HourlyWeather>>> sHourlyWeatherMap = new HashMap<>();
}
