package ru.beldador.gilcomplex.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One post of the site; its picture is the media with the id featuredMedia.
 */
public class NewsRes {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("featured_media")
    @Expose
    public int featuredMedia;
    @SerializedName("title")
    @Expose
    public Rendered title;
    @SerializedName("content")
    @Expose
    public Rendered content;

    public class Rendered {
        @SerializedName("rendered")
        @Expose
        public String rendered;
    }
}
