/*
 * Robolectric tests of the claim screens inside MainActivity, run against the stub. They cover the
 * claims list and its status filters, local order by position flag, the work panel hiding on
 * scroll, the dispatcher call, a claim's thread and file download, creating a claim, and the
 * paid-claims list. Each test signs in the seeded user, waits for the general info, then opens a
 * screen from the navigation drawer. Rows are read back as their visible texts. Some tests rewrite
 * the stored claims in greenDAO to check that the list follows the stored order. A cookie with an
 * unknown session is used to make later requests fail.
 */
package ru.beldador.otk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.LoginReq;
import ru.beldador.otk.data.storage.models.ClaimModel;
import ru.beldador.otk.data.storage.models.ClaimModelDao;
import ru.beldador.otk.mvp.market_zaiav.MarketZaiavPresenter;
import ru.beldador.otk.mvp.zaiav.ZaiavPresenter;
import ru.beldador.otk.ui.Fragments.claims.ClaimsChildF;
import ru.beldador.otk.ui.Fragments.claims.ClaimsCreateF;
import ru.beldador.otk.ui.Fragments.claims.ClaimsF;
import ru.beldador.otk.ui.activities.MainActivity;
import ru.beldador.otk.utils.CookiesManager;

public class ClaimsTest extends AppTest {

    private MainActivity mActivity;

    /**
     * The fragment currently in the main container.
     */
    private Fragment shown() {
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private ListView list() {
        return mActivity.findViewById(R.id.list);
    }

    /**
     * The row is built from the adapter with no convert view, so rows outside the laid-out area
     * can be read too.
     */
    private View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    /** The rows of the claims list, each as its texts. */
    private String rows() {
        // Gives one line per row, each line being the row's text list, for example "[№501,
        // Сантехника, ...]"; tests search it with contains.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list().getCount(); i++) {
            rows.append(texts(row(i))).append('\n');
        }
        return rows.toString();
    }

    private void openFromDrawer(int item) {
        signIn(USER, PASSWORD);
        mActivity = start(MainActivity.class);
        // Waits for the general info before opening anything, so screens that read it, such as the
        // dispatcher button, find it loaded.
        waitFor(() -> FullDataManager.getInstance().mGeneralInfoRes != null);
        tapDrawer(item);
        // The drawer action is done only once a fragment other than MainFragment fills the
        // container.
        waitFor(() -> shown() != null && !shown().getClass().getSimpleName().equals("MainFragment"));
    }

