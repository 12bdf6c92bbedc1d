/*
 * Shows a ranking list in a RecyclerView, one row per RankEntry, in the list's order.
 * onCreateViewHolder inflates the row layout, and the holder's constructor binds its views.
 * onBindViewHolder then fills in the rank, ordinal suffix, name, monthly growth and score, and
 * tints the row. The list is held by reference, so changes to it appear only after the adapter is
 * notified.
 */
package welvazo.axptech.com.adapterPackage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.RankEntry;

import java.util.List;

import welvazo.axptech.com.R;
import welvazo.axptech.com.utilPackage.CommonMethods;

public class ScoreRecyclerAdapter extends RecyclerView.Adapter<ScoreRecyclerAdapter.CustomViewHolder> {
    private String tag = ScoreRecyclerAdapter.class.getSimpleName();
    private final Activity activity;
    private final List<RankEntry> scores;
    /**
     * Read on every bind to get the signed-in user's id under the key user_id.
     */
    private final SharedPreferences prefs;

    public ScoreRecyclerAdapter(Activity activity, List<RankEntry> scores, boolean isMyId, SharedPreferences prefs) {
        this.activity = activity;
        this.scores = scores;
        this.prefs = prefs;
        CommonMethods.logDebug(tag, "Is My Id : " + isMyId);
        CommonMethods.logDebug(tag, "Score List Size  : " + scores.size());
    }

    @Override
    public int getItemCount() {
        return scores.size();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        RankEntry rankEntry = scores.get(position);
        holder.rankNumber.setText(String.valueOf(rankEntry.getRank()));
        holder.rankUpperText.setText(CommonMethods.getOrdinalSuffix(rankEntry.getRank()));
        holder.nameText.setText(rankEntry.getName());

        // Growth is built as a sign, the absolute value to two decimals, then "%/" and the month
        // string. For -1.5 it becomes "-" plus the formatted 1.5. Zero or more shows green and
        // anything below zero shows red.
        String growth;
        if (rankEntry.getGrowthPercentage() >= 0) {
            growth = "+".concat(CommonMethods.formatTwoDecimals(rankEntry.getGrowthPercentage()));
            holder.growthText.setTextColor(ContextCompat.getColor(activity, R.color.green));
        } else {
            // The value is negated before formatting so the sign comes only from the prefix and is
            // not printed twice.
            growth = "-".concat(CommonMethods.formatTwoDecimals(rankEntry.getGrowthPercentage() * -1));
            holder.growthText.setTextColor(ContextCompat.getColor(activity, R.color.red));
        }
        growth = growth.concat("%/").concat(activity.getString(R.string.month));

        holder.growthText.setText(growth);
        holder.scoreText.setText(String.valueOf(rankEntry.getUserScore()));
        // Highlight the row that belongs to the signed-in user
        if (prefs.getString("user_id", "").equalsIgnoreCase(rankEntry.getUserId())) {
            // The id match ignores case.
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent_color_primary_background));
        } else {
            // Both branches set the colour because a recycled holder keeps the background of the
            // row it last showed.
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // RecyclerView attaches it itself.
        View layout = LayoutInflater.from(activity).inflate(R.layout.recycler_score_list, parent, false);
        return new CustomViewHolder(layout);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.growthText)
        TextView growthText;
        @BindView(R.id.nameText)
        TextView nameText;
        @BindView(R.id.rankUpperText)
        TextView rankUpperText;
        @BindView(R.id.rankNumber)
        TextView rankNumber;
        @BindView(R.id.scoreText)
        TextView scoreText;
        @BindView(R.id.mainLayout)
        LinearLayout mainLayout;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
