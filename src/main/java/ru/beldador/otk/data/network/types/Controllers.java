/*
 * Holds four strings, which the constructor sets once and which only getters expose, so an
 * instance never changes after it is built; every value, the reading included, is kept as text.
 */
package ru.beldador.otk.data.network.types;

/**
 * One reading of the house controller: icon id, unit, value and title.
 */
public class Controllers {
    private String photoId;
    private String edizm;
    private String val;
    private String description;

    public Controllers(String photoId, String edizm, String val, String description) {
        this.photoId = photoId;
        this.edizm = edizm;
        this.val = val;
        this.description = description;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getEdizm() {
        return edizm;
    }

    public String getVal() {
        return val;
    }

    public String getDescription() {
        return description;
    }
}
