/*
 * Gson model of social payments: a list of SocialPayment rows plus a Totals object that carries
 * the same five sums. Both top-level properties are nullable and stay null when their key is
 * absent, so readers must handle a missing list or missing totals. The sums are Float, so amounts
 * carry binary rounding.
 */
package ru.beldador.otk.data.network.res

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SocialPaymentsRes {
    @SerializedName("SocialPayments")
    @Expose
    var socialPayments: List<SocialPayment>? = null

    @SerializedName("Totals")
    @Expose
    var totals: Totals? = null

    /**
     * Each row carries its period both as year and month ints and as date strings.
     */
    inner class SocialPayment {
        @SerializedName("ArticleGroupName")
        @Expose
        var articleGroupName: String? = null

        @SerializedName("ArticleName")
        @Expose
        var articleName: String? = null

        @SerializedName("CalculationDate")
        @Expose
        var calculationDate: String? = null

        @SerializedName("CalculationDateString")
        @Expose
        var calculationDateString: String? = null

        @SerializedName("CalculationMonth")
        @Expose
        var calculationMonth = 0

        @SerializedName("CalculationYear")
        @Expose
        var calculationYear = 0

        @SerializedName("PaymentPlacement")
        @Expose
        var paymentPlacement: String? = null

        @SerializedName("PersonalAccountId")
        @Expose
        var personalAccountId = 0

        @SerializedName("SumAccrued")
        @Expose
        var sumAccrued = 0f

        @SerializedName("SumDelta")
        @Expose
        var sumDelta = 0f

        @SerializedName("SumInsaldo")
        @Expose
        var sumInsaldo = 0f

        @SerializedName("SumPayoff")
        @Expose
        var sumPayoff = 0f

        @SerializedName("SumRecalculation")
        @Expose
        var sumRecalculation = 0f
    }

    /**
     * Has the same sum field names as SocialPayment, without period or placement data.
     */
    inner class Totals {
        @SerializedName("SumAccrued")
        @Expose
        var sumAccrued = 0f

        @SerializedName("SumDelta")
        @Expose
        var sumDelta = 0f

        @SerializedName("SumInsaldo")
        @Expose
        var sumInsaldo = 0f

        @SerializedName("SumPayoff")
        @Expose
        var sumPayoff = 0f

        @SerializedName("SumRecalculation")
        @Expose
        var sumRecalculation = 0f
    }
}
