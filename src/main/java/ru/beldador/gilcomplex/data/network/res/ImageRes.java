package ru.beldador.gilcomplex.data.network.res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One media item of the site; only the address of its thumbnail is read.
 */
public class ImageRes {
    @SerializedName("media_details")
    @Expose
    public MediaDetails mediaDetails;

    public class MediaDetails {
        @SerializedName("sizes")
        @Expose
        public Sizes sizes;
    }

    public class Sizes {
        @SerializedName("thumbnail")
        @Expose
        public Thumbnail thumbnail;
    }

    public class Thumbnail {
        @SerializedName("source_url")
        @Expose
        public String sourceUrl;
    }
}
