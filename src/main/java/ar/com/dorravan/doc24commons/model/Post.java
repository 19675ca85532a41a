package ar.com.dorravan.doc24commons.model;

/** A message of a text consultation; userType "P" when the patient wrote it. */
public class Post {
    public int idPost;
    public String userType;
    public String postDate;
    public String postMessage;
    public String file;
    public String pathFile;
}
