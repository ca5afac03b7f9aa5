/*
 * Builds Retrofit clients and declares the HTTP endpoints the app calls. The cookie overload of
 * createService sets up logging, a cookie jar, lenient Gson, a raw-string converter and
 * main-thread callbacks. The credentials overload turns a username and password into a Basic token
 * and hands it to the token overload, which adds AuthenticationInterceptor instead; when either
 * value is empty it falls back to the cookie overload. The nested interfaces give paths relative
 * to the base URL, and Retrofit turns them into proxies that return Call objects.
 */
package ru.beldador.otk.data.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.beldador.otk.BuildConfig;
import ru.beldador.otk.data.network.req.AccrualsReq;
import ru.beldador.otk.data.network.req.AddClaimCommentReq;
import ru.beldador.otk.data.network.req.AddClaimFileReq;
import ru.beldador.otk.data.network.req.AddClaimPaidCommentReq;
import ru.beldador.otk.data.network.req.AddClaimPaidFileReq;
import ru.beldador.otk.data.network.req.CloseClaimPaidReq;
import ru.beldador.otk.data.network.req.CloseClaimReq;
import ru.beldador.otk.data.network.req.CreateClaimReq;
import ru.beldador.otk.data.network.req.CreateClaimReq2;
import ru.beldador.otk.data.network.req.EnterMeterReadingReq;
import ru.beldador.otk.data.network.req.FindPersonalAccountReq;
import ru.beldador.otk.data.network.req.GeneralInfoReq;
import ru.beldador.otk.data.network.req.LastMeterReadingsReq;
import ru.beldador.otk.data.network.req.LoginReq;
import ru.beldador.otk.data.network.req.MeterReadingsReq;
import ru.beldador.otk.data.network.req.PaymentsReq;
import ru.beldador.otk.data.network.req.RegisterAbonentReq;
import ru.beldador.otk.data.network.req.RegisterRoomReq;
import ru.beldador.otk.data.network.req.SocialPaymentsReq;
import ru.beldador.otk.data.network.res.AccrualsRes;
import ru.beldador.otk.data.network.res.AllPersonalAccountsRes;
import ru.beldador.otk.data.network.res.ClaimDictRes;
import ru.beldador.otk.data.network.res.ClaimsPaidDictionaryRes;
import ru.beldador.otk.data.network.res.ClaimsRes;
import ru.beldador.otk.data.network.res.EnterMeterReadingRes;
import ru.beldador.otk.data.network.res.FindPersonalAccountRes;
import ru.beldador.otk.data.network.res.GeneralInfoRes;
import ru.beldador.otk.data.network.res.LoginRes;
import ru.beldador.otk.data.network.res.MessagesRes;
import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.data.network.res.NotificationListRes;
import ru.beldador.otk.data.network.res.NotificationsCountRes;
import ru.beldador.otk.data.network.res.NullRes;
import ru.beldador.otk.data.network.res.PaymentsRes;
import ru.beldador.otk.data.network.res.PaysDataRes;
import ru.beldador.otk.data.network.res.SocialPaymentsRes;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.ToStringConverterFactory;

public class ServiceGenerator {
    /**
     * Written only by the credentials overload, each time it gets both values. The token
     * overload's parameter of the same name shadows it, so that overload never reads this field.
     */
    private static String authToken;

    public static <S> S createService(String baseUrl, Class<S> serviceClass, final CookieJar cookie) {
        // Bodies and cookies are only logged in debug builds
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Timeouts come from AppConfig in milliseconds. Logging is an application interceptor,
        // while Stetho is a network interceptor, so Stetho sees each request as sent on the wire,
        // redirects included, and not responses served from cache.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging)
                .cookieJar(cookie)
                .connectTimeout(AppConfig.Companion.getMAX_CONNECT_TIMEOUT(), TimeUnit.MILLISECONDS)
                .readTimeout(AppConfig.Companion.getMAX_READ_TIMEOUT(), TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new StethoInterceptor());

        // Lenient parsing lets Gson accept JSON that a strict reader rejects, such as unquoted
        // names or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        // Retrofit tries converter factories in the order they are added, so the string converter
        // takes String bodies before Gson, which would claim every type.
        // Callbacks run on the main looper, as Retrofit's Android platform does on a device.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(httpClient.build())
                .build();

        // A new OkHttp client and Retrofit instance are built on every call, so separately created
        // services share no connection pool.
        return retrofit.create(serviceClass);
    }

