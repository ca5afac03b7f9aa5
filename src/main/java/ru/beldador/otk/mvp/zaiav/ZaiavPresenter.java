/*
 * Single shared presenter for the claims screen, sitting between one attached view and a
 * ZaiavModel. The model is built with a back-reference to this presenter and sends its messages
 * here, and they reach the view only while one is attached through takeView.
 */
package ru.beldador.otk.mvp.zaiav;

import ru.beldador.otk.data.network.req.CreateClaimReq;
import ru.beldador.otk.ui.adapters.AdapterZaiav;

public class ZaiavPresenter implements IZaiavPresenter{

    /**
     * Created eagerly when the class loads, so its model and that model's data manager lookup
     * exist from first use.
     */
    private static ZaiavPresenter ourInstance = new ZaiavPresenter();
    private IZaiavModel mModel;
    private IZaiavView mView;

    private ZaiavPresenter(){
        mModel = new ZaiavModel(this);
    }

    public static ZaiavPresenter getInstance() {
        return ourInstance;
    }

    @Override
    public void initView() {
    }

    public IZaiavView getView() {
        return mView;
    }

    public void takeView( IZaiavView view){
        mView = view;
    }

    public void dropView(){
        mView = null;
    }

    @Override
    public void ShowMessage(String message) {
        // An answer that comes after dropView has no view to show it.
        if (mView != null) mView.showMessage(message);
    }

    @Override
    public void getZaiav(AdapterZaiav adapterZaiav, String status) {
        // Starts two independent asynchronous requests, claims and claim types; their answers can
        // arrive in either order, and each posts its own load events.
        mModel.getZaiav(adapterZaiav, status);
        mModel.getZaiavTypeIntoDb();
    }

    @Override
    public void getZaiavInDb(AdapterZaiav adapterZaiav, int type) {
        mModel.getZaiavInDb(adapterZaiav, type);
    }

    @Override
    public void creClaim(CreateClaimReq createClaimReq) {
        mModel.creClaim(createClaimReq);
    }
}
