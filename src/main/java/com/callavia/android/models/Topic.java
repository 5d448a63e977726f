/*
 * Plain values: id starts null and isChecked false until set.
 */
package com.callavia.android.models;

/**
 * A notification topic of the site configuration; checked when the device is subscribed to it.
 */
public class Topic {
    public String id;
    public boolean isChecked;
}
