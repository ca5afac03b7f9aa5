/*
 * Runs the main screen as the view of a MainPresenter singleton. The account texts come from the
 * presenter and the list of apartments from FullDataManager. showAccount redraws both: it runs at
 * creation, on each EventAccountsLoaded while the screen is resumed, and from setVisibleFunc,
 * which also applies the company settings and then asks for the apartment list. Button taps go to
 * the presenter, and a tap on an apartment that is not current asks the presenter to make it
 * current.
 */
package ru.beldador.otk.ui.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.res.AllPersonalAccountsRes;
import ru.beldador.otk.data.network.res.GeneralInfoRes;
import ru.beldador.otk.mvp.main.IMainPresenter;
import ru.beldador.otk.mvp.main.IMainView;
import ru.beldador.otk.mvp.main.MainPresenter;
import ru.beldador.otk.ui.activities.AuthActivity;
import ru.beldador.otk.ui.activities.MainActivity;
import ru.beldador.otk.utils.BusProvider;

/**
 * The main screen: the current account, the buttons to its data and the user's other apartments.
 */
public class MainFragment extends Fragment implements IMainView, View.OnClickListener, AdapterView.OnItemClickListener {

    MainPresenter mPresenter = MainPresenter.getInstance();
    private Context mContext;
    private TextView mAddress;
    private TextView mPlatKod;
    private TextView mOwner;
    private TextView mMonth;
    private TextView mTotal;
    private View mAccountsTitle;
    private ListView mAccounts;
    private ArrayAdapter<String> mAccountsAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored as the host activity; setVisibleFunc and startAuthActivity cast it back to
        // Activity.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mAddress = view.findViewById(R.id.main_address);
        mPlatKod = view.findViewById(R.id.main_pkod);
        mOwner = view.findViewById(R.id.main_owner);
        mMonth = view.findViewById(R.id.main_month);
        mTotal = view.findViewById(R.id.main_total);
        mAccountsTitle = view.findViewById(R.id.main_accounts_title);
        mAccounts = view.findViewById(R.id.main_accounts);
        // Single-choice rows show a checked state for the position passed to setItemChecked; the
        // adapter starts empty and showAccount fills it.
        mAccountsAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        mAccounts.setAdapter(mAccountsAdapter);
        mAccounts.setOnItemClickListener(this);
        for (int id : new int[]{R.id.main_pu_enter, R.id.main_payments, R.id.main_payment_archive, R.id.main_social, R.id.main_exit}) {
            view.findViewById(id).setOnClickListener(this);
        }

        mPresenter.takeView(this);
        // The stored account is shown at once, before GetAccount is called, so the screen has
        // content while the presenter loads.
        showAccount();
        mPresenter.GetAccount();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered only between resume and pause, so account events that arrive
        // while another screen is on top are not delivered here; the next showAccount call redraws
        // from the stored data.
        BusProvider.INSTANCE.getInstance().register(this);
        MainActivity.postMenuActionBar(mContext, "Лицевой счет");
    }

    @Override
    public void onPause() {
        BusProvider.INSTANCE.getInstance().unregister(this);
        super.onPause();
    }

    /**
     * Shows the stored account and marks the current one among the user's apartments.
     */
    private void showAccount() {
        mAddress.setText(mPresenter.getAdress());
        mPlatKod.setText("Лицевой счет: " + mPresenter.getPlatKod());
        mOwner.setText("Владелец: " + mPresenter.getSurname());
        mMonth.setText("Расчетный месяц: " + mPresenter.getCurrentMonthYear());
        mTotal.setText("К оплате: " + mPresenter.getTotalCharge() + " руб.");

        ArrayList<AllPersonalAccountsRes> accounts = FullDataManager.getInstance().getAllPersonalAccounts();
        mAccountsAdapter.clear();
        // Rows are added in list order, so row i stands for account i; onItemClick relies on this
        // to find the tapped account.
        for (int i = 0; i < accounts.size(); i++) {
            mAccountsAdapter.add(accounts.get(i).apartmentFullAddress + ", л/с " + accounts.get(i).paymentCode);
            mAccounts.setItemChecked(i, accounts.get(i).isCurrent);
        }
    }

    @Subscribe
    public void onAccountsLoaded(BusProvider.EventAccountsLoaded event) {
        showAccount();
    }

    /**
     * Shows what the company's settings allow: the claims and paid claims in the drawer and the
     * list of apartments, which is loaded now that the calculation month is known.
     */
    @Override
    public void setVisibleFunc() {
        // mGeneralInfoRes must be set before this runs. The drawer menu is looked up by
        // navigation_view in the host activity.
        GeneralInfoRes info = FullDataManager.getInstance().mGeneralInfoRes;
        Menu menu = ((NavigationView) ((Activity) mContext).findViewById(R.id.navigation_view)).getMenu();
        menu.findItem(R.id.nav_claims).setVisible(info.getClaimsModuleAllowed());
        menu.findItem(R.id.nav_market).setVisible(info.getClaimsPaidModuleAllowed());
        // The apartment list and its title are hidden unless the company allows several accounts.
        mAccountsTitle.setVisibility(info.isMultiAccountsAllowed() ? View.VISIBLE : View.GONE);
        mAccounts.setVisibility(info.isMultiAccountsAllowed() ? View.VISIBLE : View.GONE);
        showAccount();
        mPresenter.GetAllPersonalAccounts();
    }

    @Override
    public void startAuthActivity() {
        mContext.startActivity(new Intent(mContext, AuthActivity.class));
        ((Activity) mContext).finish();
    }

    @Override
    public IMainPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_pu_enter: mPresenter.clickOnPuEnter(); break;
            case R.id.main_payments: mPresenter.clickOnPayments(); break;
            case R.id.main_payment_archive: mPresenter.clickOnPaymentArchive(); break;
            case R.id.main_social: mPresenter.clickSocialPays(); break;
            // The presenter handles the exit first; this screen then opens the sign-in activity
            // and finishes its own.
            case R.id.main_exit:
                mPresenter.clickOnExit();
                startAuthActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AllPersonalAccountsRes account = FullDataManager.getInstance().getAllPersonalAccounts().get(position);
        // A tap on the account that is already current sends no request.
        if (!account.isCurrent) {
            mPresenter.SetPersonalAccountAsCurrent(account.id);
        }
    }
}
