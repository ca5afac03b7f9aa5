/*
 * A dialog fragment for choosing a month and a year with two NumberPickers. The month picker runs
 * from 1 to 12 and shows the names from Tools. The year picker runs from ten years before the
 * given year to one year after it. setDate and setListener must both be called before the dialog
 * is created: onCreateDialog reads the stored month and year, and the positive button calls the
 * stored listener. "Отмена" only closes the dialog.
 */
package ru.beldador.otk.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.beldador.otk.R;

/**
 * Picks a month and a year. The listener gets onDateSet(null, year, month, 0) with the month
 * counted from 1, as the stored month is.
 */
public class MonthYearPickerDialog extends DialogFragment {
    /**
     * The listener is called with null as its DatePicker and 0 as the day, so it may use only the
     * year and month arguments.
     */
    private DatePickerDialog.OnDateSetListener mListener;
    private int mMonth;
    private int mYear;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        mListener = listener;
    }

    /**
     * The argument order is month then year, which is the reverse of the order onDateSet passes
     * them in.
     */
    public void setDate(int month, int year) {
        mMonth = month;
        mYear = year;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.month_year_picker, null);
        final NumberPicker monthPicker = view.findViewById(R.id.picker_month);
        // The range 1..12 makes the picked value a month counted from 1. setDisplayedValues needs
        // at least twelve names for this range.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(Tools.INSTANCE.getMONTHS());
        monthPicker.setValue(mMonth);
        final NumberPicker yearPicker = view.findViewById(R.id.picker_year);
        // For a year Y the range is Y-10 to Y+1, twelve years in all.
        yearPicker.setMinValue(mYear - 10);
        yearPicker.setMaxValue(mYear + 1);
        yearPicker.setValue(mYear);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("Выбрать", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike DatePickerDialog, the month is passed on as picked, counted from
                        // 1, not converted to a 0-based month.
                        mListener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
                    }
                })
                .setNegativeButton("Отмена", null)
                .create();
    }
}
