package ru.beldador.gilcomplex.utils

/**
 * HOST, NEWS_URL, HOST_DOP_FUNC and CAMERA_URL are settings: a Java system property of the same name
 * points them elsewhere (at the stubs of stubs/ in a run or a test); the values below are the defaults.
 * The yard camera's login is no default: the settings CAMERA_USER and CAMERA_PASSWORD give it.
 */
interface AppConfigChild {
    companion object {
        var HOST: String = System.getProperty("HOST", "https://app.example/")
            private set
        var HOST_URL: String = HOST + "gilcomplex/"
            private set
        var NEWS_URL: String = System.getProperty("NEWS_URL", "http://news.example/wp-json/wp/v2/")
            private set
        var PLAT_KOD: String = "user@mail.example"
            private set
        var FIO: String = "user@mail.example"
            private set
        var MANAGER_PHONE: String = "+70000000000"
            private set
        var CAN_PAYS: Boolean = true
            private set
        val HAVE_DOP_FUNC: Boolean = false
        var HOST_DOP_FUNC: String = System.getProperty("HOST_DOP_FUNC", "http://203.0.113.10:1880/")
            private set
        var CAMERA_URL: String = System.getProperty("CAMERA_URL", "rtsp://203.0.113.20:5554/") +
                "user=" + System.getProperty("CAMERA_USER", "") + "&password=" + System.getProperty("CAMERA_PASSWORD", "") +
                "&channel=1&stream=1.sdp?"
            private set
    }
}
