/*
 * Declares what a main view gives its presenter: context, presenter access and two UI callbacks.
 */
package ru.beldador.otk.mvp.main;

import android.content.Context;

public interface IMainView {
    void setVisibleFunc();
    void startAuthActivity();
    Context getContext();
    IMainPresenter getPresenter();
}
