/*
 * Contract a social-payments screen implements to receive messages and the month being shown.
 */
package ru.beldador.otk.mvp.soc_pay;

import android.content.Context;

public interface ISocView {
    ISocPresenter getPresenter();

    void showMessage(String msg);

    void initActionBar();

    Context getContext();

    void setShowMonth(int month, int year);
}
