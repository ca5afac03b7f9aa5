/*
 * Declares the main presenter contract: attaching and dropping a view, account actions, menu
 * clicks, and reading the current account's text fields.
 */
package ru.beldador.otk.mvp.main;

public interface IMainPresenter {
    void ShowMessage(String message);
    void takeView(IMainView mMainView);
    void dropView();
    IMainView getView();
    void initView();
    void setVisibleFunc();
    void SetPersonalAccountAsCurrent(long id);
    void GetAllPersonalAccounts();
    void startAuthActivity();

    void clickOnPuEnter();

    void clickOnPayments();

    void clickOnPaymentArchive();

    void clickSocialPays();

    void clickOnExit();

    String getTotalCharge();
    String getSurname();
    String getCurrentMonthYear();
    String getAdress();
    String getPlatKod();

    void GetAccount();
}
