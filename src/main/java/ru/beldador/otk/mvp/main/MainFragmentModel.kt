/*
 * Keeps the main screen's account data in FullDataManager's preferences and refreshes it from the
 * server for MainPresenter. GetAccount fetches general info, stores the calculation period and the
 * response on the data manager, then asks the presenter to update the visible functions. loginUser
 * repeats a login with the stored credentials and, on success, reloads all personal accounts.
 * SetPersonalAccountAsCurrent switches the active account on the server and reloads the list the
 * same way. Failed requests become presenter messages, and failed logins or failed general-info
 * requests clear the stored payment code and return the user to the auth screen.
 */
package ru.beldador.otk.mvp.main

import android.content.Context

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.beldador.otk.R
import ru.beldador.otk.data.managers.FullDataManager
import ru.beldador.otk.data.network.req.LoginReq
import ru.beldador.otk.data.network.res.GeneralInfoRes
import ru.beldador.otk.data.network.res.LoginRes
import ru.beldador.otk.data.network.res.NullRes
import ru.beldador.otk.utils.ConstantManager
import ru.beldador.otk.utils.NetworkStatusChecker
import ru.beldador.otk.utils.Tools

/**
 * Класс описывающий действия над данными, доступные MainFragmentPresenter
 * (используется для связи с MainFragmentPresenter)
 */
class MainFragmentModel(internal var mPresenter: MainPresenter) : IMainFragmentModel {

    /**
     * This is the shared singleton, so the values written here are the same ones AuthModel reads
     * and writes.
     */
    internal val mFullDataManager: FullDataManager = FullDataManager.getInstance()
    private val mContext: Context = mFullDataManager.context


    /**
     * Unlike AuthModel.saveAuthToken, this always writes the address and also stores the month and
     * total charge, leaving the owner name untouched.
     */
    override fun setAccount(platKod: String, address: String, currentMonth: String, totalCharge: String, personalAccountId: Long) {
        mFullDataManager.preferencesManager.userPlatKod = platKod
        mFullDataManager.preferencesManager.userId = personalAccountId
        mFullDataManager.preferencesManager.userAdres = address
        mFullDataManager.preferencesManager.currentMonth = currentMonth
        mFullDataManager.preferencesManager.totalCharge = totalCharge
    }

    override fun removeAccount() {
        // Removes exactly these five preference keys and nothing else.
        mFullDataManager.preferencesManager.removePref(ConstantManager.USER_PKOD)
        mFullDataManager.preferencesManager.removePref(ConstantManager.USER_ID)
        mFullDataManager.preferencesManager.removePref(ConstantManager.USER_SURNAME)
        mFullDataManager.preferencesManager.removePref(ConstantManager.USER_ROOM_NUMBER)
        mFullDataManager.preferencesManager.removePref(ConstantManager.USER_MAIL)
    }


    override fun getPlatKod(): String {
        return mFullDataManager.preferencesManager.userPlatKod.toString()
    }

    override fun getSurname(): String {
        return mFullDataManager.preferencesManager.userSurname.toString()
    }

    override fun getAddress(): String {
        return mFullDataManager.preferencesManager.userAdres.toString()
    }

    override fun getCurrentMonthYear(): String {
        // The stored month is 1-based, so it is shifted to a 0-based index into Tools.MONTHS. For
        // example, a stored month of "3" gives MONTHS[2], followed by a space and the stored year.
        // A non-numeric month makes parseInt throw NumberFormatException, and a month outside the
        // range of MONTHS makes the index access throw.
        return Tools.MONTHS[Integer.parseInt(mFullDataManager.preferencesManager.currentMonth) - 1] + " " + mFullDataManager.preferencesManager.currentYear
    }

    override fun getTotalCharge(): String {
        return mFullDataManager.preferencesManager.totalCharge.toString()
    }

