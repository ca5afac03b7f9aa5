/*
 * Builds one Retrofit client for the news site on first use and hands out unstarted calls for the
 * list of posts and for one media item, which a post's picture needs for its thumbnail address.
 */
package ru.beldador.gilcomplex.data.managers;

import android.content.Context;

import java.util.ArrayList;

import okhttp3.CookieJar;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.beldador.gilcomplex.data.network.res.ImageRes;
import ru.beldador.gilcomplex.data.network.res.NewsRes;
import ru.beldador.otk.App;
import ru.beldador.otk.data.network.ServiceGenerator;
import ru.beldador.otk.utils.AppConfig;

/**
 * The news of the company's site, a WordPress-style REST API at AppConfig.NEWS_URL.
 */
public class DataManager {
    private static DataManager INSTANCE = null;
    private NewsService mNewsService;

    public interface NewsService {
        @GET("posts")
        Call<ArrayList<NewsRes>> GetNews();

        @GET("media/{id}")
        Call<ImageRes> GetNewsImage(@Path("id") String id);
    }

    private DataManager() {
        // NO_COOKIES means the news site is sent no session cookie of the account server, and any
        // cookie it sets is not kept.
        mNewsService = ServiceGenerator.createService(AppConfig.Companion.getNEWS_URL(), NewsService.class, CookieJar.NO_COOKIES);
    }

    public static DataManager getInstance() {
        if (INSTANCE == null) {
            // The single instance is built on the first call, not at class load, and is reused
            // after that.
            INSTANCE = new DataManager();
        }
        return INSTANCE;
    }

    public Context getContext() {
        return App.getContext();
    }

    public Call<ArrayList<NewsRes>> GetNews() {
        return mNewsService.GetNews();
    }

    public Call<ImageRes> GetNewsImage(String id) {
        return mNewsService.GetNewsImage(id);
    }
}
