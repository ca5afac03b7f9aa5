/*
 * Holds one process-wide presenter between a main view and its model. Account actions and field
 * reads pass straight to the model, menu clicks become events posted on the shared bus, and
 * visibility and auth-screen requests go to the attached view. The view is held only between
 * takeView and dropView; messages are skipped without one.
 */
package ru.beldador.otk.mvp.main;

import android.widget.Toast;

import ru.beldador.otk.utils.BusProvider;

public class MainPresenter implements IMainPresenter {

    /**
     * Created eagerly when the class initialises, so the constructor's model setup, account load
     * and login run once per process, on first use of the class.
     */
    private static MainPresenter ourInstance = new MainPresenter();
    private IMainView mMainView;
    private IMainFragmentModel mMainModel;

    private MainPresenter() {
        // The model gets this instance directly; ourInstance stays null until this constructor
        // returns, so getInstance yields null during these calls.
        mMainModel = new MainFragmentModel(this);
        mMainModel.GetAccount();
        mMainModel.loginUser();
    }

    public static MainPresenter getInstance() {
        return ourInstance;
    }

    @Override
    public void ShowMessage(String message) {
        if (mMainView != null) {
            Toast.makeText(mMainView.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public IMainView getView() {
        return mMainView;
    }

    @Override
    public void takeView(IMainView mMainView) {
        this.mMainView = mMainView;
    }

    @Override
    public void dropView() {
        mMainView = null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setVisibleFunc() {
        // No null check: with no view attached this throws NullPointerException, and
        // startAuthActivity below behaves the same.
        mMainView.setVisibleFunc();
    }

    @Override
    public void GetAllPersonalAccounts() {
        mMainModel.GetAllPersonalAccounts();
    }

    @Override
    public void SetPersonalAccountAsCurrent(long id) {
        mMainModel.SetPersonalAccountAsCurrent(id);
    }

    @Override
    public void startAuthActivity() {
        mMainView.startAuthActivity();
    }

    @Override
    public void clickOnPuEnter() {
        // Posts an event rather than acting here, so the reaction lives in whichever bus
        // subscriber handles it; the other click methods work the same way.
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenPUEnter());
    }

    @Override
    public void clickOnPayments() {
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenPayments());
    }

    @Override
    public void clickOnPaymentArchive() {
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenPaymentHistory());
    }

    @Override
    public void clickSocialPays() {
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenPaymentSocial());
    }

    @Override
    public void clickOnExit() {
        mMainModel.removeAccount();
    }

    @Override
    public void GetAccount() {
        mMainModel.GetAccount();
    }

    @Override
    public String getTotalCharge() {
        return mMainModel.getTotalCharge();
    }

    @Override
    public String getSurname() {
        return mMainModel.getSurname();
    }

    @Override
    public String getCurrentMonthYear() {
        return mMainModel.getCurrentMonthYear();
    }

    @Override
    public String getAdress() {
        return mMainModel.getAddress();
    }

    @Override
    public String getPlatKod() {
        return mMainModel.getPlatKod();
    }
}
