/*
 * One labelled numeric value of a chart reply, filled by Gson from the value and label keys, where
 * a missing value reads as 0.0.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChartPoint implements Serializable {
    @Expose
    @SerializedName("value")
    private double value;
    @Expose
    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }

    public double getValue() {
        return value;
    }
}
