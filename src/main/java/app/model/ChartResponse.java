/*
 * Gson model for a chart reply: a status plus a ChartPoint list. An absent data key keeps the
 * empty list, while an explicit JSON null makes getData() return null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChartResponse implements Serializable {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("data")
    private List<ChartPoint> data = new ArrayList<ChartPoint>();

    public List<ChartPoint> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
