/*
 * Application subclass that, on creation, keeps the application context, the default
 * SharedPreferences and a greenDAO session in static fields exposed by the static getters. The
 * getters return null until onCreate has run.
 */
package ru.beldador.otk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.greenrobot.greendao.database.Database;

import ru.beldador.otk.data.storage.models.DaoMaster;
import ru.beldador.otk.data.storage.models.DaoSession;

public class App extends Application {
    public static SharedPreferences sSharedPreferences;
    public static Context context;
    static DaoSession sDaoSession;

    public static SharedPreferences getSharedPreferences() {
        return sSharedPreferences;
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "Claims-db");
        Database db = helper.getWritableDb();
        sDaoSession = new DaoMaster(db).newSession();
    }
}
