/*
 * Same id and period fields as MeterReadingsReq, under its own type.
 */
package ru.beldador.otk.data.network.req

class PaymentsReq (
    private val id: Long,
    private val periodBegin: String,
    private val periodEnd: String
)
