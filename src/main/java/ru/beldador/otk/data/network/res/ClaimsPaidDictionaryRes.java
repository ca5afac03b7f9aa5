/*
 * Holds one entry of the paid-claim dictionary with an id, name, note and URL string, all filled
 * by Gson from their @SerializedName keys.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimsPaidDictionaryRes {

    @SerializedName("Id")
    @Expose
    public int id;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Note")
    @Expose
    public String note;

    @SerializedName("Url")
    @Expose
    public String url;

}
