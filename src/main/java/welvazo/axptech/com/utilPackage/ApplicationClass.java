/*
 * Application subclass that sets up services for the whole process: MultiDex when the base context
 * is attached, then crash reporting, mobile ads, CommonWebServices and WeChat registration when
 * the process is created.
 */
package welvazo.axptech.com.utilPackage;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.fabric.sdk.android.Fabric;

import welvazo.axptech.com.R;

public class ApplicationClass extends Application {
    private IWXAPI wxApi;
    private String TAG = ApplicationClass.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so that classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // The ads initialisation callback only logs that it has completed.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                CommonMethods.logDebug(TAG, "onInitializationComplete ");
            }
        });
        CommonWebServices.init(this);
        registerWeChat();
    }

    public void registerWeChat() {
        // The same app id from resources is used both to create the API object and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        wxApi.registerApp(getString(R.string.wechat_app_id));
    }
}
