/*
 * Has the same three-value request body shape as the claim file request, and is used to attach an
 * imported file and a comment to a paid claim.
 */
package ru.beldador.otk.data.network.req;

import com.google.gson.annotations.SerializedName;

public class AddClaimPaidFileReq {

    /**
     * The JSON key is AbonentClaimPaidId, while the field and its accessors keep the name
     * AbonentClaimId, so the value set through the constructor or setter is sent under the
     * paid-claim key.
     */
    @SerializedName("AbonentClaimPaidId")
    private String AbonentClaimId;

    @SerializedName("Comment")
    private String Comment;

    @SerializedName("ImportedFileId")
    private String ImportedFileId;

    public AddClaimPaidFileReq(String abonentClaimId, String comment, String importedFileId) {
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
