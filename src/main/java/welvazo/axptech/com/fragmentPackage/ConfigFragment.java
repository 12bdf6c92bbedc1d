/*
 * Settings screen that keeps four switches and two seek bars in step with the "shared_preference"
 * store and pushes the alert settings to ProximityMonitorServiceNew. onCreateView binds the views
 * and registers this fragment as every control's listener, then calls restoreSettings; the
 * controls it changes fire the same handlers that save user input, and settingsChanged turns true
 * only afterwards, so those saves never restart the service. Toggling vibrate, sound or quiet goes
 * through saveOption, which keeps quiet exclusive of the other two and then calls restartService:
 * if the service runs, it is stopped and, one second later, startMonitorService copies the
 * preferences into SettingsStore and starts it again. Seek bar moves are only saved, and reach the
 * service at its next start; the other rows handle login or logout, help links, email and a
 * placeholder message.
 */
package welvazo.axptech.com.fragmentPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.UpdateListener;
import core.util.common.SettingsStore;

import welvazo.axptech.com.R;
import welvazo.axptech.com.activityPackage.LoginActivity;
import welvazo.axptech.com.dialogPackage.CommonMessageDialog;
import welvazo.axptech.com.dialogPackage.ConfirmationDialog;
import welvazo.axptech.com.utilPackage.CommonMethods;
import welvazo.axptech.com.utilPackage.ProximityMonitorServiceNew;

/**
 * Serves as listener for the rows, switches and seek bars, and as the UpdateListener handed to
 * ConfirmationDialog, whose confirmation arrives in onUpdate.
 */
public class ConfigFragment extends Fragment implements UpdateListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener
{
    /**
     * Assigned only in onCreateView when an activity is attached; the switch, seek bar and dialog
     * handlers use it without a null check.
     */
    SharedPreferences preferences;
    private String logTag = ConfigFragment.class.getSimpleName();

    /**
     * Built with this fragment as its listener, so confirming the logout prompt calls onUpdate.
     */
    ConfirmationDialog confirmationDialog;
    private CommonMessageDialog messageDialog;
    @BindView(R.id.limitSeekBar) SeekBar limitSeekBar;
    @BindView(R.id.lightSeekBar) SeekBar lightSeekBar;
    @BindView(R.id.limitValue) TextView limitValue;
    @BindView(R.id.lightValue) TextView lightValue;
    @BindView(R.id.logoutText) TextView logoutText;
    @BindView(R.id.helpLinkRelative) RelativeLayout helpLinkRelative;
    @BindView(R.id.healthLinkRelative) RelativeLayout healthLinkRelative;
    @BindView(R.id.contactUsRelative) RelativeLayout contactUsRelative;
    @BindView(R.id.logoutRelative) RelativeLayout logoutRelative;
    @BindView(R.id.becomeProRelative) RelativeLayout becomeProRelative;
    @BindView(R.id.vibrateButton) SwitchCompat vibrateButton;
    @BindView(R.id.soundButton) SwitchCompat soundButton;
    @BindView(R.id.quiteButton) SwitchCompat quiteButton;
    @BindView(R.id.autoStartOptionButton) SwitchCompat autoStartOptionButton;
    private SettingsStore settingsStore;

    /**
     * Refreshed from CommonMethods.isServiceRunning on each restartService call and read only
     * there.
     */
    private boolean serviceRunning;

    /**
     * Stays false until restoreSettings has run, so the saves that the restore triggers never
     * restart the service.
     */
    private boolean settingsChanged = false;

