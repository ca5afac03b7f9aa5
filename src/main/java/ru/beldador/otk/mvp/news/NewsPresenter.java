/*
 * Single shared presenter for the news screen, created eagerly with its NotificationsModel. A
 * screen attaches via takeView and detaches via dropView; getNews passes the adapter straight to
 * the model.
 */
package ru.beldador.otk.mvp.news;

import ru.beldador.otk.ui.adapters.AdapterNews;

public class NewsPresenter implements INewsPresenter {
    private static NewsPresenter ourInstance = new NewsPresenter();
    private INewsView mView;
    /**
     * Built during class initialization, so FullDataManager must be ready before getInstance is
     * first called.
     */
    private INewsModel mModel = new NotificationsModel(this);


    private NewsPresenter() {

    }

    public static NewsPresenter getInstance() {
        return ourInstance;
    }


    @Override
    public INewsView getView() {
        return mView;
    }

    @Override
    public void takeView(INewsView view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void ShowMessage(String msg) {
        // mView is null after dropView, and an answer that comes then is not shown.
        if (mView != null) mView.showMessage(msg);
    }

    @Override
    public void getNews(AdapterNews adapter) {
        mModel.getNews(adapter);
    }

    @Override
    public void initView() {

    }


}
