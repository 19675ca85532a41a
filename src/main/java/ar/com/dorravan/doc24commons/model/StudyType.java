package ar.com.dorravan.doc24commons.model;

/** A kind of study, listed in a spinner by its name. */
public class StudyType {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
