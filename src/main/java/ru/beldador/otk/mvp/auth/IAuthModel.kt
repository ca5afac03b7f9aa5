package ru.beldador.otk.mvp.auth

/**
 * Интерфейс описывающий действия, доступные Model
 *      (используется для связи с Presenter)
 */
interface IAuthModel {
    fun isAuthUser(): Boolean
    fun loginUser(eMail: String, ePass: String)
    fun getEmail(): String
    fun getPass(): String
}
