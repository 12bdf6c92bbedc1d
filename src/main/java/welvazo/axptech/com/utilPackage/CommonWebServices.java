/*
 * Wraps the app's backend and social-login calls in static methods over a single Retrofit
 * ApiService, which init must build before any call is made. Each public method gathers its
 * inputs, such as the stored session fields, the time zone or the app keys, and starts the call
 * through enqueue. enqueue turns the outcome into a status tag and a body for the callback. The
 * callback executor posts every answer onto the main looper, so callbacks run on the UI thread.
 */
package welvazo.axptech.com.utilPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.api.ApiService;
import app.api.ChartCallback;
import app.api.LoginCallback;
import app.api.RankCallback;
import app.api.ResponseCallback;
import app.api.SignUpCallback;
import app.api.TokenCallback;
import app.api.UserInfoCallback;
import app.gsonconverter.GsonConverterFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import welvazo.axptech.com.R;

/**
 * The app's calls to its backend. Each answers its callback on the main thread with
 * "go_to_response" and the parsed body, "null_response" when the body is null, or
 * "failure_response" when the call failed.
 */
public class CommonWebServices {
    private static final String TAG = CommonWebServices.class.getSimpleName();
    /**
     * This field is null until init runs, and every call method dereferences it, so a call made
     * before init throws a NullPointerException.
     */
    private static ApiService apiService;

    /**
     * This interface lets each callback's method be passed as a method reference, so one Callback
     * body in enqueue serves every endpoint.
     */
    private interface Answer<T> {
        void on(String tag, T body);
    }

    /**
     * Builds the one client, on the base URL that the app's settings name.
     */
    public static void init(Context context) {
        // Retrofit rejects a base URL that does not end in "/". Posting through a main-looper
        // Handler is what lets callbacks touch views directly.
        apiService = new Retrofit.Builder().baseUrl(context.getString(R.string.base_url))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    private static <T> void enqueue(Call<T> call, final Answer<T> answer) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Any HTTP answer counts as a response, including an error status. A non-2xx
                // status has a null body() and yields "null_response"; a 2xx status with a body
                // yields "go_to_response".
                answer.on(response.body() == null ? "null_response" : "go_to_response", response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                CommonMethods.logDebug(TAG, "Failure " + t);
                // Network and conversion failures carry no body, so the callback receives null
                // alongside this tag.
                answer.on("failure_response", null);
            }
        });
    }

    public static void login(String email, String password, LoginCallback callback) {
        enqueue(apiService.login(email, password), callback::onLogin);
    }

    public static void addUser(String name, String email, String imageUrl, double lat, double lng, String age,
                               String gender, String city, String phoneNumber, String password, String socialId,
                               String loginFrom, SignUpCallback callback) {
        // The arguments follow ApiService's order, where imageUrl comes before email, which
        // differs from this method's own parameter order.
        enqueue(apiService.addUser(name, imageUrl, email, lat, lng, age, gender, city, phoneNumber, password,
                socialId, loginFrom), callback::onSignUp);
    }

    public static void addStats(SharedPreferences prefs, String statsJson, ResponseCallback callback) {
        // A missing session field is sent as an empty string instead of stopping the call.
        enqueue(apiService.addStats(prefs.getString("Auth", ""), prefs.getString("user_id", ""),
                prefs.getString("sessionToken", ""), statsJson), callback::onResponse);
    }

    public static void getScores(SharedPreferences prefs, RankCallback callback) {
        // This sends the same session fields as addStats, plus "score_info" as the request kind
        // and the device's time zone id.
        enqueue(apiService.getRankStats(prefs.getString("Auth", ""), prefs.getString("user_id", ""),
                prefs.getString("sessionToken", ""), "score_info", CommonMethods.getTimeZoneInfo()), callback::onRank);
    }

    public static void getStats(SharedPreferences prefs, String type, ChartCallback callback) {
        enqueue(apiService.getChartStats(prefs.getString("Auth", ""), prefs.getString("user_id", ""),
                prefs.getString("sessionToken", ""), type, CommonMethods.getTimeZoneInfo()), callback::onChart);
    }

    public static void getAccessToken(Context context, String code, TokenCallback callback) {
        // Exchanges a login code for an access token, using the app id and secret from resources.
        // "authorization_code" is the OAuth grant type for this exchange.
        enqueue(apiService.fetchAccessToken(context.getString(R.string.wechat_app_id),
                context.getString(R.string.wechat_app_secret), code, "authorization_code"), callback::onToken);
    }

    public static void getWeChatProfileData(String accessToken, String openId, UserInfoCallback callback) {
        enqueue(apiService.fetchUserInfo(accessToken, openId), callback::onUserInfo);
    }
}
