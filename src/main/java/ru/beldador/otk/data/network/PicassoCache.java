package ru.beldador.otk.data.network;

import com.squareup.picasso.Picasso;

import ru.beldador.otk.App;

/**
 * Hands out the app's Picasso instance.
 */
public class PicassoCache {

    public Picasso getPicassoInstance() {
        return Picasso.with(App.getContext());
    }
}
