/*
 * Listener that receives a parsed RankResponse together with a String tag.
 */
package app.api;

import app.model.RankResponse;

public interface RankCallback {
    void onRank(String tag, RankResponse responseInfo);
}
