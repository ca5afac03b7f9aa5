/*
 * Fills one payment archive row with a month heading and a nested vertical list of that month's
 * payments. fillHolder writes the heading, then puts a fresh PayArchiveInnerAdapter into the
 * nested RecyclerView and hands it the item's payments, so each call rebuilds the inner list from
 * scratch.
 */
package ru.beldador.otk.ui.adapters.payArchive;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.types.PaymentArchiveItem;
import ru.beldador.otk.ui.adapters.BaseRecyclerAdapter;
import ru.beldador.otk.utils.Tools;

public class PayArchiveHolder extends BaseRecyclerAdapter.ItemViewHolder<PaymentArchiveItem> {

    @BindView(R.id.pay_archive_title) TextView title;
    @BindView(R.id.pay_archive_month) TextView monthTitle;
    @BindView(R.id.pay_archive_inner_items) RecyclerView innerItems;

    private BaseRecyclerAdapter<PaymentArchiveItem.PaymentItem, PayArchiveInnerHolder> innerAdapter;

    /**
     * Public constructor
     *
     * @param itemView Item view
     */
    public PayArchiveHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void fillHolder(PaymentArchiveItem item) {
        innerAdapter = new PayArchiveInnerAdapter();
        // The month is treated as 1-based: a month value of 3 reads element 2 of the month-name
        // array, and the year follows after a space.
        monthTitle.setText(Tools.INSTANCE.getMONTHS()[item.getMonth()-1] + " " + item.getYear());
        innerItems.setLayoutManager(new LinearLayoutManager(innerItems.getContext(), RecyclerView.VERTICAL, false));
        innerItems.setHasFixedSize(false);
        innerItems.setAdapter(innerAdapter);
        innerAdapter.setItems(item.getPayments());
    }
}
