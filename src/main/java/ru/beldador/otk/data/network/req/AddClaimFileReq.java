/*
 * Holds the three values sent to attach an already imported file and a comment to a claim; Gson
 * serializes each field under the key in its @SerializedName.
 */
package ru.beldador.otk.data.network.req;

import com.google.gson.annotations.SerializedName;

public class AddClaimFileReq {

    @SerializedName("AbonentClaimId")
    private String AbonentClaimId;

    @SerializedName("Comment")
    private String Comment;

    @SerializedName("ImportedFileId")
    private String ImportedFileId;

    /**
     * All three arguments are stored as given, with no checks; Gson leaves out a null field when
     * it writes the JSON unless serializeNulls is enabled.
     */
    public AddClaimFileReq(String abonentClaimId, String comment, String importedFileId) {
        AbonentClaimId = abonentClaimId;
        Comment = comment;
        ImportedFileId = importedFileId;
    }

    public String getImportedFileId() {
        return ImportedFileId;
    }

    public void setImportedFileId(String importedFileId) {
        ImportedFileId = importedFileId;
    }

    public String getAbonentClaimId() {
        return AbonentClaimId;
    }

    public void setAbonentClaimId(String abonentClaimId) {
        AbonentClaimId = abonentClaimId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

}
