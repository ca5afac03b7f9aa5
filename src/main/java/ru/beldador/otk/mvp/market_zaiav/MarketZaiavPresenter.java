/*
 * Holds one process-wide claims presenter that passes claim loads straight to its model and shows
 * the model's messages on the attached view, if any.
 */
package ru.beldador.otk.mvp.market_zaiav;

import ru.beldador.otk.ui.adapters.AdapterMarketZaiav;

public class MarketZaiavPresenter implements IMarketZaiavPresenter{

    /**
     * Created when the class initialises; the model built in the constructor lives as long as this
     * instance, across views that attach and detach.
     */
    private static MarketZaiavPresenter ourInstance = new MarketZaiavPresenter();
    private IMarketZaiavView mView;
    private IMarketZaiavModel mModel;

    private MarketZaiavPresenter() {
        mModel = new MarketZaiavModel(this);
    }

    public static MarketZaiavPresenter getInstance() {
        return ourInstance;
    }

    @Override
    public IMarketZaiavView getView() {
        return mView;
    }

    @Override
    public void takeView(IMarketZaiavView mView) {
        this.mView = mView;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void initView() {

    }

    /**
     * Shows nothing with no view attached, as when a network callback arrives after dropView.
     */
    @Override
    public void ShowMessage(String message) {
        if (mView != null) mView.showMessage(message);
    }

    @Override
    public void getMarketZaiav(AdapterMarketZaiav zaiav, String status) {
        // Returns at once; the model clears the adapter now and refills it only when the request's
        // callback runs.
        mModel.getMarketZaiav(zaiav, status);
    }

    @Override
    public void getMarketZaiavInDb(AdapterMarketZaiav zaiav, int status) {
        mModel.getMarketZaiavInDb(zaiav, status);
    }
}
