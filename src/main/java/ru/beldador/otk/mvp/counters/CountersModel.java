/*
 * Loads and saves meter readings over Retrofit for the counters screen. The presenter hands in its
 * adapter and the list that adapter shows. The load methods clear that list, refill it from the
 * server's answer and notify the adapter. SetCounters sends one save request for each filled-in
 * reading and reloads the latest readings after a delay. Messages and hint texts go back through
 * the presenter, and BusProvider start and end events bracket each load.
 */
package ru.beldador.otk.mvp.counters;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.EnterMeterReadingReq;
import ru.beldador.otk.data.network.req.LastMeterReadingsReq;
import ru.beldador.otk.data.network.req.MeterReadingsReq;
import ru.beldador.otk.data.network.res.EnterMeterReadingRes;
import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.ui.adapters.AdapterPUEnter;
import ru.beldador.otk.utils.BusProvider;

public class CountersModel implements ICountersModel {
    /**
     * Supplies the user id, the month, the calls and the general info; the context is read from it
     * once, at construction, and used for error strings.
     */
    private FullDataManager mFullDataManager = FullDataManager.getInstance();
    private ArrayList<MeterReadingsRes.MeterReading> mCounters;
    private Context mContext = mFullDataManager.getContext();
    CountersPresenter mPresenter;

    public CountersModel(CountersPresenter countersPresenter) {
        mPresenter = countersPresenter;
        mCounters = new ArrayList<>();
    }



    @Override
    public void GetCounters(final AdapterPUEnter adapter, final ArrayList<MeterReadingsRes.MeterReading> mCounters) {
        mCounters.clear();
        adapter.notifyDataSetChanged();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        // The month from preferences is passed as both the second and the third constructor
        // argument.
        MeterReadingsReq meterReadings = new MeterReadingsReq(mFullDataManager.getPreferencesManager().getUserId(),
                mFullDataManager.getPreferencesManager().getDateMonth(),
                mFullDataManager.getPreferencesManager().getDateMonth());
        Call<MeterReadingsRes> call = mFullDataManager.CountersCall(meterReadings);

        call.enqueue(new Callback<MeterReadingsRes>() {
            @Override
            public void onResponse(Call<MeterReadingsRes> call, Response<MeterReadingsRes> response) {
                // Only a 200 answer with a body and a non-empty list fills the list. A 200 with no
                // body or no readings shows the not-found message, and any other code shows up in
                // the error text, so a 500 answer gives "код: 500".
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().meterReadings.size() != 0) {
                            // The server's enterAllowed flag sets whether the adapter accepts
                            // typed values. It also picks the hint: the recommended day range from
                            // general info, or the notice that input is forbidden.
                            adapter.setIsInputAllowed(response.body().enterAllowed);
                            mCounters.addAll(response.body().meterReadings);
                            adapter.notifyDataSetChanged();
                            if (response.body().enterAllowed) {
                                mPresenter.setTvError( "Рекомендуемая дата ввода показаний приборов учета с " +
                                        String.valueOf(mFullDataManager.mGeneralInfoRes.getMeterDeviceValueEnterBeginDay()) +
                                        " по " + String.valueOf(mFullDataManager.mGeneralInfoRes.getMeterDeviceValueEnterEndDay()) +
                                        " число расчетного месяца");
                            }else mPresenter.setTvError("Ввод показаний запрещен!");
                        } else  mPresenter.ShowMessage("Не найдены счетчики для ввода показаний");
                    }else mPresenter.ShowMessage("Не найдены счетчики для ввода показаний");
                } else mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                // Posted after whichever branch ran, closing the start event posted before
                // enqueue; onFailure posts the same event.
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<MeterReadingsRes> call, Throwable t) {
                mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    @Override
    public void GetLastCounters(final AdapterPUEnter adapter, final ArrayList<MeterReadingsRes.MeterReading> mCounters) {
        mCounters.clear();
        adapter.notifyDataSetChanged();
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        LastMeterReadingsReq lastMeterReadings = new LastMeterReadingsReq(mFullDataManager.getPreferencesManager().getUserId()
        );
        Call<MeterReadingsRes> call = mFullDataManager.LastMeterReadingsCall(lastMeterReadings);

        call.enqueue(new Callback<MeterReadingsRes>() {
            @Override
            public void onResponse(Call<MeterReadingsRes> call, Response<MeterReadingsRes> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().meterReadings.size() != 0) {
                            adapter.setIsInputAllowed(response.body().enterAllowed);
                            mCounters.addAll(response.body().meterReadings);
                            adapter.notifyDataSetChanged();
                            if (response.body().enterAllowed) {
                                mPresenter.setTvError( "Рекомендуемая дата ввода показаний приборов учета с " +
                                        String.valueOf(mFullDataManager.mGeneralInfoRes.getMeterDeviceValueEnterBeginDay()) +
                                        " по " + String.valueOf(mFullDataManager.mGeneralInfoRes.getMeterDeviceValueEnterEndDay())
                                        + " число расчетного месяца");
                            }else mPresenter.setTvError("Ввод показаний запрещен!");
                        } else  mPresenter.ShowMessage("Не найдены счетчики для ввода показаний");
                    }else mPresenter.ShowMessage("Не найдены счетчики для ввода показаний");
                } else mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }

            @Override
            public void onFailure(Call<MeterReadingsRes> call, Throwable t) {
                mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown));
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadEnd());
            }
        });
    }

    @Override
    public void SetCounters(final AdapterPUEnter adapter, final ArrayList<MeterReadingsRes.MeterReading> mCounters) {
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventLoadStart());
        MeterReadingsRes.MeterReading mR;
        EnterMeterReadingReq enterMeter;
        Call<EnterMeterReadingRes> call;

        // Readings whose entered value is empty or only spaces are skipped. Each other reading
        // gets its own request, so three filled readings mean three calls and up to three separate
        // messages.
        for (int i=0; i < mCounters.size(); i++){
            mR = mCounters.get(i);
            if (mR.enteredValue.trim().length() > 0) {
                enterMeter = new EnterMeterReadingReq(mR.meterReadingId, mR.enteredValue);
                call = mFullDataManager.EnterMeterReading(enterMeter);
                call.enqueue(new Callback<EnterMeterReadingRes>() {
                    @Override
                    public void onResponse(Call<EnterMeterReadingRes> call, Response<EnterMeterReadingRes> response) {
                        // Each answer is reported on its own; the list and the adapter are left
                        // unchanged here.
                        if (response.code() == 200) {
                           mPresenter.ShowMessage("Показания сохранены");
                        }else mPresenter.ShowMessage("Ошибка, код: " + Integer.toString(response.code()));
                    }

                    @Override
                    public void onFailure(Call<EnterMeterReadingRes> call, Throwable t) {
                        mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown));
                    }
                });}
        }
        // Reload the readings once the save requests have had time to complete
        Handler mHandler = new Handler();
        // A Handler built with no arguments binds to the calling thread's Looper, so this method
        // must run on a thread that has one, such as the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetLastCounters(adapter, mCounters);
            }
        }, 3000);
    }
}
