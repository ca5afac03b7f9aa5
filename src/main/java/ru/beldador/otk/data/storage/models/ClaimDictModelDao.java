/*
 * Maps ClaimDictModel objects to rows of the CLAIMS_TYPES table through greenDAO, which owns the
 * statements and cursors and calls back into this class. Writes go through bindValues, which puts
 * id in column 1 and dictName in column 2. Reads go through readEntity, which pulls the same two
 * columns starting at the cursor offset. The table has no primary key, so every key hook here
 * returns null or false, and the entity's id is an ordinary NOT NULL column.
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
 * DAO for table "CLAIMS_TYPES".
*/
public class ClaimDictModelDao extends AbstractDao<ClaimDictModel, Void> {

    public static final String TABLENAME = "CLAIMS_TYPES";

    /**
     * Properties of entity ClaimDictModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order in createTable and the offsets read in
         * readEntity; the primary-key flag is false for both, so neither column is a key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property DictName = new Property(1, String.class, "dictName", false, "DICT_NAME");
    }

    private DaoSession daoSession;


    public ClaimDictModelDao(DaoConfig config) {
        super(config);
    }
    
    public ClaimDictModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CLAIMS_TYPES"
        // ..., so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLAIMS_TYPES\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"DICT_NAME\" TEXT);"); // 1: dictName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLAIMS_TYPES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClaimDictModel entity) {
        // A compiled statement can be reused across rows, and a null dictName skips bindString, so
        // clearing first is what makes column 2 store NULL instead of the previous entity's name.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String dictName = entity.getDictName();
        if (dictName != null) {
            stmt.bindString(2, dictName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClaimDictModel entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String dictName = entity.getDictName();
        if (dictName != null) {
            stmt.bindString(2, dictName);
        }
    }

    @Override    
    protected final void attachEntity(ClaimDictModel entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session once greenDAO attaches it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ClaimDictModel readEntity(Cursor cursor, int offset) {
        // The offset shifts both columns when the cursor holds more than this table; with offset
        // 3, id is read from column 3 and dictName from column 4, and a NULL DICT_NAME becomes a
        // null field.
        ClaimDictModel entity = new ClaimDictModel( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // dictName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClaimDictModel entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setDictName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ClaimDictModel entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ClaimDictModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ClaimDictModel entity) {
        // Always false, matching the null from getKey, since no entity in this table carries a
        // key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
