/*
 * Fills listitem_zaiav rows from ClaimModel entries. Each row shows the kind name, the creation
 * time text, the status text, a number built from the id, and a rating bar that appears only for
 * rated claims. Rows are inflated once and then reused, with their child views cached in a
 * ViewHolder kept as the row's tag.
 */
package ru.beldador.otk.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import ru.beldador.otk.R;
import ru.beldador.otk.data.storage.models.ClaimModel;

/**
 * Адаптер списка заявок.
 */

public class AdapterMarketZaiav extends ArrayAdapter<ClaimModel> {

    private final Context context;
    private final List<ClaimModel> list;

    public AdapterMarketZaiav(Context context, List<ClaimModel> list) {
        super(context, R.layout.listitem_zaiav, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Caches the child views of one inflated row; getView reads it back from the row's tag.
     */
    static class ViewHolder {
        protected TextView them;
        protected TextView status;
        protected TextView date_create;
        protected TextView number;
        protected RatingBar comment_rb;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(context);
            view = inflator.inflate(R.layout.listitem_zaiav, null);
            // Configure viewHolder
            final AdapterMarketZaiav.ViewHolder viewHolder = new AdapterMarketZaiav.ViewHolder();
            viewHolder.them = view.findViewById(R.id.listitem_zayav_them);
            viewHolder.status = view.findViewById(R.id.listitem_zayav_status);
            viewHolder.date_create = view.findViewById(R.id.listitem_zayav_create_date);
            viewHolder.comment_rb = view.findViewById(R.id.comment_rb);
            viewHolder.number = view.findViewById(R.id.listitem_zayav_number);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        AdapterMarketZaiav.ViewHolder holder = (AdapterMarketZaiav.ViewHolder) view.getTag();
        ClaimModel current = list.get(position);
        holder.them.setText(current.claimKindName);
        holder.date_create.setText(current.creationTimeString);
        holder.status.setText(current.claimStatusText);
        // An id of 42 shows as "№42".
        holder.number.setText("№" + String.valueOf(current.id));

        // Both branches set the visibility, because a reused row may come from a rated claim. A
        // null rating hides the bar with GONE, so it takes no space; otherwise the rating goes
        // through Float.valueOf into the bar.
        if (current.rating != null) {
            holder.comment_rb.setVisibility(View.VISIBLE);
            holder.comment_rb.setRating(Float.valueOf(current.rating));
        } else {
            holder.comment_rb.setVisibility(View.GONE);
        }

        return view;
    }
}
