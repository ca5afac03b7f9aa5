/*
 * Holds one claim both as greenDAO persists it and as it arrives from the network, with public
 * fields mirrored by getters and setters. A claim is built either from a ClaimsRes.Claim, where
 * the status text gets a fallback, or from full field lists, the longer of which also restores the
 * delete and position flags. Once greenDAO passes a session to __setDaoSession, delete, refresh
 * and update forward to the ClaimModelDao taken from that session; before that, or after a null
 * session, they throw DaoException.
 */
package ru.beldador.otk.data.storage.models;

import org.greenrobot.greendao.DaoException;

import ru.beldador.otk.data.network.res.ClaimsRes;

public class ClaimModel {
    /**
     * The constructors set these public fields directly, and the accessors below read and write
     * the same storage.
     */
    public long id;
    public long personalAccountId;
    public long claimStatusId;
    public String claimStatusText;
    /**
     * Dates and times are kept as the strings they were given; nothing here parses or checks them,
     * and the Month and Year variants are copied as separate values rather than derived from
     * creationTime or changedTime.
     */
    public String completeDate;
    public String description;
    public long claimKindId;
    public String claimKindName;
    public String claimKindNote;
    public String employeeName;
    public String creationTime;
    public String creationTimeString;
    public String creationTimeMonth;
    public String creationTimeYear;
    public String changedTime;
    public String changedTimeString;
    public String changedTimeMonth;
    public String changedTimeYear;
    public String rating;

    /**
     * Only the 21-argument constructor and the setters change these two; every other constructor
     * leaves positionFlag at 0 and deleteFlag false.
     */
    private int positionFlag;
    private boolean deleteFlag;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ClaimModelDao myDao;

    /**
     * Copies a network claim field by field; a null item throws NullPointerException at the first
     * read, before any field is set.
     */
    public ClaimModel(ClaimsRes.Claim item) {
        this.id = item.id;
        this.personalAccountId = item.personalAccountId;
        this.claimStatusId = item.claimStatusId;

        // Fall back to the paid status text when the status text is blank or missing
        try {
            // Example: "Open" is kept; "   " trims to length 0, so claimPaidStatusText is used; a
            // null claimStatusText throws NullPointerException on trim, which is caught below with
            // the same result. The fallback value may itself be null.
            if(item.claimStatusText.trim().length() > 0)
                this.claimStatusText = item.claimStatusText;
            else
                this.claimStatusText = item.claimPaidStatusText;
        } catch (Exception e) {
            try {
                this.claimStatusText = item.claimPaidStatusText;
            } catch (Exception e1) {
                this.claimStatusText = "";
            }
        }

        // The remaining fields are copied as they are, nulls included, with no fallback.
        this.completeDate = item.completeDate;
        this.description = item.description;
        this.claimKindId = item.claimKindId;
        this.claimKindName = item.claimKindName;
        this.claimKindNote = item.claimKindNote;
        this.employeeName = item.employeeName;
        this.creationTime = item.creationTime;
        this.creationTimeString = item.creationTimeString;
        this.creationTimeMonth = item.creationTimeMonth;
        this.creationTimeYear = item.creationTimeYear;
        this.changedTime = item.changedTime;
        this.changedTimeString = item.changedTimeString;
        this.changedTimeMonth = item.changedTimeMonth;
        this.changedTimeYear = item.changedTimeYear;
        this.rating = item.rating;
    }

    /**
     * Takes every persisted column in declaration order; the two flags keep their defaults.
     */
    public ClaimModel(long id, long personalAccountId, long claimStatusId,
            String claimStatusText, String completeDate, String description,
            long claimKindId, String claimKindName, String claimKindNote,
            String employeeName, String creationTime, String creationTimeString,
            String creationTimeMonth, String creationTimeYear, String changedTime,
            String changedTimeString, String changedTimeMonth,
            String changedTimeYear, String rating) {
        this.id = id;
        this.personalAccountId = personalAccountId;
        this.claimStatusId = claimStatusId;
        this.claimStatusText = claimStatusText;
        this.completeDate = completeDate;
        this.description = description;
        this.claimKindId = claimKindId;
        this.claimKindName = claimKindName;
        this.claimKindNote = claimKindNote;
        this.employeeName = employeeName;
        this.creationTime = creationTime;
        this.creationTimeString = creationTimeString;
        this.creationTimeMonth = creationTimeMonth;
        this.creationTimeYear = creationTimeYear;
        this.changedTime = changedTime;
        this.changedTimeString = changedTimeString;
        this.changedTimeMonth = changedTimeMonth;
        this.changedTimeYear = changedTimeYear;
        this.rating = rating;
    }

