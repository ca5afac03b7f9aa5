/*
 * Shows the account's paid service claims in a list. The view is inflated with an empty adapter,
 * registered with the shared MarketZaiavPresenter singleton, and the presenter is then asked to
 * fill that adapter. The presenter reports back through showMessage, and the action bar is posted
 * again on every resume.
 */
package ru.beldador.otk.ui.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.beldador.otk.R;
import ru.beldador.otk.mvp.market_zaiav.IMarketZaiavPresenter;
import ru.beldador.otk.mvp.market_zaiav.IMarketZaiavView;
import ru.beldador.otk.mvp.market_zaiav.MarketZaiavPresenter;
import ru.beldador.otk.ui.adapters.AdapterMarketZaiav;
import ru.beldador.otk.ui.activities.MainActivity;

/**
 * The paid claims (services ordered for money) of the account.
 */
public class MarketZaiavF extends Fragment implements IMarketZaiavView {

    MarketZaiavPresenter mPresenter = MarketZaiavPresenter.getInstance();
    private Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attaching activity is kept as the context for the adapter, the toasts and the action
        // bar, because all of these are used after onAttach returns.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_zaiav, container, false);
        // The adapter starts with an empty list and is passed to the presenter below, which fills
        // it.
        AdapterMarketZaiav adapter = new AdapterMarketZaiav(mContext, new ArrayList<>());
        ((ListView) view.findViewById(R.id.market_list)).setAdapter(adapter);
        // The view is registered before the load starts, so the presenter already holds this
        // screen when getMarketZaiav runs.
        mPresenter.takeView(this);
        mPresenter.getMarketZaiav(adapter, "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set here rather than in onCreateView, so it comes back when the screen is
        // shown again after another one.
        initActionBar();
    }

    @Override
    public void initActionBar() {
        MainActivity.postMenuActionBar(mContext, "Платные услуги");
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public IMarketZaiavPresenter getPresenter() {
        return mPresenter;
    }
}
