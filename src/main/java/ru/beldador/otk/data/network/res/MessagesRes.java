/*
 * Holds one record with a cost, a description, an account id and a ClaimPaidStatus code, the
 * employee attached to it, and its comment thread. Each CommentList entry has the comment text, a
 * preformatted creation time string, an optional exchange file id and its author as an Employee_
 * object.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagesRes {

    /**
     * Author shape used inside comments; unlike Employee, it has DisplayName and no
     * ApplicationUserId.
     */
    public class Employee_ {
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Position")
        @Expose
        public String position;
        @SerializedName("DisplayName")
        @Expose
        public String displayName;
    }

    public class Employee {
        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Position")
        @Expose
        public String position;
        @SerializedName("ApplicationUserId")
        @Expose
        public int applicationUserId;
    }

    public class CommentList {
        @SerializedName("Comment")
        @Expose
        public String comment;
        @SerializedName("CreationTimeString")
        @Expose
        public String creationTimeString;
        @SerializedName("Employee")
        @Expose
        public Employee_ employee;
        @SerializedName("ExchangeFileId")
        @Expose
        public String exchangeFileId;
    }

    /**
     * Null when the key is absent.
     */
    @SerializedName("CommentList")
    @Expose
    public List<CommentList> commentList = null;
    @SerializedName("Id")
    @Expose
    public int id;
    /**
     * Cost is read as a string, so it must be parsed before any arithmetic.
     */
    @SerializedName("Cost")
    @Expose
    public String cost;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("PersonalAccountId")
    @Expose
    public int personalAccountId;
    @SerializedName("ClaimPaidStatus")
    @Expose
    public int claimPaidStatus;
    @SerializedName("Employee")
    @Expose
    public Employee employee;
}
