/*
 * Listener that receives a parsed ChartResponse together with a String tag.
 */
package app.api;

import app.model.ChartResponse;

public interface ChartCallback {
    void onChart(String tag, ChartResponse responseInfo);
}
