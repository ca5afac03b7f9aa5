package ru.beldador.otk.data.network.req

/**
 * Same shape as AddClaimCommentReq, but keyed by AbonentClaimPaidId.
 */
class AddClaimPaidCommentReq(
    private val AbonentClaimPaidId: String, // id заявки
    private val Comment: String // сам комментарий
)
