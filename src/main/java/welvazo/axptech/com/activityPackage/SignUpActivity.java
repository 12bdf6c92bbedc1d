/*
 * Collects sign-up details in a form, checks them, and sends them to a web service, then saves the
 * returned user session in shared preferences and closes with RESULT_OK. Tapping the signUp view
 * runs validateInputs and, if it passes, shows the loading dialog and calls addUser with this
 * activity as the callback; onSignUp then dismisses that dialog and acts on the status it gets
 * back. Tapping the profile image opens the image chooser dialog, and its permission and activity
 * results come back through onRequestPermissionsResult and onActivityResult, which set imagePath
 * and show the picture circle-cropped. imagePath and socialId start empty, and socialId is not
 * reassigned anywhere in this class.
 */
package welvazo.axptech.com.activityPackage;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.api.SignUpCallback;
import app.model.LoginResponse;
import app.model.UserDetail;

import java.io.File;

import welvazo.axptech.com.R;
import welvazo.axptech.com.dialogPackage.CommonMessageDialog;
import welvazo.axptech.com.dialogPackage.ImageChooserDialog;
import welvazo.axptech.com.dialogPackage.LoadingDialog;
import welvazo.axptech.com.utilPackage.CommonMethods;
import welvazo.axptech.com.utilPackage.CommonWebServices;

/**
 * Acts as its own click listener and sign-up callback, so both user taps and server replies are
 * handled by methods of this one instance.
 */
