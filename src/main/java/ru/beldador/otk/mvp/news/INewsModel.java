/*
 * Contract for the model that loads news items into a given adapter.
 */
package ru.beldador.otk.mvp.news;

import ru.beldador.otk.ui.adapters.AdapterNews;

public interface INewsModel {
    void getNews(AdapterNews adapter);

}
