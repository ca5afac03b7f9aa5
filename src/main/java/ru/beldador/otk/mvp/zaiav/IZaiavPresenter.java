/*
 * Presenter contract for the claims screen: attach and detach a view, show messages through it,
 * and pass claim loading and creation on to the model.
 */
package ru.beldador.otk.mvp.zaiav;

import ru.beldador.otk.data.network.req.CreateClaimReq;
import ru.beldador.otk.ui.adapters.AdapterZaiav;

public interface IZaiavPresenter {
    void initView();
    IZaiavView getView();
    void takeView(IZaiavView view);
    void dropView();
    void ShowMessage(String message);
    void getZaiav(AdapterZaiav adapterZaiav, String status);
    void getZaiavInDb(AdapterZaiav adapterZaiav, int type);
    void creClaim(CreateClaimReq createClaimReq);
}
