/*
 * Maps ClaimModel objects to and from rows of the CLAIMS table for greenDAO. Properties fixes 21
 * columns in one order, and that same order drives several places. It sets the column list in
 * createTable, the 1-based parameters 1..21 in both bindValues overloads, and the cursor columns
 * offset+0..offset+20 in both readEntity forms. A column added or moved must be changed in all
 * five places. The table has no primary key, so the key methods return null or false and rows are
 * written and read but never looked up by key.
 */
package ru.beldador.otk.data.storage.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLAIMS".
*/
public class ClaimModelDao extends AbstractDao<ClaimModel, Void> {

    /**
     * Must match the name written literally as "CLAIMS" inside the SQL of createTable and
     * dropTable, since those do not read this constant.
     */
    public static final String TABLENAME = "CLAIMS";

    /**
     * Properties of entity ClaimModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag (false for every
         * one here) and column name. The ordinal is the cursor column relative to offset, and
         * ordinal+1 is the bind position: for example Rating, ordinal 18, is bound at 19 and read
         * at offset+18.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        public final static Property PersonalAccountId = new Property(1, long.class, "personalAccountId", false, "PERSONAL_ACCOUNT_ID");
        public final static Property ClaimStatusId = new Property(2, long.class, "claimStatusId", false, "CLAIM_STATUS_ID");
        public final static Property ClaimStatusText = new Property(3, String.class, "claimStatusText", false, "CLAIM_STATUS_TEXT");
        public final static Property CompleteDate = new Property(4, String.class, "completeDate", false, "COMPLETE_DATE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property ClaimKindId = new Property(6, long.class, "claimKindId", false, "CLAIM_KIND_ID");
        public final static Property ClaimKindName = new Property(7, String.class, "claimKindName", false, "CLAIM_KIND_NAME");
        public final static Property ClaimKindNote = new Property(8, String.class, "claimKindNote", false, "CLAIM_KIND_NOTE");
        public final static Property EmployeeName = new Property(9, String.class, "employeeName", false, "EMPLOYEE_NAME");
        public final static Property CreationTime = new Property(10, String.class, "creationTime", false, "CREATION_TIME");
        public final static Property CreationTimeString = new Property(11, String.class, "creationTimeString", false, "CREATION_TIME_STRING");
        public final static Property CreationTimeMonth = new Property(12, String.class, "creationTimeMonth", false, "CREATION_TIME_MONTH");
        public final static Property CreationTimeYear = new Property(13, String.class, "creationTimeYear", false, "CREATION_TIME_YEAR");
        public final static Property ChangedTime = new Property(14, String.class, "changedTime", false, "CHANGED_TIME");
        public final static Property ChangedTimeString = new Property(15, String.class, "changedTimeString", false, "CHANGED_TIME_STRING");
        public final static Property ChangedTimeMonth = new Property(16, String.class, "changedTimeMonth", false, "CHANGED_TIME_MONTH");
        public final static Property ChangedTimeYear = new Property(17, String.class, "changedTimeYear", false, "CHANGED_TIME_YEAR");
        public final static Property Rating = new Property(18, String.class, "rating", false, "RATING");
        /**
         * A Java boolean kept in an INTEGER NOT NULL column as 1 or 0; see bindValues and
         * readEntity for the conversion both ways.
         */
        public final static Property DeleteFlag = new Property(19, boolean.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property PositionFlag = new Property(20, int.class, "positionFlag", false, "POSITION_FLAG");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, leaving daoSession null.
     */
    public ClaimModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this with its own cloned config and itself; the session is kept for
     * attachEntity.
     */
    public ClaimModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CLAIMS" (...) and
        // does nothing when the table exists; with false SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Long, int and boolean fields are Java primitives that cannot be null, so their columns
        // are INTEGER NOT NULL, while String fields map to nullable TEXT, matching the null checks
        // on write and read. No column is declared PRIMARY KEY, so SQLite's implicit rowid is the
        // only row identity.
        db.execSQL("CREATE TABLE " + constraint + "\"CLAIMS\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"PERSONAL_ACCOUNT_ID\" INTEGER NOT NULL ," + // 1: personalAccountId
                "\"CLAIM_STATUS_ID\" INTEGER NOT NULL ," + // 2: claimStatusId
                "\"CLAIM_STATUS_TEXT\" TEXT," + // 3: claimStatusText
                "\"COMPLETE_DATE\" TEXT," + // 4: completeDate
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"CLAIM_KIND_ID\" INTEGER NOT NULL ," + // 6: claimKindId
                "\"CLAIM_KIND_NAME\" TEXT," + // 7: claimKindName
                "\"CLAIM_KIND_NOTE\" TEXT," + // 8: claimKindNote
                "\"EMPLOYEE_NAME\" TEXT," + // 9: employeeName
                "\"CREATION_TIME\" TEXT," + // 10: creationTime
                "\"CREATION_TIME_STRING\" TEXT," + // 11: creationTimeString
                "\"CREATION_TIME_MONTH\" TEXT," + // 12: creationTimeMonth
                "\"CREATION_TIME_YEAR\" TEXT," + // 13: creationTimeYear
                "\"CHANGED_TIME\" TEXT," + // 14: changedTime
                "\"CHANGED_TIME_STRING\" TEXT," + // 15: changedTimeString
                "\"CHANGED_TIME_MONTH\" TEXT," + // 16: changedTimeMonth
                "\"CHANGED_TIME_YEAR\" TEXT," + // 17: changedTimeYear
                "\"RATING\" TEXT," + // 18: rating
                "\"DELETE_FLAG\" INTEGER NOT NULL ," + // 19: deleteFlag
                "\"POSITION_FLAG\" INTEGER NOT NULL );"); // 20: positionFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "CLAIMS", which is a no-op on a missing table;
        // false makes a missing table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLAIMS\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement from the entity, bind position n taking property
     * ordinal n-1. clearBindings comes first because the statement is reused and a null string is
     * simply not bound. Without the clear, that parameter would keep the previous entity's value
     * instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ClaimModel entity) {
        stmt.clearBindings();
        // These three are primitives, so they are always bound.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPersonalAccountId());
        stmt.bindLong(3, entity.getClaimStatusId());
 
        String claimStatusText = entity.getClaimStatusText();
        // A null string is skipped, leaving the cleared parameter NULL, which the TEXT column
        // accepts.
        if (claimStatusText != null) {
            stmt.bindString(4, claimStatusText);
        }
 
        String completeDate = entity.getCompleteDate();
        if (completeDate != null) {
            stmt.bindString(5, completeDate);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        // Bound at 7, between the nullable strings, because its ordinal is 6.
        stmt.bindLong(7, entity.getClaimKindId());
 
        String claimKindName = entity.getClaimKindName();
        if (claimKindName != null) {
            stmt.bindString(8, claimKindName);
        }
 
        String claimKindNote = entity.getClaimKindNote();
        if (claimKindNote != null) {
            stmt.bindString(9, claimKindNote);
        }
 
        String employeeName = entity.getEmployeeName();
        if (employeeName != null) {
            stmt.bindString(10, employeeName);
        }
 
        String creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindString(11, creationTime);
        }
 
        String creationTimeString = entity.getCreationTimeString();
        if (creationTimeString != null) {
            stmt.bindString(12, creationTimeString);
        }
 
        String creationTimeMonth = entity.getCreationTimeMonth();
        if (creationTimeMonth != null) {
            stmt.bindString(13, creationTimeMonth);
        }
 
        String creationTimeYear = entity.getCreationTimeYear();
        if (creationTimeYear != null) {
            stmt.bindString(14, creationTimeYear);
        }
 
        String changedTime = entity.getChangedTime();
        if (changedTime != null) {
            stmt.bindString(15, changedTime);
        }
 
        String changedTimeString = entity.getChangedTimeString();
        if (changedTimeString != null) {
            stmt.bindString(16, changedTimeString);
        }
 
        String changedTimeMonth = entity.getChangedTimeMonth();
        if (changedTimeMonth != null) {
            stmt.bindString(17, changedTimeMonth);
        }
 
        String changedTimeYear = entity.getChangedTimeYear();
        if (changedTimeYear != null) {
            stmt.bindString(18, changedTimeYear);
        }
 
        String rating = entity.getRating();
        if (rating != null) {
            stmt.bindString(19, rating);
        }
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(20, entity.getDeleteFlag() ? 1L: 0L);
        // The int widens to long for binding.
        stmt.bindLong(21, entity.getPositionFlag());
    }

