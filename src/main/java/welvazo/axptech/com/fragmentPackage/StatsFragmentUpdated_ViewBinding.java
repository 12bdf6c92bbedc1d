/*
 * Binds the tab strip and pager of a StatsFragmentUpdated to views found by id, and clears those
 * fields again on unbind.
 */
package welvazo.axptech.com.fragmentPackage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import welvazo.axptech.com.R;

public class StatsFragmentUpdated_ViewBinding implements Unbinder {
    private StatsFragmentUpdated target;

    public StatsFragmentUpdated_ViewBinding(StatsFragmentUpdated statsFragmentUpdated, View view) {
        this.target = statsFragmentUpdated;
        // Each lookup throws if the view is missing or has another type, naming the field in the
        // error message.
        statsFragmentUpdated.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        statsFragmentUpdated.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StatsFragmentUpdated target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
