/*
 * Wraps a title-less Dialog that shows one message with an OK button that closes it. The
 * constructor sets the layout, gives the window a transparent background, full width and wrapped
 * height, centres it, and wires the OK click. showMessage sets the text and shows the dialog only
 * when it is not already on screen, so a message sent while one is showing is dropped.
 */
package welvazo.axptech.com.dialogPackage;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import welvazo.axptech.com.R;

public class CommonMessageDialog implements View.OnClickListener {
    Activity activity;
    private final Dialog dialog;
    @BindView(R.id.okText)
    TextView okText;
    @BindView(R.id.message)
    TextView messageText;

    public CommonMessageDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);
        View view = View.inflate(activity, R.layout.dialog_common_message, null);
        ButterKnife.bind(this, view);


        Window window = dialog.getWindow();
        if (window != null) {
            // Binding against the dialog looks up views in the content set above, so okText and
            // messageText refer to the views on screen.
            ButterKnife.bind(this, dialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps the other window settings while only
            // width and height change.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The OK listener is set only when a window exists.
            okText.setOnClickListener(this);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }


    private void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void showMessage(String message) {
        if (!dialog.isShowing()) {
            messageText.setText(message);
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the OK id is handled; any other view routed here is ignored.
        switch (view.getId()) {
            case R.id.okText:
                dismissDialog();
                break;

        }
    }
}
