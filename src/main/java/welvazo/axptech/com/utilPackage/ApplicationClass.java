package welvazo.axptech.com.utilPackage;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.l;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import welvazo.axptech.com.R;

public class ApplicationClass extends Application {
    private IWXAPI wxApi;
    private String TAG = ApplicationClass.class.getSimpleName();

    private void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, so it happens before onCreate and before any other setup
        // here.
        d.m.a.c(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        f.a.a.a.c_2.a(this, new com.crashlytics.android.a());
        l.a(this, new com.google.android.gms.ads.v.c_2() {
            @Override
            public void a(com.google.android.gms.ads.v.b status) {
                CommonMethods.logDebug(TAG, "onInitializationComplete ");
            }
        });
        // WeChat is registered once per process at start-up.
        registerWeChat();
    }

    public void registerWeChat() {
        // The same app id from resources is used both to create the API and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        wxApi.registerApp(getString(R.string.wechat_app_id));
        setWxApi(wxApi);
    }
}
