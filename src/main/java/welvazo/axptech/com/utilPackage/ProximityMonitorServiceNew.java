/*
 * Runs as a foreground service that watches the light, gyroscope and accelerometer sensors. While
 * the screen is interactive, it warns when the phone is tilted past a limit, the ambient light
 * drops below a threshold, or continuous screen time passes a limit. onStartCommand posts the
 * foreground notification, creates the SettingsStore and registers the sensors. Accelerometer and
 * light events go to handleSensorEvent, which reloads the thresholds and picks a vibration or a
 * silent or sounding notification, with vibrate throttling the alerts and logging them to the
 * database. A broadcast receiver opens a permitted USB device and tears everything down when a
 * device detaches.
 */
package welvazo.axptech.com.utilPackage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import app.model.SensorLog;
import app.storage.DatabaseManager;

import core.util.common.CrashReporter;
import core.util.common.SettingsStore;

import welvazo.axptech.com.R;
import welvazo.axptech.com.activityPackage.MainActivityUpdated;

public class ProximityMonitorServiceNew extends Service implements SensorEventListener {
    String vibrateEnabled;
    String soundBlindEnabled;

    String minLightValue;
    String maxTimeLimit;
    String maxTilt;

    int minInclination;
    int minLight;
    int maxDuration;

    FileManager fileManager;
    Context context;
    String logTag = "PROXIMITY_MONITOR";
    int notificationId = 1;
    NotificationManager notificationManager;
    SettingsStore settingsStore;

    private Sensor lightSensor;
    private Sensor accelerometerSensor;
    private Sensor gyroscopeSensor;

    SensorManager sensorManager;
    PendingIntent permissionIntent = null;
    UsbManager usbManager = null;
    UsbDeviceConnection usbConnection;
    UsbDevice usbDevice;
    UsbInterface usbInterface = null;
    private int vibrateCounter = 0;
    BackgroundTask backgroundTask;

    private String sensorType = "";
    private String sensorName = "";
    private float lightValue = 0;

    private long screenOnStartMillis = 0;

    /**
     * Installs a CrashReporter as the process-wide default uncaught exception handler each time an
     * instance is constructed. Any earlier handler is replaced.
     */
    public ProximityMonitorServiceNew() {
        fileManager = new FileManager(this);
        fileManager.readConfig();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
    }
    /**
     * Listens for two broadcasts registered in onCreate. When a permission result grants access,
     * it locates the CDC data interface, opens and claims it, sends one class request and reloads
     * the settings. When a device detaches, it closes the connection and stops the service.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.android.example.USB_PERMISSION".equals(action)) {
                // The lock is the anonymous receiver object, not the service, so it only
                // serialises this receiver's own callbacks.
                synchronized (this) {
                    // usbDevice is overwritten from the intent even when permission was refused.
                    usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        findEndpoints();
                        usbConnection = usbManager.openDevice(usbDevice);
                        // Passing true forces the claim, disconnecting any kernel driver bound to
                        // the interface.
                        usbConnection.claimInterface(usbInterface, true);
                        byte[] bytes = {0x00, (byte) 0xC2, 0x01, 0x00, 0x01, 0x00, 0x08};
                        int LINE_CODING_LENGTH = 0x07;
                        int SET_LINE_CODING =  0x20;
                        int USB_RECIP_INTERFACE =  0x01;
                        int USB_TYPE_CLASS =  0x20;
                        // The request type is 0x20 | 0x01 = 0x21 (class request, interface
                        // recipient), with value 0 and interface index 2. It sends all 7 bytes of
                        // the buffer and waits at most 5000 ms.
                        usbConnection.controlTransfer(USB_TYPE_CLASS | USB_RECIP_INTERFACE, SET_LINE_CODING, 0, 2, bytes, LINE_CODING_LENGTH, 5000);
                        // Reads through settingsStore, which only exists once onStartCommand has
                        // taken its start path.
                        loadSettings();
                    }
                }
            }
            // The stored connection is closed whenever both the detached device and the stored
            // device are non-null. Stopping the log file and unregistering the sensor listener run
            // for every detach broadcast.
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device == null || usbDevice == null) {
                } else {
                    usbConnection.releaseInterface(usbInterface);
                    usbConnection.close();
                    usbConnection = null;
                    usbDevice = null;
                    if (backgroundTask != null)
                        backgroundTask.cancel(true);
                    // Stopping the service leads to onDestroy, which unregisters the sensors again
                    // and removes this receiver.
                    stopService(new Intent(ProximityMonitorServiceNew.this, ProximityMonitorServiceNew.class));
                }
                fileManager.stopLogFile();
                sensorManager.unregisterListener(ProximityMonitorServiceNew.this);
            }
        }
    };

    enum PhoneOrientation {
        DEFAULT, VERTICAL, FLAT, VERTICAL_LANDSCAPE, VERTICAL_DOWN, FLAT_DOWN
    }

    enum ObstacleType {
        DEFAULT, UP_STEP, DOWN_STEP, WALL, OBJECT
    }

    /**
     * With vibrationScale 1, vibrate builds the pattern {0, 100, 200}: no delay, 100 ms of
     * vibration, then 200 ms off.
     */
    private int shortVibrateMs = 100;
    private int longVibrateMs = 200;
    private int vibrationScale = 1;

