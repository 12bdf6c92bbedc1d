/*
 * Second listener for LoginResponse results, separate from LoginCallback, with a tag.
 */
package app.api;

import app.model.LoginResponse;

public interface SignUpCallback {
    void onSignUp(String tag, LoginResponse responseInfo);
}
