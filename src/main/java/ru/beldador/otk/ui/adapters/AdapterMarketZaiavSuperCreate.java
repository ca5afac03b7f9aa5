/*
 * Fills grid cells from ClaimsPaidDictionaryRes entries, each cell with a title rendered from HTML
 * and a picture that Picasso loads from the entry's url. Cells are reused through a ViewHolder
 * kept as the cell's tag. setGridData replaces the list that getView and getCount read.
 * CircularTransformation crops a bitmap to a circle, but getView does not apply it.
 */
package ru.beldador.otk.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.res.ClaimsPaidDictionaryRes;

/**
 * Адаптер для списка заголовков Заявок, которые можно создавать.
 */
public class AdapterMarketZaiavSuperCreate extends ArrayAdapter<ClaimsPaidDictionaryRes> {

    private Context mContext;
    private int layoutResourceId;
    /**
     * getView and getCount read this field. The base adapter keeps the list given to the
     * constructor, and its own methods, such as getItem, read that one.
     */
    private ArrayList<ClaimsPaidDictionaryRes> list;
    private FullDataManager mDataManager;


    public AdapterMarketZaiavSuperCreate(Context mContext, int layoutResourceId, ArrayList<ClaimsPaidDictionaryRes> list) {
        super(mContext, layoutResourceId, list);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.list = list;
        mDataManager = FullDataManager.getInstance();

    }

    /**
     * Only the reference is swapped; notifyDataSetChanged makes the view ask again for the count
     * and the rows.
     */
    public void setGridData(ArrayList<ClaimsPaidDictionaryRes> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Counts the list that getView reads, the one setGridData gave last.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.titleTextView = row.findViewById(R.id.textpart);
            holder.imageView = row.findViewById(R.id.imagepart);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        ClaimsPaidDictionaryRes item = list.get(position);
        holder.titleTextView.setText(Html.fromHtml(item.name));

        // into replaces any earlier request for the same ImageView, so a reused cell does not end
        // up with the previous entry's picture. A placeholder shows while loading and an error
        // drawable shows on failure; fit and centerInside scale the picture into the view without
        // cropping.
        Picasso picasso = FullDataManager.getInstance().getPicassoCache().getPicassoInstance();
        picasso.with(mContext)
                .load(item.url)
                .placeholder(mContext.getResources().getDrawable(R.drawable.ic_image_black_24dp))
                .error(mContext.getResources().getDrawable(R.drawable.ic_broken_image_black_24dp))
                .fit()
                .centerInside()
                .into(holder.imageView);

        return row;
    }

    static class ViewHolder {
        TextView titleTextView;
        ImageView imageView;
    }

    /**
     * Для загрузки картинок в виде круга.
     */
    public class CircularTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // The circle has a radius of half the width, using integer division. A 100 by 60
            // source gets center (50, 30) and radius 50, so the circle is cut at the top and
            // bottom edges and the corners stay transparent.
            canvas.drawCircle(source.getWidth() / 2, source.getHeight() / 2, source.getWidth() / 2, paint);

            // output is always a new bitmap, so the source is recycled; Picasso expects a
            // transformation to recycle its input when it returns another bitmap.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        /**
         * Picasso adds this key to its cache key, so transformed results are stored apart from
         * untransformed ones.
         */
        @Override
        public String key() {
            return "circle";
        }
    }
}
