/*
 * Holds a user's profile with name parts, position, display name, phone and application user id,
 * filled by Gson from the @SerializedName keys.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileRes {

    @SerializedName("Id")
    @Expose
    public int id;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Surname")
    @Expose
    public String surname;

    @SerializedName("Patronymic")
    @Expose
    public String patronymic;

    @SerializedName("Position")
    @Expose
    public String position;

    @SerializedName("DisplayName")
    @Expose
    public String displayName;

    @SerializedName("PhoneNumber")
    @Expose
    public String phoneNumber;

    /**
     * ApplicationUserId is a String here, whereas MessagesRes.Employee reads a key of the same
     * name as an int.
     */
    @SerializedName("ApplicationUserId")
    @Expose
    public String applicationUserId;



}
