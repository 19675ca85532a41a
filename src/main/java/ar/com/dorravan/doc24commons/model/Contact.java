/*
 * Holds an emergency contact's id, name, number and picture drawable. equals and hashCode look
 * only at contactNumber, so two contacts with different names or ids but the same number collapse
 * into one entry of a HashSet or HashMap.
 */
package ar.com.dorravan.doc24commons.model;

/** An emergency contact. Two contacts are equal when their numbers are. */
public class Contact {
    public int idUserContact;
    public String contactName;
    public String contactNumber;
    /** Drawable shown for the contact. */
    public int picture;

    public Contact() {
    }

    public Contact(String contactName, String contactNumber, int picture) {
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.picture = picture;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Contact)) return false;
        String number = ((Contact) o).contactNumber;
        // A null number equals only another null number, never a real one.
        return contactNumber == null ? number == null : contactNumber.equals(number);
    }

    @Override
    public int hashCode() {
        // A null number hashes to 0, which keeps this method consistent with equals.
        return contactNumber == null ? 0 : contactNumber.hashCode();
    }
}
