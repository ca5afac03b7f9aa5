/*
 * Renders charge details in a ListView, one row per ChargeServiceDetailType. Each row has a
 * heading with the service and its charge, and below it the opening debt, tariff, unit, charge,
 * supplier and payment sum. Rows are recycled through getView, with their text views cached in a
 * ViewHolder tag, so lookups happen once per inflated row. Numbers are shown with String.valueOf,
 * unlike the Tools formatter used by the expandable payment adapter.
 */
package ru.beldador.otk.ui.adapters.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.types.ChargeServiceDetailType;

public class AdapterPayments extends ArrayAdapter<ChargeServiceDetailType> {
    private final Context context;
    private final List<ChargeServiceDetailType> list;

    public AdapterPayments(Context context, List<ChargeServiceDetailType> list) {
        // The same list backs ArrayAdapter's count and getView's lookups, so both see the same
        // rows.
        super(context, R.layout.listitem_payments, list);
        this.context = context;
        this.list = list;
    }

    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_payments, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.listitem_payments_title);
            holder.dolg = view.findViewById(R.id.listitem_payments_dolg);
            holder.tarif = view.findViewById(R.id.listitem_payments_tarif);
            holder.valuta = view.findViewById(R.id.listitem_payments_valuta);
            holder.sumToPay = view.findViewById(R.id.listitem_payments_sumToPay);
            holder.postavchik = view.findViewById(R.id.listitem_payments_postavchik);
            holder.oplachivaemayaSumma = view.findViewById(R.id.listitem_payments_oplachivaemayaSumma);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ChargeServiceDetailType current = list.get(position);

        // The heading joins the service name, the charge and the rouble suffix: a service "Water"
        // with a charge that prints as 120.5 shows "Water: 120.5 руб.". The charge also appears on
        // its own in the sumToPay field.
        holder.title.setText(current.getPublicService() + ": " + String.valueOf(current.getSumCharge()) + " руб.");
        holder.dolg.setText(String.valueOf(current.getSumOpeningDebt()));
        holder.tarif.setText(String.valueOf(current.getTariff()));
        holder.valuta.setText(current.getMeasure());
        holder.sumToPay.setText(String.valueOf(current.getSumCharge()));
        holder.postavchik.setText(current.getSupplier());
        holder.oplachivaemayaSumma.setText(String.valueOf(current.getSumPayment()));

        return view;
    }

    static class ViewHolder {
        protected TextView title;
        protected TextView dolg;
        protected TextView tarif;
        protected TextView valuta;
        protected TextView sumToPay;
        protected TextView postavchik;
        protected TextView oplachivaemayaSumma;
    }
}
