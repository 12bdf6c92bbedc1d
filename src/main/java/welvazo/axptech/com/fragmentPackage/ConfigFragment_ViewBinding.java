package welvazo.axptech.com.fragmentPackage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import welvazo.axptech.com.R;

public class ConfigFragment_ViewBinding implements Unbinder
{


    public ConfigFragment_ViewBinding(ConfigFragment target, View view) {
        target.limitValue = butterknife.b.a.b(view, R.id.limitValue, "field 'limitValue'", TextView.class);
        target.lightValue = butterknife.b.a.b(view, R.id.lightValue, "field 'lightValue'", TextView.class);
        target.logoutText = butterknife.b.a.b(view, R.id.logoutText, "field 'logoutText'", TextView.class);
        target.limitSeekBar = butterknife.b.a.b(view, R.id.limitSeekBar, "field 'limitSeekBar'", SeekBar.class);
        target.lightSeekBar = butterknife.b.a.b(view, R.id.lightSeekBar, "field 'lightSeekBar'", SeekBar.class);
        target.helpLinkRelative = butterknife.b.a.b(view, R.id.helpLinkRelative, "field 'helpLinkRelative'", RelativeLayout.class);
        target.healthLinkRelative = butterknife.b.a.b(view, R.id.healthLinkRelative, "field 'healthLinkRelative'", RelativeLayout.class);
        target.contactUsRelative = butterknife.b.a.b(view, R.id.contactUsRelative, "field 'contactUsRelative'", RelativeLayout.class);
        target.logoutRelative = butterknife.b.a.b(view, R.id.logoutRelative, "field 'logoutRelative'", RelativeLayout.class);
        target.becomeProRelative = butterknife.b.a.b(view, R.id.becomeProRelative, "field 'becomeProRelative'", RelativeLayout.class);
        target.vibrateButton = butterknife.b.a.b(view, R.id.vibrateButton, "field 'vibrateButton'", SwitchCompat.class);
        target.soundButton = butterknife.b.a.b(view, R.id.soundButton, "field 'soundButton'", SwitchCompat.class);
        target.quiteButton = butterknife.b.a.b(view, R.id.quiteButton, "field 'quiteButton'", SwitchCompat.class);

        // Bound last; restoreSettings and the listener setup both need it.
        target.autoStartOptionButton = butterknife.b.a.b(view, R.id.autoStartOptionButton, "field 'autoStartOptionButton'", SwitchCompat.class);
    }



}
