/*
 * Plain data with no defaults: feed, scheduleList and each Schedule's title and start stay null
 * until something sets them.
 */
package com.callavia.android.models;

import java.util.List;

/**
 * The alert banner of the site configuration: the feed of the live video schedule and the
 * schedule read from it.
 */
public class AlertBanner {
    public String feed;
    public List<Schedule> scheduleList;

    public static class Schedule {
        public String title;
        public String start;
    }
}
