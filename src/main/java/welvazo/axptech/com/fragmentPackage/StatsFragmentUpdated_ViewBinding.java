package welvazo.axptech.com.fragmentPackage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import welvazo.axptech.com.R;

public class StatsFragmentUpdated_ViewBinding implements Unbinder {
    public StatsFragmentUpdated_ViewBinding(StatsFragmentUpdated statsFragmentUpdated, View view) {
        statsFragmentUpdated.tabLayout = butterknife.b.a.b(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        statsFragmentUpdated.viewPager = butterknife.b.a.b(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }
}
