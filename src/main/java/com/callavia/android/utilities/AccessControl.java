/*
 * Process-wide holder: setUserAccess replaces the stored JSONObject, and getUserAccess returns
 * that same object, or null before the first set.
 */
package com.callavia.android.utilities;

import org.json.JSONObject;

/**
 * The signed-in user's access (entitlements), as the web service last answered it.
 */
public class AccessControl {
    private static JSONObject userAccess;

    public static void setUserAccess(JSONObject access) {
        userAccess = access;
    }

    public static JSONObject getUserAccess() {
        return userAccess;
    }
}
