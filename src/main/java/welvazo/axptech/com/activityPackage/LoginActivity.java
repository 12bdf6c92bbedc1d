/*
 * Login screen that signs a user in by email and password or through Facebook, Google or WeChat,
 * saves the returned session in shared preferences and then opens the main screen. Each path shows
 * the loading dialog, starts a request through CommonWebServices or an SDK, and gets its answer in
 * one of the callback methods this activity implements. The social paths end in
 * registerSocialUser, whose sign-up answer is handled much like a login. WeChat is a chain: an
 * auth code left in a static field of WXEntryActivity is exchanged in onResume, onToken fetches
 * the profile, and onUserInfo registers the user.
 */
package welvazo.axptech.com.activityPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.api.DetailsCallback;
import app.api.LoginCallback;
import app.api.SignUpCallback;
import app.api.TokenCallback;
import app.api.UserInfoCallback;

import app.model.Details;
import app.model.LoginResponse;
import app.model.TokenResponse;
import app.model.UserDetail;
import app.model.UserInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

import welvazo.axptech.com.R;
import welvazo.axptech.com.dialogPackage.CommonMessageDialog;
import welvazo.axptech.com.dialogPackage.LoadingDialog;
import welvazo.axptech.com.utilPackage.CommonMethods;
import welvazo.axptech.com.utilPackage.CommonWebServices;
import welvazo.axptech.com.wxapi.WXEntryActivity;

/**
 * Login page
 */
public class LoginActivity extends ParentActivity implements View.OnClickListener, DetailsCallback, TokenCallback, UserInfoCallback, LoginCallback, SignUpCallback {

    /**
     * variable
     */
    CallbackManager callbackManager;
    /**
     * Opened in onCreate on the "shared_preference" file; the login and sign-up callbacks write
     * the session keys into it.
     */
    SharedPreferences prefs;
    /**
     * Shown when a request starts and dismissed in each callback branch that ends the flow or
     * reports an error.
     */
    LoadingDialog loadingDialog;
    /**
     * log constants
     */
    private String TAG = LoginActivity.class.getSimpleName();
    /**
     * Replaced in onCreate by the launching intent's "call_from" extra, which is null when that
     * extra is absent, and then handed on to the register link.
     */
    private String callFrom = "";
    /**
     * Created in onCreate with the WeChat app id; the WeChat click handlers use it, so they rely
     * on onCreate having run.
     */
    private IWXAPI wxApi;
    /**
     * Bindview variables
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarText)
    TextView toolbarText;
    @BindView(R.id.forgotText)
    TextView forgotText;
    @BindView(R.id.textViewNoAcc)
    TextView textViewNoAcc;
    @BindView(R.id.loginButton)
    TextView loginButton;
    @BindView(R.id.facebookButton)
    ImageButton facebookButton;
    @BindView(R.id.googleButton)
    ImageButton googleButton;
    @BindView(R.id.weChatButton)
    ImageButton weChatButton;
    //Edit text
    @BindView(R.id.emailAddress)
    EditText emailAddress;
    @BindView(R.id.password)
    EditText password;
    /**
     * Shows the validation and error messages on this screen.
     */
    CommonMessageDialog messageDialog;
    /**
     * Rebuilt on each Google button click and kept so that a sign-in that returns no account can
     * be signed out.
     */
    private GoogleSignInClient googleSignInClient;

    /**
     * Register user after social login
     */
    private void registerSocialUser(String userName, String email, String userImage, String age, String gender, String location, String phoneNumber, String socialId, String loginFrom) {
        // Latitude and longitude go as 0.0 and the field after the phone number as an empty
        // string; this activity is passed as the listener for the answer.
        CommonWebServices.addUser(userName, email, userImage, 0.0, 0.0, age, gender, location, phoneNumber, "", socialId, loginFrom, LoginActivity.this);
    }

    /**
     * Attempt for login
     */

    private void attemptLogin() {
        View focusView = null;

        // Empty email is checked before password, so with both blank only the email message shows
        // and the email field gets focus.
        if (emailAddress.getText().toString().trim().isEmpty()) {
            messageDialog.showMessage(getString(R.string.enterEmailAddress));
            focusView = emailAddress;
        } else if (password.getText().toString().trim().isEmpty()) {
            messageDialog.showMessage(getString(R.string.enterPassword));
            focusView = password;
        } else {
            //success
            loadingDialog.show();
            // Both values are trimmed before sending, the same way they were checked, so a
            // password of only spaces never reaches the server.
            CommonWebServices.login(emailAddress.getText().toString().trim(), password.getText().toString().trim(), this);
            // Returning here skips the focus step, whose view is set only by the two error
            // branches, so focusView is never null when it is used.
            return;
        }
        focusView.requestFocus();

    }

