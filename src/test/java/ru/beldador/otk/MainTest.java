/*
 * Tests for the main activity, run against the stub server that AppTest provides. They check that
 * a signed-in account fills the main screen, that its buttons and the drawer open other screens on
 * top, and that bus events drive the drawer, the progress bar and the action bar. They also cover
 * switching apartments, exiting, and a refused session. Each test assigns `mActivity` through
 * `start` or `openMain` before calling `shown()` or `text()`, since both helpers read that field.
 * `newMainPresenter` swaps the presenter singleton so that the next activity meets a presenter
 * with no earlier state.
 */
package ru.beldador.otk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import ru.beldador.otk.mvp.main.MainPresenter;
import ru.beldador.otk.ui.Fragments.MainFragment;
import ru.beldador.otk.ui.Fragments.NewsF;
import ru.beldador.otk.ui.Fragments.PaymentsF;
import ru.beldador.otk.ui.Fragments.ProfileFragment;
import ru.beldador.otk.ui.activities.AuthActivity;
import ru.beldador.otk.ui.activities.MainActivity;
import ru.beldador.otk.utils.BusProvider;

public class MainTest extends AppTest {

    private MainActivity mActivity;

    /**
     * Returns the fragment now held by `main_container`. The tests wait on its class to know that
     * a navigation step has finished.
     */
    private Fragment shown() {
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * The cast assumes the id names a TextView. Another view type fails with ClassCastException,
     * and an id that is not on screen fails with a NullPointerException.
     */
    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    /**
     * Signs in before the activity starts, so the main screen has an account to show. The wait for
     * a "3" in the total is the sign that the account data has arrived; for this account the total
     * is 3 413,5.
     */
    private MainActivity openMain() {
        signIn(USER, PASSWORD);
        mActivity = start(MainActivity.class);
        waitFor(() -> text(R.id.main_total).contains("3"));
        return mActivity;
    }

    /** A new process: the presenter signs in again with what is stored. */
    private static void newMainPresenter() throws Exception {
        // Builds a new presenter through the private no-arg constructor and stores it in the
        // static field `ourInstance`, which replaces the singleton. If the field is renamed,
        // `getDeclaredField` throws NoSuchFieldException.
        Constructor<MainPresenter> constructor = MainPresenter.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = MainPresenter.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
    }

    @Test
    public void mainScreenShowsTheAccountAndItsButtonsOpenScreensOnTop() {
        openMain();
        assertTrue(shown() instanceof MainFragment);
        assertEquals("г. Белгород, ул. Садовая, д. 7, кв. 5", text(R.id.main_address));
        assertEquals("Лицевой счет: 1000000001", text(R.id.main_pkod));
        assertEquals("Владелец: Иванов Иван Иванович", text(R.id.main_owner));
        assertEquals("Расчетный месяц: Ноябрь 2026", text(R.id.main_month));
        // The thousands separator is U+202F, a narrow no-break space, so 3413.5 is expected as "3
        // 413,5" with a decimal comma.
        assertEquals("К оплате: 3\u202f413,5 руб.", text(R.id.main_total));
        // The action bar container holds the title of the current screen, so its texts show which
        // screen set it.
        assertTrue(texts(mActivity.findViewById(R.id.activity_tabbar_actionbarContainer)).contains("Лицевой счет"));

        mActivity.findViewById(R.id.main_payments).performClick();
        waitFor(() -> shown() instanceof PaymentsF);
        assertTrue(texts(mActivity.findViewById(R.id.activity_tabbar_actionbarContainer)).contains("Начисления"));
        // The payments screen was put on top of MainFragment, so the back button brings
        // MainFragment back.
        mActivity.findViewById(R.id.actionbar_back).performClick();
        waitFor(() -> shown() instanceof MainFragment);
    }

    @Test
    public void hostHandlesTheDrawerProgressAndActionBarEvents() {
        openMain();
        DrawerLayout drawer = mActivity.findViewById(R.id.navigation_drawer);
        NavigationView navigation = mActivity.findViewById(R.id.navigation_view);
        // Menu visibility is set only once the account has loaded, so the test waits for it. This
        // account gets `nav_market` but not `nav_ingeneer`.
        waitFor(() -> navigation.getMenu().findItem(R.id.nav_market).isVisible());
        assertFalse(navigation.getMenu().findItem(R.id.nav_ingeneer).isVisible());

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu());
        // the drawer slides in frame by frame
        for (int frame = 0; frame < 10; frame++) {
            // Ten frames of 50 ms move the clock 500 ms. `computeScroll` steps the drawer's slide
            // on each frame until it is fully open.
            later(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        // The assertion comes right after the post, so it relies on the bus delivering the event
        // to the activity before `post` returns.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.activity_tabbar_progressbar).getVisibility());
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
        assertEquals(View.GONE, mActivity.findViewById(R.id.activity_tabbar_progressbar).getVisibility());

        TextView bar = new TextView(mActivity);
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(bar));
        ViewGroup container = mActivity.findViewById(R.id.activity_tabbar_actionbarContainer);
        // Exactly one child shows that the posted view replaced the earlier action bar rather than
        // being added beside it.
        assertEquals(1, container.getChildCount());
        assertEquals(bar, container.getChildAt(0));

        navigation.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        waitFor(() -> shown() instanceof ProfileFragment);
    }

    @Test
    public void withoutAccountTheNoticesOpen() {
        mActivity = start(MainActivity.class);
        // No sign-in happened, so there is no stored account and the host shows NewsF instead of
        // MainFragment.
        assertTrue(shown() instanceof NewsF);
    }

    @Test
    public void choosingAnotherApartmentMakesItCurrent() {
        openMain();
        ListView accounts = mActivity.findViewById(R.id.main_accounts);
        // This user has two apartments, and the first is checked when the list fills.
        waitFor(() -> accounts.getCount() == 2);
        assertTrue(accounts.isItemChecked(0));

        // Clicking position 1 makes the second apartment current. Its account number, its address
        // and the stored user id 102 all follow, and the checked row moves to 1.
        accounts.performItemClick(accounts, 1, 1);
        waitFor(() -> text(R.id.main_pkod).endsWith("1000000002"));
        assertEquals("г. Белгород, ул. Садовая, д. 9, кв. 12", text(R.id.main_address));
        assertEquals(102, prefs().getUserId());
        assertTrue(accounts.isItemChecked(1));

        // Clicking back on position 0 shows that the switch works in both directions.
        accounts.performItemClick(accounts, 0, 0);
        waitFor(() -> text(R.id.main_pkod).endsWith("1000000001"));
    }

    @Test
    public void exitRemovesTheAccountAndOpensLogin() {
        openMain();
        mActivity.findViewById(R.id.main_exit).performClick();
        // Exit clears the stored account number to an empty string and starts AuthActivity.
        assertEquals("", prefs().getUserPlatKod());
        assertEquals(AuthActivity.class, startNext(mActivity).getClass());

        SplashScreen splash = start(SplashScreen.class);
        // A splash screen started after exit moves on to login once 800 ms have passed, because no
        // account is stored any more.
        later(800);
        assertEquals(AuthActivity.class, startNext(splash).getClass());
    }

    @Test
    public void refusedSessionEndsAtLogin() throws Exception {
        // The stored account and e-mail are valid, but "changed1" is not the user's password. The
        // fresh presenter signs in again with these values, is refused, clears the account number
        // and sends the user to login.
        prefs().setUserPlatKod("1000000001");
        prefs().setEmail(USER);
        prefs().setPass("changed1");
        newMainPresenter();
        mActivity = start(MainActivity.class);
        waitFor(() -> "".equals(prefs().getUserPlatKod()));
        assertEquals(AuthActivity.class, startNext(mActivity).getClass());
    }
}
