package ru.beldador.gilcomplex.utils

interface AppConfigChild {
    companion object {
        var HOST: String = "https://app.example/"
            private set
        var HOST_URL: String = HOST + "gilcomplex/"
            private set
        var NEWS_URL: String = "http://news.example/wp-json/wp/v2/"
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
        var HOST_DOP_FUNC: String = "http://203.0.113.10:1880/"
            private set
    }
}
