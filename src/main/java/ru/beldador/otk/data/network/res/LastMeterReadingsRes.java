/*
 * Has the same JSON shape as MeterReadingsRes, but the readings are declared as a List of its
 * MeterReading type rather than as an ArrayList.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastMeterReadingsRes {


    @SerializedName("MeterReadings")
    @Expose
    public List<MeterReadingsRes.MeterReading> meterReadings = null;

    @SerializedName("EnterAllowed")
    @Expose
    public boolean enterAllowed;
}
