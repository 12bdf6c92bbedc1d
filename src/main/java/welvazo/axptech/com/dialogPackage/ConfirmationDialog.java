/*
 * Shows a title-less two-button confirmation dialog and reports a left-button tap to the caller's
 * UpdateListener. The constructor sets the layout and window size and finds the four text views.
 * show fills in the title, message and both button labels, and opens the dialog only if it is not
 * showing. The left button calls onUpdate without closing the dialog, so the caller must call
 * dismiss; the right button only dismisses.
 */
package welvazo.axptech.com.dialogPackage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.api.UpdateListener;

import welvazo.axptech.com.R;

public class ConfirmationDialog implements View.OnClickListener {

    private final Dialog dialog;
    private final UpdateListener listener;
    private TextView titleText, messageText, leftButton, rightButton;
    private Activity activity;

    public ConfirmationDialog(Activity activity, UpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation_alert);

        Window window = dialog.getWindow();
        // The views and click listeners are set up only inside this branch, so show relies on the
        // dialog having a window.
        if (window != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            titleText = dialog.findViewById(R.id.title);
            messageText = dialog.findViewById(R.id.message);
            leftButton = dialog.findViewById(R.id.leftButton);
            rightButton = dialog.findViewById(R.id.rightButton);

            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }
    }


    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void show(String title, String message, String positiveButton, String negativeButton) {
        if (!dialog.isShowing()) {
            titleText.setText(title);
            messageText.setText(message);
            // The positive label goes on the left button, which is the one wired to the listener.
            leftButton.setText(positiveButton);
            rightButton.setText(negativeButton);
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                listener.onUpdate();
                break;
            case R.id.rightButton:
                dismiss();
                break;
        }
    }
}
