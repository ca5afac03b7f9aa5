/*
 * PreferencesManager wraps the app-wide SharedPreferences returned by App.getSharedPreferences().
 * Each property's getter reads a ConstantManager key, falling back to its own default, and its
 * setter writes the value back. Nothing is cached here, so every read sees the latest stored
 * value, and separate instances share state through the store. Most setters use apply(); userId,
 * addPrefInt and removePref use commit() instead.
 */
package ru.beldador.otk.data.managers

import android.content.SharedPreferences

import ru.beldador.otk.App
import ru.beldador.otk.utils.AppConfig
import ru.beldador.otk.utils.ConstantManager

class PreferencesManager {
    /**
     * This is the only storage that every member reads and writes.
     */
    private val mSharedPreferences: SharedPreferences = App.getSharedPreferences()

    /**
     * Returns -1 when no id has been stored yet.
     */
    var userId: Long
        get() = mSharedPreferences.getLong(ConstantManager.USER_ID, -1)
        set(gilcomplexId) {
            mSharedPreferences.edit().putLong(ConstantManager.USER_ID, gilcomplexId).commit()
        }

    /**
     * Until a phone is saved, this returns the configured AppConfig.MANAGER_PHONE.
     */
    var managerPhone: String?
        get() = mSharedPreferences.getString(ConstantManager.MANAGER_PHONE, AppConfig.MANAGER_PHONE)
        set(managerPhone) = mSharedPreferences.edit().putString(ConstantManager.MANAGER_PHONE, managerPhone).apply()

    var userSurname: String?
        get() = mSharedPreferences.getString(ConstantManager.USER_SURNAME, "")
        set(userSurname) = mSharedPreferences.edit().putString(ConstantManager.USER_SURNAME, userSurname).apply()

    var userAdres: String?
        get() = mSharedPreferences.getString(ConstantManager.USER_ADRESS, "")
        set(userAdres) = mSharedPreferences.edit().putString(ConstantManager.USER_ADRESS, userAdres).apply()

    var email: String?
        get() = mSharedPreferences.getString(ConstantManager.USER_MAIL, "")
        set(email) = mSharedPreferences.edit().putString(ConstantManager.USER_MAIL, email).apply()

    var pass: String?
        get() = mSharedPreferences.getString(ConstantManager.USER_PASS, "")
        set(pass) = mSharedPreferences.edit().putString(ConstantManager.USER_PASS, pass).apply()

    /**
     * The setter stores userPlatKod.toString(), so a null argument is saved as the text "null"
     * rather than removing the key. SplashScreen opens MainActivity when this value is not "", and
     * AuthActivity otherwise.
     */
    var userPlatKod: String?
        get() = mSharedPreferences.getString(ConstantManager.USER_PKOD, "")
        set(userPlatKod) = mSharedPreferences.edit().putString(ConstantManager.USER_PKOD, userPlatKod.toString()).apply()

    /**
     * This property has no setter; setUserFlatNumber writes the same USER_ROOM_NUMBER key.
     */
    val userRoomNumber: String?
        get() = mSharedPreferences.getString(ConstantManager.USER_ROOM_NUMBER, "")

    var phoneNumber: String?
        get() = mSharedPreferences.getString(ConstantManager.PHONE_NUMBER, "")
        set(phoneNumber) = mSharedPreferences.edit().putString(ConstantManager.PHONE_NUMBER, phoneNumber).apply()

    fun setUserFlatNumber(userFlatNumber: String) {
        mSharedPreferences.edit().putString(ConstantManager.USER_ROOM_NUMBER, userFlatNumber).apply()
    }

    var currentMonth: String?
        get() = mSharedPreferences.getString(ConstantManager.CURRENT_MONTH, "4")
        set(currentMonth) = mSharedPreferences.edit().putString(ConstantManager.CURRENT_MONTH, currentMonth).apply()

    var currentYear: String?
        get() = mSharedPreferences.getString(ConstantManager.CURRENT_YEAR, "2018")
        set(currentYear) = mSharedPreferences.edit().putString(ConstantManager.CURRENT_YEAR, currentYear).apply()

    /**
     * The default here is the four-letter string "null", not a null reference.
     */
    var totalCharge: String?
        get() = mSharedPreferences.getString(ConstantManager.TOTAL_CHARGE, "null")
        set(totalCharge) = mSharedPreferences.edit().putString(ConstantManager.TOTAL_CHARGE, totalCharge).apply()

    /**
     * commit() writes synchronously, so the value is on disk before the call returns; SplashScreen
     * stores INIT_MODE this way.
     */
    fun addPrefInt(key: String, intMode: Int) {
        mSharedPreferences.edit().putInt(key, intMode).commit()

    }

    /**
     * Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing key.
     */
    fun getPrefInt(key: String): Int {
        return mSharedPreferences.getInt(key, -1)
    }

    fun removePref(key: String) {
        mSharedPreferences.edit().remove(key).commit()
    }

    /**
     * Builds a year-month-day string from the currentYear and currentMonth keys, always with day
     * 01.
     */
    val dateMonth: String
        get() {
            // These defaults ("2017" and "1") differ from the getters above ("2018" and "4"). With
            // stored values "2019" and "3", the result is "2019-3-01", because the month is not
            // zero-padded.
            val currentYear = mSharedPreferences.getString(ConstantManager.CURRENT_YEAR, "2017")
            val currentMonth = mSharedPreferences.getString(ConstantManager.CURRENT_MONTH, "1")
            return "$currentYear-$currentMonth-01"

        }

    /**
     * All three notification flags (notifyOn, soundOn, vibroOn) default to true until switched
     * off.
     */
    var notifyOn: Boolean
        get() = mSharedPreferences.getBoolean(ConstantManager.NOTIFY_ON, true)
        set(notifyOn) = mSharedPreferences.edit().putBoolean(ConstantManager.NOTIFY_ON, notifyOn).apply()
    var soundOn: Boolean
        get() = mSharedPreferences.getBoolean(ConstantManager.SOUND_ON, true)
        set(soundOn) = mSharedPreferences.edit().putBoolean(ConstantManager.SOUND_ON, soundOn).apply()

    var vibroOn: Boolean
        get() = mSharedPreferences.getBoolean(ConstantManager.VIBRO_ON, true)
        set(vibroOn) = mSharedPreferences.edit().putBoolean(ConstantManager.VIBRO_ON, vibroOn).apply()

    var image_url: String?
        get() = mSharedPreferences.getString(ConstantManager.IMAGE_URL, "")
        set(url) = mSharedPreferences.edit().putString(ConstantManager.IMAGE_URL, url).apply()

    var employee_avatar_url: String?
        get() = mSharedPreferences.getString(ConstantManager.EMPLOYEE_AVATAR_URL, "")
        set(employee_avatar_url) = mSharedPreferences.edit()
                .putString(ConstantManager.EMPLOYEE_AVATAR_URL, employee_avatar_url).apply()

    var employee_applicationUserId: String?
        get() = mSharedPreferences.getString(ConstantManager.EMPLOYEE_APPLICATION_USER_ID, "")
        set(employee_applicationUserId) = mSharedPreferences.edit().putString(ConstantManager.EMPLOYEE_APPLICATION_USER_ID, employee_applicationUserId)
                .apply()
}
