/*
 * Lists social payments for one month in a ListView and lets the user pick another month, with
 * SocPresenter making each request into a shared adapter. onCreateView starts at the current month
 * and year held by the preferences manager. Each accepted pick from MonthYearPickerDialog triggers
 * another request into the same adapter. Months after the stored current month are refused with a
 * Snackbar message. The month label is written only through setShowMonth.
 */
package ru.beldador.otk.ui.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.mvp.soc_pay.ISocPresenter;
import ru.beldador.otk.mvp.soc_pay.ISocView;
import ru.beldador.otk.mvp.soc_pay.SocPresenter;
import ru.beldador.otk.ui.adapters.payments.AdapterPaymentSocial;
import ru.beldador.otk.utils.BusProvider;
import ru.beldador.otk.utils.MonthYearPickerDialog;
import ru.beldador.otk.utils.Tools;

public class SocOplF extends Fragment implements ISocView, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.fragment_payment_social_tvCurrentMonth)TextView tvCurrentMonth;

    @BindView(R.id.Social_LL)
    LinearLayout mLinearLayout;

    private Context mContext;
    /**
     * Singleton that supplies the stored current month and year, and the application context used
     * to look up message strings.
     */
    private FullDataManager mFullDataManager;

    /**
     * Created empty in onCreateView and passed to the presenter on every request; the fragment
     * itself never adds rows.
     */
    private AdapterPaymentSocial mAdapter;

    /**
     * The month and year now shown, parsed from preferences or taken from the last accepted picker
     * result; they preset the dialog.
     */
    int mMonth, mYear;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        mContext=activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.f_pay_social,container,false);
        mFullDataManager=FullDataManager.getInstance();
        ButterKnife.bind(this,view);
        mPresenter.takeView(this);

        mAdapter = new AdapterPaymentSocial(mContext,new ArrayList<>()); //Инициализация адаптера
        ListView lvSocial=view.findViewById(R.id.fragment_payment_social_listview);
        lvSocial.setAdapter(mAdapter);

        tvCurrentMonth.setOnClickListener(this);

        // Preferences hold these values as strings; a non-numeric value throws
        // NumberFormatException here and the view is not created.
        mYear = Integer.parseInt(mFullDataManager.getPreferencesManager().getCurrentYear());
        mMonth =Integer.parseInt(mFullDataManager.getPreferencesManager().getCurrentMonth());

        // Requests payments for the starting month into the still-empty adapter.
        mPresenter.GetSocPayments(mAdapter,mMonth,mYear);

        return view;
    }
    @Override
    public void onResume(){
        super.onResume();
        initActionBar();
    }

    /**
     * Fetched as a singleton when the fragment is constructed, so it is already set when
     * onCreateView calls takeView.
     */
    SocPresenter mPresenter=SocPresenter.getInstance();

    @Override
    public ISocPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initActionBar() {
        View action_bar_view= LayoutInflater.from(mContext).inflate(R.layout.main_actionbar,null);

        TextView actionbar_title=action_bar_view.findViewById(R.id.actionbar_title);
        actionbar_title.setText("Социальные выплаты");

        ImageView imageView_menu = action_bar_view.findViewById(R.id.actionbar_menu);
        imageView_menu.setVisibility(View.VISIBLE);
        imageView_menu.setImageResource(R.drawable.ic_dehaze_black_24dp);
        imageView_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu2());
            }
        });
        ImageView imageView_settings = action_bar_view.findViewById(R.id.actionbar_settings);
        imageView_settings.setVisibility(View.GONE);
        imageView_settings.setImageResource(R.drawable.ic_more_vert_white_24dp);

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(action_bar_view));
    }
    @Override
    public void showMessage(String message) {
        // Anchored to the bound root layout, so a message can be shown only after onCreateView has
        // bound the views.
        Snackbar.make(mLinearLayout,message, Snackbar.LENGTH_LONG).show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_payment_social_tvCurrentMonth: {
                MonthYearPickerDialog dpd = new MonthYearPickerDialog();
                dpd.setListener(this);
                // Presets the dialog to the month on screen; the user's choice comes back through
                // onDateSet on this fragment.
                dpd.setDate(mMonth, mYear);
                dpd.show(getFragmentManager(),"MonthYearPickerDialog");
                break;
            }
        }
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A pick is accepted if its year is before the stored current year, or if it is the same
        // year and the month is not after the stored one. With stored month 6 of year Y, month 6
        // of Y and any month of Y-1 pass, while month 7 of Y is rejected. dayOfMonth is ignored.
        if ((year < Integer.parseInt(mFullDataManager.getPreferencesManager().getCurrentYear())) ||
                (monthOfYear <= Integer.parseInt(mFullDataManager.getPreferencesManager().getCurrentMonth()) &&
                        year == Integer.parseInt(mFullDataManager.getPreferencesManager().getCurrentYear()))) {
            mYear = year;
            // Stored only on acceptance, so a rejected pick leaves the previous month preset for
            // the next dialog.
            mMonth = monthOfYear;

            mPresenter.GetSocPayments(mAdapter,monthOfYear,mYear);
        } else {
            showMessage(mFullDataManager.getContext().getString(R.string.incorrect_date));
        }
    }
    @Override
    public void setShowMonth(int month, int year){
        // Indexes the MONTHS table with month-1, so month is taken as 1-based, and a month below 1
        // throws.
        tvCurrentMonth.setText(Tools.INSTANCE.getMONTHS()[month-1] + " " + year);
    }
}
