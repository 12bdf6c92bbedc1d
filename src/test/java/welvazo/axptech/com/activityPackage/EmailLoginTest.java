/*
 * Drives the email login screen and its two text links. The login helper clicks the button and
 * waits until a message dialog appears or the screen finishes. It then checks and dismisses the
 * message, so each call leaves no dialog behind for the next one. The first test fills the fields
 * one at a time, expecting one message per missing or wrong value, and then a silent success that
 * starts the main screen and stores the session in preferences. The second test checks that both
 * links open sign-up with request code 7 and that an OK result opens the main screen.
 */
package welvazo.axptech.com.activityPackage;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import welvazo.axptech.com.AppTest;
import welvazo.axptech.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmailLoginTest extends AppTest {
    private void login(LoginActivity screen, String message) {
        screen.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shownMessage() != null || screen.isFinishing());
        // On success the expected message is null, because the wait ended when the screen started
        // finishing and no dialog was shown.
        assertEquals(message, shownMessage());
        dismissMessage();
    }

    @Test
    public void emailLoginChecksFieldsThenStoresSessionAndOpensMain() {
        String userId = signedIn("Ann", "ann@example.com", "111").getUserId();
        // Preferences are cleared after the account is created, so the screen starts signed out;
        // the returned user id is kept to compare with what login stores.
        prefs().edit().clear().apply();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = screen.findViewById(R.id.emailAddress), password = screen.findViewById(R.id.password);

        login(screen, app.getString(R.string.enterEmailAddress));
        email.setText("ann@example.com");
        login(screen, app.getString(R.string.enterPassword));
        password.setText("wrong-password");
        login(screen, app.getString(R.string.invalidCredentials));
        password.setText("password1");
        login(screen, null);

        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivityUpdated.class.getName(), main.getComponent().getClassName());
        assertTrue(prefs().getBoolean("login_status", false));
        assertEquals(userId, prefs().getString("user_id", ""));
        assertEquals("ann@example.com", prefs().getString("email", ""));
    }

    private static ShadowActivity.IntentForResult clickLink(LoginActivity screen, int id) {
        TextView text = screen.findViewById(id);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void registerAndForgotLinksOpenSignUpWhoseSuccessOpensMain() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("call_from", "stats")).setup().get();
        ShadowActivity.IntentForResult signUp = clickLink(screen, R.id.forgotText);
        assertEquals(SignUpActivity.class.getName(), signUp.intent.getComponent().getClassName());
        assertEquals(7, signUp.requestCode);
        signUp = clickLink(screen, R.id.textViewNoAcc);
        assertEquals(SignUpActivity.class.getName(), signUp.intent.getComponent().getClassName());
        assertEquals(7, signUp.requestCode);
        assertEquals("stats", signUp.intent.getStringExtra("call_from"));

        // Delivers RESULT_OK as the answer to the sign-up request, which must make the login
        // screen start the main screen.
        shadowOf(screen).receiveResult(signUp.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivityUpdated.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
