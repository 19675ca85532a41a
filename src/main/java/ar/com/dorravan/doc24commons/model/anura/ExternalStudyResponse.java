package ar.com.dorravan.doc24commons.model.anura;

/** Answer to starting an external measurement: the link to open, or a message saying why not. */
public class ExternalStudyResponse {
    private String link;
    private String statusMessage;

    public String getLink() {
        return link;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
