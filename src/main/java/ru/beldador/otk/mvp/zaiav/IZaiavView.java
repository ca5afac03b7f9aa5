/*
 * What the claims screen gives its presenter: messages, action bar setup, presenter and context.
 */
package ru.beldador.otk.mvp.zaiav;

import android.content.Context;

public interface IZaiavView {
    void showMessage(String message);
    void initActionBar();
    IZaiavPresenter getPresenter();
    Context getContext();
}
