/*
 * Declares model operations used by the main presenter: login, listing and choosing personal
 * accounts by id, storing or removing the current account, and reading its fields.
 */
package ru.beldador.otk.mvp.main;

public interface IMainFragmentModel {
    void loginUser();

    void SetPersonalAccountAsCurrent(long id);

    void GetAllPersonalAccounts();

    void removeAccount();

    void setAccount(String platKod, String address, String currentMonth, String totalCharge, long personalAccountId);

    void GetAccount();

    String getAddress();

    String getCurrentMonthYear();

    String getPlatKod();

    String getSurname();

    String getTotalCharge();
}
