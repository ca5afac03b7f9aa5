/*
 * Fills listitem_news rows from News entries. Each row shows the title, a timestamp that is kept
 * in the body field and reformatted for display, and a photo that Picasso loads, or a fixed icon
 * when there is no URL. Rows are reused through a ViewHolder kept as the row's tag.
 */
package ru.beldador.otk.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.types.News;

/**
 * Адаптер списка новостей.
 */
public class AdapterNews extends ArrayAdapter<News> {

    private final Context context;
    private final List<News> list;

    public AdapterNews(Context context, List<News> list) {
        super(context, R.layout.listitem_news, list);
        this.context = context;
        this.list = list;
    }

    static class ViewHolder {
        protected TextView title;
        protected TextView date;
        protected ImageView photo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(context);
            view = inflator.inflate(R.layout.listitem_news, null);
            // Configure viewHolder
            final AdapterNews.ViewHolder viewHolder = new AdapterNews.ViewHolder();
            viewHolder.title = view.findViewById(R.id.listitem_news_title);
            viewHolder.date = view.findViewById(R.id.listitem_news_date);
            viewHolder.photo = view.findViewById(R.id.listitem_news_image);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        AdapterNews.ViewHolder holder = (AdapterNews.ViewHolder) view.getTag();
        News news = list.get(position);
        holder.title.setText(news.getTitle());
        // The body is parsed as yyyy-MM-dd'T'HH:mm:ss and written back with a space in place of
        // the T. Because the News object itself changes, a later bind finds no T, the parse
        // throws, the exception is printed, and the stored text is shown as it is.
        String inputDateString = news.getBody();
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date parsedDate = input.parse(inputDateString);
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            news.setBody(String.valueOf(output.format(parsedDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.date.setText(news.getBody());

        // The URL must be longer than one character; a null, empty or one-character URL shows the
        // fixed icon instead.
        if (news.getPhoto_url()!=null && news.getPhoto_url().length()>1){
            Picasso.with(context)
                    .load(news.getPhoto_url())
                    .into(holder.photo);
        }else{
            holder.photo.setImageResource(R.drawable.icon);
        }

        return view;
    }
}
