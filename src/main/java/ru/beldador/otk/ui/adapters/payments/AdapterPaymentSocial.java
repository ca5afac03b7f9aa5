/*
 * Renders social payments in a ListView through ArrayAdapter, one row per SocialPayment, showing
 * the accrual article, the full accrued sum, the payoff sum and where the payment was placed.
 * getView reuses recycled rows and keeps their looked-up views in a ViewHolder tag. Sums are shown
 * as String.valueOf text with no extra formatting.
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
import ru.beldador.otk.data.network.res.SocialPaymentsRes;

public class AdapterPaymentSocial extends ArrayAdapter<SocialPaymentsRes.SocialPayment> {
    private final Context context;
    private final List<SocialPaymentsRes.SocialPayment> list;

    public AdapterPaymentSocial(Context context, List<SocialPaymentsRes.SocialPayment> list) {
        // The list goes to ArrayAdapter for the row count and is also kept here, so getView reads
        // rows from the same list.
        super(context, R.layout.listitem_payment_social, list);
        this.context = context;
        this.list = list;
    }

    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        // Only a row not yet created is inflated and has its views looked up; a recycled row gets
        // its holder back from the tag.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_payment_social, null);
            holder = new ViewHolder();
            holder.statyaNach = view.findViewById(R.id.listitem_socPay_statyaNach);
            holder.sumChargeFull = view.findViewById(R.id.listitem_socPay_sumChargeFull);
            holder.sumTransfer = view.findViewById(R.id.listitem_socPay_sumTransfer);
            holder.transferPlace = view.findViewById(R.id.listitem_socPay_transferPlace);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SocialPaymentsRes.SocialPayment current = list.get(position);

        holder.statyaNach.setText(current.getArticleName());
        holder.sumChargeFull.setText(String.valueOf(current.getSumAccrued()));
        holder.sumTransfer.setText(String.valueOf(current.getSumPayoff()));
        holder.transferPlace.setText(current.getPaymentPlacement());

        return view;
    }

    static class ViewHolder {
        protected TextView month;
        protected TextView statyaNach;
        protected TextView sumChargeFull;
        protected TextView sumTransfer;
        protected TextView transferPlace;
    }
}
