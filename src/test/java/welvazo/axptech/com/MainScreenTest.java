/*
 * Drives the main screen end to end under Robolectric, against the BackendStub that AppTest starts
 * for each test. The tests cover launching the screen, switching tabs, starting and stopping
 * monitoring, opening after boot, and uploading records when Wi-Fi comes on. Each one builds the
 * activity through launch, which idles the main looper once. It then checks what the app left
 * behind: toolbar titles, started activities and services, scheduled alarms, settings copied into
 * SettingsStore, and rows in DatabaseManager.
 */
package welvazo.axptech.com;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import app.model.DataPoint;
import app.storage.DatabaseManager;
import core.util.common.SettingsStore;
import welvazo.axptech.com.activityPackage.LoginActivity;
import welvazo.axptech.com.activityPackage.MainActivityUpdated;
import welvazo.axptech.com.utilPackage.AlarmClass;
import welvazo.axptech.com.utilPackage.ApplicationClass;
import welvazo.axptech.com.utilPackage.BootReceiver;
import welvazo.axptech.com.utilPackage.ProximityMonitorServiceNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {
    private MainActivityUpdated launch(Intent intent) {
        MainActivityUpdated main = Robolectric.buildActivity(MainActivityUpdated.class, intent).setup().get();
        // A condition that is already true makes waitFor idle the main looper for exactly one
        // frame, which runs the work posted during setup before any checks.
        waitFor(() -> true);
        return main;
    }

    private static String title(MainActivityUpdated main) {
        return ((TextView) main.findViewById(R.id.toolbarText)).getText().toString();
    }

    /**
     * performIdentifierAction fires the menu item the way a tap would, so the activity's own menu
     * handling runs.
     */
    private static void clickStart(MainActivityUpdated main) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.start, 0);
    }

    @Test
    public void appStartShowsMainScreenAddsSuccessRecordAndSchedulesUpload() {
        assertTrue(app instanceof ApplicationClass);
        MainActivityUpdated main = launch(null);

        assertEquals("iCare", title(main));
        assertEquals("Stats", ((TextView) main.findViewById(R.id.statsText)).getText().toString());
        assertTrue(((android.view.ViewGroup) main.findViewById(R.id.adLinear)).getChildAt(0) instanceof AdView);
        // Opening the screen stores a success record worth 10 points as the first row.
        DataPoint record = new DatabaseManager(app).getAllDataPoints().get(0);
        assertEquals("success", record.getType());
        assertEquals(10, record.getPoints());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The repeating upload alarm fires every 8 hours and targets AlarmClass.
        assertEquals(8 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertEquals(AlarmClass.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bottomTabsSwitchPagesAndStatsAsksForLoginWhenLoggedOut() {
        MainActivityUpdated main = launch(null);
        ViewPager pager = main.findViewById(R.id.viewpager);

        // login_status is unset at this point, so tapping Stats opens the login screen tagged
        // "stats" instead of switching pages.
        main.findViewById(R.id.stats_relative).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("stats", login.getStringExtra("call_from"));
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.config_relative).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Config", title(main));

        // Once login_status is set, the same tap switches to page 1 instead of opening login.
        prefs().edit().putBoolean("login_status", true).apply();
        main.findViewById(R.id.stats_relative).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Stats", title(main));
        main.findViewById(R.id.home_relative).performClick();
        assertEquals("iCare", title(main));
    }

    @Test
    public void startPushesSettingsAndStartsServiceThenStopSendsStop() {
        // Start copies these typed values as text into SettingsStore: false becomes "NO" and 40
        // becomes "40". Sound is left unset here and ends up as "YES".
        prefs().edit().putBoolean("is_vibration_enabled", false).putInt("max_time_limit", 40)
                .putInt("min_light_value", 7).apply();
        MainActivityUpdated main = launch(null);
        clickStart(main);

        SettingsStore settings = new SettingsStore(app);
        assertEquals("NO", settings.getVibrate());
        assertEquals("YES", settings.getSoundBlind());
        assertEquals("40", settings.getMaxTimeLimit());
        assertEquals("7", settings.getMinLightValue());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ProximityMonitorServiceNew.class.getName(), start.getComponent().getClassName());
        assertEquals("start_service", start.getStringExtra("type"));
        // Starting monitoring closes the screen.
        assertTrue(main.isFinishing());

        // The system now reports the service as running.
        reportServiceRunning();
        // The new screen finds the service in the ActivityManager list, so its menu item reads
        // Stop. Stopping sends stop_service and keeps the screen open.
        MainActivityUpdated again = launch(null);
        Toolbar toolbar = again.findViewById(R.id.toolbar);
        assertEquals("Stop", toolbar.getMenu().findItem(R.id.start).getTitle().toString());
        clickStart(again);
        assertEquals("stop_service", shadowOf(app).getNextStartedService().getStringExtra("type"));
        assertEquals("Start", toolbar.getMenu().findItem(R.id.start).getTitle().toString());
        assertFalse(again.isFinishing());
    }

    @Test
    public void bootOpensMainScreenThatStartsServiceAndStaysOpen() {
        // Without is_autoStart_enabled, the boot broadcast opens nothing.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());

        prefs().edit().putBoolean("is_autoStart_enabled", true).apply();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("boot_activity", opened.getStringExtra("type"));

        // When opened with type "boot_activity", the screen starts the service but, unlike a Start
        // tap, does not finish.
        MainActivityUpdated main = launch(opened);
        assertEquals("start_service", shadowOf(app).getNextStartedService().getStringExtra("type"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void wifiOnUploadsStoredRecordsAndClearsOldDays() {
        // The upload needs a stored session, so a user is registered first.
        signedIn("Wifi", "wifi@example.com", "555");
        DatabaseManager database = new DatabaseManager(app);
        // Adds an alert record worth -1 points on an earlier day, which the upload sends and then
        // clears.
        database.insertDataPoint(new DataPoint(-1, "2020-01-01", "10:00:00", "light"));
        Robolectric.buildActivity(MainActivityUpdated.class).setup().pause().resume();
        // After the pause/resume cycle, exactly one WifiStateReceiver is registered.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.getBroadcastReceiver().getClass().getSimpleName().equals("WifiStateReceiver")).count());

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // The upload and clean-up finish asynchronously, so the test idles until the old day is
        // gone. Today's success record stays behind.
        waitFor(() -> !database.hasDataForDate("2020-01-01"));
        assertTrue(database.hasDataForType("success"));
        // The week chart's point at index 6 holds 10, which is today's success record as counted
        // by the backend.
        assertEquals(10, chart("week").get(6).getValue(), 0);
    }
}
