/*
 * Tests the sign-up screen: the order of its field checks, its duplicate checks, and the profile
 * photo taken from the gallery or the camera. The submit helper clicks sign-up, waits for a
 * message dialog or for the screen to finish, and returns the message after dismissing it. The
 * photo tests tap the image to open the chooser dialog, press an option with choose, answer the
 * started activity with receiveResult, and then wait until Glide has shown the image. The
 * permission test checks request codes 1 and 2 and the toast shown when either request is denied.
 */
package welvazo.axptech.com.activityPackage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import welvazo.axptech.com.AppTest;
import welvazo.axptech.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTest {
    private SignUpActivity open() {
        return Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    private static void fill(SignUpActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the screen finished without a dialog; the message is read before
     * dismissMessage so it is not lost.
     */
    private String submit(SignUpActivity screen) {
        screen.findViewById(R.id.signUp).performClick();
        waitFor(() -> shownMessage() != null || screen.isFinishing());
        String message = shownMessage();
        dismissMessage();
        return message;
    }

    /**
     * Every field except email and phone gets the values that let the first test succeed, so only
     * the caller's email or phone can make submit fail.
     */
    private static void fillAll(SignUpActivity screen, String email, String phone) {
        fill(screen, R.id.name, "Bea");
        fill(screen, R.id.age, "31");
        fill(screen, R.id.emailAddress, email);
        fill(screen, R.id.phoneNumber, phone);
        fill(screen, R.id.location, "Oslo");
        ((RadioButton) screen.findViewById(R.id.female)).setChecked(true);
        fill(screen, R.id.password, "longenough");
        fill(screen, R.id.confirmPassword, "longenough");
    }

    @Test
    public void signUpChecksEachFieldInOrderThenStoresSessionAndReturnsOk() {
        SignUpActivity screen = open();
        // Each row holds the message expected on the next submit, followed by the field id and
        // text that clear it; id 0 marks the gender row, which is answered by checking the female
        // radio button. Password appears twice: "short" gets past the empty check but produces
        // passwordMustBeText, and "longenough" then passes.
        Object[][] steps = {{R.string.enterName, R.id.name, "Bea"}, {R.string.enterAge, R.id.age, "31"},
                {R.string.enterEmailAddress, R.id.emailAddress, "bea@example.com"},
                {R.string.enterPhoneNumber, R.id.phoneNumber, "222"}, {R.string.enterLocation, R.id.location, "Oslo"},
                {R.string.selectGender, 0, ""}, {R.string.enterPassword, R.id.password, "short"},
                {R.string.passwordMustBeText, R.id.password, "longenough"},
                {R.string.enterConfirmPassword, R.id.confirmPassword, "different1"},
                {R.string.passwordNotMatched, R.id.confirmPassword, "longenough"}};
        for (Object[] step : steps) {
            // Each submit must yield exactly the listed message, so the screen has to report one
            // field at a time, in this order.
            assertEquals(app.getString((Integer) step[0]), submit(screen));
            if ((Integer) step[1] == 0) {
                ((RadioButton) screen.findViewById(R.id.female)).setChecked(true);
            } else {
                fill(screen, (Integer) step[1], (String) step[2]);
            }
        }
        // After the last row every field is valid, so this submit finishes the screen instead of
        // showing a message.
        submit(screen);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(prefs().getBoolean("login_status", false));
        assertEquals("bea@example.com", prefs().getString("email", ""));
        assertEquals("email", prefs().getString("login_from", ""));
    }

    @Test
    public void phoneOrEmailAlreadyUsedIsReported() {
        signedIn("Cal", "cal@example.com", "333");
        SignUpActivity screen = open();
        // Only the phone matches the existing account here, so the phone message is expected; the
        // next call repeats the email instead and keeps a new phone.
        fillAll(screen, "new@example.com", "333");
        assertEquals(app.getString(R.string.phoneAlreadyExist), submit(screen));
        fillAll(screen, "cal@example.com", "444");
        assertEquals(app.getString(R.string.emailAlreadyExist), submit(screen));
        assertFalse(screen.isFinishing());
    }

    /**
     * Presses the option in every dialog that is still showing and contains it; dismissed dialogs
     * are skipped by the isShowing check.
     */
    private static void choose(int option) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(option) != null) {
                dialog.findViewById(option).performClick();
            }
        }
    }

    /**
     * Encodes a blank square ARGB_8888 bitmap of the given side length as PNG bytes, which gives
     * the screen a real image to decode; PNG is lossless, so the quality of 100 has no effect.
     */
    private static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Glide's request for the round photo completes only when the picked file was decoded and shown. */
    private static void waitForPhoto(ImageView photo) {
        // Glide keeps its current request as a tag on the target view; the wait ends only when
        // that tag is a Request and the request reports itself complete.
        waitFor(() -> photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
    }

    @Test
    public void galleryPhotoIsCopiedToAFileAndShown() {
        // Both storage permissions are granted up front, so the gallery option goes straight to
        // the picker instead of asking for permission with request code 2 as in the
        // refused-permission test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SignUpActivity screen = open();
        screen.findViewById(R.id.user_image).performClick();
        choose(R.id.gallery);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(4, picker.requestCode);
        // The picker is wrapped in a chooser, so only the chooser action is checked, not the inner
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves a 40-pixel PNG for the picked URI, so the screen can read
        // and copy it.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(40)));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitForPhoto(screen.findViewById(R.id.user_image));
    }

    @Test
    public void cameraPhotoGoesThroughFileProviderAndCancelDeletesIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SignUpActivity screen = open();
        // The same screen goes through the camera twice, first cancelled and then accepted; only
        // the accepted run may leave the image file on disk.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            screen.findViewById(R.id.user_image).performClick();
            choose(R.id.camera);
            ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            assertEquals(3, camera.requestCode);
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals(app.getString(R.string.file_provider_authority), output.getAuthority());

            // The test writes PNG bytes into the file path held by the dialog, doing the camera's
            // part, before the result is delivered.
            File photo = new File(screen.imagePickerDialog.getImagePath());
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(png(30));
            }
            shadowOf(screen).receiveResult(camera.intent, result, null);
            // Idling the main looper for one second of simulated time lets work posted after the
            // result run before the file is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A cancelled result must delete the file and an OK result must keep it.
            assertEquals(result == Activity.RESULT_OK, photo.exists());
        }
        // The file kept by the OK run must end up loaded into the image view.
        waitForPhoto(screen.findViewById(R.id.user_image));
    }

    @Test
    public void refusedCameraOrStoragePermissionShowsToast() {
        // No permissions are granted in this test, so each option has to request them.
        SignUpActivity screen = open();
        screen.findViewById(R.id.user_image).performClick();
        choose(R.id.camera);
        // The camera option asks for permission with request code 1; the denial is then delivered
        // straight to onRequestPermissionsResult.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permissionsNotGranted), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts keeps the next check from passing on the camera's toast.
        ShadowToast.reset();
        // No second tap on the image happens, so this expects the chooser dialog to still be
        // showing for choose to press gallery.
        choose(R.id.gallery);
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permissionsNotGranted), ShadowToast.getTextOfLatestToast());
    }
}
