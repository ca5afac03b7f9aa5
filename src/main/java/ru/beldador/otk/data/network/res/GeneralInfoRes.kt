/*
 * Gson model of the general-info response. Each property is mapped by @SerializedName to a
 * capitalized JSON key, and @Expose keeps the property when Gson is built to require that
 * annotation. Top-level properties have initializers, so a key missing from the JSON keeps its
 * default. For example, androidCriticalVersion stays 1 rather than 0. AppVersion is nested as an
 * inner class and stays null when the AppVersion key is absent.
 */
package ru.beldador.otk.data.network.res

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GeneralInfoRes {
    @SerializedName("AppVersion")
    @Expose
    var appVersion: AppVersion? = null

    @SerializedName("CalculationDate")
    @Expose
    var calculationDate: String? = null

    @SerializedName("CalculationMonth")
    @Expose
    var calculationMonth = 0

    @SerializedName("CalculationYear")
    @Expose
    var calculationYear = 0

    @SerializedName("ClaimsModuleAllowed")
    @Expose
    var claimsModuleAllowed = false

    @SerializedName("DispatcherPhoneNumber")
    @Expose
    var dispatcherPhoneNumber: String? = null

    @SerializedName("IsMultiAccountsAllowed")
    @Expose
    var isMultiAccountsAllowed = false

    @SerializedName("MeterDeviceValueEnterAllowed")
    @Expose
    var meterDeviceValueEnterAllowed = false

    @SerializedName("MeterDeviceValueEnterBeginDay")
    @Expose
    var meterDeviceValueEnterBeginDay = 0

    @SerializedName("MeterDeviceValueEnterEndDay")
    @Expose
    var meterDeviceValueEnterEndDay = 0

    @SerializedName("PaymentAllowed")
    @Expose
    var paymentAllowed = false

    /**
     * Held as a String, unlike the numeric settings, so any arithmetic on it needs parsing first.
     */
    @SerializedName("PaymentComission")
    @Expose
    var paymentComission: String? = null

    @SerializedName("PaymentMode")
    @Expose
    var paymentMode = 0

    @SerializedName("ClaimsPaidModuleAllowed")
    @Expose
    var claimsPaidModuleAllowed = false

    @SerializedName("AndroidCriticalVersion")
    @Expose
    var androidCriticalVersion = 1

    /**
     * As an inner class, each AppVersion instance is tied to an enclosing GeneralInfoRes.
     */
    inner class AppVersion {
        @SerializedName("DisplayVersion")
        @Expose
        var displayVersion: String? = null

        @SerializedName("FullVersion")
        @Expose
        var fullVersion: String? = null

        @SerializedName("MajorVersion")
        @Expose
        var majorVersion = 0

        @SerializedName("MinorVersion")
        @Expose
        var minorVersion = 0

        @SerializedName("ReleaseDate")
        @Expose
        var releaseDate: String? = null
    }
}
