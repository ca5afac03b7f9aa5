/*
 * Wraps a list of meter readings so it can be passed as one object; the getter returns the very
 * list stored, so changes made through it show up here and the reverse.
 */
package ru.beldador.otk.data.network.types;

import java.util.ArrayList;

import ru.beldador.otk.data.network.res.MeterReadingsRes;

public class ModelCounterHistory {
    private ArrayList<MeterReadingsRes.MeterReading> data;


    public ModelCounterHistory(ArrayList<MeterReadingsRes.MeterReading> data) {
        this.data = data;
    }

    public ArrayList<MeterReadingsRes.MeterReading> getData() {
        return data;
    }

    public void setData(ArrayList<MeterReadingsRes.MeterReading> data) {
        this.data = data;
    }
}
