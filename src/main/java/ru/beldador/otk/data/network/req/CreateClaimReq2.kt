/*
 * Repeats CreateClaimReq's fields and adds ImportedFileId; the two classes share no type.
 */
package ru.beldador.otk.data.network.req

class CreateClaimReq2(
    private val ContactPhoneNumber: String, // телефон
    private val DictClaimKindId: String,
    private val Description: String,
    private val ImportedFileId: String
)
