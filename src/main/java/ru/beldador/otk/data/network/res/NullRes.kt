/*
 * An empty class, usable as a response type when no body fields matter.
 */
package ru.beldador.otk.data.network.res

class NullRes
