/*
 * Builds one inner pager page per KeyValuePair, titled by the pair's value, and the page count
 * follows the list size. An entry keyed "score_info" gets a ScoreFragment with no arguments. Any
 * other entry gets a StatsFragment with the whole pair passed under "stats_list".
 */
package welvazo.axptech.com.adapterPackage;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.model.KeyValuePair;

import java.util.List;

import welvazo.axptech.com.fragmentPackage.ScoreFragment;
import welvazo.axptech.com.fragmentPackage.StatsFragment;
import welvazo.axptech.com.utilPackage.CommonMethods;

public class StatsPagerAdapter extends FragmentPagerAdapter {

    private Activity activity;
    private final List<KeyValuePair> stats;

    public StatsPagerAdapter(FragmentManager supportFragmentManager, Activity activity, List<KeyValuePair> stats) {
        super(supportFragmentManager);
        this.activity = activity;
        this.stats = stats;
    }

    @Override
    public int getCount() {
        return stats.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return stats.get(position).getValue();
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has created in the manager, so this runs only
     * when a page is first needed.
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment;
        CommonMethods.logDebug("StatsViewPagerAdapter", "Inner View Pager Position : " + position);
        // The key is compared with equals, so case matters.
        if (stats.get(position).getKey().equals("score_info")) {
            fragment = new ScoreFragment();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("stats_list", stats.get(position));
            fragment = new StatsFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

}
