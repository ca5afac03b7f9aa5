/*
 * Holds contact phone, claim kind id and description for a new claim.
 */
package ru.beldador.otk.data.network.req

class CreateClaimReq(
    private val ContactPhoneNumber: String,
    private val DictClaimKindId: String,
    private val Description: String
)
