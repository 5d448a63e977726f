/*
 * Stand-in for the analytics services (Segment, Google Analytics, Firebase), which are not part of
 * this build: each call reports its event, with its values, to Logcat under TAG.
 */
package com.callavia.android.utilities;

import android.os.Bundle;
import android.util.Log;

import com.callavia.android.db.Prefs;

public class AnalyticsCollector {
    /**
     * Every line of this class is logged at info level under this tag, so filtering Logcat by it
     * shows all events.
     */
    public static final String TAG = "Analytics";

    /**
     * Reads name, id and screen name from Prefs at call time, so call it after those are stored;
     * string concatenation writes any null value as the text null.
     */
    public static void segmentIdentify() {
        Log.i(TAG, "identify name=" + Prefs.getUserName() + " id=" + Prefs.getUserId()
                + " screen_name=" + Prefs.getScreenName());
    }

    public static void sendGoogleEvent(String category, String action, String label) {
        Log.i(TAG, "google category=" + category + " action=" + action + " label=" + label);
    }

    /**
     * bundle must not be null. Each key adds " key=value" in the Bundle's own order, e.g. name
     * page_view with {section=news} logs "firebase page_view section=news", and an empty bundle
     * logs only the name.
     */
    public static void sendFirebaseEvent(String name, Bundle bundle) {
        StringBuilder params = new StringBuilder();
        for (String key : bundle.keySet()) {
            params.append(' ').append(key).append('=').append(bundle.get(key));
        }
        Log.i(TAG, "firebase " + name + params);
    }
}
