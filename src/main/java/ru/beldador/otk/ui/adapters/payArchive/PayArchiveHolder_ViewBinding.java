/*
 * Connects a PayArchiveHolder to its layout by finding the title, month and nested list views by
 * id and storing them in the holder's fields; unbind clears those fields once and throws on a
 * second call.
 */
package ru.beldador.otk.ui.adapters.payArchive;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

public class PayArchiveHolder_ViewBinding implements Unbinder {

    private PayArchiveHolder target;

    public PayArchiveHolder_ViewBinding(PayArchiveHolder target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or has another type, and the error names the
        // quoted field.
        target.title = Utils.findRequiredViewAsType(source, R.id.pay_archive_title, "field 'title'", TextView.class);
        target.monthTitle = Utils.findRequiredViewAsType(source, R.id.pay_archive_month, "field 'monthTitle'", TextView.class);
        target.innerItems = Utils.findRequiredViewAsType(source, R.id.pay_archive_inner_items, "field 'innerItems'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PayArchiveHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.monthTitle = null;
        target.innerItems = null;
    }
}
