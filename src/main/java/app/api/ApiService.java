/*
 * Declares the Retrofit endpoints: form-encoded POSTs for login, sign-up and stats, plus two GETs
 * that trade an authorization code for an access token and then load that token's profile. Each
 * method only builds a Call, and nothing is sent until execute() or enqueue() runs it.
 * fetchAccessToken must come first, since its access token and open id are fetchUserInfo's
 * arguments.
 */
package app.api;

import app.model.BasicResponse;
import app.model.ChartResponse;
import app.model.LoginResponse;
import app.model.RankResponse;
import app.model.TokenResponse;
import app.model.UserInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @FormUrlEncoded
    @POST("login.php")
    Call<LoginResponse> login(@Field("email") String email,
                              @Field("password") String password);


    /**
     * Parameter names differ from the wire keys, so imgUrl goes out as imageUrl, number as
     * phone_number and type as login_from. The doubles lat and lng are sent in their text form.
     */
    @FormUrlEncoded
    @POST("addUser.php")
    Call<LoginResponse> addUser(@Field("name") String name,
                                @Field("imageUrl") String imgUrl,
                                @Field("email") String email,
                                @Field("lat") double lat,
                                @Field("lng") double lng,
                                @Field("age") String age,
                                @Field("gender") String gender,
                                @Field("city") String city,
                                @Field("phone_number") String number,
                                @Field("password") String password,
                                @Field("fb_google_wechat_id") String id,
                                @Field("login_from") String type);


    /**
     * Posts the same endpoint and fields as getChartStats and differs only in what it parses into,
     * so the reply for the given type value has to have RankResponse's shape. Auth travels as a
     * request header, not as a form field.
     */
    @FormUrlEncoded
    @POST("getStats.php")
    Call<RankResponse> getRankStats(@Header("Auth") String auth,
                                    @Field("userId") String userid,
                                    @Field("sessionToken") String sessionToken,
                                    @Field("type") String type,
                                    @Field("timeZone") String timezone);

    @FormUrlEncoded
    @POST("addStats.php")
    Call<BasicResponse> addStats(@Header("Auth") String auth,
                                 @Field("userId") String userid,
                                 @Field("sessionToken") String sessionToken,
                                 @Field("data") String data);

    @FormUrlEncoded
    @POST("getStats.php")
    Call<ChartResponse> getChartStats(@Header("Auth") String auth,
                                      @Field("userId") String userid,
                                      @Field("sessionToken") String sessionToken,
                                      @Field("type") String type,
                                      @Field("timeZone") String timezone);


    // Exchanges an authorization code for an access token
    @GET("sns/oauth2/access_token?")
    Call<TokenResponse> fetchAccessToken(@Query("appid") String appId,
                                         @Query("secret") String secret,
                                         @Query("code") String wechatAuthCode,
                                         @Query("grant_type") String authorizationCode);


    // Fetches the profile that belongs to the access token
    @GET("sns/userinfo?")
    Call<UserInfo> fetchUserInfo(@Query("access_token") String accessToken,
                                 @Query("openid") String openId);
}
