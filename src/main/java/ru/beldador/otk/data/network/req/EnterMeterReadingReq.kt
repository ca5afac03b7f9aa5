/*
 * Sends one reading Value for an Int id, unlike the Long ids elsewhere.
 */
package ru.beldador.otk.data.network.req

class EnterMeterReadingReq(
    private val id: Int,
    private val Value: String
)