    private void tapDrawer(int item) {
        ((NavigationView) mActivity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }

    private void openClaims() {
        openFromDrawer(R.id.nav_claims);
        waitFor(() -> rows().contains("№501"));
    }

    /** Picks an item of the popup menu that is showing. */
    private static void pick(String title) {
        // The filter menu is shown as a popup window; its items are in the first ListView found
        // inside it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                // A click with position and id both equal to i runs the menu's item listener as a
                // tap would.
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** Puts the stored claim that is listed last in the first place, as a local mark does. */
    private static long markLastAsFirst() {
        // Reads the stored claims in ascending position-flag order, gives the last one flag 0,
        // then deletes all and inserts them back in one transaction. The returned id lets callers
        // look for "№" plus that id in the first row. At least one claim must be stored, or
        // get(-1) throws.
        ClaimModelDao stored = FullDataManager.getInstance().getDaoSession().getClaimModelDao();
        List<ClaimModel> claims = stored.queryBuilder().orderAsc(ClaimModelDao.Properties.PositionFlag).list();
        ClaimModel last = claims.get(claims.size() - 1);
        last.setPositionFlag(0);
        stored.deleteAll();
        stored.insertInTx(claims);
        return last.id;
    }

    /**
     * A depth-first search that returns the first view of the type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void claimsAreListedFilteredAndTheirKindsStored() throws Exception {
        openClaims();
        String rows = rows();
        // The rows are passed as the assertion message, so a failure shows the whole list.
        assertTrue(rows, rows.contains("[№501, Сантехника, В работе, 03.11.2026 09:15]"));
        // The comment button shows on claim №502 and is hidden on №501, as the stub data for the
        // two differs.
        assertEquals(View.VISIBLE, row(rowOf("№502")).findViewById(R.id.comment_rb).getVisibility());
        assertEquals(View.GONE, row(rowOf("№501")).findViewById(R.id.comment_rb).getVisibility());
        // The claim kinds are loaded in the background and stored as three dictionary entries.
        waitFor(() -> FullDataManager.getInstance().getDaoSession().getClaimDictModelDao().count() == 3);

        // Each pair is a menu title and the status that every row must show after that filter.
        String[][] filters = {{"Новые", "Новая"}, {"В работе", "В работе"}, {"Уточнение", "Уточнение"}, {"Выполненные", "Выполнена"},
                {"Возвращенные", "Возвращена"}, {"Закрытые", "Закрыта"}, {"Отклоненные", "Отклонена"}};
        for (String[] filter : filters) {
            mActivity.findViewById(R.id.actionbar_settings).performClick();
            pick(filter[0]);
            // settle waits until the stub gets no more requests, so the list holds the filtered
            // answer before its rows are checked.
            settle();
            for (int i = 0; i < list().getCount(); i++) {
                assertEquals(filter[0], filter[1], ((TextView) row(i).findViewById(R.id.listitem_zayav_status)).getText().toString());
            }
        }
        assertTrue(rows().contains("№504"));
        mActivity.findViewById(R.id.actionbar_settings).performClick();
        pick("Все");
        waitFor(() -> rows().contains("№501") && rows().contains("№502"));
        long marked = markLastAsFirst();
        mActivity.findViewById(R.id.actionbar_settings).performClick();
        pick("Все");
        // After the reload the list holds four claims, with the locally marked claim first.
        waitFor(() -> list().getCount() == 4 && texts(row(0)).contains("№" + marked));

        // The list's scroll listener is private in AbsListView, so it is read by reflection and
        // called directly. With a first visible row of 2 out of 4, the work panel hides; scrolling
        // back to row 1 shows it again.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) listener.get(list());
        scroll.onScroll(list(), 2, 2, 4);
        assertEquals(View.GONE, mActivity.findViewById(R.id.fragment_work_panel).getVisibility());
        scroll.onScroll(list(), 1, 2, 4);
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.fragment_work_panel).getVisibility());

        // an answer that comes once the screen has let go of the presenter is not shown
        CookiesManager.setCookies("session=gone; domain=127.0.0.1; path=/");
        mActivity.findViewById(R.id.actionbar_settings).performClick();
        pick("Все");
        // The view is dropped before the pending answer comes back, and settle then lets that
        // answer be handled with no view attached.
        ZaiavPresenter.getInstance().dropView();
        settle();
    }

    /**
     * Index of the first row whose texts include the number; throws if no row matches.
     */
    private int rowOf(String number) {
        for (int i = 0; i < list().getCount(); i++) {
            if (texts(row(i)).contains(number)) return i;
        }
        throw new AssertionError("no row " + number);
    }

    @Test
    public void dispatcherButtonDialsTheDispatcherOrTheManager() {
        openClaims();
        mActivity.findViewById(R.id.fragment_call_manager).performClick();
        Intent dial = shadowOf(mActivity).getNextStartedActivity();
        // The dispatcher button opens the dialer with the number from the general info.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+74722000111", dial.getDataString());

        // With the general info cleared, the button falls back to a different number.
        FullDataManager.getInstance().mGeneralInfoRes = null;
        mActivity.findViewById(R.id.fragment_call_manager).performClick();
        assertEquals("tel:+70000000000", shadowOf(mActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void claimOpensWithItsThreadAndTheFileDownloads() throws Exception {
        openClaims();
        // Taps the row at the position of claim №501; the id passed is 0.
        list().performItemClick(null, rowOf("№501"), 0);
        waitFor(() -> shown() instanceof ClaimsChildF);
        ListView messages = mActivity.findViewById(R.id.claim_child_messages);
        // The thread holds two messages: the user's own, with no file and so no download button,
        // then a staff reply with an attached file.
        waitFor(() -> messages.getChildCount() == 2);
        List<String> claim = texts(mActivity.findViewById(R.id.main_container));
        assertEquals(List.of("Сантехника", "В работе", "03.11.2026 09:15", "Течет кран на кухне"), claim.subList(0, 4));

        View own = messages.getChildAt(0);
        View company = messages.getChildAt(1);
        assertEquals("Иванов Иван Иванович", ((TextView) own.findViewById(R.id.message_user)).getText().toString());
        assertEquals(View.GONE, own.findViewById(R.id.download_btn).getVisibility());
        assertEquals("Сантехник Петров", ((TextView) company.findViewById(R.id.message_user)).getText().toString());
        assertEquals("Мастер придет 5 ноября с 10 до 12. Смета во вложении", ((TextView) company.findViewById(R.id.message_text)).getText().toString());

        // The download shows the tab bar's progress bar, saves the file under the app's external
        // Downloads folder, announces it in a toast, then hides the bar.
        company.findViewById(R.id.download_btn).performClick();
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.activity_tabbar_progressbar).getVisibility());
        waitForToast("Файл сохранен: smeta.txt");
        File file = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "smeta.txt");
        // The saved file is read back as UTF-8 and must match the stub's content.
        assertEquals("Смета на замену крана: 1200 руб.", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(View.GONE, mActivity.findViewById(R.id.activity_tabbar_progressbar).getVisibility());
    }

    @Test
    public void newClaimIsSavedAndShowsInTheList() throws Exception {
        openClaims();
        waitFor(() -> FullDataManager.getInstance().getDaoSession().getClaimDictModelDao().count() == 3);
        mActivity.findViewById(R.id.fragment_new_claim).performClick();
        waitFor(() -> shown() instanceof ClaimsCreateF);

        // Saving an empty form is sent anyway, and the stub rejects it with 400.
        mActivity.findViewById(R.id.claim_create_save).performClick();
        waitForToast("Ошибка, код: 400");

        ((Spinner) mActivity.findViewById(R.id.claim_create_kind)).setSelection(1);
        ((EditText) mActivity.findViewById(R.id.claim_create_description)).setText("Не работает розетка");
        ((EditText) mActivity.findViewById(R.id.claim_create_phone)).setText("+79045550011");
        // While the stub is down, saving fails with the connection error toast. The stub then
        // restarts from its seed, which loses the session, so the user logs in again below.
        withServersDown(() -> {
            mActivity.findViewById(R.id.claim_create_save).performClick();
            waitForToast("Ошибка соединения с сервером");
        });
        FullDataManager.getInstance().Login(new LoginReq(USER, PASSWORD)).execute();
        mActivity.findViewById(R.id.claim_create_save).performClick();
        waitForToast("Заявка сохранена");
        // The phone typed into the form is kept in preferences after a successful save.
        assertEquals("+79045550011", prefs().getPhoneNumber());

        mActivity.onBackPressed();
        // Back returns to the list, which now shows the new claim with the kind at spinner index 1
        // and the status "Новая".
        waitFor(() -> shown() instanceof ClaimsF && rows().contains("Новая") && rows().contains("Электрика, Новая"));
    }

    @Test
    public void paidClaimsAreListed() {
        // Paid claims have their own list, which the stub fills with two entries.
        openFromDrawer(R.id.nav_market);
        ListView list = mActivity.findViewById(R.id.market_list);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("№801", "Замена смесителя в ванной", "Новая")));
        long marked = markLastAsFirst();
        // Opening the screen again lists the claims in stored order, so the marked claim comes
        // first.
        tapDrawer(R.id.nav_market);
        waitFor(() -> {
            ListView shown = mActivity.findViewById(R.id.market_list);
            return shown.getChildCount() == 2 && texts(shown.getChildAt(0)).contains("№" + marked);
        });

        // With the session cookie replaced, the stub answers 401 and the screen shows the error
        // code in a toast.
        CookiesManager.setCookies("session=gone; domain=127.0.0.1; path=/");
        tapDrawer(R.id.nav_market);
        waitForToast("Ошибка, код: 401");
        tapDrawer(R.id.nav_market);
        // As in the claims test, a second request is left pending while the presenter lets go of
        // its view, and settle then runs its answer.
        MarketZaiavPresenter.getInstance().dropView();
        settle();
    }
}
