/*
 * Tests for the payment screens that the main screen's buttons open: meter readings, accruals,
 * payment history and social payments. Each test signs in first, with `signIn` or
 * `signInNewUserOf`, and then calls `open`, because `open` only starts MainActivity and presses a
 * button. `sStub` counts the requests the stub server has answered, which lets a test check how
 * many requests an action sent. Several tests end by calling `dropView` on a presenter while its
 * request is still pending.
 */
package ru.beldador.otk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ru.beldador.otk.mvp.counters.CountersPresenter;
import ru.beldador.otk.mvp.soc_pay.SocPresenter;
import ru.beldador.otk.ui.Fragments.CountersF;
import ru.beldador.otk.ui.Fragments.HistoryOplatF;
import ru.beldador.otk.ui.Fragments.PaymentsF;
import ru.beldador.otk.ui.Fragments.SocOplF;
import ru.beldador.otk.ui.activities.MainActivity;
import ru.beldador.otk.ui.adapters.payments.AdapterPaymentSocial;
import ru.beldador.otk.ui.custom_views.EET;

public class PaymentsTest extends AppTest {

    private MainActivity mActivity;

    private Fragment shown() {
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    /** Opens the main screen and presses one of its buttons. */
    private void open(int button, Class<? extends Fragment> screen) {
        mActivity = start(MainActivity.class);
        // Waiting for the month label means the account has loaded before the button is pressed,
        // so the screen it opens has data to request.
        waitFor(() -> text(R.id.main_month).endsWith("Ноябрь 2026"));
        mActivity.findViewById(button).performClick();
        // `isInstance` is false for null, so this waits until the container actually holds the
        // expected screen.
        waitFor(() -> screen.isInstance(shown()));
    }

    @Test
    public void meterReadingsAreEnteredAndSaved() {
        signIn(USER, PASSWORD);
        open(R.id.main_pu_enter, CountersF.class);
        RecyclerView list = mActivity.findViewById(R.id.counters_list);
        // The first account has four meters. The first row lists the service, the meter number,
        // the date of the last reading and its value 124.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Ноябрь 2026", text(R.id.counters_month));
        assertEquals("Рекомендуемая дата ввода показаний приборов учета с 20 по 25 число расчетного месяца", text(R.id.counters_error));
        assertEquals(List.of("Холодное водоснабжение", "Прибор № ХВ-2231", "На 01.10.2026", "124"), texts(list.getChildAt(0)).subList(0, 4));

        EET value = list.getChildAt(0).findViewById(R.id.listitem_enterPU_vvodValue);
        assertTrue(value.isEnabled());
        // The reading is typed with a dot and later reads back as "130,5", its form with a decimal
        // comma.
        value.setText("130.5");
        // a scroll hands the row's holder to the next meter, where text that is no number is typed,
        // and back: the typed reading stays
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        // Binding the same holder to position 1 and then back to 0 imitates recycling during a
        // scroll, without any layout pass.
        list.getAdapter().bindViewHolder(holder, 1);
        ((EET) holder.itemView.findViewById(R.id.listitem_enterPU_vvodValue)).setText(".");
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("130,5", texts(holder.itemView).get(3));
        // the row of no number and the blank rows send nothing
        settle();
        // The count is taken after `settle`, so only requests sent by the save button are counted.
        // Of the four rows, only the first holds a number, which makes one request.
        int answered = sStub.answered();
        mActivity.findViewById(R.id.counters_save).performClick();
        waitForToast("Показания сохранены");
        settle();
        assertEquals("one reading sent", answered + 1, sStub.answered());
        later(3000);
        settle();
        // After the reload, the saved 130.5 appears as the hint of the first row's input.
        assertEquals("130.5", ((EET) list.getChildAt(0).findViewById(R.id.listitem_enterPU_vvodValue)).getHint().toString());

        // an answer that comes once the screen has let go of the presenter is not shown
        mActivity.findViewById(R.id.counters_save).performClick();
        // The view is dropped while the save answer is still pending, and the clock then runs past
        // it.
        CountersPresenter.getInstance().dropView();
        later(3000);
        settle();
    }

    @Test
    public void meterReadingsOutsideTheWindowCannotBeEntered() throws Exception {
        // For this account the reading window is closed. The screen shows the refusal text, and
        // its one meter row has its input disabled.
        signInNewUserOf("1000000002", "Иванов");
        open(R.id.main_pu_enter, CountersF.class);
        RecyclerView list = mActivity.findViewById(R.id.counters_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Ввод показаний запрещен!", text(R.id.counters_error));
        assertFalse(list.getChildAt(0).findViewById(R.id.listitem_enterPU_vvodValue).isEnabled());
    }

    @Test
    public void apartmentWithoutMetersSaysSo() throws Exception {
        // This account has no meters, so the screen reports it in a toast.
        signInNewUserOf("1000000003", "Сидорова");
        open(R.id.main_pu_enter, CountersF.class);
        waitForToast("Не найдены счетчики для ввода показаний");
    }

    @Test
    public void accrualsOfTheMonthOpenToTheirDetails() {
        signIn(USER, PASSWORD);
        open(R.id.main_payments, PaymentsF.class);
        ExpandableListView list = mActivity.findViewById(R.id.payments_list);
        // The month has three accrual groups, and group 1 is electricity at 1 595.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        ExpandableListAdapter accruals = list.getExpandableListAdapter();
        // Calling `getGroupView` with a null convert view builds a fresh row from the adapter,
        // apart from what the list has laid out.
        assertEquals(List.of("Электроэнергия", "1\u202f595"), texts(accruals.getGroupView(1, false, null, list)));

        View electricity = accruals.getChildView(1, 0, true, null, list);
        // The debt of the electricity child is the negative of the group sum, -1 595. The tariff,
        // unit and supplier fill the other fields.
        assertEquals("-1\u202f595", ((TextView) electricity.findViewById(R.id.child_listitem_payments_dolg)).getText().toString());
        assertEquals("5.9", ((TextView) electricity.findViewById(R.id.child_listitem_payments_tarif)).getText().toString());
        assertEquals("кВт*ч", ((TextView) electricity.findViewById(R.id.child_listitem_payments_valuta)).getText().toString());
        assertEquals("АО Белгородэнергосбыт", ((TextView) electricity.findViewById(R.id.child_listitem_payments_postavchik)).getText().toString());
        assertEquals(View.VISIBLE, electricity.findViewById(R.id.child_listitem_postavchik_LL).getVisibility());
        View upkeep = accruals.getChildView(2, 0, true, null, list);
        // The supplier block is hidden for the child of group 2.
        assertEquals(View.GONE, upkeep.findViewById(R.id.child_listitem_postavchik_LL).getVisibility());
    }

    @Test
    public void paymentHistoryGoesMonthByMonthAndTheYearCanChange() {
        signIn(USER, PASSWORD);
        open(R.id.main_payment_archive, HistoryOplatF.class);
        RecyclerView list = mActivity.findViewById(R.id.payment_history_list);
        // The year 2026 has two months of payments, with November listed before October. November
        // holds two payments, each with its own date and amount.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("2026 год", text(R.id.fragment_paymentHistory_btnYear));
        List<String> november = texts(list.getChildAt(0));
        assertEquals("Ноябрь 2026", november.get(1));
        assertTrue(november.containsAll(List.of("Сбербанк онлайн", "11.11.2026", "1\u202f795,75 руб.", "25.11.2026", "120 руб.")));
        assertEquals("Октябрь 2026", texts(list.getChildAt(1)).get(1));

        mActivity.findViewById(R.id.fragment_paymentHistory_btnYear).performClick();
        AlertDialog years = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the year dialog is 2025, which leaves one month, December 2025, with one
        // payment.
        years.getListView().performItemClick(null, 1, 1);
        waitFor(() -> list.getChildCount() == 1 && texts(list.getChildAt(0)).contains("Декабрь 2025"));
        assertEquals("2025 год", text(R.id.fragment_paymentHistory_btnYear));
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("Почта России", "12.12.2025", "1\u202f700 руб.")));
    }

