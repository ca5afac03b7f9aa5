/*
 * Holds one personal account found by a lookup, with its id, address, owner name and managing
 * organization name, read by Gson from the @SerializedName keys.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FindPersonalAccountRes {

    @SerializedName("Id")
    @Expose
    public int id;

    @SerializedName("ApartmentFullAddress")
    @Expose
    public String apartmentFullAddress;

    @SerializedName("ApartmentOwnerFullName")
    @Expose
    public String apartmentOwnerFullName;

    @SerializedName("ManagmentOrganizationName")
    @Expose
    public String managmentOrganizationName;

}
