/*
 * Contract for loading the current or latest meter readings into a caller's list and adapter, and
 * for saving the entered ones.
 */
package ru.beldador.otk.mvp.counters;

import java.util.ArrayList;

import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.ui.adapters.AdapterPUEnter;

public interface ICountersModel {
    void GetCounters(AdapterPUEnter adapter, ArrayList<MeterReadingsRes.MeterReading> mCounters);
    void GetLastCounters(AdapterPUEnter adapter, ArrayList<MeterReadingsRes.MeterReading> mCounters);
    void SetCounters(AdapterPUEnter adapter, ArrayList<MeterReadingsRes.MeterReading> mCounters);
}
