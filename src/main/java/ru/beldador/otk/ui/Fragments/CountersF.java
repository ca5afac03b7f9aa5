/*
 * Builds the meter screen. The list's adapter shares one list with the presenter, which fills it
 * through GetCounters and reads it back on save. The fragment is the view of a presenter
 * singleton, and the presenter writes the month and error texts back through setShowMonth and
 * setTvError.
 */
package ru.beldador.otk.ui.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.mvp.counters.CountersPresenter;
import ru.beldador.otk.mvp.counters.ICountersPresenter;
import ru.beldador.otk.mvp.counters.ICountersView;
import ru.beldador.otk.mvp.main.MainPresenter;
import ru.beldador.otk.ui.adapters.AdapterPUEnter;

/**
 * Meter readings of the stored month: one row per meter, where the new value is typed, and the
 * save button that sends them.
 */
public class CountersF extends ChildFragment implements ICountersView {

    /**
     * A presenter that lives for the whole process, so it outlives this fragment and is bound to
     * each new view by takeView.
     */
    CountersPresenter mPresenter = CountersPresenter.getInstance();
    /**
     * Final, so the adapter and the presenter always hold the very list object that this fragment
     * created.
     */
    private final ArrayList<MeterReadingsRes.MeterReading> mCounters = new ArrayList<>();
    private AdapterPUEnter mAdapter;
    private TextView mMonth;
    private TextView mError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_counters, container, false);
        mMonth = view.findViewById(R.id.counters_month);
        mError = view.findViewById(R.id.counters_error);
        mAdapter = new AdapterPUEnter(mCounters);
        RecyclerView list = view.findViewById(R.id.counters_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(mAdapter);
        view.findViewById(R.id.counters_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.SaveClick(mAdapter, mCounters);
            }
        });

        // The text views are found before takeView, so later calls to setShowMonth or setTvError
        // have views to write to. The month shown comes from the main screen's presenter.
        mPresenter.takeView(this);
        mPresenter.setShowMonth(MainPresenter.getInstance().getCurrentMonthYear());
        mPresenter.GetCounters(mAdapter, mCounters);
        return view;
    }

    @Override
    protected String getTitle() {
        return "Показания счетчиков";
    }

    @Override
    public ICountersPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setShowMonth(String s) {
        mMonth.setText(s);
    }

    @Override
    public void setTvError(String s) {
        mError.setText(s);
    }
}
