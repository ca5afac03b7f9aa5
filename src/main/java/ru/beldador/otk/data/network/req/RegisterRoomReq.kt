/*
 * Unlike FindPersonalAccountReq, PaymentCode is a String and no field is nullable.
 */
package ru.beldador.otk.data.network.req

class RegisterRoomReq(
    private val PaymentCode: String,
    private val ApartmentOwnerFullName: String,
    private val ApartmentNumber: String
)