    /**
     * These strings are overwritten from preferences in startMonitorService before they are used.
     */
    private String minLightValue = "10";
    /**
     * Unlike the other two, defaultDuration is reset to the fixed "60" in startMonitorService
     * rather than read from preferences.
     */
    private String defaultDuration = "60";
    private String maxTimeLimit = "50";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_config, container, false);
        // Binding first lets every later line use the view fields.
        ButterKnife.bind(this, view);
        // With no activity the view comes back without listeners or preferences, and
        // settingsChanged stays false.
        if (getActivity() != null) {
            CommonMethods.logDebug(logTag, "StatsC Fragment Updated ");
            preferences = getActivity().getSharedPreferences("shared_preference", Context.MODE_PRIVATE);
            confirmationDialog = new ConfirmationDialog(getActivity(), this);
            CommonMethods.logDebug(logTag, "Max value : " + limitSeekBar.getMax());
            CommonMethods.logDebug(logTag, "Progress : " + limitSeekBar.getProgress());
            messageDialog = new CommonMessageDialog(getActivity());

            settingsStore = new SettingsStore(getActivity());

            // Each label shows the bar's progress, a space and the unit string; restoreSettings
            // later rewrites both labels with the stored values.
            limitValue.setText(String.valueOf(limitSeekBar.getProgress()).concat(" ").concat(getString(R.string.mins)));
            lightValue.setText(String.valueOf(lightSeekBar.getProgress()).concat(" ").concat(getString(R.string.lux)));

            // login_status decides both this label and, in onClick, whether the row asks to log
            // out or opens LoginActivity.
            if (preferences.getBoolean("login_status", false))
            {
                CommonMethods.logDebug(logTag, "If ");
                logoutText.setText(getString(R.string.logOut));
            }
            else
            {
                logoutText.setText(getString(R.string.login));
            }


            logoutRelative.setOnClickListener(this);
            helpLinkRelative.setOnClickListener(this);
            healthLinkRelative.setOnClickListener(this);
            contactUsRelative.setOnClickListener(this);
            becomeProRelative.setOnClickListener(this);
            // Listeners are registered before restoreSettings, so its setChecked and setProgress
            // calls run the same handlers as user input and write the values back.
            limitSeekBar.setOnSeekBarChangeListener(this);
            lightSeekBar.setOnSeekBarChangeListener(this);
            vibrateButton.setOnCheckedChangeListener(this);
            soundButton.setOnCheckedChangeListener(this);
            quiteButton.setOnCheckedChangeListener(this);
            autoStartOptionButton.setOnCheckedChangeListener(this);
            restoreSettings();
            // From here on, toggling vibrate, sound or quiet restarts a running service.
            settingsChanged = true;
        }
        return view;
    }

    /**
     * Closes the logout prompt before logging out, and hands the preferences and activity to
     * CommonMethods.logOut only while attached.
     */
    @Override
    public void onUpdate()
    {
        confirmationDialog.dismiss();
        if (getActivity() != null) {
            CommonMethods.logOut(preferences, getActivity());
        }
    }

    /**
     * Called for user toggles and also for the setChecked calls made by restoreSettings and
     * saveOption; CompoundButton fires it only when the checked state actually changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Each switch maps to the preference key that restoreSettings and startMonitorService read back.
        switch (buttonView.getId())
        {
            case R.id.vibrateButton:
                CommonMethods.logDebug(logTag, "Vibrate ");
                saveOption(isChecked, "is_vibration_enabled");
                break;

            case R.id.soundButton:
                CommonMethods.logDebug(logTag, "Sound ");
                saveOption(isChecked, "is_sound_enabled");
                break;

            case R.id.quiteButton:
                CommonMethods.logDebug(logTag, "Quite ");
                saveOption(isChecked, "is_quite_enabled");
                break;

                case R.id.autoStartOptionButton:
                CommonMethods.logDebug(logTag, "Auto Start ");
                saveOption(isChecked, "is_autoStart_enabled");
                break;

        }

    }

    /**
     * Every row action needs an attached activity, since each one starts an activity, opens a
     * dialog or builds an intent from it.
     */
    @Override
    public void onClick(View v)
    {

        if (getActivity() != null) {

            switch (v.getId())
            {
                case R.id.logoutRelative:
                    // Logged in users get a yes/no confirmation, whose confirmation goes to
                    // onUpdate; others go straight to LoginActivity, tagged with call_from
                    // "stats".
                    if (preferences.getBoolean("login_status", false))
                    {
                        confirmationDialog.show(getString(R.string.logout), getString(R.string.logoutText), getString(R.string.yes), getString(R.string.no));
                    }
                    else
                    {
                        CommonMethods.logDebug(logTag, "Else ");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("call_from", "stats");
                        startActivity(intent);
                    }
                    break;

                case R.id.helpLinkRelative:

                    // The help and health rows open the same address in a web view; only the title
                    // string passed to openWebView differs.
                    CommonMethods.openWebView(getActivity(), "http://www.company.example/", getActivity().getString(R.string.HELP));
                    break;

                case R.id.healthLinkRelative:
                    CommonMethods.openWebView(getActivity(), "http://www.company.example/", getActivity().getString(R.string.BUY_HARDWARE_LINK));
                    break;

                case R.id.contactUsRelative:

                    // Opens an email to the contact address with the contactUs string as subject
                    // argument and an empty body.
                    CommonMethods.sendEmail(getActivity(), getString(R.string.contactUs), "contact@company.example", "");
                    break;

                case R.id.becomeProRelative:
                    // Only shows a message; no setting is stored.
                    messageDialog.showMessage(getString(R.string.currentlyWeAreWorkingText));

                    break;
            }

        }

    }


    /**
     * Saves on every progress step, including the programmatic ones from restoreSettings, because
     * fromUser is ignored; no service restart happens here, so the new limit or light value
     * reaches the service only on its next startMonitorService.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        switch (seekBar.getId())
        {
            case R.id.limitSeekBar:
            {
                CommonMethods.logDebug(logTag, "Limit Progress : " + progress);
                SharedPreferences.Editor editor = preferences.edit();
                // The key names must match the reads in restoreSettings and startMonitorService.
                editor.putInt("max_time_limit", progress);
                editor.apply();
                limitValue.setText(String.valueOf(progress).concat(" ").concat(getString(R.string.mins)));
                break;
            }

            case R.id.lightSeekBar:
            {
                CommonMethods.logDebug(logTag, "Light Progress : " + progress);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("min_light_value", progress);
                editor.apply();
                lightValue.setText(String.valueOf(progress).concat(" ").concat(getString(R.string.lux)));
                break;
            }
        }
    }

    /**
     * Both tracking callbacks are empty; saving happens per step in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Persists one switch and keeps quiet exclusive of vibrate and sound. Example: with quiet on
     * and settingsChanged true, turning vibrate on writes vibrate true and quiet false, then
     * quiteButton.setChecked(false) re-enters onCheckedChanged, whose saveOption(false,
     * "is_quite_enabled") writes quiet false and calls restartService, and this call calls it
     * again afterwards.
     */
    private void saveOption(boolean isChecked, String key)
    {
        SharedPreferences.Editor editor = preferences.edit();
        // Keys are matched case-insensitively, and any key that is not vibrate, sound or quiet
        // falls into the final auto start branch.
        if (key.equalsIgnoreCase("is_vibration_enabled"))
        {
            if (isChecked)
            {
                editor.putBoolean("is_vibration_enabled", true);
                editor.putBoolean("is_quite_enabled", false);
                // Applying before setChecked keeps this write ahead of the nested saveOption call
                // that setChecked triggers.
                editor.apply();

                quiteButton.setChecked(false);
            }
            else
            {
                editor.putBoolean("is_vibration_enabled", false);
                editor.apply();
            }
            // Skipped while restoreSettings runs, since settingsChanged is still false then.
            if (settingsChanged)
            {
                restartService();
            }
        }
        else
        {
            if (key.equalsIgnoreCase("is_sound_enabled"))
            {
                if (isChecked)
                {
                    editor.putBoolean("is_sound_enabled", true);
                    editor.putBoolean("is_quite_enabled", false);
                    editor.apply();

                    quiteButton.setChecked(false);
                }
                else
                {
                    editor.putBoolean("is_sound_enabled", false);
                    editor.apply();

                }
                if (settingsChanged)
                {
                    restartService();
                }
            }
            else
            {
                if (key.equalsIgnoreCase("is_quite_enabled"))
                {
                    if (isChecked)
                    {
                        // Turning quiet on clears both other keys and switches; each
                        // setChecked(false) that changes a switch re-enters saveOption with false
                        // for its own key.
                        editor.putBoolean("is_quite_enabled", true);
                        editor.putBoolean("is_vibration_enabled", false);
                        editor.putBoolean("is_sound_enabled", false);
                        editor.apply();
                        vibrateButton.setChecked(false);
                        soundButton.setChecked(false);

                    }
                    else
                    {
                        editor.putBoolean("is_quite_enabled", false);
                        editor.apply();
                    }
                    if (settingsChanged)
                    {
                        restartService();
                    }

                }
                else
                {
                    // Auto start is only stored; startMonitorService never reads it, and the early
                    // return skips any restart.
                    if (isChecked)
                    {
                        editor.putBoolean("is_autoStart_enabled", true);
                    } else
                    {
                        editor.putBoolean("is_autoStart_enabled", false);
                    }
                    editor.apply();
                    // The auto start option does not mark the settings as changed.
                    return;
                }

            }

        }

    }

    /**
     * Sets each control from the stored value; a change fires the registered handlers, which save
     * it again and may, through saveOption, turn other switches off, while settingsChanged is
     * still false so no restart happens. Vibrate and sound are restored before quiet, so a stored
     * quiet true turns them off last.
     */
    private void restoreSettings()
    {
        // Vibrate and sound default to on, quiet and auto-start to off. The defaults must match
        // those in startMonitorService.
        if (preferences.getBoolean("is_vibration_enabled", true))
        {
            vibrateButton.setChecked(true);
        } else
        {
            vibrateButton.setChecked(false);
        }

        if (preferences.getBoolean("is_sound_enabled", true))
        {
            soundButton.setChecked(true);
        } else
        {
            soundButton.setChecked(false);
        }
        if (preferences.getBoolean("is_quite_enabled", false))
        {
            quiteButton.setChecked(true);
        } else
        {
            quiteButton.setChecked(false);
        }

        if (preferences.getBoolean("is_autoStart_enabled", false))
        {
            autoStartOptionButton.setChecked(true);
        }
        else
        {
            autoStartOptionButton.setChecked(false);
        }

        // Defaults of 25 and 15 must stay equal to the ones in startMonitorService.
        limitSeekBar.setProgress(preferences.getInt("max_time_limit", 25));
        // SeekBar clamps setProgress to its range, so a stored value outside it is shown as the
        // nearest bound.
        lightSeekBar.setProgress(preferences.getInt("min_light_value", 15));
        // Labels are rewritten here because onProgressChanged does not fire when the stored value
        // equals the bar's current progress.
        limitValue.setText(String.valueOf(limitSeekBar.getProgress()).concat(" ").concat(getString(R.string.mins)));
        lightValue.setText(String.valueOf(lightSeekBar.getProgress()).concat(" ").concat(getString(R.string.lux)));
    }
    /**
     * Copies the stored settings into SettingsStore as strings, then asks the service to start
     * with type "start_service"; it does nothing once the fragment is detached.
     */
    private void startMonitorService()
    {
        if (getActivity() != null)
        {
            CommonMethods.logDebug(logTag, "Serice Start Kro");

            // Defaults of true match those in restoreSettings, so an unset preference means
            // vibrate and sound stay on.
            boolean vibrateOrNot = preferences.getBoolean("is_vibration_enabled", true);
            boolean soundOrNot = preferences.getBoolean("is_sound_enabled", true);
            String vibrate = "YES";
            String sound = "YES";
            if (!vibrateOrNot)
            {
                vibrate = "NO";
            }

            if (!soundOrNot)
            {
                sound = "NO";
            }
            CommonMethods.logDebug(logTag, "Vibrate : " + vibrate + " sound : " + sound);

            settingsStore.setVibrationEnabled(vibrate);
            settingsStore.setSoundEnabled(sound);

            // With nothing stored, minLightValue becomes "15" and maxTimeLimit "25", the same
            // numbers restoreSettings puts on the bars.
            minLightValue = String.valueOf(preferences.getInt("min_light_value", 15));
            defaultDuration = "60";
            maxTimeLimit = String.valueOf(preferences.getInt("max_time_limit", 25));

            settingsStore.setDefaultTimeLimit(defaultDuration);
            settingsStore.setMaxTimeLimit(maxTimeLimit);
            settingsStore.setMinLightValue(minLightValue);

            CommonMethods.logDebug(logTag, "Starting background service");
            // From Android O on, a service is started with startForegroundService, which requires
            // it to call startForeground soon after; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(getActivity(), ProximityMonitorServiceNew.class);
                serviceIntent.putExtra("type", "start_service");
                getActivity().startForegroundService(serviceIntent);
            } else {
                Intent serviceIntent = new Intent(getActivity(), ProximityMonitorServiceNew.class);
                serviceIntent.putExtra("type", "start_service");
                getActivity().startService(serviceIntent);
            }


        }
    }
    // Restarts the monitor service with the new settings when it is running.
    private void restartService() {
        // Does nothing when detached, and nothing when the service is not running, so settings
        // changes never start a stopped service.
        if (getActivity() != null) {
            CommonMethods.logDebug(logTag, "startStopService");
            // Checked fresh on every call rather than trusting the earlier value of the field.
            serviceRunning = CommonMethods.isServiceRunning(getActivity(), ProximityMonitorServiceNew.class);
            if (serviceRunning) {
                CommonMethods.logDebug(logTag, "Serice Stop Kro");
                Intent service = null;
                // On O and later the stop is an intent with type "stop_service" delivered through
                // startService, so the service stops itself; older versions call stopService,
                // which identifies the service by its class, not by the empty type extra.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    CommonMethods.logDebug(logTag, "IF CALLED");
                    service = new Intent(getActivity(), ProximityMonitorServiceNew.class);
                    service.putExtra("type", "stop_service");
                    getActivity().startService(service);
                } else {
                    CommonMethods.logDebug(logTag, "ELSE CALLED");
                    service = new Intent(getActivity(), ProximityMonitorServiceNew.class);
                    service.putExtra("type", "");
                    getActivity().stopService(service);
                }

                // Waits one second after the stop before starting again. startMonitorService re-checks
                // the host, so a detached fragment skips the start.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMonitorService();
                    }
                }, 1000);
            }
        }
    }



}
