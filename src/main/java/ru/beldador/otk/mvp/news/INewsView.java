/*
 * Contract a news screen implements so the presenter can message it.
 */
package ru.beldador.otk.mvp.news;

import android.content.Context;

public interface INewsView {
    INewsPresenter getPresenter();

    void showMessage(String msg);

    void initActionBar();

    Context getContext();

}
