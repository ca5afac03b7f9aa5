/*
 * Fills a list of claims, one row each with kind, status, creation time, number and an optional
 * rating bar. Rows are reused through the view passed in, with their looked-up child views cached
 * in its tag.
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

public class AdapterZaiav extends ArrayAdapter<ClaimModel> {

    private final List<ClaimModel> list;
    private final Context context;

    public AdapterZaiav(Context context, List<ClaimModel> list) {
        super(context, R.layout.listitem_zaiav, list);
        this.context = context;
        this.list = list;


    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null view means there is no row to recycle, so the layout is inflated and its children
        // are found once; otherwise the holder stored in the tag is reused.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.listitem_zaiav, null);
            //Объект ViewHolder сохраняет в свойствах участвующие в отображении данные.
            viewHolder = new ViewHolder();
            viewHolder.them = view
                    .findViewById(R.id.listitem_zayav_them);
            viewHolder.status = view
                    .findViewById(R.id.listitem_zayav_status);
            viewHolder.date_create = view
                    .findViewById(R.id.listitem_zayav_create_date);
            viewHolder.comment_rb = view
                    .findViewById(R.id.comment_rb);
            viewHolder.number = view
                    .findViewById(R.id.listitem_zayav_number);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final ClaimModel current = list.get(position);

        viewHolder.them.setText(current.claimKindName);
        viewHolder.date_create.setText(current.creationTimeString);
        viewHolder.status.setText(current.claimStatusText);
        // Shown as "№" followed by the id, e.g. id 42 gives "№42".
        viewHolder.number.setText("№" + String.valueOf(current.id));

        // Visibility is set on both branches because a recycled row may still show the bar from an
        // earlier claim; GONE also frees its space.
        if (current.rating != null) {
            viewHolder.comment_rb.setVisibility(View.VISIBLE);
            viewHolder.comment_rb.setRating(Float.valueOf(current.rating));
        } else{
            viewHolder.comment_rb.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Child views of one row, kept in that row's tag.
     */
    static class ViewHolder {
        protected TextView them;
        protected TextView status;
        protected TextView date_create;
        protected RatingBar comment_rb;
        protected TextView number;
    }
}
