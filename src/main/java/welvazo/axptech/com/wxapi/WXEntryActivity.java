/*
 * Receives callbacks from the WeChat Open SDK and keeps the authorization code from a successful
 * login. onCreate builds the IWXAPI with the app id from resources, and each intent that arrives
 * (at launch, as a new intent, or as an activity result) is passed to handleIntent, which calls
 * back onReq or onResp. onResp stores the code in the static authCode for other code to read, and
 * each response it handles closes the activity.
 */
package welvazo.axptech.com.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import welvazo.axptech.com.R;
import welvazo.axptech.com.utilPackage.CommonMethods;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Static, so the code stays readable after this activity finishes; it begins empty and changes
     * only on a successful auth response.
     */
    public static String authCode = "";
    private IWXAPI wxApi;
    private String logTag = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonMethods.logDebug(logTag, " onActivityResult Works");

        // wxApi is set in onCreate, which runs before any activity result reaches this activity.
        wxApi.handleIntent(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.logDebug(logTag, "onCreate Works");
        CommonMethods.logDebug(logTag, "Works");

        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CommonMethods.logDebug(logTag, " onNewIntent Works");
        // Replacing the stored intent makes getIntent return the latest one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        // Closes right after dispatch, whatever handleIntent did; onResp may also call finish for
        // the same intent.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        CommonMethods.logDebug(logTag, "BaseReq : " + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        CommonMethods.logDebug(logTag, "baseResp : " +baseResp.toString());
        CommonMethods.logDebug(logTag, "baseResp:"+baseResp.errStr+","+baseResp.transaction+","+baseResp.errCode);
        // Each branch, including unlisted error codes, ends the activity; only ERR_OK can change
        // authCode.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CommonMethods.logDebug(logTag, "Result : " + "Send rejected");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CommonMethods.logDebug(logTag, "Result : " + "Send Cancel");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                try {
                    // An ERR_OK response of another type fails this cast; the toast shows and
                    // authCode keeps its old value.
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    CommonMethods.logDebug(logTag, "ERR 0 : code received");
                    authCode = resp.code;
                } catch (Exception e) {
                    Toast.makeText(WXEntryActivity.this, "Exception while parsing token", Toast.LENGTH_LONG).show();
                }
                finish();
                break;
            default:
                CommonMethods.logDebug(logTag, "Result : " + "Send back");
                finish();
                break;
        }
    }

}
