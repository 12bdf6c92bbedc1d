/*
 * Broadcast receiver that, while Wi-Fi is connected, reads every stored data point, turns the
 * points into JSON and sends them through CommonWebServices.addStats, with itself as the
 * ResponseCallback. When the reply carries status "1", it removes old records through
 * CommonMethods.clearOldRecords. onReceive sets the preferences and database fields that
 * uploadJson and onResponse use later, so the reply handler depends on onReceive having run on the
 * same instance.
 */
package welvazo.axptech.com.utilPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.api.ResponseCallback;
import app.model.BasicResponse;
import app.model.DataPoint;
import app.storage.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class AlarmClass extends BroadcastReceiver implements ResponseCallback {
    private String TAG = "AlarmClass";
    SharedPreferences preferences;
    DatabaseManager statsHelper;
    /**
     * This list is reused across broadcasts on one instance, which is why onReceive clears it
     * before loading.
     */
    List<DataPoint> pendingStats;

    public AlarmClass() {
        pendingStats = new ArrayList<>();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = context.getSharedPreferences("shared_preference", Context.MODE_PRIVATE);
        statsHelper = new DatabaseManager(context);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Pending stats are uploaded only over Wi-Fi; a device without Wi-Fi has no info for it.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // With Wi-Fi off or absent, nothing is read or sent.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            pendingStats.clear();
            pendingStats.addAll(statsHelper.getAllDataPoints());
            // An empty table sends nothing.
            if (pendingStats.size() > 0) {
                String params = CommonMethods.buildSensorJson(pendingStats);
                CommonMethods.logDebug(TAG, "Final JSON : " + params);
                // buildSensorJson may return an empty string; that case is logged instead of
                // uploaded.
                if (!params.equalsIgnoreCase("")) {
                    uploadJson(params);
                } else {
                    CommonMethods.logDebug(TAG, "JSON is Empty");
                }
            }
        }
    }

    private void uploadJson(String params) {
        CommonWebServices.addStats(preferences, params, this);
    }

    @Override
    public void onResponse(String response, BasicResponse responseData) {
        switch (response) {
            case "go_to_response":
                if (responseData.getStatus() != null) {
                    if (responseData.getStatus().equalsIgnoreCase("1")) {
                        CommonMethods.logDebug(TAG, "Add Stats Status 1 ");
                        // Records are cleared only after the server reports status "1"; any other
                        // status, a null status or a failed call leaves them stored, so a later
                        // broadcast reads them again.
                        CommonMethods.clearOldRecords(statsHelper);
                    } else {
                        CommonMethods.logDebug(TAG, "Add Stats Status : " + responseData.getStatus() + " Message : " + responseData.getMessage());
                    }
                } else {
                    CommonMethods.logDebug(TAG, "Add Stats Status is Null");
                }
                break;
            case "failure_response":
            case "null_response":
                CommonMethods.logDebug(TAG, "Add Stats Failure or Null Response");
                break;
        }
    }
}
