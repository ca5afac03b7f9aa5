/*
 * Holds the result of submitting a meter reading: a success flag, which is false if the key is
 * missing, and an info message string.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnterMeterReadingRes {

    @SerializedName("Success")
    @Expose
    public boolean success;

    @SerializedName("InfoMessage")
    @Expose
    public String infoMessage;

}
