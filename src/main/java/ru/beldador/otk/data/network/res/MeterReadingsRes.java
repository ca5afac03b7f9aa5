/*
 * Holds the meter readings for an account and whether entering new ones is allowed. Each
 * MeterReading pairs the current value with the previous one. It also carries the calculation
 * period, the period the reading applies to and the previous application period, each as year and
 * month ints plus date strings.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MeterReadingsRes {


    @SerializedName("MeterReadings")
    @Expose
    public ArrayList<MeterReading> meterReadings = null;

    /**
     * False when EnterAllowed is missing.
     */
    @SerializedName("EnterAllowed")
    @Expose
    public boolean enterAllowed;


    public class MeterReading {

        @SerializedName("PersonalAccountId")
        @Expose
        public int personalAccountId;

        @SerializedName("CalculationYear")
        @Expose
        public int calculationYear;

        @SerializedName("CalculationMonth")
        @Expose
        public int calculationMonth;

        @SerializedName("CalculationDateString")
        @Expose
        public String calculationDateString;

        @SerializedName("CalculationApplyingYear")
        @Expose
        public int calculationApplyingYear;

        @SerializedName("CalculationApplyingMonth")
        @Expose
        public int calculationApplyingMonth;

        @SerializedName("CalculationApplyingDate")
        @Expose
        public String calculationApplyingDate;

        @SerializedName("CalculationApplyingDateString")
        @Expose
        public String calculationApplyingDateString;

        /**
         * Indication and IndicationPrevious are floats; this class does not compute the difference
         * between them.
         */
        @SerializedName("Indication")
        @Expose
        public float indication;

        @SerializedName("IndicationPrevious")
        @Expose
        public float indicationPrevious;

        @SerializedName("CalculationApplyingDatePrevious")
        @Expose
        public String calculationApplyingDatePrevious;

        /**
         * The previous-period month and year come from the server; if the key is absent they are
         * 0, which is outside the range of calendar months.
         */
        @SerializedName("CalculationApplyingDatePreviousMonth")
        @Expose
        public int calculationApplyingDatePreviousMonth;

        @SerializedName("CalculationApplyingDatePreviousYear")
        @Expose
        public int calculationApplyingDatePreviousYear;

        @SerializedName("CalculationApplyingDatePreviousString")
        @Expose
        public String calculationApplyingDatePreviousString;

        @SerializedName("MeasureName")
        @Expose
        public String measureName;

        @SerializedName("ServiceId")
        @Expose
        public int serviceId;

        @SerializedName("MeterReadingId")
        @Expose
        public int meterReadingId;

        @SerializedName("CalculationDate")
        @Expose
        public String calculationDate;

        @SerializedName("MeterDeviceNumber")
        @Expose
        public String meterDeviceNumber;

        @SerializedName("ServiceName")
        @Expose
        public String serviceName;

        @SerializedName("Capacity")
        @Expose
        public float capacity;

        /**
         * EnteredValue is a String, unlike the float Indication, so it holds text as sent rather
         * than a number.
         */
        @SerializedName("EnteredValue")
        @Expose
        public String enteredValue;


    }
}
