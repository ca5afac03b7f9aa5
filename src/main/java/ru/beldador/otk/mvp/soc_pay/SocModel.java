/*
 * Loads one month of social payments for the stored user into an adapter. GetSocPayments clears
 * the adapter, posts a load-start event, tells the view which month is shown, then sends an
 * asynchronous request. Its callback fills the adapter or reports an error or empty result through
 * the presenter, and both callbacks post the load-end event.
 */
package ru.beldador.otk.mvp.soc_pay;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.SocialPaymentsReq;
import ru.beldador.otk.data.network.res.SocialPaymentsRes;
import ru.beldador.otk.ui.adapters.payments.AdapterPaymentSocial;
import ru.beldador.otk.utils.BusProvider;

public class SocModel implements ISocModel {
    SocPresenter mPresenter;
    private FullDataManager mFullDataManager;
    private Context mContext;


    public SocModel(SocPresenter p) {
        mPresenter = p;
        mFullDataManager = FullDataManager.getInstance();
        mContext = mFullDataManager.getContext();
    }

    @Override
    public void GetSocPayments(final AdapterPaymentSocial mAdapter, int month, int year) {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        // Called before the request, so a view must be attached at this point; the month label
        // updates even if the request later fails.
        mPresenter.setShowMonth(month, year);

        // Month is not zero-padded: month 3 yields "-3-01", not "-03-01"; end is built the same
        // way as start.
        String start = Integer.toString(year) + "-" + Integer.toString(month) + "-01";
        String end = Integer.toString(year) + "-" + Integer.toString(month) + "-01";
        mFullDataManager.SocialPaymentsCall(new SocialPaymentsReq(mFullDataManager.getPreferencesManager().getUserId(), start, end)).enqueue(new Callback<SocialPaymentsRes>() {
            @Override
            public void onResponse(Call<SocialPaymentsRes> call, Response<SocialPaymentsRes> response) {
                if (response.code() == 200) {
                    // An empty list on 200 is reported as no payments for the month rather than
                    // left silently blank.
                    if (response.body().getSocialPayments().size() != 0)
                        mAdapter.addAll(response.body().getSocialPayments());
                    else
                        mPresenter.ShowMessage("Выплаты за выбранный месяц не найдены");
                } else {
                    mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                }
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<SocialPaymentsRes> call, Throwable t) {
                mPresenter.ShowMessage(FullDataManager.getInstance().getContext().getString(R.string.auth_err_unknown));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });

    }
}
