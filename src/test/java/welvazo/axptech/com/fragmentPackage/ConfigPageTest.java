/*
 * Tests the settings page inside the main screen. The open helper builds the main screen, clicks
 * the config tab and returns the attached ConfigFragment, throwing an AssertionError if there is
 * none. It also keeps the activity in the main field so that started intents can be read from it.
 * The tests check that seek bars and switches write preferences at once, that quiet mode excludes
 * sound and vibration, that a change restarts a running service, where the link rows lead, and how
 * the logout/login row behaves.
 */
package welvazo.axptech.com.fragmentPackage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import core.util.common.SettingsStore;
import welvazo.axptech.com.AppTest;
import welvazo.axptech.com.R;
import welvazo.axptech.com.activityPackage.LoginActivity;
import welvazo.axptech.com.activityPackage.MainActivityUpdated;
import welvazo.axptech.com.activityPackage.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConfigPageTest extends AppTest {
    private MainActivityUpdated main;

    private ConfigFragment open() {
        main = Robolectric.buildActivity(MainActivityUpdated.class).setup().get();
        waitFor(() -> true);
        main.findViewById(R.id.config_relative).performClick();
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfigFragment) {
                return (ConfigFragment) fragment;
            }
        }
        throw new AssertionError("no config page");
    }

    @Test
    public void seekBarsAndSwitchesAreSavedAndQuietExcludesTheOthers() {
        ConfigFragment config = open();
        // Vibrate starts checked on a fresh page.
        assertTrue(config.vibrateButton.isChecked());
        config.limitSeekBar.setProgress(40);
        config.lightSeekBar.setProgress(12);
        // Seek bar changes reach preferences synchronously, with no separate save step.
        assertEquals(40, prefs().getInt("max_time_limit", 0));
        assertEquals(12, prefs().getInt("min_light_value", 0));
        // The label shows the limit as the progress value followed by " mins".
        assertEquals("40 mins", config.limitValue.getText().toString());

        // Turning quiet on unchecks vibrate and writes false for both vibration and sound; turning
        // sound on afterwards turns quiet off again.
        config.quiteButton.setChecked(true);
        assertFalse(config.vibrateButton.isChecked());
        assertFalse(prefs().getBoolean("is_vibration_enabled", true));
        assertFalse(prefs().getBoolean("is_sound_enabled", true));
        config.soundButton.setChecked(true);
        assertFalse(config.quiteButton.isChecked());
        assertFalse(prefs().getBoolean("is_quite_enabled", true));
        config.autoStartOptionButton.setChecked(true);
        assertTrue(prefs().getBoolean("is_autoStart_enabled", false));
    }

    @Test
    public void changeWhileServiceRunsRestartsItWithNewSettings() {
        ConfigFragment config = open();
        reportServiceRunning();
        // The service is reported running and the started-service list is emptied, so the next two
        // intents must be the stop and then the start caused by the switch.
        shadowOf(app).clearStartedServices();

        config.vibrateButton.setChecked(false);
        assertEquals("stop_service", shadowOf(app).getNextStartedService().getStringExtra("type"));
        // The start arrives later than the stop, so the test waits until it has been queued.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("start_service", shadowOf(app).getNextStartedService().getStringExtra("type"));
        // The new switch value is read back through SettingsStore as "NO".
        assertEquals("NO", new SettingsStore(app).getVibrate());
    }

    @Test
    public void rowsOpenHelpBuyHardwareEmailAndProMessage() {
        ConfigFragment config = open();
        config.helpLinkRelative.performClick();
        // The help intent is kept and launched below as a WebViewActivity to check its title and
        // page.
        Intent help = shadowOf(main).getNextStartedActivity();
        config.healthLinkRelative.performClick();
        assertEquals("Buy hardware", shadowOf(main).getNextStartedActivity().getStringExtra("title"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        assertEquals("Help", ((TextView) page.findViewById(R.id.toolbarText)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("http://www.company.example/", shadowOf(web).getLastLoadedUrl());
        // Calling onPageFinished on the page's WebViewClient must hide the progress view.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.company.example/");
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());

        config.contactUsRelative.performClick();
        // The contact row starts a chooser, and the email intent is carried in the chooser's
        // EXTRA_INTENT.
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:contact@company.example", email.getDataString());
        assertEquals("Contact us", email.getStringExtra(Intent.EXTRA_SUBJECT));

        config.becomeProRelative.performClick();
        // The pro row only shows a message dialog.
        assertEquals(app.getString(R.string.currentlyWeAreWorkingText), shownMessage());
    }

    @Test
    public void logoutAsksFirstThenClearsSessionAndLoginOpensLoginScreen() {
        signedIn("Di", "di@example.com", "4");
        ConfigFragment config = open();
        assertEquals("Log out", config.logoutText.getText().toString());
        // While signed in, the row asks for confirmation first, and the dialog's left button
        // confirms the logout.
        config.logoutRelative.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Logout", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.leftButton).performClick();
        assertFalse(prefs().getBoolean("login_status", false));
        assertEquals("", prefs().getString("user_id", ""));

        // A second main screen is opened so the row is rebuilt in the signed-out state, where it
        // reads "Login" and opens the login screen directly.
        config = open();
        assertEquals("Login", config.logoutText.getText().toString());
        config.logoutRelative.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
