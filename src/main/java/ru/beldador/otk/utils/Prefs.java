/*
 * Reads and writes single values in one shared-preferences file, opening it by name on each call
 * with the given context. String, boolean and int writes use commit, which writes to disk before
 * returning, while the cookie time uses apply, which writes in the background. Each getter returns
 * a fixed default when the key is absent.
 */
package ru.beldador.otk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static final String PREFS_NAME = "preferences";
    public static final String KEY_LOGIN = "login";
    public static final String KEY_PASSWORD = "password";

    public static String getPref(Context context, String prefKey) {
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // Returns null when the key was never set or has been removed.
        return settings.getString(prefKey, null);
    }

    public static void addPrefString(Context context, String prefKey, String prefVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(prefKey, prefVal);
        // commit blocks until the write is stored, and its boolean result is not passed back to
        // callers.
        editor.commit();
    }

    public static void removePref(Context context, String prefKey) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Removing a key that is not present leaves the file unchanged.
        editor.remove(prefKey);
        editor.commit();
    }

    public static void addPrefBoolean(Context context, String prefKey, boolean prefVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(prefKey, prefVal);
        editor.commit();
    }

    public static void addPrefInt(Context context, String prefKey, int prefVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(prefKey, prefVal);
        editor.commit();
    }

    public static int getPrefInt(Context context, String prefKey) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // -1 is returned for a missing key, so a stored -1 reads the same as no value.
        return settings.getInt(prefKey, -1);
    }


    public static boolean getBooleanPref(Context context, String prefKey) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // Returns false for a missing key.
        return settings.getBoolean(prefKey, false);
    }

    public static void setCookiesTime(Context context, String prefKey, long millis) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // apply returns at once and writes to disk later, but it updates the in-memory copy first,
        // so a getCookiesTime right after sees the new value.
        settings.edit().putLong(prefKey, millis).apply();
    }

    public static long getCookiesTime(Context context, String prefKey) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // Returns 0 for a missing key, which makes saved cookies count as older than two hours in
        // CookiesManager.
        return settings.getLong(prefKey, 0);
    }


}
