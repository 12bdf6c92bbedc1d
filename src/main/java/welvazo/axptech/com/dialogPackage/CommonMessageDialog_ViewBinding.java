package welvazo.axptech.com.dialogPackage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import welvazo.axptech.com.R;

public class CommonMessageDialog_ViewBinding implements Unbinder {
  public CommonMessageDialog_ViewBinding(CommonMessageDialog target, View source) {
    target.okText = butterknife.b.a.b(source, R.id.okText, "field 'okText'", TextView.class);
    // messageText is bound to the view with id "message", not an id named after the field.
    target.messageText = butterknife.b.a.b(source, R.id.message, "field 'messageText'", TextView.class);
  }
}
