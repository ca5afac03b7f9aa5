/*
 * Holds a list of payments and a totals object with their summed amount. Each Payment carries a
 * payment date, a PaydCalculation period and a Calculation period, each as year and month ints
 * plus date strings, along with the amount as a float and a placement string.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentsRes {

    @SerializedName("Payments")
    @Expose
    public List<Payment> payments = null;
    /**
     * Totals comes from the server; nothing here sums the Payment amounts, so the two are not
     * checked against each other.
     */
    @SerializedName("Totals")
    @Expose
    public Totals totals;

    public class Totals {

        @SerializedName("SumPayment")
        @Expose
        public float sumPayment;
    }

    public class Payment {

        @SerializedName("PaymentYear")
        @Expose
        public int paymentYear;
        @SerializedName("PaymentMonth")
        @Expose
        public int paymentMonth;
        @SerializedName("PaydCalculationDate")
        @Expose
        public String paydCalculationDate;
        @SerializedName("PaydCalculationYear")
        @Expose
        public int paydCalculationYear;
        @SerializedName("PaydCalculationMonth")
        @Expose
        public int paydCalculationMonth;
        @SerializedName("PaydCalculationDateString")
        @Expose
        public String paydCalculationDateString;
        @SerializedName("PersonalAccountId")
        @Expose
        public int personalAccountId;
        @SerializedName("PaymentDate")
        @Expose
        public String paymentDate;
        @SerializedName("CalculationDate")
        @Expose
        public String calculationDate;
        @SerializedName("CalculationYear")
        @Expose
        public int calculationYear;
        @SerializedName("CalculationMonth")
        @Expose
        public int calculationMonth;
        @SerializedName("CalculationDateString")
        @Expose
        public String calculationDateString;
        /**
         * The amount is a float, so large or fractional sums are held only to float precision.
         */
        @SerializedName("SumPayment")
        @Expose
        public float sumPayment;
        @SerializedName("PaymentPlacement")
        @Expose
        public String paymentPlacement;
        @SerializedName("PaymentDateString")
        @Expose
        public String paymentDateString;
    }

}
