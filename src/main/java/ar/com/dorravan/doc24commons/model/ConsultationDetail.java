package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/** The record of an attended consultation. */
public class ConsultationDetail {
    public History history;

    public static class History {
        public int atentionId;
        public int virtualConsultationId;
        public String acCaseId;
        public String date;
        /** Minutes. */
        public Double duration;
        public String profesional;
        public String reason;
        public String conductaTerapeutica;
        public String alertSigns;
        public String presenceRequired;
        public String derivated;
        public String mandatoryPresencialDerivated;
        public String derivatedComentaries;
        public ArrayList<Diagnosis> diagnosis;
        public ArrayList<Practice> practics;
        public ArrayList<Medication> medication;
        public ArrayList<File> files;
        public ArrayList<Upload> uploads;
    }

    public static class Diagnosis {
        public String diagnosis;
    }

    /** A prescribed study; type is "IMAGENES", "LABORATORIO" or "OTROS". */
    public static class Practice {
        public String type;
        public String practice;
    }

    /** A prescribed drug; lines of one prescription share id_farmalink (0 when none). */
    public static class Medication {
        public int id_farmalink;
        public String activePrinciple;
        public String type;
        public String concentration;
        public String size;
        public String dosification;
    }

    /** A file the doctor attached. */
    public static class File {
        public String nombreFile;
        public String file;
    }
}
