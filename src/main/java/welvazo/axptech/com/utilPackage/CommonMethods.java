/*
 * Holds static helpers that screens, the monitoring service and receivers share: toolbar and link
 * setup, toasts and logging, a check for whether a service is running, ordinal and number
 * formatting, copying a picked Uri to a file, removing the session, opening web pages and mail,
 * and mapping a Facebook login into Details. The record helpers work as a group. addRecord stores
 * a DataPoint scored by its type, buildSensorJson turns a list of records into the upload body,
 * and clearOldRecords deletes every stored date except today. The class keeps no mutable state, so
 * each call works only from its arguments and the system.
 */
package welvazo.axptech.com.utilPackage;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import app.api.DetailsCallback;
import app.model.DataPoint;
import app.model.Details;
import app.storage.DatabaseManager;
import welvazo.axptech.com.activityPackage.WebViewActivity;

/**
 * Static helpers shared by the screens, the service and the receivers.
 */
public class CommonMethods {
    private static final String TAG = CommonMethods.class.getSimpleName();
    /**
     * Points a stored record counts toward the score: a healthy start adds, every alert takes off.
     */
    private static final int SUCCESS_POINTS = 10, ALERT_POINTS = -1;

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the toolbar the screen's action bar with a back arrow (see ParentActivity) and shows
     * the title in its own text view.
     */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title, TextView toolbarText) {
        // setSupportActionBar must run first so that getSupportActionBar returns this toolbar's
        // bar. The built-in title is hidden so the title appears only once, in the separate text
        // view.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarText.setText(title);
    }

    /**
     * Shows text with link as a tappable part that opens screen for a result (request code 7),
     * passing callFrom on.
     */
    public static void setClickableLink(final Activity activity, TextView textView, String text, String link,
                                        final Class<?> screen, final String callFrom) {
        SpannableString spannable = new SpannableString(text);
        // indexOf returns -1 when link is not in text, and a negative start makes setSpan throw,
        // so callers must pass text that contains link. Example: text "Tap here" with link "here"
        // gives start 4 and end 8.
        int start = text.indexOf(link);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, screen);
                intent.putExtra("call_from", callFrom);
                // Starting the screen for a result means the opening activity hears back under
                // request code 7.
                activity.startActivityForResult(intent, 7);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setClickableText(Activity activity, TextView textView, String text, String clickable, Class<?> screen) {
        // This is setClickableLink with a null call_from, so the opened screen finds no value
        // under that extra.
        setClickableLink(activity, textView, text, clickable, screen, null);
    }

    /**
     * Logs the app's signing key hash (SHA-1 in Base64), which the Facebook app settings ask for.
     */
    public static void printKeyHash() {
        try {
            // The Application is reached by reflection through ActivityThread.currentApplication,
            // so the method needs no Context argument. Any failure in that lookup, the package
            // query or the digest ends up in the catch and is only logged.
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            for (Signature signature : application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures) {
                // MessageDigest maps "SHA" to SHA-1. The loop logs one hash per signing
                // certificate.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                logDebug("KeyHash", Base64.encodeToString(digest.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            logDebug("KeyHash", "No key hash: " + e);
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The match is made on the fully qualified class name. On newer platform versions
        // getRunningServices lists only the caller's own services, which is enough for checking
        // this app's service.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getTimeZoneInfo() {
        return TimeZone.getDefault().getID();
    }

    /**
     * "st", "nd", "rd" or "th" for a rank: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st, ...
     */
    public static String getOrdinalSuffix(int number) {
        // The teens are checked first. For 112, 112 % 100 = 12 falls in 11..13, so the result is
        // "th" even though 112 % 10 = 2. Otherwise the last digit decides: 23 % 10 = 3 gives "rd".
        // Negative numbers leave negative remainders, so -1 gives "th".
        if (number % 100 >= 11 && number % 100 <= 13) {
            return "th";
        }
        switch (number % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static String formatTwoDecimals(double value) {
        // Locale.US keeps a dot as the decimal mark whatever the device locale is. For example,
        // 1.5 becomes "1.50" and 3.14159 becomes "3.14".
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * A readable file for a picked Uri: the file itself, or a copy of a content Uri's data in the
     * cache folder.
     */
    public static File checkFileValid(Context context, Uri uri) {
        // A file: Uri already names a path, so no copy is made. Any other scheme, such as
        // content:, is read through the ContentResolver.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The millisecond timestamp gives each copy its own name in the cache folder.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            logDebug(TAG, "checkFileValid " + e.getMessage());
        }
        return file;
    }

    /**
     * Removes the session that the login and sign-up screens store, then rebuilds the screen.
     */
    public static void logOut(SharedPreferences prefs, Activity activity) {
        // Only these session keys are removed; any other keys in the same preference file stay.
        // recreate then rebuilds the activity so its views are redrawn without the session.
        prefs.edit().remove("login_status").remove("Auth").remove("sessionToken").remove("user_id").remove("name")
                .remove("email").remove("phone_number").remove("login_from").apply();
        activity.recreate();
    }

    public static void openWebView(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void sendEmail(Activity activity, String subject, String address, String body) {
        // ACTION_SENDTO with a mailto: Uri limits the chooser to apps that handle email. The
        // subject doubles as the chooser's title.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Turns the Facebook login's answer into Details for onDetails: tag "1" with the profile, or
     * tag "0" on cancel or error.
     */
    public static void facebookLogin(CallbackManager callbackManager, final DetailsCallback callback) {
        // The callback is registered on the LoginManager singleton against this CallbackManager.
        // The library delivers login results only once that CallbackManager receives the
        // activity's result.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful login yields only an access token. The profile comes from a second,
                // asynchronous Graph request, so onDetails fires later, from that request's
                // callback.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    Details details = new Details();
                    details.setSocialId(object.optString("id"));
                    // The null default leaves email null when the account shares none, while the
                    // other fields fall back to an empty string.
                    details.setEmail(object.optString("email", null));
                    details.setFirstName(object.optString("first_name"));
                    details.setLastName(object.optString("last_name"));
                    details.setName(object.optString("name"));
                    details.setProfilePhoto("https://graph.facebook.com/" + object.optString("id") + "/picture?type=large");
                    callback.onDetails("1", details);
                });
                Bundle parameters = new Bundle();
                // The /me request returns only the fields listed here, and these match the ones
                // read in the callback above.
                parameters.putString("fields", "id,name,email,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                callback.onDetails("0", null);
            }

            @Override
            public void onError(FacebookException error) {
                logDebug(TAG, "Facebook login error " + error.getMessage());
                callback.onDetails("0", null);
            }
        });
    }

    /**
     * The one JSON array of all records that addStats.php takes as "data"; "" when there are none.
     */
    public static String buildSensorJson(List<DataPoint> points) {
        // An empty list gives "" rather than "[]". Two records give a two-element JSON array of
        // the DataPoint fields as Gson names them.
        return points.isEmpty() ? "" : new Gson().toJson(points);
    }

    private static String today() {
        // The date is formatted in the device's default time zone, so "today" changes at local
        // midnight. This same text labels new records and decides which day clearOldRecords keeps.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static void addRecord(DatabaseManager databaseManager, String type) {
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        // The type is compared ignoring case, and anything other than "success" counts as an
        // alert. For example, "Success" gives 10 points and "light" gives -1.
        int points = "success".equalsIgnoreCase(type) ? SUCCESS_POINTS : ALERT_POINTS;
        databaseManager.insertDataPoint(new DataPoint(points, today(), time, type));
    }

    /**
     * Run after an accepted upload: keeps today's records, which are sent again until the day is
     * over, and deletes the rest.
     */
    public static void clearOldRecords(DatabaseManager databaseManager) {
        Set<String> dates = new HashSet<>();
        // A set collects each distinct date once, so a day with many records is deleted with a
        // single call.
        for (DataPoint point : databaseManager.getAllDataPoints()) {
            dates.add(point.getDate());
        }
        // Taking today out of the set is what keeps today's records. With records on two earlier
        // days and today, two deletes run. An empty database deletes nothing.
        dates.remove(today());
        for (String date : dates) {
            databaseManager.deleteDataByDate(date);
        }
    }
}
