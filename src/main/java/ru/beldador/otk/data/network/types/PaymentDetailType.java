/*
 * Receives one payment record from JSON through Gson: the charge month as a nested YearMonthType,
 * the dates and payment place as unparsed text, and the amount as a float. With no explicit
 * constructor it relies on the default one, so a field whose key is absent from the JSON stays
 * null, or 0.0 for the amount.
 */
package ru.beldador.otk.data.network.types;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetailType {
    @Expose
    @SerializedName("chargeMonth")
    private YearMonthType chargeMonth;
    @Expose
    @SerializedName("entryDate")
    private String entryDate;
    @Expose
    @SerializedName("includeDate")
    private String includeDate;
    @Expose
    @SerializedName("paymentPlace")
    private String paymentPlace;
    /**
     * Held as a float, so amounts keep about seven significant digits; a JSON key spelled other
     * than "sumPayment" leaves it at 0.0.
     */
    @Expose
    @SerializedName("sumPayment")
    private float sumPayment;

    public YearMonthType getChargeMonth() {
        return chargeMonth;
    }

    public void setChargeMonth(YearMonthType chargeMonth) {
        this.chargeMonth = chargeMonth;
    }

    public float getSumPayment() {
        return sumPayment;
    }

    public void setSumPayment(float sumPayment) {
        this.sumPayment = sumPayment;
    }

    public String getPaymentPlace() {
        return paymentPlace;
    }

    public void setPaymentPlace(String paymentPlace) {
        this.paymentPlace = paymentPlace;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getIncludeDate() {
        return includeDate;
    }

    public void setIncludeDate(String includeDate) {
        this.includeDate = includeDate;
    }
}
