/*
 * Declares what a claims view provides: context, action bar setup, messages and presenter access.
 */
package ru.beldador.otk.mvp.market_zaiav;

import android.content.Context;

public interface IMarketZaiavView {
    Context getContext();
    void initActionBar();
    void showMessage(String message);
    IMarketZaiavPresenter getPresenter();
}
