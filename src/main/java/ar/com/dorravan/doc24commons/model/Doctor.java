package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/**
 * A doctor as found by the search (id and name) or opened in the doctor's microsite (doc, with the
 * rooms where the doctor takes appointments and chats).
 */
public class Doctor {
    public int id;
    public String name;
    public Doc doc;

    /** The doctor's enrollments (registration numbers), one per line. */
    public String getEnrollments() {
        StringBuilder text = new StringBuilder();
        if (doc != null && doc.enrollments != null) {
            for (String enrollment : doc.enrollments) {
                if (text.length() > 0) text.append("\n");
                text.append(enrollment);
            }
        }
        return text.toString();
    }

    public static class Doc {
        public int lenderId;
        public String name;
        /** Age in years, as text. */
        public String age;
        public String language;
        public String degree;
        public String miniCv;
        public String docPic;
        public ArrayList<String> enrollments;
        public ArrayList<Specialty> specialties;
        /** 1 when the doctor takes appointments / text consultations. */
        public int enableAppointment;
        public int enableChat;
        public Room appointmentRoom;
        public Room chatRoom;
    }

    /** A doctor's room (clinic): its id, who it attends, and its cost. */
    public static class Room {
        public int id;
        /** 1 when a doctor code must be entered to use the room. */
        public int isPrivate;
        public String doc24Code;
        public int initAge;
        public int endAge;
        public double consultationCost;
        /** 1 when the room accepts health insurances. */
        public int acceptFinancier;
    }
}
