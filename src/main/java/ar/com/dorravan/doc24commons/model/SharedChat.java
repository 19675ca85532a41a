package ar.com.dorravan.doc24commons.model;

/** A text consultation shared with the user through a link, with the texts of its info dialog. */
public class SharedChat {
    public String title;
    public String subtitle;
    public String message;
    /** Cost, as text. */
    public String cost;
    public ChatData chatData;
    public MedicareData medicareData;
    public PersonData personData;

    public static class ChatData {
        public int roomId;
        public int specialtyId;
    }

    public static class MedicareData {
        public String name;
        public String specialty;
        public String logo;
    }

    public static class PersonData {
        public int personId;
        public String firstName;
        public String lastName;
    }
}
