/*
 * Carries Email and Password as plain strings, with no processing here.
 */
package ru.beldador.otk.data.network.req

class LoginReq(
    private val Email: String,
    private val Password: String
)
