package ru.beldador.gilcomplex.utils

/**
 * HOST, NEWS_URL and HOST_DOP_FUNC are settings: a Java system property of the same name points them
 * elsewhere (at the stubs of stubs/ in a run or a test); the values below are the defaults.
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
    }
}
