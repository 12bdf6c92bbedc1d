/*
 * Hosts a tab strip over a ViewPager with four statistics tabs, score, week, month and year, each
 * a KeyValuePair of a request key and a display title. onCreateView builds the tab list, hands it
 * to a StatsPagerAdapter and links the TabLayout to the pager, but only when an activity is
 * attached. The resume and pause hooks only track state and write a log line.
 */
package welvazo.axptech.com.fragmentPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.model.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

import welvazo.axptech.com.R;
import welvazo.axptech.com.adapterPackage.StatsPagerAdapter;
import welvazo.axptech.com.utilPackage.CommonMethods;

public class StatsFragmentUpdated extends Fragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    StatsPagerAdapter pagerAdapter;
    List<KeyValuePair> tabs;
    private String TAG = StatsFragmentUpdated.class.getSimpleName();
    private boolean resumed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View parentView = inflater.inflate(R.layout.fragment_stats_updated, viewGroup, false);
        ButterKnife.bind(this, parentView);
        if (getActivity() != null) {
            CommonMethods.logDebug(TAG, "Stats Fragment Updated ");
            tabs = new ArrayList<>();
            addTabs();
            CommonMethods.logDebug(TAG, "List : " + tabs.size());
            // The adapter gets the activity's fragment manager, not this fragment's child fragment
            // manager.
            pagerAdapter = new StatsPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), tabs);
            // Linking the tabs before the adapter is set still works, because TabLayout reloads
            // its tabs when the pager's adapter changes.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(pagerAdapter);
        }
        return parentView;
    }

    private void addTabs() {
        // List order is tab order; the first string is the key and the second is the title shown.
        tabs.add(new KeyValuePair("score_info", getString(R.string.score)));
        tabs.add(new KeyValuePair("week", getString(R.string.week)));
        tabs.add(new KeyValuePair("month", getString(R.string.month)));
        tabs.add(new KeyValuePair("year", getString(R.string.year)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once set, this flag is never reset, so onPause logs on every call after the first onResume.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is reloaded here; the flag only controls this log line.
        if (resumed) {
            CommonMethods.logDebug(TAG, "Refreshing");
        }
    }
}
