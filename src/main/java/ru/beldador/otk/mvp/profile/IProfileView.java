/*
 * Contract a profile screen implements so the presenter can message it.
 */
package ru.beldador.otk.mvp.profile;

import android.content.Context;

public interface IProfileView {
    IProfilePresenter getPresenter();

    void showMessage(String msg);

    void initActionBar();

    Context getContext();

}