    /**
     * Same bindings against Android's SQLiteStatement rather than greenDAO's DatabaseStatement
     * wrapper. The two bodies must stay identical in order and positions, or the two write paths
     * would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClaimModel entity) {
        // Cleared for the same reason as in the other overload: skipped nulls must end up NULL,
        // not carry over the last entity's values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPersonalAccountId());
        stmt.bindLong(3, entity.getClaimStatusId());
 
        String claimStatusText = entity.getClaimStatusText();
        if (claimStatusText != null) {
            stmt.bindString(4, claimStatusText);
        }
 
        String completeDate = entity.getCompleteDate();
        if (completeDate != null) {
            stmt.bindString(5, completeDate);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getClaimKindId());
 
        String claimKindName = entity.getClaimKindName();
        if (claimKindName != null) {
            stmt.bindString(8, claimKindName);
        }
 
        String claimKindNote = entity.getClaimKindNote();
        if (claimKindNote != null) {
            stmt.bindString(9, claimKindNote);
        }
 
        String employeeName = entity.getEmployeeName();
        if (employeeName != null) {
            stmt.bindString(10, employeeName);
        }
 
        String creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindString(11, creationTime);
        }
 
        String creationTimeString = entity.getCreationTimeString();
        if (creationTimeString != null) {
            stmt.bindString(12, creationTimeString);
        }
 
        String creationTimeMonth = entity.getCreationTimeMonth();
        if (creationTimeMonth != null) {
            stmt.bindString(13, creationTimeMonth);
        }
 
        String creationTimeYear = entity.getCreationTimeYear();
        if (creationTimeYear != null) {
            stmt.bindString(14, creationTimeYear);
        }
 
        String changedTime = entity.getChangedTime();
        if (changedTime != null) {
            stmt.bindString(15, changedTime);
        }
 
        String changedTimeString = entity.getChangedTimeString();
        if (changedTimeString != null) {
            stmt.bindString(16, changedTimeString);
        }
 
        String changedTimeMonth = entity.getChangedTimeMonth();
        if (changedTimeMonth != null) {
            stmt.bindString(17, changedTimeMonth);
        }
 
        String changedTimeYear = entity.getChangedTimeYear();
        if (changedTimeYear != null) {
            stmt.bindString(18, changedTimeYear);
        }
 
        String rating = entity.getRating();
        if (rating != null) {
            stmt.bindString(19, rating);
        }
        stmt.bindLong(20, entity.getDeleteFlag() ? 1L: 0L);
        stmt.bindLong(21, entity.getPositionFlag());
    }

    /**
     * Runs the base hook, then gives the entity the session held in daoSession, which is null if
     * the one-argument constructor built this DAO.
     */
    @Override
    protected final void attachEntity(ClaimModel entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The table has no key column, so every row yields a null key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new ClaimModel from the row, reading column offset+i for property ordinal i. The
     * constructor arguments must stay in step with Properties and with ClaimModel's constructor.
     * For example, with offset 5 the rating is read from column 23. Text columns are checked with
     * isNull and mapped to null, while NOT NULL numeric columns are read directly.
     */
    @Override
    public ClaimModel readEntity(Cursor cursor, int offset) {
        ClaimModel entity = new ClaimModel( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // personalAccountId
            cursor.getLong(offset + 2), // claimStatusId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // claimStatusText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // completeDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.getLong(offset + 6), // claimKindId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // claimKindName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // claimKindNote
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // employeeName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // creationTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // creationTimeString
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // creationTimeMonth
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // creationTimeYear
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // changedTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // changedTimeString
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // changedTimeMonth
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // changedTimeYear
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // rating
            cursor.getShort(offset + 19) != 0, // deleteFlag
            cursor.getInt(offset + 20) // positionFlag
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the same columns in the same ordinal
     * order, so no earlier value of that object survives.
     */
    @Override
    public void readEntity(Cursor cursor, ClaimModel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPersonalAccountId(cursor.getLong(offset + 1));
        entity.setClaimStatusId(cursor.getLong(offset + 2));
        entity.setClaimStatusText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompleteDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClaimKindId(cursor.getLong(offset + 6));
        entity.setClaimKindName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClaimKindNote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmployeeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreationTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreationTimeString(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreationTimeMonth(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreationTimeYear(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChangedTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setChangedTimeString(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChangedTimeMonth(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChangedTimeYear(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRating(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
        entity.setDeleteFlag(cursor.getShort(offset + 19) != 0);
        entity.setPositionFlag(cursor.getInt(offset + 20));
     }
    
    /**
     * There is no key field to fill, so the rowid SQLite assigned on insert is dropped and null
     * returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(ClaimModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
     
    /**
     * Every entity reports a null key.
     */
    @Override
    public Void getKey(ClaimModel entity) {
        return null;
    }

    /**
     * Always false, so greenDAO treats every entity as unkeyed, and its save() therefore always
     * takes the insert path.
     */
    @Override
    public boolean hasKey(ClaimModel entity) {
        return false;
    }

    /**
     * Tells greenDAO that entities of this DAO may be passed to update operations.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
