/*
 * Points the dialog's okText and messageText fields at the views with ids okText and message under
 * the given source. unbind clears both fields and may run only once before it throws.
 */
package welvazo.axptech.com.dialogPackage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welvazo.axptech.com.R;

public class CommonMessageDialog_ViewBinding implements Unbinder {
  private CommonMessageDialog target;

  public CommonMessageDialog_ViewBinding(CommonMessageDialog target, View source) {
    this.target = target;
    target.okText = Utils.findRequiredViewAsType(source, R.id.okText, "field 'okText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okText = null;
    target.messageText = null;
  }
}
