/*
 * The only request here with public, mutable fields; owner name and apartment may be null.
 */
package ru.beldador.otk.data.network.req

class FindPersonalAccountReq (
    var paymentCode: Long,
    var apartmentOwnerFullName: String?,
    var apartmentNumber: String?
)
