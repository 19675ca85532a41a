package ar.com.dorravan.doc24commons.model;

/** A file attached to a consultation. */
public class Upload {
    public static final String TYPEFILE = "file";
    public static final String TYPEIMG = "image";

    public String fileType;
    public String description;
    public String fileUrl;
}
