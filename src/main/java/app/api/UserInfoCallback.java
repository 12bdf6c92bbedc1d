/*
 * Listener that receives a parsed UserInfo together with a String tag.
 */
package app.api;

import app.model.UserInfo;

public interface UserInfoCallback {
    void onUserInfo(String tag, UserInfo responseInfo);
}
