/*
 * Gson model shared by the login and addUser replies: a status plus a UserDetail. The UserDetail
 * starts empty, so it stays non-null unless the JSON sends null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("userDetail")
    private UserDetail userDetail = new UserDetail();

    public String getStatus() {
        return status;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
