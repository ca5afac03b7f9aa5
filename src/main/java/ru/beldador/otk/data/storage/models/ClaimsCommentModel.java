/*
 * Groups four data classes that have public fields and no behaviour, nesting into one tree.
 * ClaimsComment holds one DictClaimKind and a list of CommentList entries, and each CommentList
 * holds a Creator. All four are non-static inner classes, so an instance can only be made through
 * an enclosing ClaimsCommentModel, e.g. outer.new ClaimsComment().
 */
package ru.beldador.otk.data.storage.models;

import java.util.List;

public class ClaimsCommentModel {
    public class Creator {
        public String changedTime;
        public String imageMimeType;
        public String apartmentFullAddress;
        public String mobilePhoneNumber;
        public int organizationId;
        public int personalAccountId;
        public boolean emailNotificationAllowed;
        public String surname;
        public int applicationUserId;
        public String personalAccount;
        public String patronymic;
        public String housePhoneNumber;
        public String creationTime;
        public String organization;
        public String imageData;
        public int paymentCode;
        public String name;
        public int id;
        public boolean smsNotificationAllowed;

        public String applicationUser;
    }

    public class CommentList {
        public String employeeId;
        public int id;
        public String changedTime;
        public String comment;
        public String employee;
        public String creationTime;
        public String abonentClaim;
        public String creatorId;
        public String importedFile;
        public String importedFileId;
        public int abonentClaimId;
        public String informationSource;

        /**
         * Nested Creator object alongside the flat creatorId string; null until something assigns
         * it.
         */
        public Creator creator;
    }

    public class DictClaimKind {
        public String dictClaimTypeId;
        public int id;
        public String dictClaimType;
        public String note;
        public String creationTime;
        public String name;
        public boolean isVisible;
        public String changedTime;

    }

    public class ClaimsComment {
        public String changedTime;
        public String closedByEmployee;
        public String description;
        public boolean accepted;
        public String creationTime;
        public String completeDate;
        public int personalAccountId;
        public int houseId;
        public String contactPhoneNumber;
        public int dictClaimKindId;
        public int id;
        public String importedFileId;
        public String employeeId;
        public String dictClaimKindName;
        public String house;
        public String rating;
        public String apartmentFullAddress;
        public String importedFile;
        public String employee;
        public int claimStatus;
        public String closedByEmployeeId;
        public String claimStatusText;
        public String personalAccount;

        /**
         * Nested kind object kept next to the flat dictClaimKindId and dictClaimKindName fields;
         * null until assigned.
         */
        public DictClaimKind dictClaimKind;

        /**
         * Explicitly null until assigned rather than an empty list, so callers must check for null
         * before iterating.
         */
        public List<CommentList> commentList = null;
    }
}
