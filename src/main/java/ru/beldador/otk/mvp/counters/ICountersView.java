/*
 * View contract for the counters screen: gives a context and shows messages, the month and hint
 * texts.
 */
package ru.beldador.otk.mvp.counters;

import android.content.Context;

public interface ICountersView {
    Context getContext();
    void showMessage(String message);
    ICountersPresenter getPresenter();
    void initActionBar();
    void setShowMonth(String s);
    void setTvError(String s);
}
