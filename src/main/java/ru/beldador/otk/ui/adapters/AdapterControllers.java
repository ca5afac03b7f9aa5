/*
 * Fills rows of the listitem_controller layout from a list of Controllers, one row per element,
 * for an Android list view. getView inflates a row only when the list offers none to reuse, and
 * keeps the row's child views in a ViewHolder set as its tag. It then writes the element's
 * description, its value rendered from HTML, its getEdizm text and an icon chosen by photo id into
 * the row.
 */
package ru.beldador.otk.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.types.Controllers;

/**
 * Адаптер списка контроллеров.
 */
public class AdapterControllers extends ArrayAdapter<Controllers> {

    private final Context context;
    /**
     * The same list goes to the base adapter, which counts rows from it, while getView reads
     * elements from it by position.
     */
    private final List<Controllers> list;

    public AdapterControllers(Context context, List<Controllers> list) {
        super(context, R.layout.listitem_controller, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Holds the four child views of one inflated row, so a reused row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        protected TextView title;
        protected TextView measure;
        protected TextView val;
        protected ImageView photo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(context);
            view = inflator.inflate(R.layout.listitem_controller, null);
            // Configure viewHolder
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = view.findViewById(R.id.listitem_controller_title);
            viewHolder.measure = view.findViewById(R.id.listitem_controller_measure);
            viewHolder.val = view.findViewById(R.id.listitem_controller_vals);
            viewHolder.photo = view.findViewById(R.id.listitem_controller_image);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        // The cast holds because every row this adapter returns was built in the first branch,
        // with a ViewHolder as its tag.
        ViewHolder holder = (ViewHolder) view.getTag();

        Controllers controllers = list.get(position);
        holder.title.setText(controllers.getDescription());
        // The two-argument fromHtml exists only from API 24 (N), so older systems get the
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            holder.val.setText(Html.fromHtml(controllers.getVal(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.val.setText(Html.fromHtml(controllers.getVal()));
        }

        holder.measure.setText(controllers.getEdizm());
        // The id is compared as text: "1" to "4" each pick a drawable, and any other id leaves the
        // image view as it was, so a reused row keeps the icon it showed before.
        switch (controllers.getPhotoId().toLowerCase()) {
            case "1":
                holder.photo.setImageResource(R.drawable.thermometer);
                break;
            case "2":
                holder.photo.setImageResource(R.drawable.ic_hot_water);
                break;
            case "3":
                holder.photo.setImageResource(R.drawable.flash);
                break;
            case "4":
                holder.photo.setImageResource(R.drawable.gas_pipe);
                break;
            default:
                break;
        }

        return view;
    }


}
