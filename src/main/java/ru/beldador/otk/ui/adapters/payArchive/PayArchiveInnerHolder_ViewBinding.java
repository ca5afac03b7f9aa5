/*
 * Connects a PayArchiveInnerHolder to its payment row by finding the title, date and sum views by
 * id and storing them in the holder. unbind drops its own reference first, then clears the three
 * fields, and throws if called a second time.
 */
package ru.beldador.otk.ui.adapters.payArchive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

public class PayArchiveInnerHolder_ViewBinding implements Unbinder {

    private PayArchiveInnerHolder target;

    public PayArchiveInnerHolder_ViewBinding(PayArchiveInnerHolder target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes binding fail, and the error names the
        // quoted field.
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.pay_archive_item_title, "field 'itemTitle'", TextView.class);
        target.itemDate = Utils.findRequiredViewAsType(source, R.id.pay_archive_item_date, "field 'itemDate'", TextView.class);
        target.itemSum = Utils.findRequiredViewAsType(source, R.id.pay_archive_item_sum, "field 'itemSum'", TextView.class);
    }

    @Override
    public void unbind() {
        PayArchiveInnerHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemTitle = null;
        target.itemDate = null;
        target.itemSum = null;
    }
}
