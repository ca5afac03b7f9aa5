/*
 * Displays one news item from four strings that newInstance packs into the fragment arguments.
 * onCreateView reads them back to fill the title, the date, the HTML-rendered text and the
 * picture, and getTitle reuses the stored title.
 */
package ru.beldador.otk.ui.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.beldador.otk.R;

/**
 * One item of the news list: title, picture, date and text.
 */
public class NewsChildF extends ChildFragment {

    /**
     * The keys written here must match the ones read in onCreateView and getTitle. Arguments in a
     * Bundle survive the fragment being recreated by the system, unlike constructor fields.
     */
    public static NewsChildF newInstance(String title, String photo, String date, String description) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("photo", photo);
        args.putString("date", date);
        args.putString("description", description);
        NewsChildF fragment = new NewsChildF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_child, container, false);
        // Every field below comes from this Bundle, so the fragment must be created through
        // newInstance.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.news_child_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.news_child_date)).setText(args.getString("date"));
        ((TextView) view.findViewById(R.id.news_child_text)).setText(Html.fromHtml(String.valueOf(args.getString("description"))));
        ImageView image = view.findViewById(R.id.news_child_image);
        String photo = args.getString("photo");
        // A photo value that is null, empty or one character long counts as no picture, and the
        // image view is hidden so it takes no space.
        if (photo != null && photo.length() > 1) {
            // Picasso fetches the URL asynchronously and sets the image into the view when the
            // image arrives.
            Picasso.with(getActivity()).load(photo).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected String getTitle() {
        // The screen title is the same argument that fills the heading.
        return getArguments().getString("title");
    }
}