    PhoneOrientation of_phone_orientation = PhoneOrientation.DEFAULT;
    ObstacleType of_obstacle_type = ObstacleType.DEFAULT;


    /**
     * Registered here rather than on start, so the receiver lives exactly from creation until the
     * matching unregisterReceiver in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        IntentFilter usbFilter = new IntentFilter("com.android.example.USB_PERMISSION");
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbReceiver, usbFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonMethods.logDebug(logTag, "onDestroy - Unregister");
        // Unregisters the same default sensors that onStartCommand registered, if a start got that far.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT));
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        }
        // cancel(true) also interrupts the task's thread if it is running.
        if (backgroundTask != null)
            backgroundTask.cancel(true);
        unregisterReceiver(usbReceiver);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        sensorName = event.sensor.getName();
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            CommonMethods.logDebug(logTag, "Sensor GyroScope");
            return;
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            CommonMethods.logDebug(logTag, "Sensor Accelerometer");
        } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            CommonMethods.logDebug(logTag, "Sensor Light");
            // The maximum range is only logged and does not scale the reading.
            float maxRange = lightSensor.getMaximumRange();
            CommonMethods.logDebug(logTag, "Max Range : " + maxRange);
            CommonMethods.logDebug(logTag, "Light Event : " + event.values[0]);
            lightValue = event.values[0];
        } else {
            return;
        }
        handleSensorEvent(event);
    }

    /**
     * Runs the light and duration checks on every event that reaches it, using the stored
     * lightValue and screenOnStartMillis. An accelerometer event can therefore raise a light
     * alert, and one event can call vibrate up to three times.
     */
    private void handleSensorEvent(SensorEvent event) {

        if (isScreenOn()) {
            // Zero marks that no screen-on session is running. The first event seen with the
            // screen on starts one, and the else branch resets it when the screen is off. Time is
            // therefore counted from the first sensor event after the screen comes on, not from
            // the moment it turned on.
            if (screenOnStartMillis == 0) {
                screenOnStartMillis = System.currentTimeMillis();
            }
            // Calculate the time difference between the first timestamp and the current timestamp
            long duration = (System.currentTimeMillis() - screenOnStartMillis) / (1000 * 60);
            CommonMethods.logDebug(logTag, "of_sensor_timestamp " + screenOnStartMillis + " duration (min) = " + duration);

            // Reloading on each event lets changed settings take effect without restarting the
            // service.
            loadSettings();

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float fX = event.values[0];
                float fY = event.values[1];
                float fZ = event.values[2];
                float fAC = (float) Math.sqrt((fX * fX) + (fY * fY) + (fZ * fZ));
                // Gives the angle between the device's z axis and gravity: flat face up (0, 0,
                // 9.81) gives acos(1) = 0°, upright (0, 9.81, 0) gives 90°, and face down gives
                // 180°. A zero vector makes the ratio NaN, and Math.round(NaN) is 0.
                double inclinationRadians = Math.acos(fZ / fAC);
                int inclinationDegrees = (int) Math.round(Math.toDegrees(inclinationRadians));
                CommonMethods.logDebug(logTag, "Inclination : " + inclinationDegrees);
                // For example, maxTilt "30" makes minInclination 60: 45° alerts, 100° does not,
                // and 160° alerts. While maxTilt is unset, minInclination is 0, so only angles
                // above 155° alert.
                if (inclinationDegrees < minInclination || inclinationDegrees > 155) {
                    CommonMethods.logDebug(logTag, "ENTER INTO INCLINATION" + vibrateEnabled);
                    sensorType = "tilt";
                    // Branch order: both "YES" or vibrate-only go through vibrate. Sound-only
                    // posts the sounded notification, and both "NO" posts the silent one. Any
                    // other combination does nothing. The first test on vibrateEnabled is
                    // case-sensitive.
                    if (vibrateEnabled.equals("YES") && soundBlindEnabled.equalsIgnoreCase("YES")) {
                        vibrate(vibrationScale);
                    } else if (soundBlindEnabled.equalsIgnoreCase("YES")) {
                        showLocationNotification("Mobile is Not Upstraight");
                    } else if (vibrateEnabled.equalsIgnoreCase("YES")) {
                        vibrate(vibrationScale);
                    } else if (soundBlindEnabled.equalsIgnoreCase("NO") && vibrateEnabled.equalsIgnoreCase("NO")) {
                        showNotification("Mobile is Not Upstraight");
                    }
                }

            }
            // Both values start at 0, so nothing fires until a threshold is loaded. With minLight
            // 10 and no light event yet, lightValue stays 0, so accelerometer events alone raise
            // this alert.
            if (lightValue < minLight) {
                CommonMethods.logDebug(logTag, "ENTER INTO LIGHT VALUE");
                CommonMethods.logDebug(logTag, "Light Value : " + lightValue);
                sensorType = "light";
                if (vibrateEnabled.equals("YES") && soundBlindEnabled.equalsIgnoreCase("YES")) {
                    vibrate(vibrationScale);
                } else if (soundBlindEnabled.equalsIgnoreCase("YES")) {
                    showLocationNotification("Light is too Dim");
                } else if (vibrateEnabled.equalsIgnoreCase("YES")) {
                    vibrate(vibrationScale);
                } else if (soundBlindEnabled.equalsIgnoreCase("NO") && vibrateEnabled.equalsIgnoreCase("NO")) {
                    showNotification("Light is too Dim");
                }
            }
            // duration is in whole minutes, truncated: 179,999 ms gives 2. With maxDuration 3, the
            // alert starts at 180,000 ms and then repeats on every qualifying event until the
            // screen turns off.
            if (duration >= maxDuration) {
                CommonMethods.logDebug(logTag, "ENTER INTO DURATION");
                CommonMethods.logDebug(logTag, " time (msec) = " + (System.currentTimeMillis() - screenOnStartMillis) + " duration (min) = " + duration);
                sensorType = "duration";
                if (vibrateEnabled.equals("YES") && soundBlindEnabled.equalsIgnoreCase("YES")) {
                    vibrate(vibrationScale);
                } else if (soundBlindEnabled.equalsIgnoreCase("YES")) {
                    showLocationNotification("Screen Time is Too Long.");
                } else if (vibrateEnabled.equalsIgnoreCase("YES")) {
                    vibrate(vibrationScale);
                } else if (soundBlindEnabled.equalsIgnoreCase("NO") && vibrateEnabled.equalsIgnoreCase("NO")) {
                    showNotification("Screen Time is Too Long.");
                }
            }

        } else {
            screenOnStartMillis = 0;
        }
    }


    class BackgroundTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Every start intent must carry a "type" extra. The value "stop_service" (any case) stops the
     * service. Any other value posts the foreground notification, creates the settings store and
     * registers the sensors. The return value is always START_NOT_STICKY, so the system does not
     * restart the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String type = intent.getStringExtra("type");
            CommonMethods.logDebug(logTag, "TYPE : " + type);
            if (type.equalsIgnoreCase("stop_service")) {
                stopForeground(true);
                stopSelf();
                return START_NOT_STICKY;
            } else {
                // The notification names channel "1", which is created below before
                // startForeground posts it. On API 26 and later the channel has to exist at that
                // point.
                Notification notification = new NotificationCompat.Builder(this, "1")
                        .build();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel("1", getString(R.string.app_name), importance);
                    notificationChannel.setDescription("");
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // Alerts later call notify with the same notificationId 1, so each alert replaces
                // the content of this ongoing notification.
                startForeground(notificationId, notification);

                settingsStore = new SettingsStore(this);
                settingsStore.initialize(0);

                // showNotification and showLocationNotification read this field, so they work only
                // after a start command has run.
                context = this;

                // The broadcast action matches the receiver's filter, so the permission result
                // comes back to usbReceiver.
                permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.android.example.USB_PERMISSION"), 0);

                //for registering device when already connected
                if (usbDevice != null) {
                    // usbDevice is only assigned inside usbReceiver, so this runs on a later start
                    // after a permission broadcast has already named a device.
                    usbManager.requestPermission(usbDevice, permissionIntent);
                }
                //Initializing the Sensor Objects
                sensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE);
                lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                if (lightSensor != null) {
                    sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
                gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                if (gyroscopeSensor != null) {
                    sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
                accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (accelerometerSensor != null) {
                    sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    CommonMethods.logDebug(logTag, "onCreate: accelerometerSensor is null" );
                }
            }
        } else {
            CommonMethods.logDebug(logTag, "Intent is null" );
        }
        return START_NOT_STICKY;
    }

    /**
     * Refreshes the alert flags and the three thresholds from settingsStore. Each numeric
     * threshold changes only when its string parses. An empty or non-numeric string leaves the old
     * value in place.
     */
    void loadSettings() {
        vibrateEnabled = settingsStore.getVibrate();
        soundBlindEnabled = settingsStore.getSoundBlind();

        minLightValue = settingsStore.getMinLightValue();
        maxTimeLimit = settingsStore.getMaxTimeLimit();
        maxTilt = settingsStore.getMaxTilt();
        CommonMethods.logDebug(logTag, "minLightValue " + minLightValue);
        CommonMethods.logDebug(logTag, "vibrate " + vibrateEnabled);
        CommonMethods.logDebug(logTag, "soundBlind " + soundBlindEnabled);
        CommonMethods.logDebug(logTag, "maxTimeLimit " + maxTimeLimit);
        CommonMethods.logDebug(logTag, "maxTilt " + maxTilt);
        if (!minLightValue.isEmpty())
            try {
                // The value read as minLightValue becomes the light threshold. An empty or
                // unparsable value keeps the previous threshold (initially 0).
                minLight = Integer.parseInt(minLightValue);
            } catch (NumberFormatException e) {
                CommonMethods.logDebug(logTag, e.getMessage());
            }
        if (!maxTimeLimit.isEmpty())
            try {
                // The value read as maxTimeLimit becomes maxDuration in minutes. If it is never
                // set, maxDuration stays 0, so the duration check fires on every event while the
                // screen is on.
                maxDuration = Integer.parseInt(maxTimeLimit);
            } catch (NumberFormatException e) {
                CommonMethods.logDebug(logTag, e.getMessage());
            }
        if (!maxTilt.isEmpty())
            try {
                // maxTilt is the allowed lean away from upright in degrees: "30" gives 60. A value
                // above 90 makes minInclination negative, so only the over-155° test can fire.
                minInclination = 90 - Integer.parseInt(maxTilt);
            } catch (NumberFormatException e) {
                CommonMethods.logDebug(logTag, e.getMessage());
            }
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    /**
     * Throttles alerts with vibrateCounter, which only this method changes. The counter starts at
     * 0, so the first alert happens on the 31st call. After that, the reset to 0 plus the
     * increment below leave it at 1, so later alerts come on every 30th call. Calls that post
     * notifications directly do not count.
     */
    void vibrate(int scale) {
        int trig_vibrate = shortVibrateMs * scale;
        int on_trig_vibrate = longVibrateMs * scale;
        long[] pattern = {0, trig_vibrate, on_trig_vibrate};
        CommonMethods.logDebug(logTag, "iCount_B4_Vibrate : " + vibrateCounter);
        if (vibrateCounter >= 30) {
            CommonMethods.logDebug(logTag, "SENSOR TYPE : " + sensorType);
            // This test is case-sensitive. vibrate can also be reached with the sound setting as
            // "yes" in lower case, which falls through to the silent notification.
            if (soundBlindEnabled.equals("YES")) {
                if (sensorType.equalsIgnoreCase("tilt")) {
                    showLocationNotification("Mobile is Not Upstraight");
                } else if (sensorType.equalsIgnoreCase("light")) {
                    showLocationNotification("Light is too Dim");
                } else {
                    showLocationNotification("Screen Time is Too Long.");
                }
            } else if (vibrateEnabled.equalsIgnoreCase("YES")) {
                if (sensorType.equalsIgnoreCase("tilt")) {
                    showNotification("Mobile is Not Upstraight");
                } else if (sensorType.equalsIgnoreCase("light")) {
                    showNotification("Light is too Dim");
                } else {
                    showNotification("Screen Time is Too Long.");
                }
            }
            // Each alert that passes the throttle writes a SensorLog holding the last event's
            // sensor name, the condition and the current time.
            DatabaseManager databaseManager = new DatabaseManager(getApplicationContext());
            databaseManager.insertLogEntry(new SensorLog(sensorName, sensorType, System.currentTimeMillis()));
            CommonMethods.addRecord(databaseManager, sensorType);
            // On API 26 and later only the short 100 × scale ms one-shot vibration runs. Older
            // versions play the full pattern once, since -1 means no repeat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(trig_vibrate, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(pattern, -1);
            }
            vibrateCounter = 0;
        }
        vibrateCounter++;
    }


    /**
     * Posts a silent, high-importance alert on its own channel. Tapping it opens
     * MainActivityUpdated and dismisses it. createNotificationChannel does not add a second
     * channel when the id already exists.
     */
    void showNotification(String message) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel;
            String NOTIFICATION_CHANNEL_ID = "notification_channel_id3";
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "AXP notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        String NOTIFICATION_CHANNEL_ID = "notification_channel_id3";
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context,
                MainActivityUpdated.class), 0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle("iCare: Health risk.");
        mBuilder.setAutoCancel(true);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(message);
        mBuilder.setStyle(bigText);
        mBuilder.setContentText(message);
        mBuilder.setContentIntent(contentIntent);
        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Differs from showNotification only in its channel and sound. On API 26 and later the channel
     * keeps the default sound. The explicit default sound URI applies on older versions, where
     * sound is set per notification.
     */
    void showLocationNotification(String message) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel;
            String NOTIFICATION_CHANNEL_ID = "notification_channel_location";
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "AXP notification Text", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        String NOTIFICATION_CHANNEL_ID = "notification_channel_location";
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, 0, new Intent(context,
                        MainActivityUpdated.class), 0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle("iCare: Health risk.");
        mBuilder.setAutoCancel(true);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        bigText.bigText(message);
        mBuilder.setStyle(bigText);
        mBuilder.setContentText(message);
        Uri notification = Settings.System.DEFAULT_NOTIFICATION_URI;
        mBuilder.setSound(notification);
        mBuilder.setContentIntent(contentIntent);
        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * isInteractive is the API 20+ replacement for isScreenOn and is true while the device is
     * ready for user interaction.
     */
    boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        } else {
            return powerManager.isScreenOn();
        }
    }

    /**
     * Leaves usbInterface set to the last interface whose class is CDC data. If the device has
     * none, usbInterface keeps its earlier value, which the receiver then claims.
     */
    void findEndpoints() {
        UsbEndpoint usbEMainIn = null, usbEMainOut = null;
        for (int i = 0; i < usbDevice.getInterfaceCount(); ++i) {
            if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                usbInterface = usbDevice.getInterface(i);
                for (int j = 0; j < usbInterface.getEndpointCount(); ++j) {
                    if (usbInterface.getEndpoint(j).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (usbInterface.getEndpoint(j).getDirection() == UsbConstants.USB_DIR_OUT)
                            usbEMainIn = usbInterface.getEndpoint(j);
                        if (usbInterface.getEndpoint(j).getDirection() == UsbConstants.USB_DIR_IN)
                            usbEMainOut = usbInterface.getEndpoint(j);
                    }
                }
            }
        }
    }
}
