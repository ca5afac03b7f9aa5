/*
 * Presenter contract for news: holds an attachable view, forwards loading to the model, relays
 * messages.
 */
package ru.beldador.otk.mvp.news;

import ru.beldador.otk.ui.adapters.AdapterNews;

public interface INewsPresenter {
    INewsView getView();

    void takeView(INewsView newsView);

    void dropView();

    void ShowMessage(String msg);

    void getNews(AdapterNews adapter);

    void initView();

}
