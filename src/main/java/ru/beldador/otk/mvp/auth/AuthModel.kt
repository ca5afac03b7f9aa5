/*
 * Logs a user in against the server and keeps the result in the shared preferences held by
 * FullDataManager. loginUser checks connectivity and sends a login request. On a successful reply
 * it stores the credentials and account data, then tells the AuthPresenter singleton about
 * success, an unregistered account or an error. isAuthUser, getEmail and getPass read those stored
 * values back, so a later start can skip or prefill the login. Results reach the caller only
 * through presenter callbacks, not through return values.
 */
package ru.beldador.otk.mvp.auth

import android.content.Context

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.beldador.otk.R
import ru.beldador.otk.data.managers.FullDataManager
import ru.beldador.otk.data.network.req.LoginReq
import ru.beldador.otk.data.network.res.LoginRes
import ru.beldador.otk.utils.NetworkStatusChecker

class AuthModel : IAuthModel {

    val mFullDataManager: FullDataManager = FullDataManager.getInstance()
    /**
     * Taken from the data manager at construction and used only to resolve error strings.
     */
    val mContext: Context = mFullDataManager.context

    /**
     * метод проверки авторизации пользователя
     * @return true если пользоваель уже авторизован
     */
    override fun isAuthUser(): Boolean {
        // A user counts as logged in once any payment code other than the cleared value is stored;
        // MainFragmentModel.clearAuth writes that same value to log the user out.
        return mFullDataManager.preferencesManager.userPlatKod != ""
    }

    override fun getEmail(): String {
        return mFullDataManager.preferencesManager.email.toString()
    }

    override fun getPass(): String {
        return mFullDataManager.preferencesManager.pass.toString()
    }

    /**
     * метод сохранения авторизации
     * @param personalAccount данные полученные после успешной авторизации
     */
    internal fun saveAuthToken(personalAccount: LoginRes) {
        // Payment code and account id are always overwritten. Address and owner name are replaced
        // only when the response carries them, so older stored values survive a reply with nulls.
        mFullDataManager.preferencesManager.userPlatKod = personalAccount.paymentCode
        mFullDataManager.preferencesManager.userId = personalAccount.personalAccountId
        if (personalAccount.apartmentFullAddress != null) {
            mFullDataManager.preferencesManager.userAdres = personalAccount.apartmentFullAddress!!
        }
        if (personalAccount.apartmentOwnerFullName != null) {
            mFullDataManager.preferencesManager.userSurname = personalAccount.apartmentOwnerFullName!!
        }
    }

    /**
     * Persists the raw e-mail and password so getEmail and getPass can prefill the form and
     * MainFragmentModel.loginUser can log in again later.
     */
    internal fun saveLogIn(eMail: String, ePass: String) {
        mFullDataManager.preferencesManager.email = eMail
        mFullDataManager.preferencesManager.pass = ePass
    }

    override fun loginUser(eMail: String, ePass: String) {
        // Without a connection no request is sent, and the presenter gets the network-status error
        // at once.
        if (isNetworkPresence()) {
            val loginResCall = mFullDataManager.Login(LoginReq(eMail, ePass))

            loginResCall.enqueue(object : Callback<LoginRes> {
                override fun onResponse(call: Call<LoginRes>, response: Response<LoginRes>) {
                    if (response.code() == 200) {
                        // Credentials are saved on any 200 reply, before the account id is
                        // checked, so they stay stored even when the login ends in a registration
                        // error.
                        saveLogIn(eMail, ePass)
                        val personalAccount: LoginRes? = response.body()
                        // A zero account id in a 200 reply is not treated as success. The same
                        // request is sent once more, and only a second zero id is reported as an
                        // unregistered account through onLoginErrRegister.
                        if (personalAccount!!.personalAccountId != 0L) {
                            saveAuthToken(personalAccount)
                            AuthPresenter.getInstance().onLoginSuccess()
                        } else {
                            // повторная попытка входа
                            mFullDataManager.Login(LoginReq(eMail, ePass))
                                    .enqueue(object : Callback<LoginRes> {
                                        override fun onResponse(call: Call<LoginRes>, response: Response<LoginRes>) {

                                            if (response.code() == 200) {
                                                saveLogIn(eMail, ePass)
                                                val personalAccount: LoginRes? = response.body()
                                                if (personalAccount!!.personalAccountId != 0L) {
                                                    saveAuthToken(personalAccount)
                                                    AuthPresenter.getInstance().onLoginSuccess()
                                                } else {
                                                    AuthPresenter.getInstance().onLoginErrRegister()
                                                }
                                            } else {
                                                // A non-200 status on either attempt is reported
                                                // with the input-error text rather than a message
                                                // from the server.
                                                AuthPresenter.getInstance().onLoginError(mContext.getString(R.string.auth_err_last_name_input))
                                            }
                                        }

                                        override fun onFailure(call: Call<LoginRes>, t: Throwable) {
                                            // A failure can reach the presenter twice: first the
                                            // throwable's own message when it has one, then the
                                            // generic unknown-error text.
                                            t.message?.let { AuthPresenter.getInstance().onLoginError(it) }
                                            AuthPresenter.getInstance().onLoginError(mContext.getString(R.string.auth_err_unknown))
                                        }
                                    })
                        }
                    } else {
                        AuthPresenter.getInstance().onLoginError(mContext.getString(R.string.auth_err_last_name_input))
                    }
                }

                override fun onFailure(call: Call<LoginRes>, t: Throwable) {
                    t.message?.let { AuthPresenter.getInstance().onLoginError(it) }
                    AuthPresenter.getInstance().onLoginError(mContext.getString(R.string.auth_err_unknown))
                }
            })
        } else {
            AuthPresenter.getInstance().onLoginError(mContext.getString(R.string.auth_err_network_status))
        }
    }

    /**
     * Connectivity is checked only before the first request; the retry is sent without checking
     * again.
     */
    private fun isNetworkPresence(): Boolean {
        return NetworkStatusChecker.isNetworkAvailable()
    }
}
