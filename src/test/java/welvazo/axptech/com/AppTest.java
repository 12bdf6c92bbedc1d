package welvazo.axptech.com;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.ChartPoint;
import app.model.ChartResponse;
import app.model.LoginResponse;
import app.model.UserDetail;
import backend.BackendStub;
import welvazo.axptech.com.utilPackage.CommonWebServices;
import welvazo.axptech.com.utilPackage.ProximityMonitorServiceNew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in Robolectric against a fresh backend stand-in on the port the app's settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new BackendStub(Integer.parseInt(app.getString(R.string.base_url).replaceAll(".*:(\\d+)/$", "$1")),
                app.getString(R.string.wechat_app_id), app.getString(R.string.wechat_app_secret));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, a frame at a time, until the condition holds, as backend answers arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int tries = 0; tries < 1000; tries++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("shared_preference", Context.MODE_PRIVATE);
    }

    /** Registers a user by email through the app's web service and stores the session as the app does. */
    protected UserDetail signedIn(String name, String email, String phone) {
        LoginResponse[] answer = new LoginResponse[1];
        CommonWebServices.addUser(name, email, "", 0, 0, "30", "Male", "Town", phone, "password1", "", "email",
                (tag, response) -> answer[0] = response);
        waitFor(() -> answer[0] != null);
        UserDetail user = answer[0].getUserDetail();
        prefs().edit().putBoolean("login_status", true).putString("Auth", user.getAuthToken())
                .putString("sessionToken", user.getSessionToken()).putString("user_id", user.getUserId()).apply();
        return user;
    }

    /** The chart points the backend gives the signed-in user for a period. */
    protected List<ChartPoint> chart(String type) {
        ChartResponse[] answer = new ChartResponse[1];
        CommonWebServices.getStats(prefs(), type, (tag, response) -> answer[0] = response);
        waitFor(() -> answer[0] != null);
        return answer[0].getData();
    }

    /** The system reports the monitoring service as running, as it does once the service has started. */
    protected void reportServiceRunning() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ProximityMonitorServiceNew.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /** The text of the message dialog on screen, or null. */
    protected static String shownMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.okText) != null) {
                return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
            }
        }
        return null;
    }

    protected static void dismissMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.okText) != null) {
                dialog.findViewById(R.id.okText).performClick();
            }
        }
    }
}
