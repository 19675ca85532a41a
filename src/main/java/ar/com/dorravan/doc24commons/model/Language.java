/*
 * A language with langId, its language text and a tag string.
 */
package ar.com.dorravan.doc24commons.model;

public class Language {
    public int langId;
    public String language;
    public String tag;
}
