/*
 * Tests for the notices screen NewsF inside MainActivity. They cover listing three notices and
 * opening one in NewsChildF, reloading on pull-down, showing only an update row when a critical
 * version is cached, and showing the error code on a refused session. The last test calls the
 * flavour's NewsModel directly with a hand-made view.
 * `FullDataManager.getInstance().mGeneralInfoRes` is state shared by these tests: each one sets it
 * before NewsF loads, because its value decides whether notices or the update row appear.
 */
package ru.beldador.otk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ru.beldador.gilcomplex.mvp.news.NewsModel;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.LoginReq;
import ru.beldador.otk.data.network.res.GeneralInfoRes;
import ru.beldador.otk.data.network.types.News;
import ru.beldador.otk.mvp.news.INewsPresenter;
import ru.beldador.otk.mvp.news.INewsView;
import ru.beldador.otk.mvp.news.NewsPresenter;
import ru.beldador.otk.ui.Fragments.NewsChildF;
import ru.beldador.otk.ui.Fragments.NewsF;
import ru.beldador.otk.ui.adapters.AdapterNews;
import ru.beldador.otk.ui.activities.MainActivity;
import ru.beldador.otk.utils.CookiesManager;

public class NewsTest extends AppTest {

    private MainActivity mActivity;

    /**
     * The list is looked up on each call, so it belongs to whichever NewsF is showing now,
     * including one shown again after going back.
     */
    private ListView list() {
        return mActivity.findViewById(R.id.fragment_news_listview);
    }

    private MainActivity openNotices() {
        // Clearing the cached general info keeps a value left by another test, such as a critical
        // version, from replacing the notices with the update row.
        FullDataManager.getInstance().mGeneralInfoRes = null;
        mActivity = start(MainActivity.class);
        return mActivity;
    }

    @Test
    public void noticesAreListedAndOneOpens() {
        openNotices();
        waitFor(() -> list().getCount() == 3);
        assertTrue(texts(mActivity.findViewById(R.id.activity_tabbar_actionbarContainer)).contains("Уведомления"));
        // The texts of the list come out flattened in row order, so index 0 is the first notice's
        // title and index 1 is its date.
        List<String> rows = texts(list());
        assertEquals("Отключение горячей воды", rows.get(0));
        assertEquals("2026-12-10 09:00:00", rows.get(1));
        ImageView picture = list().getChildAt(0).findViewById(R.id.listitem_news_image);
        assertEquals(R.drawable.icon, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Clicking position 2 opens the third notice in NewsChildF, whose title, date and body are
        // then read in that order.
        list().performItemClick(list().getChildAt(2), 2, 2);
        waitFor(() -> mActivity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof NewsChildF);
        List<String> item = texts(mActivity.findViewById(R.id.main_container));
        assertEquals("Собрание жильцов", item.get(0));
        assertEquals("2026-11-15 10:00:00", item.get(1));
        assertEquals("Собрание состоится 20 ноября в 19:00 во дворе", item.get(2));

        mActivity.onBackPressed();
        waitFor(() -> mActivity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof NewsF);
    }

    @Test
    public void pullingDownReloads() {
        openNotices();
        later(2000);
        settle();
        assertEquals(3, list().getCount());
        ((AdapterNews) list().getAdapter()).clear();
        assertEquals(0, list().getCount());

        ((NewsF) mActivity.getSupportFragmentManager().findFragmentById(R.id.main_container)).onRefresh();
        later(3000);
        settle();
        assertEquals(3, list().getCount());
    }

    @Test
    public void newerCriticalVersionShowsOnlyTheUpdateNotice() {
        GeneralInfoRes info = new GeneralInfoRes();
        // A critical version of 2 is cached after the activity starts but before a new NewsF is
        // committed. That NewsF lists one row, "Обновление", in place of the notices.
        info.setAndroidCriticalVersion(2);
        mActivity = start(MainActivity.class);
        FullDataManager.getInstance().mGeneralInfoRes = info;
        NewsF news = new NewsF();
        // `commitNow` attaches the fragment at once, so its loading starts before the clock is
        // advanced.
        mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, news).commitNow();
        later(2500);
        settle();
        assertEquals(1, list().getCount());
        assertEquals("Обновление", texts(list()).get(0));
    }

    @Test
    public void serverErrorShowsItsCode() {
        // The session cookie is replaced by one the stub server rejects. Loading therefore fails
        // with 401, that code is shown in a toast, and the list stays empty.
        CookiesManager.setCookies("session=gone; domain=127.0.0.1; path=/");
        openNotices();
        waitForToast("Ошибка, код: 401");
        assertEquals(0, list().getCount());

        // an answer that comes once the screen has let go of the presenter is not shown
        ((NewsF) mActivity.getSupportFragmentManager().findFragmentById(R.id.main_container)).onRefresh();
        // The view is dropped right after the refresh starts. The test then only needs the late
        // answer to cause no failure.
        NewsPresenter.getInstance().dropView();
        later(3000);
        settle();
    }

    /** The flavour's model, called as NewsPresenter would: site posts with thumbnails, then new notices. */
    @Test
    public void siteNewsModelListsPostsAndNewNotices() throws Exception {
        FullDataManager.getInstance().mGeneralInfoRes = null;
        // A new user is signed in synchronously through `execute`, so the session exists before
        // `getNews` runs.
        String email = newUser();
        FullDataManager.getInstance().Login(new LoginReq(email, "secret12")).execute();
        List<String> messages = new ArrayList<>();
        // This view only records messages, which lets the test check the text the model reports
        // when one image fails to load.
        NewsPresenter.getInstance().takeView(new INewsView() {
            public INewsPresenter getPresenter() { return NewsPresenter.getInstance(); }
            public void showMessage(String msg) { messages.add(msg); }
            public void initActionBar() { }
            public Context getContext() { return App.getContext(); }
        });
        AdapterNews adapter = new AdapterNews(App.getContext(), new ArrayList<News>());

        new NewsModel(NewsPresenter.getInstance()).getNews(adapter);
        // Four entries are expected: two site posts and two notices.
        waitFor(() -> adapter.getCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            News news = adapter.getItem(i);
            titles.add(news.getTitle());
            if (news.getTitle().equals("Новогодняя елка во дворе")) {
                // A post with a thumbnail gets the image URL under the server host, and its body
                // carries the post's date string.
                assertEquals(sStub.host() + "wp-content/uploads/image.png", news.getPhoto_url());
                assertEquals("2026-12-01T10:00:00", news.getBody());
            }
            if (news.getTitle().equals("График уборки снега")) {
                // A post without a thumbnail gets an empty photo URL.
                assertEquals("", news.getPhoto_url());
            }
        }
        assertTrue(titles.containsAll(List.of("Новогодняя елка во дворе", "График уборки снега", "Отключение горячей воды", "Поверка счетчиков")));
        // Exactly one message is expected, which means one image request answered 404.
        assertEquals(List.of("Не удалось подучить изображение : 404"), messages);
    }
}