    /**
     * Same as the shorter constructor plus the two flags; deleteFlag comes before positionFlag
     * here, the reverse of their field order, so callers must pass them in this order.
     */
    public ClaimModel(long id, long personalAccountId, long claimStatusId,
            String claimStatusText, String completeDate, String description,
            long claimKindId, String claimKindName, String claimKindNote,
            String employeeName, String creationTime, String creationTimeString,
            String creationTimeMonth, String creationTimeYear, String changedTime,
            String changedTimeString, String changedTimeMonth,
            String changedTimeYear, String rating, boolean deleteFlag,
            int positionFlag) {
        this.id = id;
        this.personalAccountId = personalAccountId;
        this.claimStatusId = claimStatusId;
        this.claimStatusText = claimStatusText;
        this.completeDate = completeDate;
        this.description = description;
        this.claimKindId = claimKindId;
        this.claimKindName = claimKindName;
        this.claimKindNote = claimKindNote;
        this.employeeName = employeeName;
        this.creationTime = creationTime;
        this.creationTimeString = creationTimeString;
        this.creationTimeMonth = creationTimeMonth;
        this.creationTimeYear = creationTimeYear;
        this.changedTime = changedTime;
        this.changedTimeString = changedTimeString;
        this.changedTimeMonth = changedTimeMonth;
        this.changedTimeYear = changedTimeYear;
        this.rating = rating;
        this.deleteFlag = deleteFlag;
        this.positionFlag = positionFlag;
    }

    /**
     * Leaves every field at its Java default (0, false or null) and the entity detached, so
     * delete, refresh and update throw until a session is set.
     */
    public ClaimModel() {
    }

    /**
     * The accessors from here on read and write the public fields with no checks or conversion and
     * do not touch the database; call update to persist a change.
     */
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPersonalAccountId() {
        return this.personalAccountId;
    }

    public void setPersonalAccountId(long personalAccountId) {
        this.personalAccountId = personalAccountId;
    }

    public long getClaimStatusId() {
        return this.claimStatusId;
    }

    public void setClaimStatusId(long claimStatusId) {
        this.claimStatusId = claimStatusId;
    }

    public String getClaimStatusText() {
        return this.claimStatusText;
    }

    public void setClaimStatusText(String claimStatusText) {
        this.claimStatusText = claimStatusText;
    }

    public String getCompleteDate() {
        return this.completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getClaimKindId() {
        return this.claimKindId;
    }

    public void setClaimKindId(long claimKindId) {
        this.claimKindId = claimKindId;
    }

    public String getClaimKindName() {
        return this.claimKindName;
    }

    public void setClaimKindName(String claimKindName) {
        this.claimKindName = claimKindName;
    }

    public String getClaimKindNote() {
        return this.claimKindNote;
    }

    public void setClaimKindNote(String claimKindNote) {
        this.claimKindNote = claimKindNote;
    }

    public String getEmployeeName() {
        return this.employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getCreationTime() {
        return this.creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getCreationTimeString() {
        return this.creationTimeString;
    }

    public void setCreationTimeString(String creationTimeString) {
        this.creationTimeString = creationTimeString;
    }

    public String getCreationTimeMonth() {
        return this.creationTimeMonth;
    }

    public void setCreationTimeMonth(String creationTimeMonth) {
        this.creationTimeMonth = creationTimeMonth;
    }

    public String getCreationTimeYear() {
        return this.creationTimeYear;
    }

    public void setCreationTimeYear(String creationTimeYear) {
        this.creationTimeYear = creationTimeYear;
    }

    public String getChangedTime() {
        return this.changedTime;
    }

    public void setChangedTime(String changedTime) {
        this.changedTime = changedTime;
    }

    public String getChangedTimeString() {
        return this.changedTimeString;
    }

    public void setChangedTimeString(String changedTimeString) {
        this.changedTimeString = changedTimeString;
    }

    public String getChangedTimeMonth() {
        return this.changedTimeMonth;
    }

    public void setChangedTimeMonth(String changedTimeMonth) {
        this.changedTimeMonth = changedTimeMonth;
    }

    public String getChangedTimeYear() {
        return this.changedTimeYear;
    }

    public void setChangedTimeYear(String changedTimeYear) {
        this.changedTimeYear = changedTimeYear;
    }

    public String getRating() {
        return this.rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * This and getDeleteFlag further down both return the same field.
     */
    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    public boolean getDeleteFlag() {
        return this.deleteFlag;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The check turns a missing session into a DaoException with a clear message instead of a
        // NullPointerException on myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from the database in place, overwriting any unsaved
        // changes.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to this entity's row.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession and myDao are transient, so Java serialization drops them and a deserialized
        // copy starts detached; passing a null session likewise clears myDao.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getClaimModelDao() : null;
    }
}
