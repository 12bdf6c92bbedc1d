/*
 * Broadcast receiver that shows a toast every time it fires and, if the stored
 * is_autoStart_enabled flag is true, opens MainActivityUpdated with a "type" extra of
 * "boot_activity".
 */
package welvazo.axptech.com.utilPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import welvazo.axptech.com.activityPackage.MainActivityUpdated;

public class BootReceiver extends BroadcastReceiver {
    private String TAG = BootReceiver.class.getSimpleName();
    SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = context.getSharedPreferences("shared_preference", Context.MODE_PRIVATE);
        Toast.makeText(context, "Boot Completed Works", Toast.LENGTH_SHORT).show();
        // The flag defaults to false, so auto start stays off until something stores true.
        if (preferences.getBoolean("is_autoStart_enabled", false)) {
            Toast.makeText(context, "Auto Start on ", Toast.LENGTH_SHORT).show();
            CommonMethods.logDebug(TAG, "Auto Start on ");
            Intent newIntent = new Intent(context, MainActivityUpdated.class);
            // Starting an activity from a receiver's context needs a new task.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("type", "boot_activity");
            context.startActivity(newIntent);
        } else {
            CommonMethods.logDebug(TAG, "Auto Start off ");
        }
    }
}