    /**
     * метод получения данных о пользователе
     */
    override fun GetAccount() {
        // Without a connection only a message is shown and nothing is cleared, unlike the
        // onFailure path below, which also logs the user out through clearAuth.
        if (NetworkStatusChecker.isNetworkAvailable()) {
            val generalInfoResCall = mFullDataManager.GeneralInfo()

            generalInfoResCall.enqueue(object : Callback<GeneralInfoRes> {
                override fun onResponse(call: Call<GeneralInfoRes>, response: Response<GeneralInfoRes>) {
                    // A non-200 status only shows a message and keeps the current session.
                    if (response.code() == 200) {
                        val generalInfoRes: GeneralInfoRes = response.body()!!
                        saveAuthToken(generalInfoRes)
                    } else {
                        mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown))
                    }
                }

                override fun onFailure(call: Call<GeneralInfoRes>, t: Throwable) {
                    mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown))
                    clearAuth()
                }
            })
        } else {
            mPresenter.ShowMessage(mContext.getString(R.string.auth_err_network_status))
        }
    }

    /**
     * метод сохранения текущего периода
     * @param res данные полученные с сервера
     */
    private fun saveAuthToken(res: GeneralInfoRes) {
        mFullDataManager.preferencesManager.currentMonth = res.calculationMonth.toString()
        mFullDataManager.preferencesManager.currentYear = res.calculationYear.toString()
        // The response is stored on the data manager before its claims flag is read and before
        // setVisibleFunc runs, so both the flag check and the presenter's update follow the new
        // info.
        mFullDataManager.mGeneralInfoRes = res

        // The claim-paid dictionary is requested only when the server allows that module.
        if (mFullDataManager.mGeneralInfoRes.claimsPaidModuleAllowed) {
            mFullDataManager.getClaimPaidDictionary()
        }

        mPresenter.setVisibleFunc()
    }

    override fun loginUser() {
        // Re-login reuses the credentials AuthModel saved; no connectivity check is made before
        // this request.
        val email = mFullDataManager.preferencesManager.email
        val pass = mFullDataManager.preferencesManager.pass

        val loginResCall = mFullDataManager.Login(LoginReq(email.toString(), pass.toString()))

        loginResCall.enqueue(object : Callback<LoginRes> {
            override fun onResponse(call: Call<LoginRes>, response: Response<LoginRes>) {
                if (response.code() == 200) {
                    GetAllPersonalAccounts()
                } else {
                    // A non-200 reply is retried exactly once with the same credentials; a second
                    // non-200 reply or any failure clears the session.
                    mFullDataManager.Login(LoginReq(email.toString(), pass.toString()))
                            .enqueue(object : Callback<LoginRes> {
                                override fun onResponse(call: Call<LoginRes>, response: Response<LoginRes>) {
                                    if (response.code() == 200) GetAllPersonalAccounts() else clearAuth()
                                }

                                override fun onFailure(call: Call<LoginRes>, t: Throwable) {
                                    clearAuth()
                                }
                            })
                }
            }

            override fun onFailure(call: Call<LoginRes>, t: Throwable) {
                clearAuth()
            }
        })

    }


    override fun GetAllPersonalAccounts() {
        // Reloading the accounts is handled entirely by the data manager; nothing is returned or
        // reported here.
        mFullDataManager.SetAllPersonalAccountsToArray()
    }


    /**
     * метод удаления данных аутентификации пользователя
     */
    internal fun clearAuth() {
        // Only the payment code is reset, which is the value AuthModel.isAuthUser checks; the
        // saved e-mail and password remain for prefilling the login form.
        mFullDataManager.preferencesManager.userPlatKod = ""
        mPresenter.startAuthActivity()
    }

    override fun SetPersonalAccountAsCurrent(id: Long) {
        if (NetworkStatusChecker.isNetworkAvailable()) {
            val generalInfoResCall = mFullDataManager.SetPersonalAccountAsCurrent(id)

            generalInfoResCall.enqueue(object : Callback<NullRes> {
                override fun onResponse(call: Call<NullRes>, response: Response<NullRes>) {
                    // On success the account list is reloaded so the newly current account shows
                    // up; errors only show a message.
                    if (response.code() != 200) {
                        mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown))
                    } else {
                        GetAllPersonalAccounts()
                    }
                }

                override fun onFailure(call: Call<NullRes>, t: Throwable) {
                    mPresenter.ShowMessage(mContext.getString(R.string.auth_err_unknown))
                }
            })
        } else {
            mPresenter.ShowMessage(mContext.getString(R.string.auth_err_network_status))
        }
    }

}
