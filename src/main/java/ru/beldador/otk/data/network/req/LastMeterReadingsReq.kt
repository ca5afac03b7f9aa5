/*
 * Wraps a single Long id, the same shape as GeneralInfoReq.
 */
package ru.beldador.otk.data.network.req

class LastMeterReadingsReq(
    private val id: Long
)