    /**
     * Open main activity
     */
    private void openMainActivity() {
        CommonMethods.logDebug(TAG, " Open Activity ");
        Intent intent = new Intent(LoginActivity.this, MainActivityUpdated.class);
        // The no-animation flag and the zero transition below together make the switch appear
        // instantly.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("type", "login_activity");
        startActivity(intent);
        // Finishes this activity and every activity below it in the task, so Back from the main
        // screen cannot return to login.
        finishAffinity();
        overridePendingTransition(0, 0);
    }

    /**
     * Login With we chat
     */
    private void loginWithWeChat() {
        // A launchable WeChat package is taken as installed; see isAppInstalled.
        boolean isInstalled = isAppInstalled("com.tencent.mm");
        CommonMethods.logDebug(TAG, "isInstalled : " + isInstalled);
        if (isInstalled) {
            // 将该app注册到微信
            boolean isRegistered = wxApi.registerApp(getString(R.string.wechat_app_id));
            CommonMethods.logDebug(TAG, "registered: " + isRegistered);
        } else {
            messageDialog.showMessage(getString(R.string.weChatNotInstalledText));
        }
    }

    /**
     * Facebook login call back
     */
    @Override
    public void onDetails(String responseTag, Details userDetail) {
        // Tag "0" means the Facebook profile could not be read and ends the flow with a toast; tag
        // "1" carries the profile.
        if (responseTag.equalsIgnoreCase("0")) {
            loadingDialog.dismiss();
            CommonMethods.showToast(LoginActivity.this, getString(R.string.someErrorOccurredText));
        } else if (responseTag.equalsIgnoreCase("1")) {
            CommonMethods.logDebug(TAG, "socialId " + userDetail.getSocialId());
            CommonMethods.logDebug(TAG, "email " + userDetail.getEmail());
            CommonMethods.logDebug(TAG, "profilePhoto  " + userDetail.getProfilePhoto());
            CommonMethods.logDebug(TAG, "firstName " + userDetail.getFirstName());
            CommonMethods.logDebug(TAG, "LastName   " + userDetail.getLastName());
            CommonMethods.logDebug(TAG, "username   " + userDetail.getName());
            // Without an email the account is not registered, so the flow stops with a
            // cannot-login message.
            if (userDetail.getEmail() != null && !userDetail.getEmail().isEmpty()) {
                // Joins the first and last name with one space. For example, "A" and "B" give "A
                // B".
                String userName = userDetail.getFirstName().concat(" ").concat(userDetail.getLastName());
                // The Facebook id is sent as the social id and "fb" as the source.
                registerSocialUser(userName, userDetail.getEmail(), userDetail.getProfilePhoto(), "", "", "", "", userDetail.getSocialId(), "fb");
            } else {
                loadingDialog.dismiss();
                messageDialog.showMessage(getString(R.string.cantLoginText));
            }
        }
    }

