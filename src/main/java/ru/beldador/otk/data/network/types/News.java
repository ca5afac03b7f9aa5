package ru.beldador.otk.data.network.types;

/**
 * One item of the news list: a notice of the company or a post of the site. The body carries the
 * date text that AdapterNews reformats.
 */
public class News {
    private String id;
    private String title;
    private String photo_url;
    private String body;
    private String description;
    private boolean isNew;

    /**
     * A notice: it has no picture.
     */
    public News(String id, String title, String description, String body, boolean isNew) {
        this.id = id;
        this.title = title;
        this.photo_url = "";
        this.description = description;
        this.body = body;
        this.isNew = isNew;
    }

    /**
     * A post of the site with the address of its picture.
     */
    public News(String id, String title, String photoUrl, String body, String description) {
        this.id = id;
        this.title = title;
        this.photo_url = photoUrl;
        this.body = body;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDescription() {
        return description;
    }
}
