/*
 * Holds one notification with an id, title, body, description and a new flag, read by Gson from
 * the @SerializedName keys.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationListRes {

    @SerializedName("Id")
    @Expose
    public int id;

    @SerializedName("Title")
    @Expose
    public String title;

    @SerializedName("Body")
    @Expose
    public String body;

    @SerializedName("Description")
    @Expose
    public String description;

    @SerializedName("IsNewNotification")
    @Expose
    public boolean isNewNotification;

    /**
     * Builds an entry with the given id, the literal text test in all three text fields, and
     * isNewNotification set to true.
     */
    public NotificationListRes(int id) {
        this.id = id;
        this.title = "test";
        this.body = "test";
        this.description = "test";
        this.isNewNotification = true;
    }

}
