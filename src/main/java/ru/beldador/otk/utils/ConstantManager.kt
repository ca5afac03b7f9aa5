package ru.beldador.otk.utils

/**
 * Keys of the values that PreferencesManager keeps, and the input patterns of the login screen.
 */
interface ConstantManager {

    companion object {
        const val USER_ID = "USER_ID"
        const val MANAGER_PHONE = "MANAGER_PHONE"
        const val USER_SURNAME = "USER_SURNAME"
        const val USER_ADRESS = "USER_ADRESS"
        const val USER_MAIL = "USER_MAIL"
        const val USER_PASS = "USER_PASS"
        const val USER_PKOD = "USER_PKOD"
        const val USER_ROOM_NUMBER = "USER_ROOM_NUMBER"
        const val PHONE_NUMBER = "PHOME_NUMBER" // the key as phones have it stored
        const val CURRENT_MONTH = "CURRENT_MONTH"
        const val CURRENT_YEAR = "CURRENT_YEAR"
        const val TOTAL_CHARGE = "TOTAL_CHARGE"
        const val NOTIFY_ON = "NOTIFY_ON"
        const val SOUND_ON = "SOUND_ON"
        const val VIBRO_ON = "VIBRO_ON"
        const val IMAGE_URL = "IMAGE_URL"
        const val EMPLOYEE_AVATAR_URL = "EMPLOYEE_AVATAR_URL"
        const val EMPLOYEE_APPLICATION_USER_ID = "EMPLOYEE_APPLICATION_USER_ID"

        /** One or more characters without white space. */
        val PATTERN_LIMIT_1 = "^\\S{1,}$"

        /** Ten or more characters without white space. */
        val PATTERN_LIMIT_10 = "^\\S{10,}$"
    }
}