    /**
     * Callback for register user
     */
    @Override
    public void onSignUp(String responseTag, LoginResponse finalResponse) {
        // The dialog is closed first because every branch below ends this flow.
        loadingDialog.dismiss();
        switch (responseTag) {
            case "failure_response":
                messageDialog.showMessage("Failure Response");
                // falls through to the generic error message
            case "null_response":
                messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                break;
            case "go_to_response":
                CommonMethods.logDebug(TAG, "Login Status A : " + finalResponse.getStatus());
                // Status "1" means signed up and logged in; "2" and "3" report a phone or email
                // already in use; "0", null or any other value gives the generic error.
                if (finalResponse.getStatus() != null) {
                    if (finalResponse.getStatus().equalsIgnoreCase("1")) {
                        Toast.makeText(LoginActivity.this, getString(R.string.userLoggedInSuccessfully), Toast.LENGTH_SHORT).show();
                        UserDetail userDetail = finalResponse.getUserDetail();
                        // Writes the same session keys as onLogin, so both routes leave the same
                        // stored login state.
                        SharedPreferences.Editor editor = prefs.edit();
                        // login_status true marks the user as signed in, while Auth, sessionToken
                        // and user_id hold the server's session values.
                        editor.putBoolean("login_status", true);
                        editor.putString("Auth", userDetail.getAuthToken());
                        editor.putString("sessionToken", userDetail.getSessionToken());
                        editor.putString("user_id", userDetail.getUserId());
                        editor.putString("name", userDetail.getName());
                        editor.putString("email", userDetail.getEmail());
                        editor.putString("phone_number", userDetail.getPhone());
                        editor.putString("login_from", userDetail.getLoginFrom());
                        // apply() writes to disk asynchronously, but the new values are already
                        // visible in memory when the main screen starts.
                        editor.apply();
                        CommonMethods.logDebug(TAG, "User ID : " + userDetail.getUserId());
                        CommonMethods.logDebug(TAG, "Auth : <hidden>");
                        CommonMethods.logDebug(TAG, "Session : <hidden>");
                        openMainActivity();
                    } else if (finalResponse.getStatus().equalsIgnoreCase("2")) {
                        messageDialog.showMessage(getString(R.string.phoneAlreadyExist));
                    } else if (finalResponse.getStatus().equalsIgnoreCase("3")) {
                        messageDialog.showMessage(getString(R.string.emailAlreadyExist));
                    } else if (finalResponse.getStatus().equalsIgnoreCase("0")) {
                        messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                    } else {
                        messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                    }
                } else {
                    messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                }
                break;
        }
    }

    /**
     * Call back for token
     */
    @Override
    public void onToken(String responseTag, TokenResponse finalResponse) {
        // Only a non-null token response with no error code continues the WeChat chain; every
        // other case dismisses the dialog and shows the generic error.
        switch (responseTag) {
            case "null_response":
            case "failure_response":
                loadingDialog.dismiss();
                messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                break;
            case "go_to_response":
                if (finalResponse == null) {
                    loadingDialog.dismiss();
                    CommonMethods.logDebug(TAG, "Null Response");
                    messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                } else {
                    CommonMethods.logDebug(TAG, "Access Token : <hidden>");
                    CommonMethods.logDebug(TAG, "Expires In : " + finalResponse.getExpiresIn());
                    CommonMethods.logDebug(TAG, "Open Id : " + finalResponse.getOpenId());
                    CommonMethods.logDebug(TAG, "Refresh Token : <hidden>");
                    CommonMethods.logDebug(TAG, "Scope : " + finalResponse.getScope());
                    CommonMethods.logDebug(TAG, "Union Id : " + finalResponse.getUnionId());
                    CommonMethods.logDebug(TAG, "Error Code : " + finalResponse.getErrCode());
                    CommonMethods.logDebug(TAG, "Error Message : " + finalResponse.getErrMsg());
                    if (finalResponse.getErrCode() == null) {
                        // The dialog stays shown here because the profile request continues the
                        // flow; onUserInfo either closes it or hands on to registration.
                        CommonWebServices.getWeChatProfileData(finalResponse.getAccessToken(), finalResponse.getOpenId(), LoginActivity.this);
                    } else {
                        loadingDialog.dismiss();
                        messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                    }
                }
                break;
        }

    }

    /**
     * Call back for user profile we chat
     */
    @Override
    public void onUserInfo(String responseTag, UserInfo finalResponse) {
        // Tags are handled as in onToken; a profile with no error code is registered with its
        // union id as the social id and "wechat" as the source.
        switch (responseTag) {
            case "null_response":
            case "failure_response":
                loadingDialog.dismiss();
                messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                break;
            case "go_to_response":
                if (finalResponse == null) {
                    loadingDialog.dismiss();
                    CommonMethods.logDebug(TAG, "Null Response");
                    messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                } else {
                    CommonMethods.logDebug(TAG, "Name : " + finalResponse.getNickname());
                    CommonMethods.logDebug(TAG, "Language : " + finalResponse.getLanguage());
                    CommonMethods.logDebug(TAG, "City : " + finalResponse.getCity());
                    CommonMethods.logDebug(TAG, "Sex : " + finalResponse.getSex());
                    CommonMethods.logDebug(TAG, "Country : " + finalResponse.getCountry());
                    CommonMethods.logDebug(TAG, "Image Url : " + finalResponse.getHeadImgUrl());
                    CommonMethods.logDebug(TAG, "Union Id : " + finalResponse.getUnionId());
                    CommonMethods.logDebug(TAG, "Error Code : " + finalResponse.getErrCode());
                    CommonMethods.logDebug(TAG, "Error Message : " + finalResponse.getErrMsg());
                    if (finalResponse.getErrCode() == null) {
                        CommonMethods.logDebug(TAG, "Success Login ");
                        // The email passed is a single space and age and phone go empty, while sex
                        // and city come from the profile.
                        registerSocialUser(finalResponse.getNickname(), " ", finalResponse.getHeadImgUrl(), "", finalResponse.getSex(), finalResponse.getCity(), "", finalResponse.getUnionId(), "wechat");
                    } else {
                        loadingDialog.dismiss();
                        messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                    }
                }
                break;
        }
    }


