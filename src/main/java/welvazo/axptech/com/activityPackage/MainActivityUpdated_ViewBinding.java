/*
 * Fills MainActivityUpdated's view fields by finding each id in the source view and casting it to
 * the declared type. unbind sets the same fields back to null. All the lookups run in the
 * constructor, so a missing id or a wrong type fails there, before the activity uses any field.
 */
package welvazo.axptech.com.activityPackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welvazo.axptech.com.R;
import welvazo.axptech.com.designPackage.CustomViewPager;

/**
 * Holds the activity only until unbind, which clears this reference.
 */
public class MainActivityUpdated_ViewBinding implements Unbinder {
  private MainActivityUpdated target;

  /**
   * Each lookup passes a "field '...'" label that goes into the error message when the required
   * view is absent.
   */
  public MainActivityUpdated_ViewBinding(MainActivityUpdated target, View source) {
    this.target = target;

    target.home_relative = Utils.findRequiredViewAsType(source, R.id.home_relative, "field 'home_relative'", RelativeLayout.class);
    target.stats_relative = Utils.findRequiredViewAsType(source, R.id.stats_relative, "field 'stats_relative'", RelativeLayout.class);
    target.config_relative = Utils.findRequiredViewAsType(source, R.id.config_relative, "field 'config_relative'", RelativeLayout.class);
    target.home_image = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'home_image'", ImageView.class);
    target.stats_image = Utils.findRequiredViewAsType(source, R.id.stats_image, "field 'stats_image'", ImageView.class);
    target.config_image = Utils.findRequiredViewAsType(source, R.id.config_image, "field 'config_image'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbarText, "field 'toolbarText'", TextView.class);
    target.homeText = Utils.findRequiredViewAsType(source, R.id.homeText, "field 'homeText'", TextView.class);
    target.statsText = Utils.findRequiredViewAsType(source, R.id.statsText, "field 'statsText'", TextView.class);
    target.configText = Utils.findRequiredViewAsType(source, R.id.configText, "field 'configText'", TextView.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivityUpdated target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, which makes any repeat call hit the
    // check above.
    this.target = null;

    target.home_relative = null;
    target.stats_relative = null;
    target.config_relative = null;
    target.home_image = null;
    target.stats_image = null;
    target.config_image = null;
    target.viewpager = null;
    target.linearBottom = null;
    target.toolbar = null;
    target.toolbarText = null;
    target.homeText = null;
    target.statsText = null;
    target.configText = null;
    target.adLinear = null;
  }
}
