/*
 * Feeds an ExpandableListView with one group per accrual. The group row shows the service name and
 * the amount accrued for payment, and its single child row shows that accrual's debt, tariff,
 * unit, paid sum, supplier and accrued amount. Both row kinds refill recycled views, and the child
 * view keeps its looked-up views in a ViewHolder stored in the row's tag. The list passed in is
 * kept by reference, so its size and contents are what the adapter reports.
 */
package ru.beldador.otk.ui.adapters.payments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.res.AccrualsRes;
import ru.beldador.otk.utils.Tools;

public class AdapterPaymentExpList extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<AccrualsRes.Accrual> mGroups;

    public AdapterPaymentExpList(Context context, ArrayList<AccrualsRes.Accrual> objects) {
        mContext = context;
        mGroups = objects;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, a detail row for the same accrual.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are their positions, which hasStableIds reports as stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View v = convertView;

        // A recycled group view is refilled in place; only a null convertView inflates a fresh
        // view_group layout.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.view_group, null);
        }

        TextView textView = v.findViewById(R.id.group_listitem_payments_title);
        //Присвоить наименование
        textView.setText(mGroups.get(groupPosition).ServiceName);

        TextView textViewSum = v.findViewById(R.id.group_listitem_payments_summ);
        textViewSum.setText(Tools.INSTANCE.reFormatNumber(mGroups.get(groupPosition).AccruedForPayment));

        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        View row = view;
        final ViewHolder holder;

        // A new child row has its views looked up once and stored in a ViewHolder tag; a recycled
        // row reads that holder back from its tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.view_child, null);
            holder = new ViewHolder();
            holder.postavchik_LL = row.findViewById(R.id.child_listitem_postavchik_LL);
            holder.dolg = row.findViewById(R.id.child_listitem_payments_dolg);
            holder.tarif = row.findViewById(R.id.child_listitem_payments_tarif);
            holder.valuta = row.findViewById(R.id.child_listitem_payments_valuta);
            holder.sumToPay = row.findViewById(R.id.child_listitem_payments_sumToPay);
            holder.postavchik = row.findViewById(R.id.child_listitem_payments_postavchik);
            holder.oplachivaemayaSumma = row.findViewById(R.id.child_listitem_payments_oplachivaemayaSumma);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        AccrualsRes.Accrual current = mGroups.get(groupPosition);

        // The debt colour follows SumInsaldo rather than the displayed DebtOrOverpayment: a
        // positive balance turns it red, and zero or a negative balance turns it blue. Both
        // branches set a colour because rows are reused.
        if (current.SumInsaldo > 0) {
            holder.dolg.setTextColor(Color.RED);
        } else {
            holder.dolg.setTextColor(Color.BLUE);
        }

        holder.dolg.setText(Tools.INSTANCE.reFormatNumber(mGroups.get(groupPosition).DebtOrOverpayment));
        holder.tarif.setText(String.valueOf(mGroups.get(groupPosition).Tariff));
        holder.valuta.setText(mGroups.get(groupPosition).MeasureName);
        holder.sumToPay.setText(Tools.INSTANCE.reFormatNumber(mGroups.get(groupPosition).SumPayd));
        String s = mGroups.get(groupPosition).SupplierName;
        holder.postavchik.setText(s);
        // A supplier name of exactly "-" hides the whole supplier block; any other name shows it
        // again, which a recycled row needs after being hidden.
        if (s.equals("-")) {
            holder.postavchik_LL.setVisibility(View.GONE);
        } else {
            holder.postavchik_LL.setVisibility(View.VISIBLE);
        }
        holder.oplachivaemayaSumma.setText(Tools.INSTANCE.reFormatNumber(mGroups.get(groupPosition).AccruedForPayment));

        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the child row's views so that getChildView does not repeat its findViewById calls on
     * recycled rows.
     */
    static class ViewHolder {
        protected TextView dolg;
        protected TextView tarif;
        protected TextView valuta;
        protected TextView sumToPay;
        protected TextView postavchik;
        protected TextView oplachivaemayaSumma;
        protected LinearLayout postavchik_LL;
    }
}
