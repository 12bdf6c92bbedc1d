/*
 * Listener that receives a Details object together with a String tag.
 */
package app.api;

import app.model.Details;

public interface DetailsCallback {
    void onDetails(String tag, Details responseInfo);
}
