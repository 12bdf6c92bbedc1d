/*
 * Inflates the home layout into the container without attaching it and runs ButterKnife binding on
 * the result; it keeps no state of its own.
 */
package welvazo.axptech.com.fragmentPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import welvazo.axptech.com.R;

public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View parentView = inflater.inflate(R.layout.fragment_home, viewGroup, false);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

}
