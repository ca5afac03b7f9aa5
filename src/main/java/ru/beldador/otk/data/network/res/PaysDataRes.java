/*
 * Holds a data string read from the Data key and a signature string, both kept as received.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaysDataRes {

    @SerializedName("Data")
    @Expose
    public String paysData;

    @SerializedName("Signature")
    @Expose
    public String signature;
}
