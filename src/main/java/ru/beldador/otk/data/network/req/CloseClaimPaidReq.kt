/*
 * Closes a paid claim with a rating and a comment, all strings.
 */
package ru.beldador.otk.data.network.req

class CloseClaimPaidReq(
    private val AbonentClaimPaidId: String,
    private val Rating: String,
    private val Comment: String // комментарий
)
