/*
 * Both getters read string resources through MainApplication.getInstance(), so they need onCreate
 * to have run.
 */
package com.callavia.android.utilities;

import com.callavia.android.MainApplication;
import com.callavia.android.R;

/**
 * The server addresses, read from the app's settings (string resources).
 */
public class Utility {
    public static String getBaseUrlWithoutPrefix() {
        return MainApplication.getInstance().getString(R.string.base_url).replaceFirst("^[a-z]+://", "");
    }

    public static String getConfigurationHost() {
        return MainApplication.getInstance().getString(R.string.configuration_host);
    }
}
