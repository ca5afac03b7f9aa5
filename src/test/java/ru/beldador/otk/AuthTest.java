/*
 * Robolectric tests of the login screen, run against the stub server that AppTest starts. They
 * cover the card panel and back handling, live field validation, successful and failed sign-in,
 * routing to registration, the no-network message, the load dialog's lifecycle, and the news
 * shortcut. Activities are started through start so AppTest closes them after each test. Network
 * outcomes are awaited with waitFor, because the stub answers off the main thread and the looper
 * has to run for the answer to reach the screen.
 */
package ru.beldador.otk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.beldador.otk.ui.activities.AuthActivity;
import ru.beldador.otk.ui.activities.MainActivity;
import ru.beldador.otk.ui.activities.RegisterAbonentActivity;
import ru.beldador.otk.ui.custom_views.AuthPanel;

public class AuthTest extends AppTest {

    /**
     * Each test sets this before any helper runs, because the helpers look up views in it.
     */
    private AuthActivity mActivity;

    /**
     * setText fires the field's text watchers just as typing does, so validation runs at once.
     */
    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
    }

    /**
     * texts skips views that are not visible, so a hidden message does not count as shown.
     */
    private boolean shows(String text) {
        return texts(mActivity.getWindow().getDecorView()).contains(text);
    }

    /** Opens the login card and signs in with the pair. */
    private void login(String email, String password) {
        mActivity = start(AuthActivity.class);
        // On the idle panel the first tap only opens the card; the second tap on the same button
        // submits.
        click(R.id.login_btn);
        type(R.id.login_email_et, email);
        type(R.id.login_password_et, password);
        click(R.id.login_btn);
    }

    @Test
    public void splashInModeOneOpensTheLoginCard() {
        // Mode 1 makes the splash open the login screen with its card already open.
        SplashScreen splash = start(SplashScreen.class, new Intent(App.getContext(), SplashScreen.class).putExtra("mode", 1));
        later(800);
        mActivity = (AuthActivity) startNext(splash);
        assertFalse(mActivity.getAuthPanel().isIdle());
    }

    @Test
    public void panelOpensTheCardAndBackClosesItFirst() {
        // A stored e-mail and password are expected to be filled into the panel when it opens.
        prefs().setEmail("old@mail.example");
        prefs().setPass("secret1");
        mActivity = start(AuthActivity.class);
        AuthPanel panel = mActivity.getAuthPanel();
        assertTrue(panel.isIdle());
        assertEquals("old@mail.example", panel.getUserEmail());
        assertEquals("secret1", panel.getUserPassword());

        click(R.id.login_btn);
        assertFalse(panel.isIdle());
        assertTrue(mActivity.findViewById(R.id.auth_card).isShown());

        // The first back press only closes the card and leaves the activity running; the second
        // one finishes it.
        mActivity.onBackPressed();
        assertTrue(panel.isIdle());
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void typingMarksTheFieldsAndTheLoginButton() {
        mActivity = start(AuthActivity.class);
        click(R.id.login_btn);
        EditText email = mActivity.findViewById(R.id.login_email_et);
        TextInputLayout emailWrap = mActivity.findViewById(R.id.login_email_wrap);
        TextInputLayout passwordWrap = mActivity.findViewById(R.id.login_password_wrap);

        // "a@b" fails the e-mail check: the text turns red, the wrap shows "Некорректный e-mail",
        // and the login button is disabled. A full address undoes all three.
        type(R.id.login_email_et, "a@b");
        assertEquals(Color.RED, email.getCurrentTextColor());
        assertEquals("Некорректный e-mail", String.valueOf(emailWrap.getError()));
        assertFalse(mActivity.findViewById(R.id.login_btn).isEnabled());

        type(R.id.login_email_et, "ivanov@mail.example");
        assertFalse(email.getCurrentTextColor() == Color.RED);
        assertNull(emailWrap.getError());
        assertTrue(mActivity.findViewById(R.id.login_btn).isEnabled());

        // A space in the password raises an error on its wrap, and a password without spaces
        // clears it.
        type(R.id.login_password_et, "two words");
        assertEquals("Пароль не должен содержать пробелов", String.valueOf(passwordWrap.getError()));
        type(R.id.login_password_et, "qwerty1");
        assertNull(passwordWrap.getError());
    }

    @Test
    public void seededUserSignsInAndMainOpens() {
        // The seeded account signs in. Its payment code, id, address and surname are stored from
        // the stub's answer, then MainActivity is requested and the login screen finishes.
        login(USER, PASSWORD);
        waitFor(() -> shows("Вход выполнен"));

        assertEquals(USER, prefs().getEmail());
        assertEquals(PASSWORD, prefs().getPass());
        assertEquals("1000000001", prefs().getUserPlatKod());
        assertEquals(101, prefs().getUserId());
        assertEquals("г. Белгород, ул. Садовая, д. 7, кв. 5", prefs().getUserAdres());
        assertEquals("Иванов Иван Иванович", prefs().getUserSurname());
        assertEquals(MainActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        // With a wrong password the message is shown, no screen is started, and the payment code
        // stays the empty string.
        login(USER, "wrong11");
        waitFor(() -> shows("Неверно введен пароль"));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertEquals("", prefs().getUserPlatKod());
    }

    @Test
    public void emptyPasswordMarksTheFieldAndSendsNothing() {
        // An empty password is caught before any request: the wrap shows the error, the progress
        // text never appears, and the button stays visible.
        login(USER, "");
        assertEquals("Неверно введен пароль", String.valueOf(((TextInputLayout) mActivity.findViewById(R.id.login_password_wrap)).getError()));
        assertFalse(shows("Выполняется вход…"));
        assertTrue(mActivity.findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void userWithoutApartmentIsSentToRegistration() {
        login("petrov@mail.example", "parol22");
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below still finds it.
        waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        // A valid account with no apartment is sent to registration, and no payment code is
        // stored.
        assertEquals(RegisterAbonentActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs().getUserPlatKod());
    }

    @Test
    public void withoutNetworkTheNetworkMessageShows() {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the shadow's active network cleared, getActiveNetworkInfo returns null, so a
        // network check sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        login(USER, PASSWORD);
        waitFor(() -> shows("Нет подключения к сети"));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void loadDialogClosesWithItsScreenAndTheNextScreenShowsItsOwn() {
        // This activity is built directly, not through start, so the test destroys it itself; its
        // load dialog must close when it is destroyed.
        ActivityController<AuthActivity> first = Robolectric.buildActivity(AuthActivity.class).setup();
        first.get().showLoad();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        first.pause().stop().destroy();
        assertFalse(dialog.isShowing());

        mActivity = start(AuthActivity.class);
        mActivity.showLoad();
        // A new screen shows its own dialog, not the one that belonged to the destroyed screen.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoTurnsAndShowNewsOpensMainWithoutSignIn() {
        mActivity = start(AuthActivity.class);
        // Tapping the logo starts an animation on it. The news button then opens MainActivity
        // without a sign-in, leaving the payment code empty.
        click(R.id.logo_img);
        assertNotNull(mActivity.findViewById(R.id.logo_img).getAnimation());

        click(R.id.show_news_btn);
        assertEquals(MainActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs().getUserPlatKod());
    }
}
