/*
 * Events go through LocalBroadcastManager on the application context, so only receivers registered
 * in this process for the event's action receive them. Sending needs MainApplication.onCreate to
 * have run.
 */
package com.callavia.android.utilities;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callavia.android.MainApplication;

/**
 * App-wide events: each goes out as a local broadcast whose action is the event's name, with its
 * value under EXTRA_VALUE.
 */
public class Event {
    public static final String EXTRA_VALUE = "value";

    public static void sendStringEvent(String name, String value) {
        LocalBroadcastManager.getInstance(MainApplication.getInstance())
                .sendBroadcast(new Intent(name).putExtra(EXTRA_VALUE, value));
    }
}
