/*
 * Wraps five Retrofit services that are built once, each on its own base address but all on one
 * cookie jar, and gives callers Call objects that they enqueue themselves. Two methods chain calls
 * of their own: SetAllPersonalAccountsToArray fetches the accounts, stores the current one in
 * preferences and then runs saveTotalCharge, and each of its paths ends with one
 * EventAccountsLoaded on the bus. The account list and the paid-claim dictionary live in fields
 * that each successful answer replaces. Claim rows are read and cleared through the DaoSession of
 * App.
 */
package ru.beldador.otk.data.managers;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.App;
import ru.beldador.otk.R;
import ru.beldador.otk.data.network.PicassoCache;
import ru.beldador.otk.data.network.ServiceGenerator;
import ru.beldador.otk.data.network.req.AccrualsReq;
import ru.beldador.otk.data.network.req.CreateClaimReq;
import ru.beldador.otk.data.network.req.EnterMeterReadingReq;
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
import ru.beldador.otk.data.network.res.GeneralInfoRes;
import ru.beldador.otk.data.network.res.LoginRes;
import ru.beldador.otk.data.network.res.MessagesRes;
import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.data.network.res.NotificationListRes;
import ru.beldador.otk.data.network.res.NotificationsCountRes;
import ru.beldador.otk.data.network.res.NullRes;
import ru.beldador.otk.data.network.res.PaymentsRes;
import ru.beldador.otk.data.network.res.SocialPaymentsRes;
import ru.beldador.otk.data.network.res.UserProfileRes;
import ru.beldador.otk.data.storage.models.ClaimModel;
import ru.beldador.otk.data.storage.models.ClaimModelDao;
import ru.beldador.otk.data.storage.models.DaoSession;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.BusProvider;
import ru.beldador.otk.utils.CookiesManager;
import ru.beldador.otk.utils.Tools;

/**
 * The app's one data facade: the services of the company's server, the preferences and the local
 * claims store. Every service shares one cookie jar, kept by CookiesManager, so the session that
 * Login opens goes with every later call.
 */
public class FullDataManager {
    /**
     * Created by the first getInstance call and reused after that, so the services and the cookie
     * jar are built once per process.
     */
    private static FullDataManager INSTANCE = null;

    /**
     * The company's settings of the last GeneralInfo answer; null until one has come.
     */
    public GeneralInfoRes mGeneralInfoRes;

    /**
     * Starts empty and is replaced, not merged, by the body of each 200 answer to
     * GetAllPersonalAccounts; MainFragment maps its list rows to this list by index.
     */
    private ArrayList<AllPersonalAccountsRes> mAllPersonalAccounts = new ArrayList<>();
    /**
     * Replaced by each 200 answer of ClaimPaidDicts; any other code or a failure leaves it as it
     * was.
     */
    private ArrayList<ClaimsPaidDictionaryRes> mClaimPaidDictionary = new ArrayList<>();
    private PicassoCache mPicassoCache = new PicassoCache();

    /**
     * All five services are built in the constructor with mCookieJar, so the session cookie set by
     * Login goes out with calls to every base address.
     */
    private ServiceGenerator.Account mAccountService;
    private ServiceGenerator.PersonalAccount mPersonalAccountService;
    private ServiceGenerator.GeneralInfo mGeneralInfoService;
    private ServiceGenerator.GetFileById mFileService;
    private ServiceGenerator.DopFunc mDopFuncService;

