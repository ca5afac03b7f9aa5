/*
 * Opens the SQLite schema at version 5 for ClaimDictModelDao and ClaimModelDao and hands out
 * sessions over it. The open helpers create both tables on a new database, and DevOpenHelper
 * rebuilds them on a version change, discarding stored rows. The constructor registers both DAO
 * classes, filling the config map that newSession passes to DaoSession; newDevSession chains these
 * steps.
 */
package ru.beldador.otk.data.storage.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to the open helpers. When it differs from the version stored in an existing database
     * file, DevOpenHelper's onUpgrade drops and recreates both tables on the next open.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ClaimDictModelDao.createTable(db, ifNotExists);
        ClaimModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ClaimDictModelDao.dropTable(db, ifExists);
        ClaimModelDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs when the database file has no schema yet, so the tables are created without IF NOT
         * EXISTS.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops both tables with IF EXISTS and recreates them empty. For example, a version 4
         * database opened with SCHEMA_VERSION 5 loses every stored row.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the Android database in greenDAO's StandardDatabase and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Registering both DAO classes builds their configs in daoConfigMap. DaoSession looks each one
     * up by class and clones it, so a DAO missing here would leave that lookup with nothing to
     * clone.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ClaimDictModelDao.class);
        registerDaoClass(ClaimModelDao.class);
    }
    
    /**
     * Uses per-session identity scope, so entities loaded through one session are cached for that
     * session only.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database through DevOpenHelper, so any version change wipes both tables
     * before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
