/*
 * Shows one archived payment: its name, its date rewritten from year-first to day-first order, and
 * its sum followed by the rouble suffix. The sum goes through the shared Tools number formatter,
 * and the date is parsed with one SimpleDateFormat and written out with another.
 */
package ru.beldador.otk.ui.adapters.payArchive;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.types.PaymentArchiveItem;
import ru.beldador.otk.ui.adapters.BaseRecyclerAdapter;
import ru.beldador.otk.utils.Tools;

public class PayArchiveInnerHolder  extends BaseRecyclerAdapter.ItemViewHolder<PaymentArchiveItem.PaymentItem> {

    @BindView(R.id.pay_archive_item_title) TextView itemTitle;
    @BindView(R.id.pay_archive_item_date) TextView itemDate;
    @BindView(R.id.pay_archive_item_sum) TextView itemSum;


    public PayArchiveInnerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void fillHolder(PaymentArchiveItem.PaymentItem item) {
        itemTitle.setText(item.getName());
        itemDate.setText(createDate(item.getDate()));
        itemSum.setText(Tools.INSTANCE.reFormatNumber(item.getSum()) + " руб.");
    }

    // Converts "yyyy-MM-dd" to "dd.MM.yyyy"
    private CharSequence createDate(String date) {
        // An empty date skips parsing and leaves the date field blank.
        if ("".equals(date)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date time = null;
        try {
            time = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A new formatter is built for output because a SimpleDateFormat holds a single pattern;
        // the Date parsed above is then written out with it.
        sdf = new SimpleDateFormat("dd.MM.yyyy");

        return sdf.format(time);
    }
}
