/*
 * Lists the accruals for the month stored in preferences, grouped by service in an expandable
 * list. The adapter is bound to mAccruals, which the Retrofit callback fills before notifying the
 * adapter. The request is sent with the stored user id and month, while the month label on screen
 * comes from MainPresenter. Load start and end events are posted on the bus around the request.
 */
package ru.beldador.otk.ui.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.managers.PreferencesManager;
import ru.beldador.otk.data.network.req.AccrualsReq;
import ru.beldador.otk.data.network.res.AccrualsRes;
import ru.beldador.otk.mvp.main.MainPresenter;
import ru.beldador.otk.ui.adapters.payments.AdapterPaymentExpList;
import ru.beldador.otk.utils.BusProvider;

/**
 * Accruals of the stored month by service; each service opens to its details.
 */
public class PaymentsF extends ChildFragment {

    /**
     * The same list instance is shared with the adapter, so results are added to it in place and
     * never replace it.
     */
    private final ArrayList<AccrualsRes.Accrual> mAccruals = new ArrayList<>();
    private AdapterPaymentExpList mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payments, container, false);
        mAdapter = new AdapterPaymentExpList(getActivity(), mAccruals);
        ((ExpandableListView) view.findViewById(R.id.payments_list)).setAdapter(mAdapter);

        // The request parameters, the stored user id and month, are read from these preferences.
        FullDataManager dataManager = FullDataManager.getInstance();
        PreferencesManager preferences = dataManager.getPreferencesManager();
        ((TextView) view.findViewById(R.id.payments_month)).setText(MainPresenter.getInstance().getCurrentMonthYear());

        // Each path of the callback below posts EventLoadEnd, which pairs with this start event.
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        // enqueue sends the request asynchronously, and on Android Retrofit delivers both
        // callbacks on the main thread, so touching the adapter there is allowed.
        dataManager.AccrualsCall(new AccrualsReq(preferences.getUserId(), preferences.getDateMonth())).enqueue(new Callback<AccrualsRes>() {
            @Override
            public void onResponse(Call<AccrualsRes> call, Response<AccrualsRes> response) {
                // Only 200 counts as success. Any other code, for example 500, shows "Ошибка, код:
                // 500" and leaves the list as it was.
                if (response.code() == 200) {
                    mAccruals.addAll(response.body().Accruals);
                    // The adapter is notified only after the whole batch has been added.
                    mAdapter.notifyDataSetChanged();
                } else {
                    showMessage("Ошибка, код: " + response.code());
                }
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<AccrualsRes> call, Throwable t) {
                // A transport or parsing failure gets the generic unknown-error text from the app
                // context instead of a status code.
                showMessage(FullDataManager.getInstance().getContext().getString(R.string.auth_err_unknown));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
        return view;
    }

    @Override
    protected String getTitle() {
        return "Начисления";
    }
}
