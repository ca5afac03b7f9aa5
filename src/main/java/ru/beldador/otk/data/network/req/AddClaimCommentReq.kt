/*
 * Pairs a claim id with comment text, both sent as plain strings.
 */
package ru.beldador.otk.data.network.req

class AddClaimCommentReq(
    private val AbonentClaimId: String,
    private val Comment: String
)
