/*
 * Maps charge data from JSON through Gson and stores its quantities and amounts as floats, where
 * Charge keeps them as text. Gson fills an object through the no-argument constructor and the
 * annotated fields, each read from the key named in @SerializedName. The two String-taking
 * constructors give a second path: they take the same argument list as Charge's constructors and
 * convert each numeric String with Float.parseFloat, so any value that is not a parseable number
 * makes construction throw. payAllowed and receiverCode carry no annotations, are set only by the
 * seventeen-argument constructor, and no getter or setter here touches them.
 */
package ru.beldador.otk.data.network.types;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChargeServiceDetailType {
    @Expose
    @SerializedName("billID")
    private String billID;
    @Expose
    @SerializedName("chargeID")
    private int chargeID;
    /**
     * Amounts are single-precision floats, which hold about seven significant digits; for example
     * "1234567.89" parses to 1234567.875 and prints as 1234567.9.
     */
    @Expose
    @SerializedName("incompleteDelivery")
    private float incompleteDelivery;
    @Expose
    @SerializedName("incompleteDeliveryPayer")
    private float incompleteDeliveryPayer;
    @Expose
    @SerializedName("measure")
    private String measure;
    @Expose
    @SerializedName("ordering")
    private int ordering;
    @Expose
    @SerializedName("publicService")
    private String publicService;
    @Expose
    @SerializedName("sumCharge")
    private float sumCharge;
    @Expose
    @SerializedName("sumChargeFull")
    private float sumChargeFull;
    @Expose
    @SerializedName("sumOpeningDebt")
    private float sumOpeningDebt;
    @Expose
    @SerializedName("sumPayment")
    private float sumPayment;
    @Expose
    @SerializedName("sumPreviousMonthPayment")
    private float sumPreviousMonthPayment;
    @Expose
    @SerializedName("sumRecalculation")
    private float sumRecalculation;
    @Expose
    @SerializedName("supplier")
    private String supplier;
    /**
     * The JSON key starts with a capital T while the field name does not; a key spelled
     * differently in the JSON leaves tariff at 0.0.
     */
    @Expose
    @SerializedName("Tariff")
    private float tariff;
    /**
     * Lacking both annotations, these two fields depend on the Gson configuration; in expose-only
     * mode they stay false and 0 after parsing.
     */
    private boolean payAllowed;
    private int receiverCode;

    /**
     * Gson uses this constructor when deserializing, so any field whose key is missing from the
     * JSON keeps its default: null for Strings, 0 for ints and 0.0 for floats.
     */
    public ChargeServiceDetailType() {
    }

    /**
     * Parses the numeric Strings in statement order; the first one that fails stops construction
     * with NumberFormatException, or NullPointerException if it is null. Float.parseFloat ignores
     * surrounding whitespace and reads "12.50" as 12.5, but a comma separator such as "12,50"
     * throws.
     */
    public ChargeServiceDetailType(String billID, int chargeID, String incompleteDelivery, String incompleteDeliveryPayer, String measure, int ordering, String publicService, String sumCharge, String sumChargeFull, String sumOpeningDebt, String sumPayment, String sumPreviousMonthPayment, String sumRecalculation, String supplier, String tariff, boolean payAllowed, int receiverCode) {
        this.billID = billID;
        this.chargeID = chargeID;
        this.incompleteDelivery = Float.parseFloat(incompleteDelivery);
        this.incompleteDeliveryPayer = Float.parseFloat(incompleteDeliveryPayer);
        this.measure = measure;
        this.ordering = ordering;
        this.publicService = publicService;
        this.sumCharge = Float.parseFloat(sumCharge);
        this.sumChargeFull = Float.parseFloat(sumChargeFull);
        this.sumOpeningDebt = Float.parseFloat(sumOpeningDebt);
        this.sumPayment = Float.parseFloat(sumPayment);
        this.sumPreviousMonthPayment = Float.parseFloat(sumPreviousMonthPayment);
        this.sumRecalculation = Float.parseFloat(sumRecalculation);
        this.supplier = supplier;
        this.tariff = Float.parseFloat(tariff);
        this.payAllowed = payAllowed;
        this.receiverCode = receiverCode;
    }

    /**
     * Same parsing as the full constructor, with payAllowed and receiverCode left at false and 0.
     */
    public ChargeServiceDetailType(String billID, int chargeID, String incompleteDelivery, String incompleteDeliveryPayer, String measure, int ordering, String publicService, String sumCharge, String sumChargeFull, String sumOpeningDebt, String sumPayment, String sumPreviousMonthPayment, String sumRecalculation, String supplier, String tariff) {
        this.billID = billID;
        this.chargeID = chargeID;
        this.incompleteDelivery = Float.parseFloat(incompleteDelivery);
        this.incompleteDeliveryPayer = Float.parseFloat(incompleteDeliveryPayer);
        this.measure = measure;
        this.ordering = ordering;
        this.publicService = publicService;
        this.sumCharge = Float.parseFloat(sumCharge);
        this.sumChargeFull = Float.parseFloat(sumChargeFull);
        this.sumOpeningDebt = Float.parseFloat(sumOpeningDebt);
        this.sumPayment = Float.parseFloat(sumPayment);
        this.sumPreviousMonthPayment = Float.parseFloat(sumPreviousMonthPayment);
        this.sumRecalculation = Float.parseFloat(sumRecalculation);
        this.supplier = supplier;
        this.tariff = Float.parseFloat(tariff);
    }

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

    public String getPublicService() {
        return publicService;
    }

    public void setPublicService(String publicService) {
        this.publicService = publicService;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * The accessors work on floats, so String values taken from Charge must be parsed first; the
     * setters do no range or sign check, so a negative amount is stored as given.
     */
    public float getSumPreviousMonthPayment() {
        return sumPreviousMonthPayment;
    }

    public void setSumPreviousMonthPayment(float sumPreviousMonthPayment) {
        this.sumPreviousMonthPayment = sumPreviousMonthPayment;
    }

    public float getSumRecalculation() {
        return sumRecalculation;
    }

    public void setSumRecalculation(float sumRecalculation) {
        this.sumRecalculation = sumRecalculation;
    }

    public float getSumOpeningDebt() {
        return sumOpeningDebt;
    }

    public void setSumOpeningDebt(float sumOpeningDebt) {
        this.sumOpeningDebt = sumOpeningDebt;
    }

    public float getTariff() {
        return tariff;
    }

    public void setTariff(float tariff) {
        this.tariff = tariff;
    }

    public float getSumChargeFull() {
        return sumChargeFull;
    }

    public void setSumChargeFull(float sumChargeFull) {
        this.sumChargeFull = sumChargeFull;
    }

    public float getSumCharge() {
        return sumCharge;
    }

    public void setSumCharge(float sumCharge) {
        this.sumCharge = sumCharge;
    }

    public float getIncompleteDelivery() {
        return incompleteDelivery;
    }

    public void setIncompleteDelivery(float incompleteDelivery) {
        this.incompleteDelivery = incompleteDelivery;
    }

    public float getIncompleteDeliveryPayer() {
        return incompleteDeliveryPayer;
    }

    public void setIncompleteDeliveryPayer(float incompleteDeliveryPayer) {
        this.incompleteDeliveryPayer = incompleteDeliveryPayer;
    }

    public float getSumPayment() {
        return sumPayment;
    }

    public void setSumPayment(float sumPayment) {
        this.sumPayment = sumPayment;
    }

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    /**
     * Uses the same Charge{ prefix and key layout as Charge.toString, so output reads alike for
     * both types; floats print in Java's float form inside quotes, e.g. 100 prints as '100.0'.
     * payAllowed and receiverCode appear here even when Gson never set them.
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