public class SignUpActivity extends ParentActivity implements View.OnClickListener, SignUpCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarText)
    TextView toolbarText;

    @BindView(R.id.user_image)
    ImageView user_image;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.age)
    TextView age;

    @BindView(R.id.emailAddress)
    TextView emailAddress;

    @BindView(R.id.location)
    TextView location;

    @BindView(R.id.password)
    TextView password;

    @BindView(R.id.confirmPassword)
    TextView confirmPassword;

    @BindView(R.id.phoneNumber)
    TextView phoneNumber;

    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;

    @BindView(R.id.signUp)
    TextView signUp;

    /**
     * Created in onCreate and reused for every image pick; onActivityResult reads the camera
     * capture path back from it.
     */
    ImageChooserDialog imagePickerDialog;
    /**
     * One dialog is reused for every validation and server error message.
     */
    CommonMessageDialog messageDialog;
    /**
     * Points at the private preferences file named shared_preference, where onSignUp writes the
     * login state and user details.
     */
    SharedPreferences sharedPreferences;
    LoadingDialog loadingDialog;
    private String logTag = SignUpActivity.class.getSimpleName();
    /**
     * Both start empty; socialId is sent as it stands with every sign-up request.
     */
    private String imagePath = "", socialId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Must follow setContentView so the views exist, and must come before the listener calls
        // below that use the bound fields.
        ButterKnife.bind(this);

        imagePickerDialog = new ImageChooserDialog(this);
        loadingDialog = new LoadingDialog(this);
        messageDialog = new CommonMessageDialog(this);
        sharedPreferences = this.getSharedPreferences("shared_preference", MODE_PRIVATE);
        CommonMethods.setupToolbar(this, toolbar, getString(R.string.createAnAccount), toolbarText);

        String callFrom = "";

        if (getIntent() != null) {
            callFrom = getIntent().getStringExtra("call_from");
        }

        // Both clicks go to onClick, which switches on the view id.
        user_image.setOnClickListener(this);
        signUp.setOnClickListener(this);
    }

    /**
     * Reports success to the caller and closes with no exit animation; it is called only after the
     * session data has been saved.
     */
    private void finishWithResult() {

        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its message and,
     * for text fields, moving focus there; it returns true only if every check passes. Values are
     * trimmed first, so a field holding only spaces counts as empty.
     */
    private boolean validateInputs() {

        String nameText = name.getText().toString().trim();
        String ageText = age.getText().toString().trim();
        String email = emailAddress.getText().toString().trim();
        String phone = phoneNumber.getText().toString().trim();
        String currentLocation = location.getText().toString().trim();
        String passwordText = password.getText().toString().trim();
        String confirmPasswordText = confirmPassword.getText().toString().trim();

        if (TextUtils.isEmpty(nameText)) {
            messageDialog.showMessage(getString(R.string.enterName));
            name.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(ageText)) {
            messageDialog.showMessage(getString(R.string.enterAge));
            age.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(email)) {
            messageDialog.showMessage(getString(R.string.enterEmailAddress));
            emailAddress.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(phone)) {
            messageDialog.showMessage(getString(R.string.enterPhoneNumber));
            phoneNumber.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(currentLocation)) {
            messageDialog.showMessage(getString(R.string.enterLocation));
            location.requestFocus();
            return false;
        }

        // -1 is the value RadioGroup returns when no button is checked.
        if (radioGroupGender.getCheckedRadioButtonId() == -1) {

            messageDialog.showMessage(getString(R.string.selectGender));
            return false;
        }

        if (TextUtils.isEmpty(passwordText)) {
            messageDialog.showMessage(getString(R.string.enterPassword));
            password.requestFocus();
            return false;
        }

        // Length is measured after trimming, so "  abc1234 " has 7 characters and is rejected.
        if (passwordText.length() < 8) {
            messageDialog.showMessage(getString(R.string.passwordMustBeText));
            return false;
        }

        if (TextUtils.isEmpty(confirmPasswordText)) {
            messageDialog.showMessage(getString(R.string.enterConfirmPassword));
            confirmPassword.requestFocus();
            return false;
        }

        // The comparison is exact and case-sensitive on the trimmed values.
        if (!passwordText.equals(confirmPasswordText)) {
            messageDialog.showMessage(getString(R.string.passwordNotMatched));
            return false;
        }

        return true;
    }

    /**
     * Every path first dismisses the loading dialog shown in onClick; an action other than the
     * three named ones does nothing more.
     */
    @Override
    public void onSignUp(String action, LoginResponse loginResponse) {

        loadingDialog.dismiss();

        switch (action) {

            case "go_to_response":

                CommonMethods.logDebug(logTag, "SignUp Status : " + loginResponse.getStatus());

                if (loginResponse.getStatus() != null) {

                    // Status "1" saves the user details and finishes the activity; "2" and "3"
                    // show the phone and email already-used messages, and any other status shows
                    // the general error.
                    if (loginResponse.getStatus().equalsIgnoreCase("1")) {

                        Toast.makeText(this, getString(R.string.userCreatedSuccessfully), Toast.LENGTH_SHORT).show();

                        UserDetail userDetail = loginResponse.getUserDetail();

                        // Saves the login flag, both tokens and the profile fields; apply writes
                        // them in the background, so finishWithResult can run straight away.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("login_status", true);
                        editor.putString("Auth", userDetail.getAuthToken());
                        editor.putString("sessionToken", userDetail.getSessionToken());
                        editor.putString("user_id", userDetail.getUserId());
                        editor.putString("name", userDetail.getName());
                        editor.putString("email", userDetail.getEmail());
                        editor.putString("phone_number", userDetail.getPhone());
                        editor.putString("login_from", userDetail.getLoginFrom());
                        editor.apply();

                        finishWithResult();

                    } else if (loginResponse.getStatus().equalsIgnoreCase("2")) {

                        messageDialog.showMessage(getString(R.string.phoneAlreadyExist));

                    } else if (loginResponse.getStatus().equalsIgnoreCase("3")) {

                        messageDialog.showMessage(getString(R.string.emailAlreadyExist));

                    } else {

                        // "0" and any other status
                        messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                    }
                } else {

                    messageDialog.showMessage(getString(R.string.someErrorOccurredText));

                }

                break;

            case "failure_response":
            case "null_response":

                messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Code 3 is the one passed to openCamera in onRequestPermissionsResult.
        if (requestCode == 3) {

            if (resultCode == RESULT_OK) {

                // Waits one second on the main thread before reading the chooser's image path and
                // checking whether that file exists.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String dummyPath = imagePickerDialog.getImagePath();
                        CommonMethods.logDebug(logTag, "Dummy Path :" + dummyPath);
                        File dummyFile = new File(dummyPath);
                        if (dummyFile.exists()) {
                            // Only an existing file becomes imagePath; Glide shows it
                            // circle-cropped, with the logo as the placeholder and as the error
                            // image.
                            imagePath = dummyPath;
                            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo);
                            Glide.with(SignUpActivity.this).load(imagePath).apply(RequestOptions.circleCropTransform()).apply(requestOptions).into(user_image);
                        } else {
                            //delete dummy file
                            boolean result = dummyFile.delete();
                            CommonMethods.logDebug(logTag, "Delete result " + result);
                        }
                    }
                }, 1000);
            } else {
                // When the result is not OK, any file at the chooser's path is deleted and
                // imagePath keeps its previous value.
                File dummyFile = new File(imagePickerDialog.getImagePath());
                if (dummyFile.exists()) {
                    //delete dummy file
                    boolean result = dummyFile.delete();
                    CommonMethods.logDebug(logTag, "Delete result " + result);
                }
            }
        }

        if (requestCode == 4) {

            if (resultCode == RESULT_OK) {

                if (data != null) {

                    if (data.getData() != null) {

                        Uri selectedFile = data.getData();
                        // Resolves the selected Uri through checkFileValid and keeps the path of
                        // the result as imagePath.
                        imagePath = CommonMethods.checkFileValid(this, selectedFile).getPath();

                        CommonMethods.logDebug(logTag, "Image Path :" + imagePath);

                        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo);
                        Glide.with(this).load(imagePath).apply(RequestOptions.circleCropTransform()).apply(requestOptions).into(user_image);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.signUp:

                if (!validateInputs())
                    return;

                // validateInputs has already ensured that a button is checked, so this lookup
                // finds the selected gender button, whose text is sent.
                RadioButton radioButton = findViewById(radioGroupGender.getCheckedRadioButtonId());

                CommonMethods.logDebug(logTag, "All Validated");
                CommonMethods.logDebug(logTag, "Name : " + name.getText().toString().trim());
                CommonMethods.logDebug(logTag, "Email : " + emailAddress.getText().toString().trim());
                CommonMethods.logDebug(logTag, "Age : " + age.getText().toString().trim());
                CommonMethods.logDebug(logTag, "Gender : " + radioButton.getText().toString().trim());
                CommonMethods.logDebug(logTag, "Path : " + imagePath);

                // The dialog stays open until onSignUp dismisses it.
                loadingDialog.show();
                // Sends the trimmed field values together with socialId, two fixed numbers, an
                // empty string and "email".
                CommonWebServices.addUser(name.getText().toString().trim(), emailAddress.getText().toString().trim(),
                        socialId, 30.71526, 76.70777, age.getText().toString().trim(),
                        radioButton.getText().toString().trim(), location.getText().toString().trim(), phoneNumber.getText().toString().trim(),
                        password.getText().toString().trim(), "", "email", this);

                break;

            case R.id.user_image:

                imagePickerDialog.show();

                break;

        }
    }

    /**
     * Request code 1 opens the camera with request code 3 when the first permission is CAMERA and
     * it was granted; request code 2 opens the gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (requestCode == 1 && permissions.length > 0) {

            if (permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                CommonMethods.logDebug(logTag, "Permission Granted");
                imagePickerDialog.openCamera(3);
            } else {
                Toast.makeText(this, getString(R.string.permissionsNotGranted), Toast.LENGTH_SHORT).show();
                CommonMethods.logDebug(logTag, "Permission not Granted");

            }
        }

        if (requestCode == 2) {

            // PERMISSION_GRANTED is 0 and a denial is -1, so the sum of the first two results is 0
            // only when both are granted; for example, granted plus denied gives -1 and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                CommonMethods.logDebug(logTag, "Permission Granted");
                imagePickerDialog.openGallery();
            } else {
                Toast.makeText(this, getString(R.string.permissionsNotGranted), Toast.LENGTH_SHORT).show();
                CommonMethods.logDebug(logTag, "Permission not Granted");
            }
        }
    }
}
