package ar.com.dorravan.doc24commons.model;

/** A study (exam) a patient uploaded. type is the kind of study (the screen's STUDIES_TYPE). */
public class Study {
    public int type;
    public String date;
    public String description;
    public String file;
}
