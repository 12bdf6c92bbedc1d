/*
 * Listener that receives a parsed BasicResponse together with a String tag.
 */
package app.api;

import app.model.BasicResponse;

public interface ResponseCallback {
    void onResponse(String tag, BasicResponse responseInfo);
}
