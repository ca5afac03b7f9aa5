/*
 * Holds one personal account entry from a list of the user's accounts, filled by Gson from the
 * keys named in @SerializedName.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPersonalAccountsRes {

    @SerializedName("Id")
    @Expose
    public int id;

    @SerializedName("ApartmentFullAddress")
    @Expose
    public String apartmentFullAddress;

    @SerializedName("ApartmentOwnerFullName")
    @Expose
    public String apartmentOwnerFullName;

    @SerializedName("PaymentCode")
    @Expose
    public String paymentCode;

    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("IsCurrent")
    @Expose
    public boolean isCurrent;

}
