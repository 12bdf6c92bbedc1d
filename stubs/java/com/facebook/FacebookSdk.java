/*
 * Stand-in for the Facebook SDK sign-in (its login ends in Graph API calls to Facebook's own host, which
 * nothing here can reach): only the classes and members the app calls.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
