/*
 * Tests the resident registration screens by typing into their five fields and pressing the finish
 * button. It then checks the toast text, whether the screen closes, the saved e-mail and the
 * accounts listed by FullDataManager. Each test except unreachableServerIsNoRegistration must set
 * mActivity through start before calling fill, because fill reads it. The tests that expect
 * success register a fresh e-mail or call newUser first, so every run begins with its own user.
 */
package ru.beldador.otk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.res.AllPersonalAccountsRes;
import ru.beldador.otk.ui.activities.RegisterAbonentActivity;
import ru.beldador.otk.ui.activities.RegisterKvarActivity;

public class RegistrationTest extends AppTest {

    /**
     * The screen under test. It is replaced by each test, and fill reads it, so it must be set
     * before the first fill of a test.
     */
    private Activity mActivity;

    /**
     * Each call overwrites all five fields, so one screen can be filled and submitted again and
     * again, as in eachFieldIsChecked. The room may be passed empty.
     */
    private void fill(String email, String password, String platKod, String surname, String room) {
        ((EditText) mActivity.findViewById(R.id.login_email_et)).setText(email);
        ((EditText) mActivity.findViewById(R.id.login_password_et)).setText(password);
        ((EditText) mActivity.findViewById(R.id.login_pkod_ed)).setText(platKod);
        ((EditText) mActivity.findViewById(R.id.login_fam_et)).setText(surname);
        ((EditText) mActivity.findViewById(R.id.login_room_et)).setText(room);
        mActivity.findViewById(R.id.finish_btn).performClick();
    }

    /** The apartment is among the signed-in user's accounts. */
    private void assertLinked(String platKod) {
        // The refresh is requested first and the lookup is then given to waitFor as a condition
        // rather than asserted once. A list that is filled after this line can therefore still
        // pass.
        FullDataManager.getInstance().SetAllPersonalAccountsToArray();
        waitFor(() -> {
            for (AllPersonalAccountsRes account : FullDataManager.getInstance().getAllPersonalAccounts()) {
                if (account.paymentCode.equals(platKod)) return true;
            }
            return false;
        });
    }

    @Test
    public void eachFieldIsChecked() {
        mActivity = start(RegisterAbonentActivity.class);
        // Each call breaks one field of an otherwise valid set. The e-mail has no dot after the @,
        // the password has five characters against eight, the payment code has six digits against
        // ten, and the surname is empty. Reading the latest toast right after each click needs the
        // check to show its toast at once.
        fill("bad@mail", "secret12", "1000000003", "Сидорова", "");
        assertEquals("Не корректный email", ShadowToast.getTextOfLatestToast());
        fill("a@mail.example", "12345", "1000000003", "Сидорова", "");
        assertEquals("Короткий пароль", ShadowToast.getTextOfLatestToast());
        fill("a@mail.example", "secret12", "100000", "Сидорова", "");
        assertEquals("Короткий номер ЛС", ShadowToast.getTextOfLatestToast());
        fill("a@mail.example", "secret12", "1000000003", "", "");
        assertEquals("Короткая фамилия", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserRegistersAndLinksTheApartment() {
        // nanoTime makes the e-mail new on every run, so the StubServer register call does not
        // answer "E-mail is taken".
        String email = "user" + System.nanoTime() + "@mail.example";
        mActivity = start(RegisterAbonentActivity.class);
        // A non-empty room must equal the account's apartment in StubServer.addAccount, so "41" is
        // matched there as well.
        fill(email, "secret12", "1000000003", "Сидорова", "41");
        waitForToast("Регистрация проведена");
        assertTrue(mActivity.isFinishing());
        assertEquals(email, prefs().getEmail());

        assertLinked("1000000003");
    }

    @Test
    public void unknownPaymentCodeIsNotFound() {
        mActivity = start(RegisterAbonentActivity.class);
        fill("user" + System.nanoTime() + "@mail.example", "secret12", "1999999999", "Сидорова", "");
        // The StubServer addAccount call answers 404 when no seeded account has this payment code.
        waitForToast("Указанный лицевой счет не найден. Сверьте данные с квитанцией по оплате");
    }

    @Test
    public void takenEmailGoesOnToLinkTheApartment() throws Exception {
        // The e-mail already exists, so register is refused, and the app must still link the
        // apartment. showedToast looks at every earlier toast, because the latest one is the
        // success message.
        String email = newUser();
        mActivity = start(RegisterAbonentActivity.class);
        fill(email, "secret12", "1000000003", "Сидорова", "");
        waitForToast("Регистрация проведена");
        assertTrue(ShadowToast.showedToast("Email используется. Производится привязка абонента"));
    }

    @Test
    public void unreachableServerIsNoRegistration() throws Exception {
        RegisterAbonentActivity abonent = start(RegisterAbonentActivity.class);
        RegisterKvarActivity kvar = start(RegisterKvarActivity.class);
        // Only the payment code and the surname are set, and finish is not clicked; RegisterKvar
        // is called directly on each screen below.
        for (Activity activity : List.of(abonent, kvar)) {
            ((EditText) activity.findViewById(R.id.login_pkod_ed)).setText("1000000003");
            ((EditText) activity.findViewById(R.id.login_fam_et)).setText("Сидорова");
        }
        withServersDown(() -> {
            abonent.RegisterKvar();
            kvar.RegisterKvar();
            // Two toasts are awaited, one from each screen, before the servers are brought back.
            waitFor(() -> ShadowToast.shownToastCount() == 2);
        });
        assertEquals("Ошибка соединения с сервером", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("Регистрация проведена"));
        assertFalse(abonent.isFinishing() || kvar.isFinishing());
    }

    @Test
    public void furtherApartmentIsLinked() throws Exception {
        String email = newUser();
        mActivity = start(RegisterKvarActivity.class);
        // This is the second screen, used by a user who already has an account, with another
        // seeded code, surname and room.
        fill(email, "secret12", "1000000002", "Иванов", "12");
        waitForToast("Регистрация проведена");

        assertLinked("1000000002");
    }
}
