/*
 * Stand-in for the Crashlytics kit (not served by any registry): a plain kit that reports nowhere.
 */
package com.crashlytics.android;

public class Crashlytics {
    @Override
    public String toString() {
        return "Crashlytics";
    }
}
