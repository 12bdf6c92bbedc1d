/*
 * Gson model for the fetchAccessToken reply. It maps the token keys (access and refresh token,
 * expiry, open id, scope, union id) and the errcode and errmsg keys side by side, and any key the
 * JSON omits stays null. Every field is a String, including expires_in, so a numeric 60 arrives as
 * the text "60" and must be parsed before arithmetic. getAccessToken() and getOpenId() supply the
 * two arguments of fetchUserInfo.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("expires_in")
    private String expiresIn;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;
    @Expose
    @SerializedName("openid")
    private String openId;
    @Expose
    @SerializedName("scope")
    private String scope;
    @Expose
    @SerializedName("unionid")
    private String unionId;
    @Expose
    @SerializedName("errcode")
    private String errCode;
    @Expose
    @SerializedName("errmsg")
    private String errMsg;

    public String getAccessToken() {
        return accessToken;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionId() {
        return unionId;
    }
}
