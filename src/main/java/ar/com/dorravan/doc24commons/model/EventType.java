package ar.com.dorravan.doc24commons.model;

/** A kind of health-journal event ("SINTOMAS", "CIRUGIAS", ...), listed in a spinner by its name. */
public class EventType {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
