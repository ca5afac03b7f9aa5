/*
 * Fills a news adapter with notifications from the server and reports progress on the event bus.
 * getNews clears the adapter and posts a start event. It then either adds one local update notice
 * when a newer app version is required, or sends an asynchronous request whose callback converts
 * the records through generateModels. Errors reach the user through the presenter.
 */
package ru.beldador.otk.mvp.news;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.res.NotificationListRes;
import ru.beldador.otk.data.network.types.News;
import ru.beldador.otk.ui.adapters.AdapterNews;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.BusProvider;

public class NotificationsModel implements INewsModel {
    final ArrayList<News> mNewsList = new ArrayList<>();
    NewsPresenter mPresenter;
    private FullDataManager mFullDataManager;
    private Context mContext;


    public NotificationsModel(NewsPresenter p) {
        mPresenter = p;
        mFullDataManager = FullDataManager.getInstance();
        mContext = mFullDataManager.getContext();
    }

    @Override
    public void getNews(final AdapterNews adapter) {
        // Emptied and redrawn first so an old list never stays visible while loading.
        adapter.clear();
        mNewsList.clear();
        adapter.notifyDataSetChanged();

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());


        //Информация о новой версии
        try {
            // If the server's critical version exceeds this build's, e.g. 5 against 4, only the
            // notice is shown and no request is sent; any exception here is swallowed and loading
            // proceeds.
            if (mFullDataManager.mGeneralInfoRes.getAndroidCriticalVersion() > AppConfig.Companion.getSERV_VER()) {
                News p = new News("1", "Обновление", "Необходимо обновить приложение",
                        "Заблокирована работа до обновления", false);
                generateModels(p, adapter);
                return;
            }
        } catch (Exception ex) {
        }

        mFullDataManager.AllNotifications().enqueue(new Callback<List<NotificationListRes>>() {
            @Override
            public void onResponse(Call<List<NotificationListRes>> call, Response<List<NotificationListRes>> response) {
                // Only exactly 200 is success; other codes, even other 2xx, become an error
                // message with the number.
                if (response.code() == 200) {
                    generateModels(response.body(), adapter);
                } else {
                    mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                }
                // Both callbacks end with a redraw and the end events, so the load indicator stops
                // on success and failure alike.
                adapter.notifyDataSetChanged();
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu());
            }

            @Override
            public void onFailure(Call<List<NotificationListRes>> call, Throwable t) {
                mPresenter.ShowMessage(FullDataManager.getInstance().getContext().getString(R.string.auth_err_unknown));
                adapter.notifyDataSetChanged();
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu());
            }
        });
    }

    /**
     * Each record becomes a News item with its numeric id as a string.
     */
    private void generateModels(List<NotificationListRes> notes, AdapterNews adapter) {
        for (NotificationListRes n : notes) {
            News p = new News(String.valueOf(n.id), n.title,
                    n.description, n.body, n.isNewNotification);
            adapter.add(p);
            BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu());
        }
    }

    /**
     * Update-notice path: only EventLoadEnd is posted, not EventOpenMenu.
     */
    private void generateModels(News p, AdapterNews adapter) {
        adapter.add(p);

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());

    }
}
