/*
 * One row of a ranking reply as Gson fills it: an integer rank, the growth percentage as a double,
 * and the user's id, name and score, with the score kept as a string. Missing numeric keys read as
 * 0 and missing strings as null, so a rank of 0 can mean the key was absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankEntry implements Serializable {
    @Expose
    @SerializedName("rank")
    private int rank;
    @Expose
    @SerializedName("userScore")
    private String userScore;
    @Expose
    @SerializedName("growthPercentage")
    private double growthPercentage;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("name")
    private String name;

    public double getGrowthPercentage() {
        return growthPercentage;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserScore() {
        return userScore;
    }
}
