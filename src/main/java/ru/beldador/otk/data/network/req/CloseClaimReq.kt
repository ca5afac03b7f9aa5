/*
 * Same shape as CloseClaimPaidReq, but keyed by AbonentClaimId instead.
 */
package ru.beldador.otk.data.network.req

class CloseClaimReq(
    private val AbonentClaimId: String,
    private val Rating: String,
    private val Comment: String
)
