/*
 * Fills the news adapter from two remote lists: news posts, each needing a further image request,
 * and notifications. getNews clears the adapter and stops early with a single update notice when
 * the server demands a newer app; otherwise it enqueues both requests. Their callbacks pass the
 * bodies to the generateModels overloads, which add items as responses arrive. Progress is
 * signalled on the shared event bus with EventLoadStart and EventLoadEnd posts, and errors go to
 * the presenter's ShowMessage.
 */
package ru.beldador.gilcomplex.mvp.news;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.gilcomplex.R;
import ru.beldador.gilcomplex.data.managers.DataManager;
import ru.beldador.gilcomplex.data.network.res.ImageRes;
import ru.beldador.gilcomplex.data.network.res.NewsRes;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.res.NotificationListRes;
import ru.beldador.otk.data.network.types.News;
import ru.beldador.otk.mvp.news.INewsModel;
import ru.beldador.otk.mvp.news.NewsPresenter;
import ru.beldador.otk.ui.adapters.AdapterNews;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.BusProvider;

public class NewsModel implements INewsModel {
    NewsPresenter mPresenter;
    final ArrayList<News> mNewsList = new ArrayList<>();
    private FullDataManager mFullDataManager = FullDataManager.getInstance();
    private DataManager mDataManager = DataManager.getInstance();
    private Context mContext = mDataManager.getContext();

    public NewsModel(NewsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getNews(AdapterNews mAdapter) {
        mAdapter.clear();
        mNewsList.clear();
        // Single-element arrays let the anonymous callbacks below set these flags, since captured
        // locals must be effectively final.
        final boolean[] newsDone = {false};
        final boolean[] notificationsDone = {false};
        // Notifying right after clearing empties the list on screen before any network result
        // arrives.
        mAdapter.notifyDataSetChanged();

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());

        try {
            // The server's critical version is compared with the app's own: 3 against 2 shows only
            // the update notice and sends no requests, while equal values fall through. Any
            // exception here, such as a null mGeneralInfoRes, is swallowed and loading proceeds.
            if (mFullDataManager.mGeneralInfoRes.getAndroidCriticalVersion() > AppConfig.Companion.getSERV_VER()) {
                generateModels(new News("1", "Обновление", "Необходимо обновить приложение",
                        "Заблокирована работа до обновления", false), mAdapter);
                // Returning here leaves the EventLoadStart above paired with the EventLoadEnd that
                // generateModels posts for the notice.
                return;
            }
        } catch (Exception e) {

        }

        // Only code 200 counts as success, so any other status, 204 included, shows the code
        // instead. The body's static ArrayList<NewsRes> type selects the image-fetching
        // generateModels overload.
        mDataManager.GetNews().enqueue(new Callback<ArrayList<NewsRes>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsRes>> call, Response<ArrayList<NewsRes>> response) {
                if (response.code() == 200) {
                    generateModels(response.body(), mAdapter);
                } else {
                    mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                }
                newsDone[0] = true;
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<ArrayList<NewsRes>> call, Throwable t) {
                mPresenter.ShowMessage(DataManager.getInstance().getContext().getString((R.string.auth_err_unknown)));
                newsDone[0] = true;
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });

        // The notifications request posts its own EventLoadStart, matched by the EventLoadEnd in
        // each of its callbacks.
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        mFullDataManager.Notifications().enqueue(new Callback<List<NotificationListRes>>() {
            @Override
            public void onResponse(Call<List<NotificationListRes>> call, Response<List<NotificationListRes>> response) {
                if (response.code() == 200) {
                    generateModels(response.body(), mAdapter);
                } else {
                    mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                }
                notificationsDone[0] = true;
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<List<NotificationListRes>> call, Throwable t) {
                mPresenter.ShowMessage(DataManager.getInstance().getContext().getString((R.string.auth_err_unknown)));
                notificationsDone[0] = true;
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });

        while (newsDone[0] && notificationsDone[0]) {

        }


        mAdapter.notifyDataSetChanged();
    }


    private void generateModels(List<NotificationListRes> notifications, AdapterNews mAdapter) {
        // Each notification becomes one item built from its id as a string, title, description,
        // body and new flag. An EventLoadEnd is posted per item, so an empty list posts none here.
        for (NotificationListRes news : notifications) {
            mAdapter.add(new News(String.valueOf(news.id), news.title,
                    news.description,
                    news.body, news.isNewNotification));
            BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
        }
    }

    private void generateModels(News news, AdapterNews mAdapter) {
        mAdapter.add(news);
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
    }


    private void generateModels(ArrayList<NewsRes> news, AdapterNews mAdapter) {
        // Each post sends its own image request keyed by its featuredMedia id, so items are added
        // in the order those requests finish, not in list order.
        for (NewsRes note : news) {
            mDataManager.GetNewsImage(String.valueOf(note.featuredMedia)).enqueue(new Callback<ImageRes>() {
                @Override
                public void onResponse(Call<ImageRes> call, Response<ImageRes> response) {
                    // On 200 the third News argument is the thumbnail URL from the image metadata.
                    // On any other code the item is still added, with an empty string there, after
                    // a message.
                    if (response.code() == 200)
                        mAdapter.add(new News(String.valueOf(note.id), note.title.rendered, response.body().mediaDetails.sizes.thumbnail.sourceUrl,
                                note.date, note.content.rendered));
                    else {
                        mPresenter.ShowMessage("Не удалось подучить изображение : " + Integer.toString(response.code()));
                        mAdapter.add(new News(String.valueOf(note.id), note.title.rendered, "",
                                note.date, note.content.rendered));
                    }
                    BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
                }

                @Override
                public void onFailure(Call<ImageRes> call, Throwable t) {
                    // A failed image request shows only the message, so that post is not added to
                    // the adapter.
                    mPresenter.ShowMessage(DataManager.getInstance().getContext().getString((R.string.auth_err_unknown)));
                    BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
                }
            });
        }
    }

}