    /**
     * CHECK IF WE CHAT APP INSTALLED OR NOT
     */
    protected boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        // getLaunchIntentForPackage returns null when the package is absent or has no launchable
        // activity, so either case counts as not installed.
        Intent mIntent = packageManager.getLaunchIntentForPackage(packageName);
        //noinspection RedundantIfStatement
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Back call method for call back interfaces
     */
    @Override
    public void onLogin(String responseTag, LoginResponse finalResponse) {
        // Closed before the switch because no branch here starts another request.
        loadingDialog.dismiss();
        switch (responseTag) {
            case "null_response":
            case "failure_response":
                messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                break;
            case "go_to_response":
                CommonMethods.logDebug(TAG, "Login Status : " + finalResponse.getStatus());
                // Status "1" stores the session and opens the main screen; "0" means wrong email
                // or password; null or any other value gives the generic error.
                if (finalResponse.getStatus() != null) {
                    if (finalResponse.getStatus().equalsIgnoreCase("1")) {
                        UserDetail userDetail = finalResponse.getUserDetail();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("login_status", true);
                        editor.putString("Auth", userDetail.getAuthToken());
                        editor.putString("sessionToken", userDetail.getSessionToken());
                        editor.putString("user_id", userDetail.getUserId());
                        editor.putString("name", userDetail.getName());
                        editor.putString("email", userDetail.getEmail());
                        editor.putString("phone_number", userDetail.getPhone());
                        editor.putString("login_from", userDetail.getLoginFrom());
                        editor.apply();
                        CommonMethods.logDebug(TAG, "User ID : " + userDetail.getUserId());
                        CommonMethods.logDebug(TAG, "Auth : <hidden>");
                        CommonMethods.logDebug(TAG, "Session : <hidden>");
                        openMainActivity();
                    } else if (finalResponse.getStatus().equalsIgnoreCase("0")) {
                        messageDialog.showMessage(getString(R.string.invalidCredentials));
                    } else {
                        messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                    }
                } else {
                    messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                }
                break;
        }
    }

    /**
     * Generate auth code
     */
    public void sendWeChatAuthRequest() {
        CommonMethods.logDebug(TAG, "Auth token");
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // This scope and state go with the auth request. The resulting code comes back through
        // WXEntryActivity.authCode, which onResume reads.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // sendReq hands the request to the WeChat app; nothing here waits for an answer.
        wxApi.sendReq(req);

    }

