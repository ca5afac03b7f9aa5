/*
 * Wraps a single Long id for the general-info request.
 */
package ru.beldador.otk.data.network.req

class GeneralInfoReq(
    private val id: Long
)
