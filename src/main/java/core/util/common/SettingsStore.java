package core.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the monitor settings that the screens set, as the text they send, in a preference file of
 * its own, where the running service reads them back on every sensor event.
 */
public class SettingsStore {
    private static final String DEFAULT_MAX_TILT = "30";
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("monitor_settings", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** "YES" or "NO". */
    public void setVibrationEnabled(String vibrate) {
        put("vibrate", vibrate);
    }

    /** "YES" or "NO". */
    public void setSoundEnabled(String sound) {
        put("sound", sound);
    }

    public void setDefaultTimeLimit(String minutes) {
        put("default_time_limit", minutes);
    }

    public void setMaxTimeLimit(String minutes) {
        put("max_time_limit", minutes);
    }

    public void setMinLightValue(String lux) {
        put("min_light_value", lux);
    }

    public String getVibrate() {
        return prefs.getString("vibrate", "YES");
    }

    public String getSoundBlind() {
        return prefs.getString("sound", "YES");
    }

    /** The light limit in lux; "" when never set. */
    public String getMinLightValue() {
        return prefs.getString("min_light_value", "");
    }

    /** The screen-time limit in minutes; "" when never set. */
    public String getMaxTimeLimit() {
        return prefs.getString("max_time_limit", "");
    }

    /** The tilt from vertical, in degrees, that the phone may lean before an alert. */
    public String getMaxTilt() {
        return DEFAULT_MAX_TILT;
    }

    /** Starts a monitoring run: the given number for the first run, the next number after that. */
    public void initialize(int firstRun) {
        prefs.edit().putInt("run", prefs.contains("run") ? prefs.getInt("run", firstRun) + 1 : firstRun).apply();
    }

    /** The current run's number, which names its crash file. */
    public String getCrashFileSuffix() {
        return String.valueOf(prefs.getInt("run", 0));
    }
}
