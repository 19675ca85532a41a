package ar.com.dorravan.doc24commons.model;

/** A news item shown on the home screen. */
public class News {
    public String title;
    public String description;
}
