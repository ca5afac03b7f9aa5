/*
 * Holds one record of charge data, keeping every quantity, amount and tariff as the text it was
 * given rather than as a number. An object is filled either through one of the two field-by-field
 * constructors or through the no-argument constructor followed by setters. Every field except
 * payAllowed and receiverCode has a getter and a setter; those two are written only by the
 * seventeen-argument constructor and cannot change afterwards. The constructors' parameter list
 * lines up one to one with ChargeServiceDetailType's, so the same values can be passed to either
 * type, the latter parsing them into floats.
 */
package ru.beldador.otk.data.network.types;

public class Charge {
    private String billID;
    private int chargeID;
    /**
     * The quantity and money fields from here to tariff are Strings, so any formatting is kept
     * exactly as passed in, e.g. "12,50" stays "12,50" and "5.00" keeps its trailing zeros.
     */
    private String incompleteDelivery;
    private String incompleteDeliveryPayer;
    private String measure;
    /**
     * ordering is only stored; nothing in this class sorts or compares by it.
     */
    private int ordering;
    private String publicService;
    private String sumCharge;
    private String sumChargeFull;
    private String sumOpeningDebt;
    private String sumPayment;
    private String sumPreviousMonthPayment;
    private String sumRecalculation;
    private String supplier;
    private String tariff;
    /**
     * These two stay false and 0 when the object comes from the no-argument or fifteen-argument
     * constructor, since no setter exists for either.
     */
    private boolean payAllowed;
    private int receiverCode;

    /**
     * Leaves every String null, both ints 0 and payAllowed false; the getters return those
     * defaults until setters supply values.
     */
    public Charge() {}

    /**
     * Copies all seventeen values as given, with no null checks or trimming, so a null amount is
     * stored, returned by its getter and printed as null by toString.
     */
    public Charge(String billID, int chargeID, String incompleteDelivery, String incompleteDeliveryPayer, String measure, int ordering, String publicService, String sumCharge, String sumChargeFull, String sumOpeningDebt, String sumPayment, String sumPreviousMonthPayment, String sumRecalculation, String supplier, String tariff, boolean payAllowed, int receiverCode) {
        this.billID = billID;
        this.chargeID = chargeID;
        this.incompleteDelivery = incompleteDelivery;
        this.incompleteDeliveryPayer = incompleteDeliveryPayer;
        this.measure = measure;
        this.ordering = ordering;
        this.publicService = publicService;
        this.sumCharge = sumCharge;
        this.sumChargeFull = sumChargeFull;
        this.sumOpeningDebt = sumOpeningDebt;
        this.sumPayment = sumPayment;
        this.sumPreviousMonthPayment = sumPreviousMonthPayment;
        this.sumRecalculation = sumRecalculation;
        this.supplier = supplier;
        this.tariff = tariff;
        this.payAllowed = payAllowed;
        this.receiverCode = receiverCode;
    }

    /**
     * Same copy as the full constructor minus the last two arguments, so an object built with
     * fifteen arguments reports isPayAllowed() as false and getReceiverCode() as 0.
     */
    public Charge(String billID, int chargeID, String incompleteDelivery, String incompleteDeliveryPayer, String measure, int ordering, String publicService, String sumCharge, String sumChargeFull, String sumOpeningDebt, String sumPayment, String sumPreviousMonthPayment, String sumRecalculation, String supplier, String tariff) {
        this.billID = billID;
        this.chargeID = chargeID;
        this.incompleteDelivery = incompleteDelivery;
        this.incompleteDeliveryPayer = incompleteDeliveryPayer;
        this.measure = measure;
        this.ordering = ordering;
        this.publicService = publicService;
        this.sumCharge = sumCharge;
        this.sumChargeFull = sumChargeFull;
        this.sumOpeningDebt = sumOpeningDebt;
        this.sumPayment = sumPayment;
        this.sumPreviousMonthPayment = sumPreviousMonthPayment;
        this.sumRecalculation = sumRecalculation;
        this.supplier = supplier;
        this.tariff = tariff;
    }

    /**
     * Getters return the stored values directly; Strings are immutable, so a caller cannot alter
     * this object through what it gets back.
     */
    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public int getChargeID() {
        return chargeID;
    }

    public void setChargeID(int chargeID) {
        this.chargeID = chargeID;
    }

    public String getIncompleteDelivery() {
        return incompleteDelivery;
    }

    public void setIncompleteDelivery(String incompleteDelivery) {
        this.incompleteDelivery = incompleteDelivery;
    }

    public String getIncompleteDeliveryPayer() {
        return incompleteDeliveryPayer;
    }

    public void setIncompleteDeliveryPayer(String incompleteDeliveryPayer) {
        this.incompleteDeliveryPayer = incompleteDeliveryPayer;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    public String getPublicService() {
        return publicService;
    }

    public void setPublicService(String publicService) {
        this.publicService = publicService;
    }

    public String getSumCharge() {
        return sumCharge;
    }

    public void setSumCharge(String sumCharge) {
        this.sumCharge = sumCharge;
    }

    public String getSumChargeFull() {
        return sumChargeFull;
    }

    public void setSumChargeFull(String sumChargeFull) {
        this.sumChargeFull = sumChargeFull;
    }

    public String getSumOpeningDebt() {
        return sumOpeningDebt;
    }

    public void setSumOpeningDebt(String sumOpeningDebt) {
        this.sumOpeningDebt = sumOpeningDebt;
    }

    public String getSumPayment() {
        return sumPayment;
    }

    public void setSumPayment(String sumPayment) {
        this.sumPayment = sumPayment;
    }

    public String getSumPreviousMonthPayment() {
        return sumPreviousMonthPayment;
    }

    public void setSumPreviousMonthPayment(String sumPreviousMonthPayment) {
        this.sumPreviousMonthPayment = sumPreviousMonthPayment;
    }

    public String getSumRecalculation() {
        return sumRecalculation;
    }

    public void setSumRecalculation(String sumRecalculation) {
        this.sumRecalculation = sumRecalculation;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    /**
     * Reflects only the value given to the seventeen-argument constructor; it is false for objects
     * built any other way.
     */
    public boolean isPayAllowed() {
        return payAllowed;
    }

    public int getReceiverCode() {
        return receiverCode;
    }

    /**
     * Lists every field; String fields are wrapped in single quotes while ints and the boolean are
     * bare, so a null String prints as 'null'. The tariff field appears under the key Tariff, the
     * same spelling as its JSON key in ChargeServiceDetailType.
     */
    @Override
    public String toString() {
        return "Charge{" +
                "billID='" + billID + '\'' +
                ", chargeID=" + chargeID +
                ", incompleteDelivery='" + incompleteDelivery + '\'' +
                ", incompleteDeliveryPayer='" + incompleteDeliveryPayer + '\'' +
                ", measure='" + measure + '\'' +
                ", ordering=" + ordering +
                ", publicService='" + publicService + '\'' +
                ", sumCharge='" + sumCharge + '\'' +
                ", sumChargeFull='" + sumChargeFull + '\'' +
                ", sumOpeningDebt='" + sumOpeningDebt + '\'' +
                ", sumPayment='" + sumPayment + '\'' +
                ", sumPreviousMonthPayment='" + sumPreviousMonthPayment + '\'' +
                ", sumRecalculation='" + sumRecalculation + '\'' +
                ", supplier='" + supplier + '\'' +
                ", Tariff='" + tariff + '\'' +
                ", payAllowed=" + payAllowed +
                ", receiverCode=" + receiverCode +
                '}';
    }
}
