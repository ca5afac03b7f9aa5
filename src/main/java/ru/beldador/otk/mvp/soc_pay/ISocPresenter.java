/*
 * Presenter contract for social payments: holds a view, passes messages and the shown month to it,
 * forwards loading.
 */
package ru.beldador.otk.mvp.soc_pay;

import ru.beldador.otk.ui.adapters.payments.AdapterPaymentSocial;

public interface ISocPresenter {
    ISocView getView();

    void takeView(ISocView view);

    void dropView();

    void ShowMessage(String msg);

    void setShowMonth(int month, int year);

    void GetSocPayments(AdapterPaymentSocial adapter, int month, int year);

    void initView();
}
