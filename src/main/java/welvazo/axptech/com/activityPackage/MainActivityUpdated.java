/*
 * Hosts a three-page pager (home, stats, config) under a bottom bar, and a toolbar menu item that
 * starts or stops the proximity monitor service. onCreate binds the views, loads prefs, adds a
 * "success" record to the local database and schedules a repeating broadcast alarm. When the
 * launch intent carries type "boot_activity", onCreate also starts the service at once. A Wi‑Fi
 * receiver, registered in onCreate and removed in onDestroy, uploads the stored data points as
 * JSON when Wi‑Fi turns on, and onResponse prunes old records once the server answers with status
 * "1". startMenuItem, serviceRunning and startType are shared by the menu callbacks, onCreate and
 * startMonitorService.
 */
package welvazo.axptech.com.activityPackage;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welvazo.axptech.com.R;
import welvazo.axptech.com.adapterPackage.MainPagerAdapter;
import welvazo.axptech.com.designPackage.CustomViewPager;
import welvazo.axptech.com.utilPackage.AlarmClass;
import welvazo.axptech.com.utilPackage.CommonAds;
import welvazo.axptech.com.utilPackage.CommonMethods;
import welvazo.axptech.com.utilPackage.CommonWebServices;
import welvazo.axptech.com.utilPackage.ProximityMonitorServiceNew;
import core.util.common.SettingsStore;
import app.api.ResponseCallback;
import app.model.BasicResponse;
import app.model.DataPoint;
import app.storage.DatabaseManager;

/**
 * The activity is itself the listener for page changes, for taps on the three bottom tabs and for
 * the stats-upload response, so all of these callbacks are routed to this one instance.
 */
