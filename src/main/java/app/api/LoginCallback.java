/*
 * Listener that receives a parsed LoginResponse together with a String tag.
 */
package app.api;

import app.model.LoginResponse;

public interface LoginCallback {
    void onLogin(String tag, LoginResponse responseInfo);
}