    /**
     * Both values must be non-empty to take the token path. A username with an empty password, for
     * example, falls through to the cookie overload and leaves authToken as it was.
     */
    public static <S> S createService(String baseUrl, Class<S> serviceClass, String username, String password, final CookieJar cookie) {
        if (!TextUtils.isEmpty(username) &&
                !TextUtils.isEmpty(password)) {
            // Credentials.basic yields the header value "Basic " followed by the Base64 of
            // username:password.
            authToken = Credentials.basic(username, password);
            // The token path takes no cookie jar, so the cookie argument is dropped here.
            return createService(baseUrl, serviceClass, authToken);
        }
        return createService(baseUrl, serviceClass, cookie);
    }


    /**
     * Unlike the cookie overload, this client has no logging, no cookie jar, no string converter
     * and no callback executor. It uses a default, non-lenient Gson, so every body, String ones
     * included, goes through Gson.
     */
    public static <S> S createService(String baseUrl, Class<S> serviceClass,
                                      final String authToken) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // A null or empty token builds a client that sends no Authorization header.
        if (!TextUtils.isEmpty(authToken)) {
            AuthenticationInterceptor interceptor =
                    new AuthenticationInterceptor(authToken);

            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);

            }
        }
        httpClient.connectTimeout(AppConfig.Companion.getMAX_CONNECT_TIMEOUT(), TimeUnit.MILLISECONDS)
                .readTimeout(AppConfig.Companion.getMAX_READ_TIMEOUT(), TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new StethoInterceptor());
        // Retrofit rejects a base URL whose path does not end in a slash; the relative paths below
        // resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Account endpoints, each a POST with a Gson-serialised request body except LogOff, which
     * sends none.
     */
    public interface Account {
        @POST("Login")
        Call<LoginRes> Login(@Body LoginReq req);

        @POST("LogOff")
        Call<NullRes> LogOff();

        @POST("Register")
        Call<NullRes> RegisterAbonent(@Body RegisterAbonentReq req);

        @POST("AddPersonalAccount")
        Call<NullRes> RegisterKvar(@Body RegisterRoomReq req);

    }

    /**
     * Plain GET endpoints whose responses come back as raw strings. With the cookie overload, the
     * string converter handles them before Gson. The first path carries its own query string.
     */
    public interface DopFunc {
        @GET("vorota?1")
        Call<String> Vorota();

        @GET("ostrovskyi-temp2")
        Call<String> GVST();

        @GET("ostrovskyi-dvolt1")
        Call<String> Naprag();

        @GET("ostrovskyi-pres1")
        Call<String> Davlen();

        @GET("ostrovskyi-temp1")
        Call<String> StreetT();
    }

    public interface GeneralInfo {
        @POST("SystemInfo/GeneralInfo")
        Call<GeneralInfoRes> GeneralInfo(@Body GeneralInfoReq req);

    }

    /**
     * Multipart upload with a single part that the caller builds as a MultipartBody.Part.
     */
    public interface ImportFile {
        @Multipart
        @POST("ImportFile")
        Call<String> fileapi(@Part MultipartBody.Part file);
    }

    /**
     * ResponseBody skips conversion and hands the raw stream to the caller, who must consume or
     * close it.
     */
    public interface GetFileById {
        @GET("GetFileById")
        Call<ResponseBody> GetFileById(@Query("id") String id);
    }

    /**
     * Main account service. Several Java overloads share one path and differ only in query
     * parameter or body type, such as ClaimDicts and CreateClaim; Retrofit treats each as a
     * separate method.
     */
    public interface PersonalAccount {
        @GET("GetAllPersonalAccounts")
        Call<ArrayList<AllPersonalAccountsRes>> GetAllPersonalAccounts();

        @POST("ClaimsDictionary")
        Call<List<ClaimDictRes>> ClaimDicts(@Query("claimPaidId") String id);

        @POST("ClaimsDictionary")
        Call<List<ClaimDictRes>> ClaimDicts();

        @POST("ClaimsPaidDictionary")
        Call<ArrayList<ClaimsPaidDictionaryRes>> ClaimPaidDicts();

        @POST("Accruals")
        Call<AccrualsRes> Accrual(@Body AccrualsReq req);

        @POST("Payments")
        Call<PaymentsRes> Payments(@Body PaymentsReq req);

        @POST("MeterReadings")
        Call<MeterReadingsRes> MeterReadings(@Body MeterReadingsReq req);

        @POST("FindPersonalAccount")
        Call<FindPersonalAccountRes> FindPersonalAcc(@Body FindPersonalAccountReq req);

        @POST("LastMeterReadings")
        Call<MeterReadingsRes> LastMeterReadings(@Body LastMeterReadingsReq req);

        @POST("EnterMeterReading")
        Call<EnterMeterReadingRes> EnterMeterReading(@Body EnterMeterReadingReq req);

        @POST("SocialPayments")
        Call<SocialPaymentsRes> SocialPayments(@Body SocialPaymentsReq req);

        /**
         * The status string is sent as a query parameter on a POST with no body. Retrofit drops a
         * query parameter whose value is null.
         */
        @POST("Claims")
        Call<ClaimsRes> Claims(@Query("claimStatus") String parameter);

        @POST("ClaimsPaid")
        Call<ClaimsRes> ClaimsPaid(@Query("claimPaidStatus") String parameter);

        @POST("Notifications")
        Call<List<NotificationListRes>> Notifications();

        /**
         * The fixed showAll=true query is written into the path, which is the only difference from
         * Notifications.
         */
        @POST("Notifications?showAll=true")
        Call<List<NotificationListRes>> AllNotifications();

        @POST("NewNotificationsCount")
        Call<NotificationsCountRes> NewNotificationsCount();

        @POST("ClaimDetails/{id}")
        Call<MessagesRes> GetMessages(@Path("id") String id);

        @POST("ClaimPaidDetails/{id}")
        Call<MessagesRes> GetMessagesPaid(@Path("id") String id);

        @POST("CreateClaim")
        Call<NullRes> CreateClaim(@Body CreateClaimReq req);

        @POST("CreateClaim")
        Call<NullRes> CreateClaim(@Body CreateClaimReq2 req);

        @POST("DeclineAbonentClaim ")
        Call<NullRes> DeclineAbonentClaim(@Body AddClaimCommentReq req);

        @POST("CreateClaimPaid")
        Call<NullRes> CreateClaimPaid(@Body CreateClaimReq req);

        @POST("CreateClaimPaid")
        Call<NullRes> CreateClaimPaid(@Body CreateClaimReq2 req);

        @POST("CommentAbonentClaim")
        Call<NullRes> CommentAbonentClaim(@Body AddClaimCommentReq req);

        @POST("CommentAbonentClaimPaid")
        Call<NullRes> CommentAbonentClaimPaid(@Body AddClaimPaidCommentReq req);

        /**
         * Posts to the same path as CommentAbonentClaim, differing only in the request body type.
         */
        @POST("CommentAbonentClaim")
        Call<NullRes> CommentAbonentClaimFile(@Body AddClaimFileReq req);

        @POST("CommentAbonentClaimPaid")
        Call<NullRes> CommentAbonentClaimPaidFile(@Body AddClaimPaidFileReq req);

        @POST("DeclineAbonentClaimPaid")
        Call<NullRes> DeclineAbonentClaimPaid(@Body AddClaimPaidCommentReq req);

        @POST("CloseAbonentClaim")
        Call<NullRes> CloseAbonentClaim(@Body CloseClaimReq req);

        @POST("CloseAbonentClaimPaid")
        Call<NullRes> CloseAbonentClaimPaid(@Body CloseClaimPaidReq req);

        /**
         * A GET that writes the long id into the query string as its decimal text.
         */
        @GET("SetPersonalAccountAsCurrent")
        Call<NullRes> SetPersonalAccountAsCurrent(@Query("personalAccountId") long id);

        /**
         * All four values travel as query parameters, and any passed as null is left out of the
         * URL.
         */
        @POST("TinkoffPay")
        Call<PaysDataRes> TinkoffPay(@Query("total") String total, @Query("charge") String charge,
                                     @Query("organizationCode") String orgCode, @Query("claimPaidNumber") String number);

        @POST("UnitellerPay")
        Call<PaysDataRes> UnitellerPay(@Query("total") String total);

        /**
         * Same path as UnitellerPay; this variant adds the claimPaidNumber parameter.
         */
        @POST("UnitellerPay")
        Call<PaysDataRes> UnitellerMarketPay(@Query("total") String total, @Query("claimPaidNumber") String number);
    }

    /**
     * Avatar upload and download by application user id. The upload sends the id as a query
     * parameter alongside the multipart part, and the download returns the raw bytes as a
     * ResponseBody.
     */
    public interface Avatar {
        @Multipart
        @POST("SaveAvatar")
        Call<ResponseBody> SaveAvatar(@Query("applicationUserId") String applicationId, @Part MultipartBody.Part body);

        @GET("GetAvatar")
        Call<ResponseBody> GetAvatar(@Query("applicationUserId") String applicationId);
    }

    /**
     * Application interceptor that stamps every outgoing request with an Authorization header
     * holding the stored token verbatim. The token must therefore already include its scheme, as
     * the Basic value from Credentials.basic does.
     */
    public static class AuthenticationInterceptor implements Interceptor {

        private String authToken;

        public AuthenticationInterceptor(String token) {
            this.authToken = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request original = chain.request();

            // header() replaces any Authorization value already on the request rather than adding
            // a second one.
            Request.Builder builder = original.newBuilder()
                    .header("Authorization", authToken);

            Request request = builder.build();
            // proceed passes the rewritten request down the chain and returns its response
            // unchanged.
            return chain.proceed(request);

        }
    }
}