public class MainActivityUpdated extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ResponseCallback {
    /**
     * Null until onPrepareOptionsMenu assigns it from the inflated menu, because it is set nowhere
     * else.
     */
    private MenuItem startMenuItem;
    @BindView(R.id.home_relative)
    RelativeLayout home_relative;
    @BindView(R.id.stats_relative)
    RelativeLayout stats_relative;
    @BindView(R.id.config_relative)
    RelativeLayout config_relative;
    @BindView(R.id.home_image)
    ImageView home_image;
    @BindView(R.id.stats_image)
    ImageView stats_image;
    @BindView(R.id.config_image)
    ImageView config_image;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.linearBottom)
    LinearLayout linearBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarText)
    TextView toolbarText;
    @BindView(R.id.homeText)
    TextView homeText;
    @BindView(R.id.statsText)
    TextView statsText;
    @BindView(R.id.configText)
    TextView configText;
    @BindView(R.id.adLinear)
    LinearLayout adLinear;
    /**
     * Opened on the "shared_preference" file and read for the login status, the user id and the
     * monitor settings.
     */
    SharedPreferences prefs;
    MainPagerAdapter pagerAdapter;
    DatabaseManager statsHelper;
    /**
     * Reused buffer that the Wi‑Fi receiver clears and refills from the database before each
     * upload.
     */
    List<DataPoint> statsItems;
    WifiStateReceiver wifiReceiver;
    IntentFilter wifiFilter;
    private String tag = MainActivityUpdated.class.getSimpleName();
    /**
     * These defaults are never sent as they are; startMonitorService overwrites all three from
     * prefs or fixed values before handing them to settingsStore.
     */
    private String minLightValue = "10", defaultTimeLimit = "60", maxTimeLimit = "50";
    private SettingsStore settingsStore;
    /**
     * Re-read from isServiceRunning before each decision that uses it, so an old value never
     * drives the start/stop branch.
     */
    boolean serviceRunning = false;
    /**
     * Empty unless the launch intent has a "type" extra. startMonitorService resets it to "", so
     * only the first start after a boot launch keeps the activity open.
     */
    private String startType = "";

    /**
     * The activity is passed as the callback, so the server result comes back through onResponse
     * keyed by an apiCallType string.
     */
    private void uploadStats(String stats_json) {
        CommonWebServices.addStats(prefs, stats_json, this);
    }

    /**
     * Positions 0, 1 and 2 each give their own tab the coloured icon, the primary text colour and
     * the tinted background, and reset the other two tabs; any other position changes nothing. The
     * start item is shown on home and config and hidden on stats. Both onPageSelected and
     * onPrepareOptionsMenu call this.
     */
    private void updateBottomButtons(int position) {
        CommonMethods.logDebug(tag, "changeBottomButtonStyle " + position);
        if (position == 0) {

            toolbarText.setText(getString(R.string.app_name));
            home_image.setImageResource(R.drawable.ic_home_icon_colored);
            stats_image.setImageResource(R.drawable.ic_stats);
            config_image.setImageResource(R.drawable.ic_settings);
            homeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            statsText.setTextColor(ContextCompat.getColor(this, R.color.black));
            configText.setTextColor(ContextCompat.getColor(this, R.color.black));
            home_relative.setBackgroundColor(getResources().getColor(R.color.transparent_color_primary_background));
            stats_relative.setBackgroundColor(getResources().getColor(R.color.white));
            config_relative.setBackgroundColor(getResources().getColor(R.color.white));

            startMenuItem.setVisible(true);
        } else if (position == 1) {

            toolbarText.setText(getString(R.string.stats));
            home_image.setImageResource(R.drawable.ic_home_icon);
            stats_image.setImageResource(R.drawable.ic_stats_colored);
            config_image.setImageResource(R.drawable.ic_settings);
            homeText.setTextColor(ContextCompat.getColor(this, R.color.black));
            statsText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            configText.setTextColor(ContextCompat.getColor(this, R.color.black));
            home_relative.setBackgroundColor(getResources().getColor(R.color.white));
            stats_relative.setBackgroundColor(getResources().getColor(R.color.transparent_color_primary_background));
            config_relative.setBackgroundColor(getResources().getColor(R.color.white));
            if (startMenuItem != null) {
                startMenuItem.setVisible(false);
            }
        } else if (position == 2) {

            toolbarText.setText(getString(R.string.config));
            home_image.setImageResource(R.drawable.ic_home_icon);
            stats_image.setImageResource(R.drawable.ic_stats);
            config_image.setImageResource(R.drawable.ic_settings_colored);
            homeText.setTextColor(ContextCompat.getColor(this, R.color.black));
            statsText.setTextColor(ContextCompat.getColor(this, R.color.black));
            configText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            home_relative.setBackgroundColor(getResources().getColor(R.color.white));
            stats_relative.setBackgroundColor(getResources().getColor(R.color.white));
            config_relative.setBackgroundColor(getResources().getColor(R.color.transparent_color_primary_background));

            if (startMenuItem != null) {
                startMenuItem.setVisible(true);
            }
        }
    }

    /**
     * Called on every onCreate. The same target, request code 0 and FLAG_UPDATE_CURRENT yield a
     * matching PendingIntent each time, so AlarmManager replaces the earlier alarm instead of
     * stacking a second one.
     */
    private void scheduleAlarm() {
        CommonMethods.logDebug(tag, "Method Call");
        // Construct an intent that will be delivered to AlarmClass
        Intent intent = new Intent(MainActivityUpdated.this, AlarmClass.class);
        // Create a PendingIntent to be triggered when the alarm goes off
        final PendingIntent pIntent = PendingIntent.getBroadcast(MainActivityUpdated.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Setup periodic alarm every 8 hour, starting 10 seconds from now
        long firstMillis = System.currentTimeMillis();
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The interval is 3,600,000 ms × 8 = 28,800,000 ms. RTC_WAKEUP uses wall-clock time and
        // wakes the device when the alarm fires.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, firstMillis + 10000, AlarmManager.INTERVAL_HOUR * 8, pIntent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        CommonMethods.logDebug(tag, "onPageSelected " + position);
        updateBottomButtons(position);
    }

    /**
     * Only "go_to_response" inspects the body. A status of "1" (compared ignoring case) logs the
     * entry count and then prunes old records; any other status, or a null one, is only logged.
     * Unrecognised call types do nothing.
     */
    @Override
    public void onResponse(String apiCallType, BasicResponse basicResponse) {
        switch (apiCallType) {
            case "go_to_response":
                if (basicResponse.getStatus() != null) {
                    if (basicResponse.getStatus().equalsIgnoreCase("1")) {
                        CommonMethods.logDebug(tag, "Add Stats Status 1 : " + statsHelper.getAllLogEntries().size());
                        CommonMethods.clearOldRecords(statsHelper);
                    } else {
                        CommonMethods.logDebug(tag, "Add Stats Status : " + basicResponse.getStatus() + " Message : " + basicResponse.getMessage());
                    }
                } else {
                    CommonMethods.logDebug(tag, "Add Stats Status is Null");
                }

                break;
            case "null_response":
            case "failure_response":
                CommonMethods.logDebug(tag, "Add Stats Failure or Null Response");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CommonMethods.logDebug(tag, "onActivityResult requestCode " + requestCode);
        CommonMethods.logDebug(tag, "onActivityResult resultCode " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                CommonMethods.logDebug(tag, "Result Code : " + resultCode);
                viewpager.setCurrentItem(1);
                break;
            case 6:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                viewpager.setCurrentItem(2);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        CommonMethods.logDebug(tag, "onClick ");
        switch (v.getId()) {

            case R.id.home_relative:
                viewpager.setCurrentItem(0);
                break;
            case R.id.stats_relative:
                boolean loggedIn = prefs.getBoolean("login_status", false);
                if (!loggedIn) {
                    CommonMethods.logDebug(tag, "Else ");
                    Intent loginIntent = new Intent(MainActivityUpdated.this, LoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    loginIntent.putExtra("call_from", "stats");
                    startActivity(loginIntent);
                } else {
                    CommonMethods.logDebug(tag, "If ");
                    viewpager.setCurrentItem(1);
                }
                break;
            case R.id.config_relative:
                viewpager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Order matters here. Views are bound before any field use, prefs are loaded before they are
     * read, and startType is read before the boot check. settingsStore is created before
     * startMonitorService can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_updated);
        ButterKnife.bind(this);
        CommonMethods.printKeyHash();

        // Private mode keeps this prefs file readable by this app only; startMonitorService and
        // onClick read from the same instance.
        prefs = getSharedPreferences("shared_preference", MODE_PRIVATE);
        CommonMethods.logDebug(tag, "USER ID : " + prefs.getString("user_id", ""));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        statsItems = new ArrayList<>();

        // The receiver is built and registered here, once for the activity's life.
        wifiReceiver = new WifiStateReceiver();
        wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, wifiFilter);
        // startType stays "" when there is no intent or no "type" extra, so the boot check below
        // is false.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("type") != null) {
                CommonMethods.logDebug(tag, "Enter in Type");
                startType = getIntent().getStringExtra("type");
            }
        }

        statsHelper = new DatabaseManager(MainActivityUpdated.this);
        // A "success" record is added on every creation of the activity, including recreations.
        CommonMethods.addRecord(statsHelper, "success");

        serviceRunning = CommonMethods.isServiceRunning(this, ProximityMonitorServiceNew.class);
        scheduleAlarm();
        CommonMethods.getTimeZoneInfo();

        // With swiping off, the page changes through the setCurrentItem calls in this class.
        viewpager.setSwipeDisabled(true);
        viewpager.addOnPageChangeListener(this);
        setupViewPager();
        home_relative.setOnClickListener(this);
        stats_relative.setOnClickListener(this);
        config_relative.setOnClickListener(this);

        settingsStore = new SettingsStore(this);
        CommonAds.loadBannerAd(MainActivityUpdated.this, adLinear);
        // On a boot launch the service starts right away, and startMonitorService skips finish()
        // in this case.
        if (startType.equalsIgnoreCase("boot_activity")) {
            CommonMethods.logDebug(tag, "Boot Completed");
            startMonitorService();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        CommonMethods.logDebug(tag, "On Create Options Menu");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        // Return true so that the menu pop up is opened
        return true;
    }

    /**
     * Unregisters the receiver that onCreate registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registerReceiver call in onCreate.
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == R.id.start) {
            CommonMethods.logDebug(tag, "Start Button Clicked ");
            serviceRunning = CommonMethods.isServiceRunning(this, ProximityMonitorServiceNew.class);
            if (!serviceRunning) {
                startMonitorService();
            } else {
                CommonMethods.logDebug(tag, "Serice Stop Kro");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CommonMethods.logDebug(tag, "IF CALLED");
                    Intent serviceIntent = new Intent(MainActivityUpdated.this, ProximityMonitorServiceNew.class);
                    serviceIntent.putExtra("type", "stop_service");
                    startService(serviceIntent);
                } else {
                    CommonMethods.logDebug(tag, "ELSE CALLED");
                    Intent serviceIntent = new Intent(MainActivityUpdated.this, ProximityMonitorServiceNew.class);
                    serviceIntent.putExtra("type", "");
                    stopService(serviceIntent);
                }
                startMenuItem.setTitle(getString(R.string.start));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs before the first page-0 restyle that dereferences startMenuItem without a null check,
     * so it assigns the item first; the config page, restored before the menu is prepared, checks.
     * The title mirrors the real service state, not the last tap.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        CommonMethods.logDebug(tag, "On Prepare Options Menu");
        startMenuItem = menu.findItem(R.id.start);
        serviceRunning = CommonMethods.isServiceRunning(this, ProximityMonitorServiceNew.class);

        if (serviceRunning) {
            startMenuItem.setTitle(getString(R.string.stop));
        } else {
            startMenuItem.setTitle(getString(R.string.start));
        }

        // Re-applies the tab styling for the current page, so the start item's visibility matches
        // the page after the menu is rebuilt.
        updateBottomButtons(viewpager.getCurrentItem());
        return super.onPrepareOptionsMenu(menu);
    }

    private void setupViewPager() {
        // The adapter is given the support fragment manager, so the pager's pages are fragments.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * The filter also matches network-state broadcasts, but only the Wi‑Fi state action passes the
     * check, and only the ENABLED state does any work.
     */
    private class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            statsHelper = new DatabaseManager(MainActivityUpdated.this);
            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                        switch (wifiState) {
                            case WifiManager.WIFI_STATE_ENABLING:
                                break;
                            case WifiManager.WIFI_STATE_ENABLED:
                                // Clearing first means the upload holds exactly the points now in
                                // the database, with none left from an earlier broadcast.
                                statsItems.clear();
                                statsItems.addAll(statsHelper.getAllDataPoints());
                                // With no stored points, nothing is built or sent.
                                if (statsItems.size() > 0) {
                                    String finalJSON = CommonMethods.buildSensorJson(statsItems);
                                    CommonMethods.logDebug(tag, "Final JSON : " + finalJSON);
                                    // If buildSensorJson returns an empty string, the upload is
                                    // skipped and only logged.
                                    if (!finalJSON.equalsIgnoreCase("")) {
                                        uploadStats(finalJSON);
                                    } else {
                                        CommonMethods.logDebug(tag, "JSON is Empty");
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Boolean prefs go to settingsStore as "YES"/"NO" strings and default to enabled. Light and
     * max-time fall back to 15 and 25, while the default time limit is always "60" whatever the
     * prefs hold.
     */
    private void startMonitorService() {
        CommonMethods.logDebug(tag, "Serice Start Kro");

        // A pref that is missing counts as enabled. For example, with no "is_sound_enabled" key,
        // is_sound becomes "YES".
        String is_vibrate = prefs.getBoolean("is_vibration_enabled", true) ? "YES" : "NO";
        String is_sound = prefs.getBoolean("is_sound_enabled", true) ? "YES" : "NO";

        CommonMethods.logDebug(tag, "Vibrate : " + is_vibrate + " sound : " + is_sound);

        settingsStore.setVibrationEnabled(is_vibrate);
        settingsStore.setSoundEnabled(is_sound);

        // For example, a stored min_light_value of 30 becomes "30", and when the key is absent it
        // becomes "15".
        minLightValue = String.valueOf(prefs.getInt("min_light_value", 15));
        defaultTimeLimit = String.valueOf(60);
        maxTimeLimit = String.valueOf(prefs.getInt("max_time_limit", 25));
        // All six settings are written to settingsStore before the start intent is sent.
        settingsStore.setDefaultTimeLimit(defaultTimeLimit);
        settingsStore.setMaxTimeLimit(maxTimeLimit);
        settingsStore.setMinLightValue(minLightValue);

        CommonMethods.logDebug(tag, "Starting background service");
        // Both branches send type "start_service". O and later use startForegroundService; older
        // versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent serviceIntent = new Intent(this, ProximityMonitorServiceNew.class);
            serviceIntent.putExtra("type", "start_service");
            startForegroundService(serviceIntent);
        } else {
            Intent serviceIntent = new Intent(this, ProximityMonitorServiceNew.class);
            serviceIntent.putExtra("type", "start_service");
            startService(serviceIntent);
        }

        // A menu-triggered start closes the activity, while a boot start leaves it open.
        if (!startType.equalsIgnoreCase("boot_activity")) {
            finish();
        }

        // Cleared so that a later start from the menu in this same instance takes the finish()
        // path.
        startType = "";
    }


}
