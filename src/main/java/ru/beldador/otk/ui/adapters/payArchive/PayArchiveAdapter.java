/*
 * Supplies the outer rows of the payment archive list, one per PaymentArchiveItem: each row is
 * inflated from listitem_payment_history without attaching it to the parent, then handed to a
 * PayArchiveHolder to fill.
 */
package ru.beldador.otk.ui.adapters.payArchive;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.types.PaymentArchiveItem;
import ru.beldador.otk.ui.adapters.BaseRecyclerAdapter;

public class PayArchiveAdapter extends BaseRecyclerAdapter<PaymentArchiveItem, PayArchiveHolder> {
    @Override
    public PayArchiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayArchiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_payment_history, parent, false));
    }
}
