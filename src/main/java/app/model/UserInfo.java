/*
 * Gson model for the fetchUserInfo reply: nickname, sex, city, country, language, head image URL
 * and union id, with errcode and errmsg alongside. Every field is a String, so sex comes back as
 * text even when the JSON holds a number, and any omitted key stays null. The key headimgurl feeds
 * getHeadImgUrl() and unionid feeds getUnionId(). Only getters exist, so Gson reflection fills
 * every field.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("unionid")
    private String unionId;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("headimgurl")
    private String headImgUrl;
    @Expose
    @SerializedName("sex")
    private String sex;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("errcode")
    private String errCode;
    @Expose
    @SerializedName("errmsg")
    private String errMsg;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getLanguage() {
        return language;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionId() {
        return unionId;
    }

}
