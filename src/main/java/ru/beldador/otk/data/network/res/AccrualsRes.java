/*
 * Holds a list of accrual rows and their totals as read from a response. These fields carry no
 * annotations, so Gson matches the JSON keys to the exact field names, including their capital
 * letters and spelling.
 */
package ru.beldador.otk.data.network.res;

import java.util.List;

public class AccrualsRes {

    /**
     * Stays null, not empty, when the response has no Accruals key.
     */
    public List<Accrual> Accruals = null;
    public Totals Totals;
    
    
    public class Accrual{
        public int PersonalAccountId;
        public int CalculationYear;
        public int CalculationMonth;
        public String CalculationDateString;
        public float SumInsaldo;
        public float SumPayd;
        public float Tariff;
        public float AccruedForPayment;
        public float AccruedTariffNondelivery;
        public String ServiceName;
        public String SupplierName;
        public float DebtOrOverpayment;
        public float NondeliveryDaysCount;
        public String CalculationDate;
        public String MeasureName;
        public int ServiceId;
    }
    
    public class Totals{
        public float SumInsaldo;
        public float SumPayd;
        public float AccruedForPayment;
        public float AccruedTariffNondelivery;
        public float DebtOrOverpayment;
    }
}
