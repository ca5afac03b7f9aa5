/*
 * Carries an account id and a date string for an accruals request.
 */
package ru.beldador.otk.data.network.req

class AccrualsReq(
    private val id: Long,
    private val date: String
)
