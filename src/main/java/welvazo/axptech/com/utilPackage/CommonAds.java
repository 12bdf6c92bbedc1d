/*
 * Builds an AdMob banner, adds it to a caller-supplied LinearLayout and starts loading it. Along
 * the way it logs the device's Settings.Secure.ANDROID_ID, whether the built request counts this
 * device as a test device, and every ad lifecycle callback, all through CommonMethods.logDebug.
 * The class keeps no state between calls, so each call creates and attaches a new AdView.
 */
package welvazo.axptech.com.utilPackage;

import android.content.Context;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import welvazo.axptech.com.R;

public class CommonAds {
    private static String logTag = "CommonAdsClass";

    /**
     * Creates and attaches views, so it must run on the main thread. Calling it again on the same
     * container stacks a second banner under the first.
     */
    public static void loadBannerAd(Context context, LinearLayout adCntr) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        CommonMethods.logDebug(logTag, "deviceId : " + deviceId);
        AdView adView = new AdView(context);
        // SMART_BANNER lets the SDK pick the banner height from the screen size and stretch it
        // across the full width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(context.getString(R.string.ad_mob_dummy_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // Checks this device against the test-device entries added to the builder. The result is
        // only logged and does not change the request that is sent.
        boolean isTestDevice = adRequest.isTestDevice(context);
        CommonMethods.logDebug(logTag, "IS TEST DEVICE : " + isTestDevice);
        // The ad gets a copy of the container's own layout params, cast to
        // LinearLayout.LayoutParams, so the container must itself sit inside a LinearLayout.
        adCntr.addView(adView, new LinearLayout.LayoutParams((LinearLayout.LayoutParams) adCntr.getLayoutParams()));
        adView.loadAd(adRequest);
        // Each callback only writes a debug line, so a loaded ad and a failed one lead to the same
        // visible outcome: the AdView stays in the container either way.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                CommonMethods.logDebug(logTag, "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                CommonMethods.logDebug(logTag, "onAdFailedToLoad : " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                CommonMethods.logDebug(logTag, "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                CommonMethods.logDebug(logTag, "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                CommonMethods.logDebug(logTag, "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                CommonMethods.logDebug(logTag, "onAdClicked");
            }
        });
    }
}
