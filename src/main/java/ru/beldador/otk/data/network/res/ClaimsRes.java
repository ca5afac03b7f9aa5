/*
 * Wraps the list of claims returned for an account. Each Claim carries the raw time strings and
 * also preformatted pieces of them, such as the year and month of creation and of the last change,
 * all as strings.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimsRes {

    /**
     * Null, not empty, when the response has no Claims key.
     */
    @SerializedName("Claims")
    @Expose
    public List<Claim> claims = null;

    /**
     * This class is static nested, so Claim objects can be created without an enclosing ClaimsRes
     * instance.
     */
    public static class Claim {

        @SerializedName("Id")
        @Expose
        public int id;

        @SerializedName("PersonalAccountId")
        @Expose
        public int personalAccountId;

        @SerializedName("ClaimKindId")
        @Expose
        public int claimKindId;

        @SerializedName("ClaimKindName")
        @Expose
        public String claimKindName;

        @SerializedName("Description")
        @Expose
        public String description;

        @SerializedName("CompleteDate")
        @Expose
        public String completeDate;

        @SerializedName("Rating")
        @Expose
        public String rating;

        @SerializedName("ClaimStatusText")
        @Expose
        public String claimStatusText;

        /**
         * The status is sent as both an id and a text, and the two are stored separately.
         */
        @SerializedName("ClaimStatusId")
        @Expose
        public int claimStatusId;

        @SerializedName("CreationTime")
        @Expose
        public String creationTime;

        @SerializedName("ChangedTime")
        @Expose
        public String changedTime;

        @SerializedName("ClaimKindNote")
        @Expose
        public String claimKindNote;

        @SerializedName("ClaimPaidStatusText")
        @Expose
        public String claimPaidStatusText;

        @SerializedName("EmployeeName")
        @Expose
        public String employeeName;

        /**
         * The String variants and the Year and Month pieces are stored as the server sends them;
         * nothing here derives them from CreationTime or ChangedTime.
         */
        @SerializedName("CreationTimeString")
        @Expose
        public String creationTimeString;

        @SerializedName("ChangedTimeString")
        @Expose
        public String changedTimeString;

        @SerializedName("CreationTimeYear")
        @Expose
        public String creationTimeYear;

        @SerializedName("CreationTimeMonth")
        @Expose
        public String creationTimeMonth;

        @SerializedName("ChangedTimeYear")
        @Expose
        public String changedTimeYear;

        @SerializedName("ChangedTimeMonth")
        @Expose
        public String changedTimeMonth;

    }

}
