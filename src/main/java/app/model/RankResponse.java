/*
 * Gson model for a ranking reply: a status, the RankEntry rows, and a flag read through
 * isMyIdInTopRank(). The flag is false when its key is absent. The list stays empty when data is
 * absent and becomes null on an explicit JSON null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankResponse implements Serializable {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("isMyIdInTopRank")
    private boolean isMyIdInTopRank;
    @Expose
    @SerializedName("data")
    private List<RankEntry> data = new ArrayList<RankEntry>();

    public List<RankEntry> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public boolean isMyIdInTopRank() {
        return isMyIdInTopRank;
    }
}