    /**
     * Cookies are stored with their domain, so Cookie.parse gives them back only to the host that
     * set them; CookiesManager counts them valid for two hours.
     */
    private CookieJar mCookieJar = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Each cookie is rebuilt with only its name, value, domain and path, so expiry and
            // flags are not stored. Its text form is written one per line, and this text replaces
            // the whole stored set with the cookies of this one response.
            StringBuilder stored = new StringBuilder();
            for (Cookie cookie : cookies) {
                stored.append(new Cookie.Builder().name(cookie.name()).value(cookie.value())
                        .domain(cookie.domain()).path(cookie.path()).build()).append('\n');
            }
            CookiesManager.setCookies(stored.toString());
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            // Nothing is sent while CookiesManager reports no login, even if cookie text is still
            // stored.
            if (CookiesManager.isLoggedIn()) {
                // Each stored line is parsed against the request URL. Cookie.parse gives null for
                // a line whose domain does not fit that host, and matches also checks the path, so
                // a cookie goes only to requests on its own host and path.
                for (String line : CookiesManager.getCookies().split("\n")) {
                    Cookie cookie = Cookie.parse(url, line);
                    if (cookie != null && cookie.matches(url)) {
                        cookies.add(cookie);
                    }
                }
            }
            return cookies;
        }
    };

    /**
     * Each service takes its base address from AppConfig, and all of them share the same jar; no
     * service depends on another, so the order of creation does not matter.
     */
    private FullDataManager() {
        mAccountService = ServiceGenerator.createService(AppConfig.Companion.getBASE_ACCOUNT_URL(), ServiceGenerator.Account.class, mCookieJar);
        mPersonalAccountService = ServiceGenerator.createService(AppConfig.Companion.getBASE_URL(), ServiceGenerator.PersonalAccount.class, mCookieJar);
        mGeneralInfoService = ServiceGenerator.createService(AppConfig.Companion.getBASE_API(), ServiceGenerator.GeneralInfo.class, mCookieJar);
        mFileService = ServiceGenerator.createService(AppConfig.Companion.getBASE_DOWNLOAD_FILE(), ServiceGenerator.GetFileById.class, mCookieJar);
        mDopFuncService = ServiceGenerator.createService(AppConfig.Companion.getHOST_DOP_FUNC(), ServiceGenerator.DopFunc.class, mCookieJar);
    }

    public static FullDataManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FullDataManager();
        }
        return INSTANCE;
    }

    public Context getContext() {
        return App.getContext();
    }

    /**
     * A new PreferencesManager is created on each call, so callers never share an instance.
     */
    public PreferencesManager getPreferencesManager() {
        return new PreferencesManager();
    }

    public DaoSession getDaoSession() {
        return App.getDaoSession();
    }

    public PicassoCache getPicassoCache() {
        return mPicassoCache;
    }

    /**
     * The signed-in resident as sign-in and registration stored him: the owner's full name split
     * into surname, name and patronymic, and the stored phone. The avatar is kept under the account
     * id.
     */
    public UserProfileRes getUserProfile() {
        PreferencesManager preferences = getPreferencesManager();
        // The stored owner name is trimmed and split on runs of whitespace into at most three
        // parts, and the third part keeps all the rest: A B C D gives surname A, name B and
        // patronymic C D. A single word leaves name and patronymic empty.
        String[] names = preferences.getUserSurname().trim().split("\\s+", 3);
        UserProfileRes profile = new UserProfileRes();
        profile.surname = names[0];
        profile.name = names.length > 1 ? names[1] : "";
        profile.patronymic = names.length > 2 ? names[2] : "";
        profile.phoneNumber = preferences.getPhoneNumber();
        // This is the account id that SetAllPersonalAccountsToArray stored, turned into text.
        profile.applicationUserId = String.valueOf(preferences.getUserId());
        return profile;
    }

    public ArrayList<AllPersonalAccountsRes> getAllPersonalAccounts() {
        return mAllPersonalAccounts;
    }

    //region ==================== Network ================

    public Call<LoginRes> Login(LoginReq req) {
        // Each network method here returns a Call that has not run yet; the caller enqueues or
        // executes it and owns its callbacks.
        return mAccountService.Login(req);
    }

    public Call<NullRes> RegisterAbonent(RegisterAbonentReq req) {
        return mAccountService.RegisterAbonent(req);
    }

    public Call<NullRes> RegisterKvar(RegisterRoomReq req) {
        return mAccountService.RegisterKvar(req);
    }

    public Call<GeneralInfoRes> GeneralInfo() {
        // The request is built when this method is called, from the user id stored at that moment.
        return mGeneralInfoService.GeneralInfo(new GeneralInfoReq(getPreferencesManager().getUserId()));
    }

    public Call<NullRes> SetPersonalAccountAsCurrent(long id) {
        return mPersonalAccountService.SetPersonalAccountAsCurrent(id);
    }

    public Call<AccrualsRes> AccrualsCall(AccrualsReq req) {
        return mPersonalAccountService.Accrual(req);
    }

    public Call<PaymentsRes> PaymentsCall(PaymentsReq req) {
        return mPersonalAccountService.Payments(req);
    }

    public Call<MeterReadingsRes> CountersCall(MeterReadingsReq req) {
        return mPersonalAccountService.MeterReadings(req);
    }

    public Call<MeterReadingsRes> LastMeterReadingsCall(LastMeterReadingsReq req) {
        return mPersonalAccountService.LastMeterReadings(req);
    }

    public Call<EnterMeterReadingRes> EnterMeterReading(EnterMeterReadingReq req) {
        return mPersonalAccountService.EnterMeterReading(req);
    }

    public Call<SocialPaymentsRes> SocialPaymentsCall(SocialPaymentsReq req) {
        return mPersonalAccountService.SocialPayments(req);
    }

    public Call<ClaimsRes> Claims(String status) {
        return mPersonalAccountService.Claims(status);
    }

    public Call<ClaimsRes> ClaimsPaid(String status) {
        return mPersonalAccountService.ClaimsPaid(status);
    }

    public Call<List<ClaimDictRes>> ClaimDicts() {
        return mPersonalAccountService.ClaimDicts();
    }

    public Call<NullRes> CreateClaim(CreateClaimReq req) {
        return mPersonalAccountService.CreateClaim(req);
    }

    public Call<MessagesRes> GetMessages(String id) {
        return mPersonalAccountService.GetMessages(id);
    }

    public Call<List<NotificationListRes>> AllNotifications() {
        return mPersonalAccountService.AllNotifications();
    }

    public Call<List<NotificationListRes>> Notifications() {
        return mPersonalAccountService.Notifications();
    }

    public Call<NotificationsCountRes> NotificationsCount() {
        return mPersonalAccountService.NewNotificationsCount();
    }

    public Call<String> vorota() {
        return mDopFuncService.Vorota();
    }

    /**
     * Fetches the user's personal accounts and keeps them. The current one becomes the stored
     * account (payment code, id, address, owner), and its accruals of the stored month give the
     * amount due; then EventAccountsLoaded tells the screens.
     */
    public void SetAllPersonalAccountsToArray() {
        mPersonalAccountService.GetAllPersonalAccounts().enqueue(new Callback<ArrayList<AllPersonalAccountsRes>>() {
            @Override
            public void onResponse(Call<ArrayList<AllPersonalAccountsRes>> call, Response<ArrayList<AllPersonalAccountsRes>> response) {
                // Only a 200 answer replaces the stored list; any other code keeps the previous
                // list and goes straight to the event below.
                if (response.code() == 200) {
                    mAllPersonalAccounts = response.body();
                    for (AllPersonalAccountsRes account : mAllPersonalAccounts) {
                        // Only the first account flagged current is stored. The loop returns
                        // there, and saveTotalCharge posts the event instead of the line below, so
                        // each path posts EventAccountsLoaded exactly once.
                        if (account.isCurrent) {
                            PreferencesManager preferences = getPreferencesManager();
                            preferences.setUserPlatKod(account.paymentCode);
                            preferences.setUserId(account.id);
                            preferences.setUserAdres(account.apartmentFullAddress);
                            preferences.setUserSurname(account.apartmentOwnerFullName);
                            saveTotalCharge(account.id);
                            return;
                        }
                    }
                }
                // Reached when the code is not 200 or when no account is flagged current.
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventAccountsLoaded());
            }

            @Override
            public void onFailure(Call<ArrayList<AllPersonalAccountsRes>> call, Throwable t) {
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventAccountsLoaded());
            }
        });
    }

    /**
     * Asks for the accruals of this account for the month stored in preferences and saves the
     * amount due, reformatted by Tools, as the total charge. On a code other than 200, or on a
     * failure, the old total stays. The event is posted in every case, so screens that wait for
     * the account still redraw.
     */
    private void saveTotalCharge(long id) {
        AccrualsCall(new AccrualsReq(id, getPreferencesManager().getDateMonth())).enqueue(new Callback<AccrualsRes>() {
            @Override
            public void onResponse(Call<AccrualsRes> call, Response<AccrualsRes> response) {
                if (response.code() == 200) {
                    getPreferencesManager().setTotalCharge(Tools.INSTANCE.reFormatNumber(response.body().Totals.AccruedForPayment));
                }
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventAccountsLoaded());
            }

            @Override
            public void onFailure(Call<AccrualsRes> call, Throwable t) {
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventAccountsLoaded());
            }
        });
    }

    /**
     * Fetches the services that can be ordered for money and keeps them.
     */
    public void getClaimPaidDictionary() {
        // No event is posted and a failure is ignored, so readers of the dictionary see the old
        // list until a 200 answer arrives.
        mPersonalAccountService.ClaimPaidDicts().enqueue(new Callback<ArrayList<ClaimsPaidDictionaryRes>>() {
            @Override
            public void onResponse(Call<ArrayList<ClaimsPaidDictionaryRes>> call, Response<ArrayList<ClaimsPaidDictionaryRes>> response) {
                if (response.code() == 200) {
                    mClaimPaidDictionary = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ClaimsPaidDictionaryRes>> call, Throwable t) {
            }
        });
    }

    /**
     * Saves the file with this id into the app's download folder, under the name the server gives,
     * and ends the load that the download button started.
     */
    public void downloadsFile(final String id) {
        mFileService.GetFileById(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The name is the rest of the header after filename=, with double quotes
                    // removed, and 9 is the length of filename=. For example, attachment;
                    // filename="act.pdf" gives act.pdf. Without the header, or without that key,
                    // the file is named by its id.
                    String disposition = response.headers().get("Content-Disposition");
                    String name = disposition != null && disposition.contains("filename=")
                            ? disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "") : id;
                    // getExternalFilesDir is the app's own folder on external storage, and a file
                    // there with the same name is overwritten.
                    File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // The whole body is read into memory before it is written. An IOException
                        // from reading or writing shows the generic error toast instead of the
                        // saved message.
                        out.write(response.body().bytes());
                        Toast.makeText(getContext(), "Файл сохранен: " + file.getName(), Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        Toast.makeText(getContext(), R.string.auth_err_unknown, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Ошибка, код: " + response.code(), Toast.LENGTH_LONG).show();
                }
                // This line is reached after success, after an error code and, on failure, is
                // repeated below, so the download's loading state always ends.
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getContext(), R.string.auth_err_unknown, Toast.LENGTH_LONG).show();
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    //endregion

    //region ==================== Claims store ================

    public void deleteAllClaims() {
        getDaoSession().getClaimModelDao().deleteAll();
    }

    public void deleteAllClaimDict() {
        getDaoSession().getClaimDictModelDao().deleteAll();
    }

    /**
     * id must be decimal text, because Long.valueOf throws NumberFormatException otherwise; the
     * list is empty when no row has that id.
     */
    public List<ClaimModel> getClaim(String id) {
        return getDaoSession().getClaimModelDao().queryBuilder()
                .where(ClaimModelDao.Properties.Id.eq(Long.valueOf(id))).list();
    }

    /**
     * Stored claims in the order the server sent them.
     */
    public List<ClaimModel> getClaimModelListFromDatabase() {
        return getDaoSession().getClaimModelDao().queryBuilder()
                .orderAsc(ClaimModelDao.Properties.PositionFlag).list();
    }

    /**
     * status must be decimal text, as in getClaim; matching rows come in PositionFlag order.
     */
    public List<ClaimModel> getClaimByStatus(String status) {
        return getDaoSession().getClaimModelDao().queryBuilder()
                .where(ClaimModelDao.Properties.ClaimStatusId.eq(Long.valueOf(status)))
                .orderAsc(ClaimModelDao.Properties.PositionFlag).list();
    }

    //endregion
}
