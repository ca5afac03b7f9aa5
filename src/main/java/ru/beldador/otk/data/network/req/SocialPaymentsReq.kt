/*
 * An id plus period begin and end, matching PaymentsReq's fields.
 */
package ru.beldador.otk.data.network.req

class SocialPaymentsReq(
    private val id: Long,
    private val periodBegin: String,
    private val periodEnd: String
)
