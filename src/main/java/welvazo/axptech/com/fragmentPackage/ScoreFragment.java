/*
 * Leaderboard screen that loads scores through CommonWebServices.getScores with this fragment as
 * the RankCallback and shows them in a RecyclerView. The scores list is created here and handed to
 * ScoreRecyclerAdapter, so onRank updates the screen by changing that same list in place and
 * notifying the adapter. A swipe to refresh repeats the request, and the refresh spinner stays on
 * from each request until the next onRank call of any type.
 */
package welvazo.axptech.com.fragmentPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.api.RankCallback;
import app.model.RankEntry;
import app.model.RankResponse;

import welvazo.axptech.com.R;
import welvazo.axptech.com.adapterPackage.ScoreRecyclerAdapter;
import welvazo.axptech.com.utilPackage.CommonMethods;
import welvazo.axptech.com.utilPackage.CommonWebServices;

public class ScoreFragment extends Fragment implements RankCallback, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.messageTextView) TextView messageTextView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;

    private ScoreRecyclerAdapter adapter;
    private final String logTag = ScoreFragment.class.getSimpleName();

    private SharedPreferences preferences;
    private List<RankEntry> scores;
      /**
       * Java passes this boolean to the adapter by value, so the adapter keeps the value it had at
       * construction; the assignment in onRank changes only this field.
       */
      boolean isMyIdInTopRank = false;

    private void updateEmptyMessage() {
        // The empty message shows only when the list holds no entries, and is updated only after a
        // successful response.
        messageTextView.setVisibility(scores.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void refreshScores() {
        // The spinner is turned on before the request; onRank turns it off for every response
        // type.
        swipeRefresh.setRefreshing(true);
        CommonWebServices.getScores(preferences, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_score, container, false);
        ButterKnife.bind(this, view);
        if (getContext() != null)
        {
            preferences = getContext().getSharedPreferences("shared_preference", Context.MODE_PRIVATE);
            scores = new ArrayList<>();
            swipeRefresh.setColorSchemeColors( getResources().getColor(R.color.colorPrimary));
            swipeRefresh.setOnRefreshListener(this);
            // onRank uses adapter, which is assigned on the line after this request is sent.
            refreshScores();
            adapter = new ScoreRecyclerAdapter(getActivity(), scores, isMyIdInTopRank, preferences);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onRank(String type, RankResponse rankResponse) {
        swipeRefresh.setRefreshing(false);
        // Other type strings fall through the switch with no action beyond stopping the spinner.
        switch (type)
        {
            case "go_to_response":

                if (rankResponse.getStatus() != null)
                {
                    // Only a status of "1", compared case-insensitively, replaces the list; any
                    // other status keeps the old entries on screen.
                    if (rankResponse.getStatus().equalsIgnoreCase("1"))
                    {
                        // The whole list is cleared and replaced, so the adapter is told the set
                        // changed and then that rows 0 to size minus one were inserted.
                        scores.clear();
                        adapter.notifyDataSetChanged();
                        scores.addAll(rankResponse.getData());
                        adapter.notifyItemRangeInserted(0, scores.size());
                        CommonMethods.logDebug(logTag, "Scores List Size : " + scores.size());
                        updateEmptyMessage();
                        isMyIdInTopRank = rankResponse.isMyIdInTopRank();
                        adapter.notifyDataSetChanged();
                    }

                }
                else
                {
                    CommonMethods.logDebug(logTag, "Add Stats Status is Null");
                }
                break;
            // Failure and null responses leave the current list untouched.
            case "failure_response":
            case "null_response":
                CommonMethods.logDebug(logTag, "Add Stats Failure or Null Response");
                break;
        }
    }

    /**
     * Called by SwipeRefreshLayout on a pull; it sends the same request as the first load.
     */
    @Override
    public void onRefresh() {
        refreshScores();
    }
}
