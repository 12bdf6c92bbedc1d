/*
 * Stand-in for Fabric (not served by any registry, and its crash-report service can't be reached):
 * it only records the kits it is started with; crashes stay with the app's own CrashReporter.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {
    private static Fabric singleton;
    private final Object[] kits;

    private Fabric(Object[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
            Log.d("Fabric", "Kits " + Arrays.toString(kits) + " started locally; no crash reports are sent.");
        }
        return singleton;
    }
}
