/*
 * Presenter contract for the counters screen: attaching and detaching the view, load and save
 * actions that take the adapter and its list, and setters that pass texts to the view.
 */
package ru.beldador.otk.mvp.counters;

import java.util.ArrayList;

import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.ui.adapters.AdapterPUEnter;

public interface ICountersPresenter {
    ICountersView getView();
    void takeView(ICountersView countersView);
    void dropView();
    void initView();
    void ShowMessage(String msg);
    void GetCounters(AdapterPUEnter adapter, ArrayList<MeterReadingsRes.MeterReading> mCounters);
    void GetLastCounters(AdapterPUEnter adapter, ArrayList<MeterReadingsRes.MeterReading> mCounters);
    void SaveClick(AdapterPUEnter adapter, ArrayList<MeterReadingsRes.MeterReading> mCounters);
    void setShowMonth(String s);
    void setTvError(String s);
}
