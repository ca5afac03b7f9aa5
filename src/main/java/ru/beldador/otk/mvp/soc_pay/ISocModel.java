/*
 * Contract for the model that loads one month's social payments into an adapter.
 */
package ru.beldador.otk.mvp.soc_pay;

import ru.beldador.otk.ui.adapters.payments.AdapterPaymentSocial;

public interface ISocModel {
   void GetSocPayments(AdapterPaymentSocial adapter, int month, int year);
}
