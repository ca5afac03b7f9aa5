package ru.beldador.otk.mvp.auth

/**
 * Интерфейс описывающий действия, доступные Presenter
 * (используется для связи с View)
 */
interface IAuthPresenter {
    fun takeView(authView: IAuthView)

    fun dropView()

    fun getView(): IAuthView?

    /**
     * проверка на аутентификацию пользователя
     * @return true, если аутентифицирован
     */
    fun checkUserAuth(): Boolean

    /**
     * метод проверки правильности эл.почты
     * @param email введенный адрес почты
     */
    fun checkEmailValid(email: String)

    /**
     * метод проверки правильности пароля
     * @param password введенный пароль
     */
    fun checkPasswordValid(password: String)

    /**
     * метод сброса введенных пользователем данных
     */
    fun initView()

    /**
     * метод отображения доступных действий после правильно
     *      введенной эл.почты пароля
     */
    fun onEmailChanged()

    fun onPasswordChanged()

    /**
     * метод получения данных о пользователе
     */
    fun loadPreferences()

    fun clickOnLogin()

    fun onLoginSuccess()

    fun onLoginErrRegister()

    fun onLoginError(message: String)

    fun clickShowNews()

}
