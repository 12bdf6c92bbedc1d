/*
 * Covers Facebook, Google and WeChat login from the login screen. Each test first answers a login
 * with a failure and checks the error, then answers with data that succeeds. The helper
 * assertSignedInAndMainOpened waits for the screen to finish, then checks that the main screen was
 * started and that login_status and login_from were stored. WeChat's code reaches the screen
 * through a static field, authCode, on WXEntryActivity, which the login screen acts on when it
 * resumes.
 */
package welvazo.axptech.com.activityPackage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import welvazo.axptech.com.AppTest;
import welvazo.axptech.com.R;
import welvazo.axptech.com.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SocialLoginTest extends AppTest {
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private ShadowActivity.IntentForResult click(LoginActivity screen, int button) {
        screen.findViewById(button).performClick();
        // Returns the activity that the click started for a result; Robolectric gives null when
        // none was started.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private void assertSignedInAndMainOpened(LoginActivity screen, String loginFrom) {
        waitFor(screen::isFinishing);
        assertEquals(MainActivityUpdated.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("login_status", false));
        assertEquals(loginFrom, prefs().getString("login_from", ""));
    }

    @Test
    public void facebookLoginNeedsEmailThenRegistersAsFb() {
        LoginActivity screen = open();
        ShadowActivity.IntentForResult login = click(screen, R.id.facebookButton);
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled Facebook result is reported with a toast, not a dialog.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.someErrorOccurredText), ShadowToast.getTextOfLatestToast());

        // This answer has no email, so the first OK result is refused with the cantLogin message;
        // the same intent gets an email added for the final attempt.
        Intent answer = new Intent().putExtra("access_token", "fb-token").putExtra("user_id", "1001")
                .putExtra("first_name", "Dan").putExtra("last_name", "Lee");
        login = click(screen, R.id.facebookButton);
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, answer);
        waitFor(() -> shownMessage() != null);
        assertEquals(app.getString(R.string.cantLoginText), shownMessage());
        dismissMessage();

        login = click(screen, R.id.facebookButton);
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, answer.putExtra("email", "dan@example.com"));
        assertSignedInAndMainOpened(screen, "fb");
        // The stored name is the first and last names joined by one space.
        assertEquals("Dan Lee", prefs().getString("name", ""));
    }

    @Test
    public void googleAccountFromSignInIsRegisteredAsGoogle() throws Exception {
        LoginActivity screen = open();
        ShadowActivity.IntentForResult signIn = click(screen, R.id.googleButton);
        assertEquals(9001, signIn.requestCode);
        // A cancelled Google sign-in shows an error dialog, unlike Facebook's toast.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(app.getString(R.string.someErrorOccurredText), shownMessage());
        dismissMessage();

        signIn = click(screen, R.id.googleButton);
        // The account passed back is built from a JSON string, and its email is what the screen is
        // expected to store.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-77\",\"email\":\"eve@example.com\","
                + "\"displayName\":\"Eve Gee\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"g77\","
                + "\"grantedScopes\":[\"email\"]}");
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertSignedInAndMainOpened(screen, "google");
        assertEquals("eve@example.com", prefs().getString("email", ""));
    }

    @Test
    public void weChatCodeIsTradedForProfileAndRegisteredAsWechat() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity screen = controller.get();
        screen.findViewById(R.id.weChatButton).performClick();
        // With no WeChat package installed, a click shows only the not-installed message.
        assertEquals(app.getString(R.string.weChatNotInstalledText), shownMessage());
        dismissMessage();

        // Registering a package under WeChat's package name, with one signature and a launcher
        // activity, is what makes the next click pass the install check and show no message.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mm";
        installed.signatures = new Signature[]{new Signature("3082")};
        packages.installPackage(installed);
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        packages.addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(weChat, launcher);
        screen.findViewById(R.id.weChatButton).performClick();
        assertEquals(null, shownMessage());

        // The WeChat app answers the auth request through WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code is issued by the backend object for a profile whose first value is later
        // expected as the stored name.
        resp.code = backend.weChatCode("Wu", "1", "Shanghai", "CN");
        resp.state = "none";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.content = "weixin://sendresp";
        // The send starts an activity in this app, which is picked up as the next started activity
        // and built with that intent.
        MMessageActV2.send(app, args);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // WXEntryActivity finishes at once and leaves the received code in its static authCode.
        assertTrue(entry.isFinishing());
        assertEquals(resp.code, WXEntryActivity.authCode);

        // Pausing and resuming the login screen makes it pick up authCode and exchange it for the
        // profile.
        controller.pause().resume();
        assertSignedInAndMainOpened(screen, "wechat");
        assertEquals("Wu", prefs().getString("name", ""));
    }

    @Test
    public void weChatCodeThatIsNotValidShowsError() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // The static code is set directly, skipping the WeChat round trip; because authCode is
        // static, it also overwrites whatever an earlier test left there.
        WXEntryActivity.authCode = "not-a-code";
        controller.pause().resume();
        waitFor(() -> shownMessage() != null);
        assertEquals(app.getString(R.string.someErrorOccurredText), shownMessage());
    }
}
