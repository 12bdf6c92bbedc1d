/*
 * Gson model for the userDetail block of a login reply: id, name, email, phone, login source and
 * two tokens. The phone value comes from the phone_number key and loginFrom from login_from. The
 * ApiService stats calls take userId, sessionToken and Auth values with matching names. Only
 * getters exist, so instances are filled by Gson reflection and are not built by hand.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetail
{
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phone_number")
    private String phone;
    @Expose
    @SerializedName("login_from")
    private String loginFrom;
    @Expose
    @SerializedName("authToken")
    private String authToken;
    @Expose
    @SerializedName("sessionToken")
    private String sessionToken;

    public String getAuthToken() {
        return authToken;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginFrom() {
        return loginFrom;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserId() {
        return userId;
    }
}
