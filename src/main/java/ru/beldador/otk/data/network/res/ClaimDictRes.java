/*
 * Holds one id and name pair from a claim dictionary, filled by Gson from the Id and Name keys.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimDictRes {

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Id")
    @Expose
    public int id;

}
