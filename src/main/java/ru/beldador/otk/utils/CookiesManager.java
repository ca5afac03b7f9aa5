/*
 * Stores a cookie string in shared preferences with the time it was saved, and treats the user as
 * logged in while a non-empty string exists that is under two hours old. Every call goes through
 * Prefs with the context held in App.context.
 */
package ru.beldador.otk.utils;

import com.google.gson.Gson;

import ru.beldador.otk.App;

public class CookiesManager {
    public static final String KEY_COOKIES = "cookies";
    public static final String KEY_COOKIES_TIME = "cookies_time";
    public static final String KEY_USERINFO = "userinfo";
    private static Gson gson = new Gson();

    public static String getCookies() {
        return Prefs.getPref(App.context, KEY_COOKIES);
    }

    public static long getCookiesTime() {
        return Prefs.getCookiesTime(App.context, KEY_COOKIES_TIME);
    }

    public static void setCookies(String userCookies) {
        Prefs.addPrefString(App.context, KEY_COOKIES, userCookies);
        // The save time is what isLoggedIn measures the cookies' age against.
        Prefs.setCookiesTime(App.context, KEY_COOKIES_TIME, System.currentTimeMillis());
    }

    public static boolean isLoggedIn(){

        // Example: cookies saved at 1,000,000 ms stay valid until 8,200,000 ms; with no saved time
        // the stored value reads as 0, so the age is huge and the check fails.
        String cookies = getCookies();
        // Cookies are considered valid for two hours after being saved
        if (cookies != null && cookies.length() != 0 && (System.currentTimeMillis() - getCookiesTime()) < 7200 * 1000) {
            return true;
        } else {
            return false;
        }
    }

}
