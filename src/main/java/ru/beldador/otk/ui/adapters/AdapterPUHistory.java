/*
 * Shows meter reading history, one row per ModelCounterHistory. Each row has a month heading taken
 * from the first reading, followed by one child view per reading placed in a container. Rows are
 * reused through a ViewHolder kept as the row's tag, but their child views are rebuilt on each
 * getView.
 */
package ru.beldador.otk.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.res.MeterReadingsRes;
import ru.beldador.otk.data.network.types.ModelCounterHistory;
import ru.beldador.otk.utils.Tools;

/**
 * Список для вывода History по показаниям ПУ.
 */

public class AdapterPUHistory extends ArrayAdapter<ModelCounterHistory> {

    private final List<ModelCounterHistory> list;

    public AdapterPUHistory(Context context, List<ModelCounterHistory> list) {
        super(context, R.layout.listitem_pu_history, list);
        this.list = list;
    }

    static class ViewHolder {
        protected TextView month;
        /**
         * This container receives one inflated listitem_pu_history_child view per reading.
         */
        protected ViewGroup container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(parent.getContext());
            view = inflator.inflate(R.layout.listitem_pu_history, parent, false);
            // Configure viewHolder
            final AdapterPUHistory.ViewHolder viewHolder = new AdapterPUHistory.ViewHolder();
            viewHolder.month = view.findViewById(R.id.listitem_pu_history_month);
            viewHolder.container = view.findViewById(R.id.listitem_pu_history_childContainer);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        AdapterPUHistory.ViewHolder holder = (AdapterPUHistory.ViewHolder) view.getTag();
        ModelCounterHistory item = list.get(position);

        // A reused row still holds the children of the item it showed before; without this, they
        // would stay and the new ones would be added after them.
        holder.container.removeAllViews();

        for (int i = 0; i < item.getData().size(); i++) {
            // Each element of getData is cast to MeterReading, and any other type throws
            // ClassCastException.
            final MeterReadingsRes.MeterReading meterReading = (MeterReadingsRes.MeterReading) item.getData().get(i);

            // Only the first reading sets the month, so an item with no readings leaves the
            // heading as the reused row had it.
            if (i == 0) {
                try {
                    int monthNumber = meterReading.calculationApplyingMonth;
                    // The month number indexes the MONTHS array directly; an index outside the
                    // array throws, the exception is caught, and the heading shows "error".
                    holder.month.setText(Tools.INSTANCE.getMONTHS()[monthNumber]);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.month.setText("error");
                }
            }

            // A fresh child is inflated for every reading, using the list as parent only for
            // layout parameters, and is added to the container below.
            View convertViewChild = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pu_history_child, parent, false);

            String titleService = meterReading.serviceName;
            ImageView icon = convertViewChild.findViewById(R.id.listitem_enterPU_icon);

            // The first matching substring of the lowercased service name picks the icon; any
            // other name gets the gas icon.
            if (titleService.toLowerCase().contains("электр")) {
                icon.setImageResource(R.drawable.ic_light);
            } else if (titleService.toLowerCase().contains("горяч")) {
                icon.setImageResource(R.drawable.ic_hot_water);
            } else if (titleService.toLowerCase().contains("холод")) {
                icon.setImageResource(R.drawable.ic_cold_water);
            } else {
                icon.setImageResource(R.drawable.ic_gas);
            }

            ((TextView) convertViewChild.findViewById(R.id.listitem_enterPU_titleService)).setText(titleService);
            ((TextView) convertViewChild.findViewById(R.id.listitem_enterPU_priborType)).setText("Прибор № " + meterReading.meterDeviceNumber.trim() + " (" + meterReading.measureName.trim() + ")");
            ((TextView) convertViewChild.findViewById(R.id.listitem_enterPU_currentValue)).setText("Показания счетчика");
            ((TextView) convertViewChild.findViewById(R.id.listitem_enterPU_currentValueNumber)).setText(String.valueOf(meterReading.indication));

            holder.container.addView(convertViewChild);
        }

        return view;
    }
}