    /** Picks a month and a year in the picker that the month label opens. */
    private void pickMonth(int month, int year) {
        mActivity.findViewById(R.id.fragment_payment_social_tvCurrentMonth).performClick();
        // A wait whose condition already holds, placed so the dialog fragment can be found by its
        // tag on the next line.
        waitFor(() -> true);
        // The tag must match the one the screen uses when it shows the picker.
        DialogFragment picker = (DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("MonthYearPickerDialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker_month)).setValue(month);
        ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(year);
        // The positive button applies the picked month. Months are 1-based here, so 10 is October.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private boolean shows(String text) {
        // Searches every text in the activity window, so a message is found wherever the screen
        // puts it.
        return texts(mActivity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void socialPaymentsOfAChosenMonth() {
        signIn(USER, PASSWORD);
        open(R.id.main_social, SocOplF.class);
        // November 2026 has two social payments, and October has one.
        waitFor(() -> ((ListView) mActivity.findViewById(R.id.fragment_payment_social_listview)).getCount() == 2);
        assertEquals("Ноябрь 2026", text(R.id.fragment_payment_social_tvCurrentMonth));

        pickMonth(10, 2026);
        waitFor(() -> ((ListView) mActivity.findViewById(R.id.fragment_payment_social_listview)).getCount() == 1);
        assertEquals("Октябрь 2026", text(R.id.fragment_payment_social_tvCurrentMonth));
        assertTrue(shows("Компенсация ЖКУ ветерану труда"));

        pickMonth(12, 2026);
        // December is later than the billing month, so the choice is refused with a message and
        // the label stays at October.
        waitFor(() -> shows("Нельзя выбрать месяц позже расчетного"));
        assertEquals("Октябрь 2026", text(R.id.fragment_payment_social_tvCurrentMonth));

        pickMonth(9, 2026);
        // September is accepted, so the label changes, but it has no payments and the screen says
        // so.
        waitFor(() -> shows("Выплаты за выбранный месяц не найдены"));
        assertEquals("Сентябрь 2026", text(R.id.fragment_payment_social_tvCurrentMonth));

        // an answer that comes once the screen has let go of the presenter is not shown
        ListView list = mActivity.findViewById(R.id.fragment_payment_social_listview);
        // A request started directly on the presenter, after which the view is dropped before
        // `settle` delivers the answer.
        SocPresenter.getInstance().GetSocPayments((AdapterPaymentSocial) list.getAdapter(), 9, 2026);
        SocPresenter.getInstance().dropView();
        settle();
    }
}
