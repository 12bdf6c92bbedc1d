/*
 * Supplies the three top-level pages of a pager. Position 0 builds a HomeFragment, 1 builds a
 * StatsFragmentUpdated, and any other position builds a ConfigFragment.
 */
package welvazo.axptech.com.adapterPackage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import welvazo.axptech.com.fragmentPackage.ConfigFragment;
import welvazo.axptech.com.fragmentPackage.HomeFragment;
import welvazo.axptech.com.fragmentPackage.StatsFragmentUpdated;
import welvazo.axptech.com.utilPackage.CommonMethods;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private String tag = MainPagerAdapter.class.getSimpleName();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Fixed page count. It must stay in step with the position mapping in getItem below.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {

        CommonMethods.logDebug(tag, "Position  : " + position);
        // A new fragment is created on every call, and FragmentStatePagerAdapter decides when to
        // call this. Every position above 1 falls to ConfigFragment, so a larger getCount without
        // a new branch would repeat that page.
        if (position==0) return new HomeFragment();
        else if (position==1) return new StatsFragmentUpdated();
        else return new ConfigFragment();
    }

}
