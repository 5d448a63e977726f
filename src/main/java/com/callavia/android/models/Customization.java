/*
 * use_native_end_point has no setter, so it stays false unless a reflective parser such as Gson in
 * Configuration fills it.
 */
package com.callavia.android.models;

/**
 * The customization part of the site configuration.
 */
public class Customization {
    private boolean use_native_end_point;

    public boolean useNativeEndPoint() {
        return use_native_end_point;
    }
}
