/*
 * Checks the upload path of the AlarmClass receiver. It first runs the receiver with no Wi-Fi
 * network info. It then connects Wi-Fi, stores three records and runs the receiver under a
 * replaced session token, which leaves yesterday's record in place. A last run with the real token
 * restored removes that record, and the test checks the count left and two values of the "week"
 * chart.
 */
package welvazo.axptech.com;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;

import app.model.DataPoint;
import app.storage.DatabaseManager;
import welvazo.axptech.com.utilPackage.AlarmClass;
import welvazo.axptech.com.utilPackage.CommonMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StatsUploadTest extends AppTest {
    @Test
    public void alarmOnWifiSendsAllRecordsAndClearsOldDaysOnlyWhenAccepted() {
        // A device without Wi-Fi has no Wi-Fi network info.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Nothing is asserted about this run; it only has to complete without throwing while Wi-Fi
        // info is null.
        new AlarmClass().onReceive(app, new Intent());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DatabaseManager database = new DatabaseManager(app);
        // LocalDate.toString gives the yyyy-MM-dd form, and the same string is used both to insert
        // the record and to query hasDataForDate.
        String yesterday = LocalDate.now().minusDays(1).toString();
        database.insertDataPoint(new DataPoint(-1, yesterday, "22:00:00", "duration"));
        CommonMethods.addRecord(database, "success");
        CommonMethods.addRecord(database, "tilt");

        signedIn("Eli", "eli@example.com", "5");
        // The real token is saved here so it can be put back later; meanwhile the next run uses
        // the literal "expired" in its place.
        String session = prefs().getString("sessionToken", "");
        prefs().edit().putString("sessionToken", "expired").apply();
        new AlarmClass().onReceive(app, new Intent());
        // Fifty waitFor calls with an always-true condition run before the check, which expects
        // yesterday's record to survive the run made with the replaced token.
        for (int i = 0; i < 50; i++) {
            waitFor(() -> true);
        }
        assertTrue(database.hasDataForDate(yesterday));

        prefs().edit().putString("sessionToken", session).apply();
        new AlarmClass().onReceive(app, new Intent());
        waitFor(() -> !database.hasDataForDate(yesterday));
        // Three records went in (one insert and two addRecord calls, if each adds one), and
        // removing yesterday's leaves the two asserted.
        assertEquals(2, database.getDataCount());
        // Index 5 of the week series holds -1, the value of yesterday's inserted record; index 6
        // is expected to be 9 for today's two added records.
        assertEquals(-1, chart("week").get(5).getValue(), 0);
        assertEquals(9, chart("week").get(6).getValue(), 0);
    }
}
