/*
 * Connects LoginActivity's annotated view fields to views found by id, and disconnects them again.
 * ButterKnife.bind in LoginActivity.onCreate creates it with the activity and its view tree. The
 * constructor fills each field, and unbind sets them all back to null.
 */
package welvazo.axptech.com.activityPackage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welvazo.axptech.com.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null to mark the bindings as cleared.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the layout
        // or the view has a different type, so a layout change shows up here rather than as a
        // later null.
        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.toolbarText = Utils.findRequiredViewAsType(source,
                R.id.toolbarText, "field 'toolbarText'",
                TextView.class);
        target.textViewNoAcc = Utils.findRequiredViewAsType(source,
                R.id.textViewNoAcc, "field 'textViewNoAcc'",
                TextView.class);
        target.forgotText = Utils.findRequiredViewAsType(source,
                R.id.forgotText, "field 'forgotText'",
                TextView.class);
        target.emailAddress = Utils.findRequiredViewAsType(source,
                R.id.emailAddress, "field 'emailAddress'",
                EditText.class);
        target.password = Utils.findRequiredViewAsType(source,
                R.id.password, "field 'password'",
                EditText.class);
        target.loginButton = Utils.findRequiredViewAsType(source,
                R.id.loginButton, "field 'loginButton'",
                TextView.class);
        target.facebookButton = Utils.findRequiredViewAsType(source,
                R.id.facebookButton, "field 'facebookButton'",
                ImageButton.class);
        target.googleButton = Utils.findRequiredViewAsType(source,
                R.id.googleButton, "field 'googleButton'",
                ImageButton.class);
        target.weChatButton = Utils.findRequiredViewAsType(source,
                R.id.weChatButton, "field 'weChatButton'",
                ImageButton.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views after unbinding.
        target.toolbar = null;
        target.toolbarText = null;
        target.textViewNoAcc = null;
        target.forgotText = null;
        target.emailAddress = null;
        target.password = null;
        target.loginButton = null;
        target.facebookButton = null;
        target.googleButton = null;
        target.weChatButton = null;
    }
}
