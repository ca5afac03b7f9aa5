/*
 * Declares the claims presenter: view attach and detach, message display, and the two claim loads,
 * by status text or by number.
 */
package ru.beldador.otk.mvp.market_zaiav;

import ru.beldador.otk.ui.adapters.AdapterMarketZaiav;

public interface IMarketZaiavPresenter {
    void takeView(IMarketZaiavView mView);
    void dropView();
    IMarketZaiavView getView();
    void initView();
    void ShowMessage(String message);
    void getMarketZaiav(AdapterMarketZaiav zaiav, String status);
    void getMarketZaiavInDb(AdapterMarketZaiav zaiav, int status);
}
