/*
 * Holds app-wide endpoint URLs, timeouts, account and contact values, and feature flags as
 * companion properties, copied once from AppConfigChild when the companion is first initialized.
 * Endpoint URLs are built by appending fixed path segments to HOST_URL, so HOST_URL must end with
 * a slash to give well-formed paths. Setters are private, so other code can only read these
 * values.
 */
package ru.beldador.otk.utils

import ru.beldador.gilcomplex.utils.AppConfigChild

interface AppConfig {

    companion object {
        lateinit var  HOST_URL:String; private set
        lateinit var  BASE_API:String; private set
        lateinit var  BASE_URL:String; private set
        lateinit var  PHOTO_URL:String; private set
        lateinit var  BASE_ACCOUNT_URL:String; private set
        lateinit var  BASE_IMPORT_FILE:String; private set
        lateinit var  BASE_DOWNLOAD_FILE:String; private set
        lateinit var  NEWS_URL:String; private set

        var  MAX_CONNECT_TIMEOUT:Long = 10000L; private set
        var  MAX_READ_TIMEOUT:Long = 30000L; private set
        lateinit var  PLAT_KOD:String; private set
        lateinit var  FIO:String; private set
        lateinit var  MANAGER_PHONE:String; private set

        var  CAN_PAYS:Boolean = true; private set
        /**
         * Declared without an initializer, so the init block must assign it exactly once.
         */
        val  HAVE_DOP_FUNC:Boolean

        lateinit var  HOST_DOP_FUNC:String; private set
        lateinit var  CAMERA_URL:String; private set

        lateinit var  EMAIL_PATTERN:String; private set

        var  SERV_VER:Int = 0 ; private set

        init {


            HOST_URL = AppConfigChild.HOST_URL
            // Each endpoint builds on BASE_API; for example, HOST_URL "h/" gives BASE_API "h/api/"
            // and BASE_URL "h/api/PersonalAccount/".
            BASE_API = HOST_URL + "api/"
            BASE_URL = BASE_API + "PersonalAccount/"
            PHOTO_URL = BASE_API + "User/"
            BASE_ACCOUNT_URL = BASE_API + "Account/"
            BASE_IMPORT_FILE = BASE_API + "Import/"
            BASE_DOWNLOAD_FILE = BASE_API + "Download/"
            NEWS_URL = AppConfigChild.NEWS_URL

            MAX_CONNECT_TIMEOUT = 10000L
            MAX_READ_TIMEOUT = 30000L
            this.PLAT_KOD = AppConfigChild.PLAT_KOD
            this.FIO = AppConfigChild.FIO
            this.MANAGER_PHONE = AppConfigChild.MANAGER_PHONE
            this.CAN_PAYS = AppConfigChild.CAN_PAYS
            this.HAVE_DOP_FUNC =  AppConfigChild.HAVE_DOP_FUNC
            this.HOST_DOP_FUNC = AppConfigChild.HOST_DOP_FUNC
            this.CAMERA_URL = AppConfigChild.CAMERA_URL


            // The local part allows letters, digits, underscore, hyphen and plus, in optional
            // dot-separated segments; the domain must end in a dot and at least two letters. It is
            // stored as a string and not compiled here.
            this.EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                    "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
            // The init block runs before any outside read, so callers always see 1, never the
            // initial 0.
            this.SERV_VER = 1
        }




    }
}
