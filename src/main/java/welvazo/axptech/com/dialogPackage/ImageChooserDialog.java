/*
 * Offers a dialog with gallery and camera choices that start image picking through the hosting
 * Activity. show sets the request codes to 4 for the gallery and 3 for the camera before opening.
 * A tap runs openGallery or openCamera: each first requests any missing permissions, and once they
 * are granted it starts an activity for result and closes the dialog. Results reach the Activity's
 * onActivityResult under those codes. For a camera shot, the caller reads the target file through
 * getImagePath.
 */
package welvazo.axptech.com.dialogPackage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import welvazo.axptech.com.R;
import welvazo.axptech.com.utilPackage.CommonMethods;

public class ImageChooserDialog implements View.OnClickListener {

    private String tag = ImageChooserDialog.class.getSimpleName();
    private final Dialog dialog;
    /**
     * Stays empty until openCamera starts a capture; after that it holds the path of the file the
     * camera was asked to write.
     */
    private String imagePath = "";

    /**
     * Both codes stay 0 until show assigns them, so calling openGallery before show starts the
     * picker with code 0.
     */
    int galleryRequestCode = 0;
    int cameraRequestCode = 0;

    TextView galleryText, cameraText;
    private Activity activity;

    public ImageChooserDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_chooser);

        Window window = dialog.getWindow();
        if (window != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            galleryText = dialog.findViewById(R.id.gallery);
            cameraText = dialog.findViewById(R.id.camera);


            galleryText.setOnClickListener(this);
            cameraText.setOnClickListener(this);
        }
    }


    public void openGallery() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            CommonMethods.logDebug(tag, "Not Granted ");
            // When permission is missing, nothing is launched and the dialog stays open, so the
            // user must tap again after granting.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {

            Intent intent = new Intent();
            intent.setType("image/*");
            // EXTRA_ALLOW_MULTIPLE lets the picker return several images, so the result may carry
            // a clip list rather than a single URI.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser lists every app that can handle the request, titled with the
            // choose_image_from string.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.choose_image_from)), galleryRequestCode);
            dismiss();
        }
    }


    /**
     * Uses the code passed in rather than the field, so a caller outside onClick picks its own
     * result code.
     */
    public void openCamera(int cameraRequestCode) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CommonMethods.logDebug(tag, "Not Granted ");
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator
                    + activity.getString(R.string.app_name));

            File dir = new File(Environment.getExternalStorageDirectory() + File.separator
                    + activity.getString(R.string.app_name) + File.separator);

            // mkdirs also creates any missing parent folders of the app's directory.
            if (!mediaStorageDir.exists()) {
                dir.mkdirs();
            }
            // The current time in milliseconds keeps each name distinct: "myImage-", then the
            // millisecond count, then ".png".
            String fileName = "myImage-" + System.currentTimeMillis() + ".png";
            File photo = new File(dir, fileName);

            if (photo.exists()) {
                photo.delete();
            }

            // Built from the same parts as photo, so it names the same file the camera writes
            // into.
            imagePath = Environment.getExternalStorageDirectory() + File.separator
                    + activity.getString(R.string.app_name) + File.separator + fileName;

            // FileProvider hands the camera app a content URI for the file. The authority string
            // must match the provider declared for the app, or getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), photo);

            CommonMethods.logDebug(tag, "Uri " + photoURI);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activity.startActivityForResult(intent, cameraRequestCode);
            dismiss();

        }

    }

    public String getImagePath() {
        return imagePath;
    }


    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public void show() {
        if (!dialog.isShowing()) {
            galleryRequestCode = 4; // request code from Activity
            cameraRequestCode = 3;
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gallery:
                openGallery();
                break;
            case R.id.camera:
                openCamera(cameraRequestCode);
                break;
        }
    }

}