    /**
     * Call back for get result from  google or Facebook
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the switch so the Facebook SDK sees every result, including ones this
        // switch does not handle.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 7 opens the main screen only when the result is RESULT_OK; any other
            // result is ignored.
            case 7:
                if (resultCode == RESULT_OK)
                    openMainActivity();

                break;
            // 9001 matches the request code the Google button passes to startActivityForResult.
            case 9001:
                CommonMethods.logDebug(TAG, "GOOGLE RESULT " + resultCode);

                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                try {
                    // getResult throws ApiException when the sign-in failed or was cancelled,
                    // which the catch below turns into the generic error.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account != null) {
                        CommonMethods.logDebug(TAG, "Email" + account.getAccount());
                        CommonMethods.logDebug(TAG, "DisplayName" + account.getDisplayName());
                        CommonMethods.logDebug(TAG, "getEmail" + account.getEmail());
                        CommonMethods.logDebug(TAG, "getFamilyName" + account.getFamilyName());
                        CommonMethods.logDebug(TAG, "getGivenName" + account.getGivenName());
                        CommonMethods.logDebug(TAG, "getId" + account.getId());
                        CommonMethods.logDebug(TAG, "zab" + account.zab());
                        CommonMethods.logDebug(TAG, "zac" + account.zac());
                        CommonMethods.logDebug(TAG, "getPhotoUrl" + account.getPhotoUrl());
                        // Registers with the display name, the email and the Google id as social
                        // id; image, age, gender, location and phone go empty.
                        registerSocialUser(account.getDisplayName(), account.getEmail(), "", "", "", "", "", account.getId(), "google");
                    } else {
                        loadingDialog.dismiss();
                        // Signs the client out so the next click starts a new sign-in.
                        googleSignInClient.signOut();
                        messageDialog.showMessage(getString(R.string.someErrorOccurredText));
                    }
                } catch (ApiException e) {
                    // Google Sign In failed
                    loadingDialog.dismiss();
                    messageDialog.showMessage(getString(R.string.someErrorOccurredText));

                    CommonMethods.logDebug(TAG, "Google sign in failed" + e.getStatusCode());
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                attemptLogin();
                break;
            case R.id.facebookButton:
                loadingDialog.show();
                // Logging out first clears any current Facebook access token before a new login is
                // requested.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));
                CommonMethods.logDebug(TAG, "clicked");
                // The callback manager passed here is the one onActivityResult feeds with each
                // result.
                CommonMethods.facebookLogin(callbackManager, LoginActivity.this);
                break;
            case R.id.googleButton:
                CommonMethods.logDebug(TAG, " GOOGLE CLICKED ");
                loadingDialog.show();
                GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail();
                // Email is requested so that account.getEmail() has a value for registration.
                googleSignInClient = GoogleSignIn.getClient(LoginActivity.this, gso.build());
                CommonMethods.logDebug(TAG, "SIGN IN CLIENT : " + googleSignInClient.getSignInIntent().toString());
                startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
                break;
            case R.id.weChatButton:
                CommonMethods.logDebug(TAG, "Clicked");
                // Both run on every click: the app is registered when WeChat is installed, and the
                // auth request is sent either way.
                loginWithWeChat();
                sendWeChatAuthRequest();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        // Binding must come before any use of the annotated views, such as the toolbar setup and
        // the click listeners below.
        ButterKnife.bind(this);
        messageDialog = new CommonMessageDialog(LoginActivity.this);
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = getSharedPreferences("shared_preference", MODE_PRIVATE);
        loadingDialog = new LoadingDialog(LoginActivity.this);
        //SETUP TOOLBAR
        CommonMethods.setupToolbar(this, toolbar, getString(R.string.login), toolbarText);

        if (getIntent() != null) {
            callFrom = getIntent().getStringExtra("call_from");
        }
        // Both links lead to SignUpActivity; only the register link carries callFrom.
        CommonMethods.setClickableLink(LoginActivity.this, textViewNoAcc, getString(R.string.dontHaveAccount), getString(R.string.register), SignUpActivity.class, callFrom);
        CommonMethods.setClickableText(LoginActivity.this, forgotText, getString(R.string.forgotPassword), getString(R.string.forgotPassword), SignUpActivity.class);


        // The SDK is initialized and app activation logged only when it is not yet initialized.
        if (FacebookSdk.isInitialized()) {
            // Initialized.
            CommonMethods.logDebug(TAG, "Already Initialized");
        } else {
            // Not initialized.
            CommonMethods.logDebug(TAG, "Not Initialized");
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(LoginActivity.this);
        }
        // Create a callbackManager to handle the login responses.
        callbackManager = CallbackManager.Factory.create();
        // WECHAT
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);

        // All four buttons share this activity's onClick, which dispatches on the view id.
        loginButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        weChatButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty static code left by WXEntryActivity starts the token exchange; null and
        // empty both skip it.
        if (WXEntryActivity.authCode != null && !WXEntryActivity.authCode.equalsIgnoreCase("")) {
            CommonMethods.logDebug(TAG, "Code To Get Access Token : <hidden>");
            loadingDialog.show();
            CommonWebServices.getAccessToken(LoginActivity.this, WXEntryActivity.authCode, LoginActivity.this);
            // Cleared after the request starts so a later resume does not send the same code
            // again.
            WXEntryActivity.authCode = null;
        }
    }

}
