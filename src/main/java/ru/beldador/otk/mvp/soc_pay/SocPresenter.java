/*
 * Single shared presenter for social payments, created eagerly with its SocModel. A screen
 * attaches with takeView and detaches with dropView. GetSocPayments hands the request to the
 * model, which calls back into setShowMonth and ShowMessage.
 */
package ru.beldador.otk.mvp.soc_pay;

import ru.beldador.otk.ui.adapters.payments.AdapterPaymentSocial;

public class SocPresenter implements ISocPresenter {
    private static SocPresenter ourInstance = new SocPresenter();
    private ISocView mView;
    /**
     * Built at class initialization, so FullDataManager must be ready before getInstance is first
     * used.
     */
    private ISocModel mModel = new SocModel(this);


    private SocPresenter() {

    }

    public static SocPresenter getInstance() {
        return ourInstance;
    }


    @Override
    public ISocView getView() {
        return mView;
    }


    @Override
    public void takeView(ISocView view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void ShowMessage(String msg) {
        // An answer that comes after dropView has no view to show it.
        if (mView != null) mView.showMessage(msg);
    }

    @Override
    public void setShowMonth(int month, int year) {
        // Unlike ShowMessage, this needs an attached view.
        mView.setShowMonth(month, year);
    }

    @Override
    public void GetSocPayments(AdapterPaymentSocial adapter, int month, int year) {
        mModel.GetSocPayments(adapter, month, year);
    }

    @Override
    public void initView() {

    }


}
