/*
 * Binds meter readings into RecyclerView rows where new values are typed in. Each row shows an
 * icon chosen from the service name, the device number, a date and the last indication, and it has
 * an input field. The field's watcher writes back into the bound MeterReading: the typed text goes
 * into enteredValue and the parsed number into indication, with -1 meaning no reading. The
 * listener is called after each edit that parses, and setIsInputAllowed decides at bind time
 * whether the fields can be edited.
 */
package ru.beldador.otk.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.List;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.ui.custom_views.EET;
import ru.beldador.otk.utils.Tools;

/**
 * Адаптер списка для ввода показаний приборов учета.
 */

public class AdapterPUEnter extends RecyclerView.Adapter<AdapterPUEnter.CounterViewHolder> {

    /**
     * The input watchers change these items in place, so whoever holds this list reads the typed
     * readings from the same objects.
     */
    private final List<MeterReadingsRes.MeterReading> list;
    /**
     * This flag is read only in onBindViewHolder, so a change reaches a row when it is next bound;
     * it is false until set.
     */
    private boolean isInputAllowed;

    /**
     * While this is null, no one is told about edits.
     */
    private OnEditTextChangeEventListener onEditTextChangeEventListener;

    /**
     * Called after each edit of any row's input field that gives a number.
     */
    public interface OnEditTextChangeEventListener {
        void onTextChanged();
    }

    /**
     * The constructor looks up the row's views once, for every later bind.
     */
    public static class CounterViewHolder extends RecyclerView.ViewHolder {
        protected ImageView icon;
        protected TextView title;
        protected TextView priborType;
        protected TextView previousValue;
        protected TextView previousValueNumber;
        protected EET vvodValue;

        public CounterViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.listitem_enterPU_icon);
            title = v.findViewById(R.id.listitem_enterPU_titleService);
            priborType = v.findViewById(R.id.listitem_enterPU_priborType);
            previousValue = v.findViewById(R.id.listitem_enterPU_currentValue);
            previousValueNumber = v.findViewById(R.id.listitem_enterPU_currentValueNumber);
            vvodValue = v.findViewById(R.id.listitem_enterPU_vvodValue);
        }
    }

    public AdapterPUEnter(List<MeterReadingsRes.MeterReading> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public CounterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_pu_enter, viewGroup, false);
        return new CounterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CounterViewHolder viewHolder, final int i) {
        final MeterReadingsRes.MeterReading item = list.get(i);

        String titleService = item.serviceName;

        // The lowercased service name is checked for these substrings in this order, and the first
        // match picks the icon; a name with none of them gets the gas icon.
        if (titleService.toLowerCase().contains("электр")) {
            viewHolder.icon.setImageResource(R.drawable.ic_light);
        } else if (titleService.toLowerCase().contains("горяч") || titleService.toLowerCase().contains("подог")) {
            viewHolder.icon.setImageResource(R.drawable.ic_hot_water);
        } else if (titleService.toLowerCase().contains("холод")) {
            viewHolder.icon.setImageResource(R.drawable.ic_cold_water);
        } else {
            viewHolder.icon.setImageResource(R.drawable.ic_gas);
        }

        viewHolder.title.setText(titleService);
        viewHolder.priborType.setText("Прибор № " + item.meterDeviceNumber.trim());
        viewHolder.previousValue.setText("На " + item.calculationApplyingDateString);
        viewHolder.previousValueNumber.setText(Tools.INSTANCE.reFormatNumber(Float.valueOf(item.indication)));

        if (item.enteredValue == null) {
            viewHolder.vvodValue.setHint(String.valueOf(item.indication));
        } else {
            viewHolder.vvodValue.setHint(String.valueOf(item.enteredValue));
        }

        if (isInputAllowed) {
            viewHolder.vvodValue.setEnabled(true);
        } else {
            viewHolder.vvodValue.setEnabled(false);
        }

        // Earlier watchers are dropped before the text is emptied, so emptying it leaves the item
        // bound before untouched, and only the watcher for the item bound now is added.
        viewHolder.vvodValue.clearTextChangedListeners();
        viewHolder.vvodValue.setText("");

        // Null becomes an empty string, so the hint set next and later reads of enteredValue never
        // see null.
        if (item.enteredValue == null) {
            item.enteredValue = "";
        }
        viewHolder.vvodValue.setHint(item.enteredValue);
        // The watcher closes over the item of this bind, so edits go to that item until the next
        // bind removes the watcher.
        viewHolder.vvodValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With '.' as the decimal separator, "123.45" parses to 123.45. Text that parses
                // is kept in enteredValue as typed.
                if (s.length() != 0) {
                    item.enteredValue = s.toString();
                    // parse reads the longest number at the start of the text and ignores the
                    // rest. For example, "12a" gives 12 without an exception, and enteredValue
                    // keeps "12a". The "#.##" pattern limits only the formatted digits, so "1.234"
                    // parses to 1.234.
                    DecimalFormat df = new DecimalFormat("#.##");
                    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
                    otherSymbols.setDecimalSeparator('.');
                    df.setDecimalFormatSymbols(otherSymbols);
                    float quantity;
                    try {
                        quantity = df.parse(s.toString()).floatValue();
                        item.indication = quantity;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // Text that is no number is no reading: the row counts as empty, and
                        // nothing is sent for it.
                        item.enteredValue = "";
                        item.indication = -1;
                        return;
                    }

                    // This is reached only after a successful parse; empty text and text with no
                    // number do not call the listener.
                    if (onEditTextChangeEventListener != null) {
                        onEditTextChangeEventListener.onTextChanged();
                    }
                } else {
                    // Clearing the field marks the row as having no reading, and the listener is
                    // not called.
                    item.indication = -1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Rows already on screen keep their enabled state until they are bound again.
     */
    public void setIsInputAllowed(boolean isInputAllowed) {
        this.isInputAllowed = isInputAllowed;
    }

    public void setOnEditTextChangeEventListener(OnEditTextChangeEventListener onEditTextChangeEventListener) {
        this.onEditTextChangeEventListener = onEditTextChangeEventListener;
    }
}
