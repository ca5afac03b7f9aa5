package ru.beldador.otk.data.network.types;

/**
 * Charge month of a payment; PaymentDetailType only declares it.
 */
public class YearMonthType {
}
