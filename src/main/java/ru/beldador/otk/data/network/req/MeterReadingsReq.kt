/*
 * Carries an id with period begin and end dates as unparsed strings.
 */
package ru.beldador.otk.data.network.req

class MeterReadingsReq(
    private val id: Long,
    private val periodBegin: String,
    private val periodEnd: String
)
