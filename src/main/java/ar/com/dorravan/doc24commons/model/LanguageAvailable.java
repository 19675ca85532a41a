package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/** Languages a consultation may be held in, and whether a professional is available. */
public class LanguageAvailable {
    public boolean professionalAvailable;
    public ArrayList<Language> languagesAvailable;
}
