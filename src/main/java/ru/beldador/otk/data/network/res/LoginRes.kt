/*
 * Gson model of the login reply. abonentId and personalAccountId keep lowercase keys while the
 * other keys are capitalized, and an absent key leaves 0, 0L or null.
 */
package ru.beldador.otk.data.network.res

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRes {
    @SerializedName("abonentId")
    @Expose
    var abonentId = 0

    @SerializedName("ApartmentFullAddress")
    @Expose
    var apartmentFullAddress: String? = null

    @SerializedName("ApartmentOwnerFullName")
    @Expose
    var apartmentOwnerFullName: String? = null

    @SerializedName("PaymentCode")
    @Expose
    var paymentCode: String? = null

    @SerializedName("personalAccountId")
    @Expose
    var personalAccountId = 0L
}
