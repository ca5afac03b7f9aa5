/*
 * Carries Email, Password and ConfirmPassword; nothing here compares the two passwords.
 */
package ru.beldador.otk.data.network.req

class RegisterAbonentReq(
    private val Email: String,
    private val Password: String,
    private val ConfirmPassword: String
)
