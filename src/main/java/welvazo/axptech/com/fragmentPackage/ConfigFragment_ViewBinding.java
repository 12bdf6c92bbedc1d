/*
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind.
 * ButterKnife.bind(this, view) in ConfigFragment creates this object, so every field is set before
 * onCreateView goes on to use it. Each lookup goes through findRequiredViewAsType, which throws if
 * an id is missing from the layout or its view has another type, naming the field in the message.
 * The direct assignments work because the fields are package-private and this class shares their
 * package.
 */
package welvazo.axptech.com.fragmentPackage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welvazo.axptech.com.R;

public class ConfigFragment_ViewBinding implements Unbinder
{


    private ConfigFragment target;

    public ConfigFragment_ViewBinding(ConfigFragment target, View view) {
        this.target = target;
        target.limitValue = Utils.findRequiredViewAsType(view, R.id.limitValue, "field 'limitValue'", TextView.class);
        target.lightValue = Utils.findRequiredViewAsType(view, R.id.lightValue, "field 'lightValue'", TextView.class);
        target.logoutText = Utils.findRequiredViewAsType(view, R.id.logoutText, "field 'logoutText'", TextView.class);
        target.limitSeekBar = Utils.findRequiredViewAsType(view, R.id.limitSeekBar, "field 'limitSeekBar'", SeekBar.class);
        target.lightSeekBar = Utils.findRequiredViewAsType(view, R.id.lightSeekBar, "field 'lightSeekBar'", SeekBar.class);
        target.helpLinkRelative = Utils.findRequiredViewAsType(view, R.id.helpLinkRelative, "field 'helpLinkRelative'", RelativeLayout.class);
        target.healthLinkRelative = Utils.findRequiredViewAsType(view, R.id.healthLinkRelative, "field 'healthLinkRelative'", RelativeLayout.class);
        target.contactUsRelative = Utils.findRequiredViewAsType(view, R.id.contactUsRelative, "field 'contactUsRelative'", RelativeLayout.class);
        target.logoutRelative = Utils.findRequiredViewAsType(view, R.id.logoutRelative, "field 'logoutRelative'", RelativeLayout.class);
        target.becomeProRelative = Utils.findRequiredViewAsType(view, R.id.becomeProRelative, "field 'becomeProRelative'", RelativeLayout.class);
        target.vibrateButton = Utils.findRequiredViewAsType(view, R.id.vibrateButton, "field 'vibrateButton'", SwitchCompat.class);
        target.soundButton = Utils.findRequiredViewAsType(view, R.id.soundButton, "field 'soundButton'", SwitchCompat.class);
        target.quiteButton = Utils.findRequiredViewAsType(view, R.id.quiteButton, "field 'quiteButton'", SwitchCompat.class);

        // Adding a @BindView field to the fragment needs a matching line here and in unbind, or
        // the field stays null.
        target.autoStartOptionButton = Utils.findRequiredViewAsType(view, R.id.autoStartOptionButton, "field 'autoStartOptionButton'", SwitchCompat.class);
    }

    /**
     * Drops this object's link to the fragment first, then nulls each view field so the fragment
     * no longer holds the old views.
     */
    @Override
    public void unbind() {
        ConfigFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.limitValue = null;
        target.lightValue = null;
        target.logoutText = null;
        target.limitSeekBar = null;
        target.lightSeekBar = null;
        target.helpLinkRelative = null;
        target.healthLinkRelative = null;
        target.contactUsRelative = null;
        target.logoutRelative = null;
        target.becomeProRelative = null;
        target.vibrateButton = null;
        target.soundButton = null;
        target.quiteButton = null;
        target.autoStartOptionButton = null;
    }
}
