/*
 * Shows the payments of one year as month groups, newest first. onCreateView asks for the stored
 * current year, getPayments fetches that year and hands the grouped items to the adapter, and the
 * year button runs getPayments again for one of the last five years. Each load is framed by
 * EventLoadStart and EventLoadEnd on the bus, and errors go to a Snackbar.
 */
package ru.beldador.otk.ui.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.PaymentsReq;
import ru.beldador.otk.data.network.res.PaymentsRes;
import ru.beldador.otk.data.network.types.PaymentArchiveItem;
import ru.beldador.otk.ui.adapters.payArchive.PayArchiveAdapter;
import ru.beldador.otk.utils.BusProvider;

/**
 * Payments of one year, month by month; the year button picks another year.
 */
public class HistoryOplatF extends ChildFragment implements View.OnClickListener {

    @BindView(R.id.Payments_History_LL)
    LinearLayout mLinearLayout;
    @BindView(R.id.fragment_paymentHistory_btnYear)
    Button mBtnYear;

    private FullDataManager mFullDataManager;
    private PayArchiveAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_history, container, false);
        // Binding must come first, because getPayments below sets text on mBtnYear.
        ButterKnife.bind(this, view);
        mFullDataManager = FullDataManager.getInstance();
        mAdapter = new PayArchiveAdapter();
        RecyclerView list = view.findViewById(R.id.payment_history_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(mAdapter);
        mBtnYear.setOnClickListener(this);

        // The stored current year must be decimal text, because Integer.parseInt throws otherwise.
        getPayments(Integer.parseInt(mFullDataManager.getPreferencesManager().getCurrentYear()));
        return view;
    }

    @Override
    protected String getTitle() {
        return "История платежей";
    }

    /**
     * Replaces ChildFragment's toast with a Snackbar anchored on the layout of the payment list.
     */
    @Override
    public void showMessage(String message) {
        Snackbar.make(mLinearLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Loads the payments of the year and groups them by the month they were paid in.
     */
    private void getPayments(final int year) {
        // The button label is set before the answer comes, so it shows the chosen year even when
        // loading fails.
        mBtnYear.setText(year + " год");
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        // The range runs from the first day of January to the first day of December, and January
        // has no leading zero: 2023 gives 2023-1-01 to 2023-12-01.
        PaymentsReq req = new PaymentsReq(mFullDataManager.getPreferencesManager().getUserId(), year + "-1-01", year + "-12-01");
        mFullDataManager.PaymentsCall(req).enqueue(new Callback<PaymentsRes>() {
            @Override
            public void onResponse(Call<PaymentsRes> call, Response<PaymentsRes> response) {
                if (response.code() == 200) {
                    // A TreeMap keeps the months sorted, and payments of the same paymentMonth
                    // join one list in the order the server sent them. For months 3, 1, 3 the map
                    // holds month 1 with one payment and month 3 with two.
                    TreeMap<Integer, List<PaymentArchiveItem.PaymentItem>> months = new TreeMap<>();
                    for (PaymentsRes.Payment payment : response.body().payments) {
                        if (!months.containsKey(payment.paymentMonth)) {
                            months.put(payment.paymentMonth, new ArrayList<PaymentArchiveItem.PaymentItem>());
                        }
                        months.get(payment.paymentMonth).add(new PaymentArchiveItem.PaymentItem(
                                payment.paymentDate, payment.paymentPlacement, String.valueOf(payment.sumPayment)));
                    }
                    List<PaymentArchiveItem> items = new ArrayList<>();
                    // descendingKeySet starts from the latest month, so in that example the group
                    // for month 3 comes first and month 1 follows.
                    for (Integer month : months.descendingKeySet()) {
                        items.add(new PaymentArchiveItem(month, year, months.get(month)));
                    }
                    mAdapter.setItems(items);
                } else {
                    showMessage("Ошибка, код: " + response.code());
                }
                // EventLoadEnd is posted on every path, ending the load that the start event above
                // began.
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<PaymentsRes> call, Throwable t) {
                showMessage(mFullDataManager.getContext().getString(R.string.auth_err_unknown));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    @Override
    public void onClick(View v) {
        final int currentYear = Integer.parseInt(mFullDataManager.getPreferencesManager().getCurrentYear());
        // Offers five years, counting back from the stored current year. The item index is the
        // number of years back, so with 2024 stored, picking the third item (index 2) loads 2022.
        final String[] years = new String[5];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(currentYear - i);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Год")
                .setItems(years, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPayments(currentYear - which);
                    }
                })
                .show();
    }
}
