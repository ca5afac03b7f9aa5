package ru.beldador.otk.mvp.auth

import android.content.Context
import android.content.Intent

import ru.beldador.otk.ui.custom_views.AuthPanel

/**
 * Интерфейс описывающий действия, доступные View
 * (используется для связи с Presenter)
 */
interface IAuthView {

    val context: Context?

    // метод получения объекта presenter'a
    fun getPresenter(): IAuthPresenter


    /**
     * метод отображения кнопки входа
     */
    fun showLoginBtn()

    /**
     * метод скрытия кнопки входа
     */
    fun hideLoginBtn()

    /**
     * метод отображения сообщения о том, что вводимые данные корректны
     */
    fun setAcceptableEmail()

    fun setAcceptablePassword()

    /**
     * метод отображения сообщения о том, что вводимые данные некорректны
     */
    fun setNonAcceptableEmail()

    fun setNonAcceptablePassword()

    fun setWrongPassword()
    fun setWrongEmail()

    /**
     * метод отображения загрузки
     */
    fun showLoad()
    fun showLoginProgress()


    /**
     * метод скрытия индикатора загрузки
     */
    fun hideLoad()
    fun hideLoginProgress()

    /**
     * метод отображения сообщения
     * @param message текст сообщения
     */
    fun showMessage(message: String)

    fun showError(e: Throwable)


    fun getAuthPanel(): AuthPanel
    fun getEmail(): String
    fun getPassword(): String


    /**
     * метод вызова интента
     * @param activity интент
     */
    fun startMyIntent(activity: Intent)

    /**
     * метод отображения данных пользователя после авторизаци
     */
    fun setAuthDate()

    fun startMainActivity()

    fun clickRegister()

}
