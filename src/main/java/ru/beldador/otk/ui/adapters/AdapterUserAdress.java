/*
 * Shows one row per meter reading with a service icon, device number, last reading date and value,
 * plus a field where a new reading is typed. Each bind attaches a fresh watcher to the row's
 * field, and it writes the typed text and its parsed number back into the bound item, so whoever
 * holds the list reads the entries from it. A host registers a listener to hear of each valid
 * entry, and it turns input on or off with setIsInputAllowed before rows are bound.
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

public class AdapterUserAdress extends RecyclerView.Adapter<AdapterUserAdress.CounterViewHolder> {

    /**
     * Held by reference, not copied; the watchers change its items in place, setting enteredValue
     * and indication.
     */
    private final List<MeterReadingsRes.MeterReading> list;
    /**
     * Read only in onBindViewHolder, so a change reaches only rows bound afterwards; the setter
     * triggers no refresh.
     */
    private boolean isInputAllowed;

    private OnEditTextChangeEventListener onEditTextChangeEventListener;

    public AdapterUserAdress(List<MeterReadingsRes.MeterReading> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public CounterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listitem_pu_enter, parent, false);
        return new CounterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CounterViewHolder viewHolder, final int position) {
        final MeterReadingsRes.MeterReading item = list.get(position);
        String servNam = item.serviceName;

        // Fragments are tested in this order on the lowercased name, so a name holding several of
        // them gets the icon of the first match, and a name matching none falls back to the gas
        // icon.
        if (servNam.toLowerCase().contains("электр")) {
            viewHolder.icon.setImageResource(R.drawable.ic_light);
        } else if (servNam.toLowerCase().contains("горяч") ||
                servNam.toLowerCase().contains("подог")){
            viewHolder.icon.setImageResource(R.drawable.ic_hot_water);
        }else if (servNam.toLowerCase().contains("холод")){
            viewHolder.icon.setImageResource(R.drawable.ic_cold_water);
        }else {
            viewHolder.icon.setImageResource(R.drawable.ic_gas);
        }

        viewHolder.title.setText(servNam);
        viewHolder.priborType.setText("Прибор № " + item.meterDeviceNumber.trim());
        viewHolder.previousValue.setText("На " + item.calculationApplyingDateString);
        viewHolder.previousValueNumber.setText(Tools.INSTANCE.reFormatNumber(item.indication));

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

        // *** чтобы не создавался несколько раз Watcher
        // The old watcher captured the previously bound item; it is dropped before the text is
        // emptied, so neither emptying nor typing here overwrites that item.
        viewHolder.vvodValue.clearTextChangedListeners();
        viewHolder.vvodValue.setText("");

        if (item.enteredValue == null) {
            // Turns a missing entry into an empty string, the same value the watcher stores when
            // the text is no number.
            item.enteredValue = "";
        }

        // Overrides the hint chosen above: a row with no earlier entry ends up with a blank hint,
        // and one with an entry shows that text.
        viewHolder.vvodValue.setHint(item.enteredValue);

        viewHolder.vvodValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only text that reads as a number updates the item and notifies the listener;
                // clearing the field changes indication but raises no event.
                if (charSequence.length() != 0) {
                    // Stored before parsing so the raw text is kept; it is reset to empty if
                    // parsing fails.
                    item.enteredValue = charSequence.toString();

                    // The symbols fix '.' as the decimal separator whatever the default locale.
                    // parse reads the longest leading number, so "12.5" gives 12.5, "7x" gives 7,
                    // and text with no leading digit such as "x" throws.
                    DecimalFormat df = new DecimalFormat("#.##");
                    DecimalFormatSymbols point = new DecimalFormatSymbols();
                    point.setDecimalSeparator('.');
                    df.setDecimalFormatSymbols(point);

                    try {
                        item.indication = df.parse(charSequence.toString()).floatValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // Text that is no number is no reading: the row counts as empty.
                        item.enteredValue = "";
                        // -1 marks the row as having no reading, the same value set when the field
                        // is emptied.
                        item.indication = -1;
                        return;
                    }

                    // Fires only after a successful parse and carries no data, so the new values
                    // are only available from the list's items.
                    if (onEditTextChangeEventListener != null){
                        onEditTextChangeEventListener.onTextChanged();
                    }
                } else {
                    item.indication = -1;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Takes effect on the next bind only.
     */
    public void setIsInputAllowed(boolean isInputAllowed) {

        this.isInputAllowed = isInputAllowed;
    }

    public void setOnEditTextChangeEventListener(OnEditTextChangeEventListener onEditTextChangeEventListener) {
        this.onEditTextChangeEventListener = onEditTextChangeEventListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface OnEditTextChangeEventListener{
        void onTextChanged();
    }

    /**
     * Looks up the row's views once per inflated layout so later binds reuse them.
     */
    public static class CounterViewHolder extends RecyclerView.ViewHolder{

        protected ImageView icon;
        protected TextView title;
        protected TextView priborType;
        protected TextView previousValue;
        protected TextView previousValueNumber;
        protected EET vvodValue;

        public CounterViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.listitem_enterPU_icon);
            title = itemView.findViewById(R.id.listitem_enterPU_titleService);
            priborType = itemView.findViewById(R.id.listitem_enterPU_priborType);
            previousValue = itemView.findViewById(R.id.listitem_enterPU_currentValue);
            previousValueNumber = itemView.findViewById(R.id.listitem_enterPU_currentValueNumber);
            vvodValue = itemView.findViewById(R.id.listitem_enterPU_vvodValue);
        }
    }

}
