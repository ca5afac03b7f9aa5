/*
 * Describes one claim together with its comment thread, as Gson reads it from a response. The
 * outer class has no fields of its own and only groups the types. ClaimsComment is the root shape:
 * it carries the claim's own fields, a nested DictClaimKind object and a CommentList array. Each
 * CommentList entry can in turn carry a nested Creator object. Nested objects and the list stay
 * null when their keys are missing, while numeric and boolean fields fall back to 0 and false.
 */
package ru.beldador.otk.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimsCommentRes {

    /**
     * Root claim record. The kind arrives three ways, as the nested DictClaimKind object, as the
     * bare DictClaimKindId and as the flat DictClaimKindName string, and each is set only if the
     * server sends it.
     */
    public class ClaimsComment {

        @SerializedName("Id")
        @Expose
        public int id;

        @SerializedName("PersonalAccount")
        @Expose
        public String personalAccount;

        @SerializedName("PersonalAccountId")
        @Expose
        public int personalAccountId;

        /**
         * Null when the response omits DictClaimKind or sends it as JSON null.
         */
        @SerializedName("DictClaimKind")
        @Expose
        public DictClaimKind dictClaimKind;

        @SerializedName("DictClaimKindId")
        @Expose
        public int dictClaimKindId;

        @SerializedName("Description")
        @Expose
        public String description;

        @SerializedName("HouseId")
        @Expose
        public int houseId;

        /**
         * Dates and times in this record are kept as raw strings; this class does no parsing.
         */
        @SerializedName("CompleteDate")
        @Expose
        public String completeDate;

        /**
         * Rating is read as a string, so Gson turns a numeric JSON value into its text form.
         */
        @SerializedName("Rating")
        @Expose
        public String rating;

        /**
         * ClaimStatus is an int code and ClaimStatusText is a separate text; this class does not
         * tie one to the other.
         */
        @SerializedName("ClaimStatus")
        @Expose
        public int claimStatus;

        @SerializedName("ClaimStatusText")
        @Expose
        public String claimStatusText;

        @SerializedName("CreationTime")
        @Expose
        public String creationTime;

        @SerializedName("ChangedTime")
        @Expose
        public String changedTime;

        @SerializedName("Employee")
        @Expose
        public String employee;

        @SerializedName("EmployeeId")
        @Expose
        public String employeeId;

        @SerializedName("ClosedByEmployee")
        @Expose
        public String closedByEmployee;

        @SerializedName("ClosedByEmployeeId")
        @Expose
        public String closedByEmployeeId;

        @SerializedName("Accepted")
        @Expose
        public boolean accepted;

        @SerializedName("House")
        @Expose
        public String house;

        @SerializedName("ApartmentFullAddress")
        @Expose
        public String apartmentFullAddress;

        @SerializedName("ContactPhoneNumber")
        @Expose
        public String contactPhoneNumber;

        @SerializedName("DictClaimKindName")
        @Expose
        public String dictClaimKindName;

        @SerializedName("ImportedFileId")
        @Expose
        public String importedFileId;

        @SerializedName("ImportedFile")
        @Expose
        public String importedFile;

        /**
         * Null rather than empty when the CommentList key is absent, so code that loops over it
         * must check for null first.
         */
        @SerializedName("CommentList")
        @Expose
        public List<CommentList> commentList = null;
    }

    /**
     * One comment in the thread held by ClaimsComment.commentList; the creator is a nested object,
     * whereas the employee is a plain string with a separate id.
     */
    public class CommentList {

        @SerializedName("Id")
        @Expose
        public int id;

        @SerializedName("InformationSource")
        @Expose
        public String informationSource;

        @SerializedName("Comment")
        @Expose
        public String comment;

        @SerializedName("AbonentClaim")
        @Expose
        public String abonentClaim;

        @SerializedName("AbonentClaimId")
        @Expose
        public int abonentClaimId;

        @SerializedName("CreationTime")
        @Expose
        public String creationTime;

        @SerializedName("ChangedTime")
        @Expose
        public String changedTime;

        @SerializedName("CreatorId")
        @Expose
        public String creatorId;

        /**
         * Null when the comment has no Creator object in the response.
         */
        @SerializedName("Creator")
        @Expose
        public Creator creator;

        @SerializedName("Employee")
        @Expose
        public String employee;

        @SerializedName("EmployeeId")
        @Expose
        public String employeeId;

        @SerializedName("ImportedFileId")
        @Expose
        public String importedFileId;

        @SerializedName("ImportedFile")
        @Expose
        public String importedFile;
    }

    /**
     * Profile of the person who wrote a comment. PaymentCode is an int here, whereas
     * AllPersonalAccountsRes reads a key of the same name as a String.
     */
    public class Creator {

        @SerializedName("Id")
        @Expose
        public int id;

        @SerializedName("PaymentCode")
        @Expose
        public int paymentCode;

        @SerializedName("SmsNotificationAllowed")
        @Expose
        public boolean smsNotificationAllowed;

        @SerializedName("MobilePhoneNumber")
        @Expose
        public String mobilePhoneNumber;

        @SerializedName("EmailNotificationAllowed")
        @Expose
        public boolean emailNotificationAllowed;

        @SerializedName("HousePhoneNumber")
        @Expose
        public String housePhoneNumber;

        @SerializedName("Surname")
        @Expose
        public String surname;

        @SerializedName("Name")
        @Expose
        public String name;

        @SerializedName("Patronymic")
        @Expose
        public String patronymic;

        @SerializedName("OrganizationId")
        @Expose
        public int organizationId;

        @SerializedName("ImageMimeType")
        @Expose
        public String imageMimeType;

        /**
         * No decoding of ImageData happens here; it and ImageMimeType are kept as the strings
         * received.
         */
        @SerializedName("ImageData")
        @Expose
        public String imageData;

        @SerializedName("CreationTime")
        @Expose
        public String creationTime;

        @SerializedName("ChangedTime")
        @Expose
        public String changedTime;

        @SerializedName("ApplicationUserId")
        @Expose
        public int applicationUserId;

        @SerializedName("ApplicationUser")
        @Expose
        public String applicationUser;

        @SerializedName("PersonalAccount")
        @Expose
        public String personalAccount;

        @SerializedName("PersonalAccountId")
        @Expose
        public int personalAccountId;

        @SerializedName("Organization")
        @Expose
        public String organization;

        @SerializedName("ApartmentFullAddress")
        @Expose
        public String apartmentFullAddress;
    }

    /**
     * Kind of claim, nested inside ClaimsComment; DictClaimTypeId is a string here even though Id
     * is an int.
     */
    public class DictClaimKind {

        @SerializedName("DictClaimType")
        @Expose
        public String dictClaimType;

        @SerializedName("DictClaimTypeId")
        @Expose
        public String dictClaimTypeId;

        @SerializedName("Id")
        @Expose
        public int id;

        @SerializedName("Name")
        @Expose
        public String name;

        @SerializedName("Note")
        @Expose
        public String note;

        /**
         * False when IsVisible is missing from the JSON.
         */
        @SerializedName("IsVisible")
        @Expose
        public boolean isVisible;

        @SerializedName("CreationTime")
        @Expose
        public String creationTime;

        @SerializedName("ChangedTime")
        @Expose
        public String changedTime;
    }

}
