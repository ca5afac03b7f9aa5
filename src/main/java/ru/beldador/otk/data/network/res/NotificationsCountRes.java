/*
 * Holds a single Count value from a response; it is 0 if the key is absent.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsCountRes {

    @SerializedName("Count")
    @Expose
    public int count;

}
