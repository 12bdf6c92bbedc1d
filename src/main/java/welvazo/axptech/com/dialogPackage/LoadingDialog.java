/*
 * Shows a centred dialog with the loading layout, a transparent background and no title. Because
 * it is not cancelable, back presses and outside taps do not close it, so only dismiss does. show
 * and dismiss both check isShowing first, so repeated calls do nothing.
 */
package welvazo.axptech.com.dialogPackage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

import welvazo.axptech.com.R;

public class LoadingDialog {
    Context context;
    Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
