/*
 * Drives ProximityMonitorServiceNew under Robolectric by pushing sensor events through the shadow
 * SensorManager, then checks what the service shows, vibrates, stores and writes. setUp registers
 * light, accelerometer and gyroscope sensors and turns the screen on. start saves the vibration,
 * sound, minimum-light and time-limit settings and then builds the service with a start_service
 * intent, so each test calls start before send. alert picks the first active notification that is
 * not on the foreground channel. The tests cover starting and stopping, dim-light, tilt and
 * screen-time alerts, vibration with its database records, the config file in Downloads, and the
 * crash reporter.
 */
package welvazo.axptech.com.utilPackage;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.model.DataPoint;
import app.model.SensorLog;
import app.storage.DatabaseManager;
import core.util.common.CrashReporter;
import core.util.common.SettingsStore;
import welvazo.axptech.com.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MonitorServiceTest extends AppTest {
    /**
     * The tests send events from these two sensors; the gyroscope added in setUp is registered but
     * gets no events here.
     */
    private final Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShadowSensorManager sensors;
    private ProximityMonitorServiceNew service;

    @Before
    public void setUp() {
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(light);
        sensors.addSensor(accelerometer);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        // The screen starts on, and the tilt test turns it off to show that alerts then stop.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
    }

    private void start(String vibrate, String sound) {
        SettingsStore settings = new SettingsStore(app);
        settings.setVibrationEnabled(vibrate);
        settings.setSoundEnabled(sound);
        settings.setMinLightValue("10");
        settings.setMaxTimeLimit("25");
        // The settings are saved before the service is built, so its create and first start
        // command already see them.
        service = Robolectric.buildService(ProximityMonitorServiceNew.class,
                new Intent().putExtra("type", "start_service")).create().startCommand(0, 1).get();
    }

    /**
     * The values become the event's values: one lux reading for light, and x, y and z for the
     * accelerometer.
     */
    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** The alert on show, if any. */
    private StatusBarNotification alert() {
        // Alerts take the foreground notification's id ("1" is its channel), so they replace it.
        for (StatusBarNotification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getActiveNotifications()) {
            if (!shown.getNotification().getChannelId().equals("1")) {
                return shown;
            }
        }
        return null;
    }

    private static String text(StatusBarNotification alert) {
        return alert.getNotification().extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void startRunsInForegroundWithSensorListenersAndStopEndsIt() {
        start("YES", "YES");
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(sensors.hasListener(service, light));
        assertTrue(sensors.hasListener(service, accelerometer));

        // Start id 2 follows the id 1 that start used, as a second command to the running service
        // would.
        service.onStartCommand(new Intent().putExtra("type", "stop_service"), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A stop that reaches a service not yet started creates it only to end it.
        Robolectric.buildService(ProximityMonitorServiceNew.class, new Intent().putExtra("type", "stop_service"))
                .create().startCommand(0, 1).destroy();
    }

    @Test
    public void dimLightAlertsWithSoundOrSilentlyAsSettingsSay() {
        // A reading of 3 lux is below the minimum of 10 that start saves. With vibration off and
        // sound on, the dim-light alert shows at once on the location channel. With sound off as
        // well, the second start shows it on a channel that has no sound.
        start("NO", "YES");
        send(light, 3);
        assertEquals("Light is too Dim", text(alert()));
        assertEquals("notification_channel_location", alert().getNotification().getChannelId());

        start("NO", "NO");
        send(light, 3);
        assertEquals("notification_channel_id3", alert().getNotification().getChannelId());
        assertNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("notification_channel_id3").getSound());
    }

    @Test
    public void everyThirtiethVibrationAlertVibratesAndStoresLogAndRecord() {
        start("YES", "YES");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Thirty dim readings in a row give neither vibration nor an alert. The thirty-first
        // vibrates for 100 ms, shows the alert, and writes one log entry and one data point of -1,
        // both typed light.
        for (int i = 0; i < 30; i++) {
            send(light, 3);
        }
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNull(alert());

        send(light, 3);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals("Light is too Dim", text(alert()));
        List<SensorLog> logs = new DatabaseManager(app).getAllLogEntries();
        assertEquals(1, logs.size());
        assertEquals("light", logs.get(0).getSensorType());
        DataPoint record = new DatabaseManager(app).getAllDataPoints().get(0);
        assertEquals("light", record.getType());
        assertEquals(-1, record.getPoints());
    }

    @Test
    public void tiltOutsideBandAndLongScreenTimeAlertOnlyWhileScreenIsOn() {
        start("NO", "YES");
        // 50 lux is above the minimum of 10, so only tilt can raise an alert. With gravity along y
        // the phone is upright and nothing shows; with gravity along z the phone lies flat and the
        // alert appears.
        send(light, 50);
        send(accelerometer, 0, 9.81f, 0);
        assertNull(alert());
        send(accelerometer, 0, 0, 9.81f);
        assertEquals("Mobile is Not Upstraight", text(alert()));

        // The limit is read again on every event: at 0 minutes the screen time is past it at once.
        new SettingsStore(app).setMaxTimeLimit("0");
        send(light, 50);
        assertEquals("Screen Time is Too Long.", text(alert()));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With the screen off, neither dim light nor a flat phone raises an alert.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        send(light, 3);
        send(accelerometer, 0, 0, 9.81f);
        assertNull(alert());
    }

    @Test
    public void usbDetachStopsListening() {
        start("YES", "YES");
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        // The test passes once the detach broadcast has left the service with no sensor listener
        // of any kind.
        waitFor(() -> !sensors.hasListener(service));
    }

    @Test
    public void configFileFromDownloadsIsReadSkippingCommentsAndBadZones() throws Exception {
        File config = new File(Environment.getExternalStorageDirectory(), "Download/iCare_Conf.txt");
        config.getParentFile().mkdirs();
        // The line starting with # is skipped. Zone 8 lists only two numbers, so the read keeps
        // zones 7 and 9. Their coordinates 10,20,30,40 and 5,6,7,8 give a count of 8, with 5 at
        // index 4 and 9 as the second zone id.
        Files.write(config.toPath(), "# settings\n2\n1\n33000\n50\n120\n2\n7,10,20,30,40\n8,1,2\n9,5,6,7,8\n"
                .getBytes(StandardCharsets.UTF_8));
        // The file is written before start, so the service finds it while starting up.
        start("YES", "YES");
        FileManager read = service.fileManager;
        assertEquals(2, read.useCase);
        assertEquals(2, read.numberOfZones);
        assertEquals(9, read.zoneIds[1]);
        assertEquals(8, read.coordinateCount);
        assertEquals(5, read.coordinates[4]);
    }

    @Test
    public void crashReporterKeepsCrashInRunFileAndHandsOn() throws Exception {
        Throwable[] handedOn = new Throwable[1];
        // The handler is set before start, so the CrashReporter the service installs has it to
        // pass the crash on to; handedOn records what arrives.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
        start("YES", "YES");
        Thread.UncaughtExceptionHandler reporter = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(reporter instanceof CrashReporter);

        IllegalStateException crash = new IllegalStateException("sensor gone");
        reporter.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn[0]);
        // The crash file's name carries the suffix kept in the settings.
        File file = new File(app.getFilesDir(), "CrashFile" + new SettingsStore(app).getCrashFileSuffix() + ".csv");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("sensor gone"));
    }
}
