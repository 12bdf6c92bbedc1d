/*
 * Listener that receives a parsed TokenResponse together with a String tag.
 */
package app.api;

import app.model.TokenResponse;

public interface TokenCallback {
    void onToken(String tag, TokenResponse responseInfo);
}
