/*
 * Single shared presenter for the counters screen. It forwards load and save requests to a
 * CountersModel built with this presenter, and passes the model's messages and texts to the view
 * attached with takeView.
 */
package ru.beldador.otk.mvp.counters;

import java.util.ArrayList;

import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.ui.adapters.AdapterPUEnter;

public class CountersPresenter implements ICountersPresenter{
    private ICountersView mCountersView;
    private static CountersPresenter ourInstance = new CountersPresenter();
    private ICountersModel mCountersModel;

    /**
     * The model keeps this reference for its callbacks, so the presenter and its model are created
     * together once, when the class loads.
     */
    private CountersPresenter() {
        mCountersModel = new CountersModel(this);
    }

    public static CountersPresenter getInstance() {
        return ourInstance;
    }

    @Override
    public ICountersView getView() {
        return mCountersView;
    }

    @Override
    public void takeView(ICountersView countersView) {
        mCountersView = countersView;
    }

    @Override
    public void dropView() { mCountersView = null;    }

    @Override
    public void initView() {

    }
    @Override
    public void ShowMessage(String msg){
        // This method, setShowMonth and setTvError reach the view only while one is attached, so
        // an answer that comes after dropView is dropped.
        if (mCountersView != null) mCountersView.showMessage(msg);
    }

    @Override
    public void GetCounters(final AdapterPUEnter adapter, final ArrayList<MeterReadingsRes.MeterReading> mCounters) {
        mCountersModel.GetCounters(adapter, mCounters);
    }

    @Override
    public void GetLastCounters(final AdapterPUEnter adapter, final ArrayList<MeterReadingsRes.MeterReading> mCounters) {
        mCountersModel.GetLastCounters(adapter, mCounters);
    }



    /**
     * Saving goes through SetCounters, which afterwards also reloads the last readings into the
     * same adapter and list.
     */
    @Override
    public void SaveClick(final AdapterPUEnter adapter, final ArrayList<MeterReadingsRes.MeterReading> mCounters) {
        mCountersModel.SetCounters(adapter, mCounters);
    }
    @Override
    public void setShowMonth(String s) {
        if (mCountersView != null) mCountersView.setShowMonth(s);
    }
    @Override
    public void setTvError(String s) {
        if (mCountersView != null) mCountersView.setTvError(s);
    }
}
