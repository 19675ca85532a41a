package ar.com.dorravan.doc24commons.services;

public class Doc24Constants {

    public static class Agenda {

        /**
         * Request code of an appointment's reminder alarm: the same time and id give the same
         * code, so the alarm set when booking is the one cancelled later.
         */
        public static int ALARMID(String appointmentTime, int appointmentId) {
            return (appointmentTime + "#" + appointmentId).hashCode();
        }
    }

    public static class Mock {

        /** Clinic sent with a consultation that has no clinic chosen. */
        public static final int DEFAULT_CLINIC = 1;

        /** When true the waiting room forces a mock access after 8 seconds without attention. */
        public static final boolean ConsultationAccess = false;
    }

    public enum NotificationServiceType {
        FIREBASE("firebase"),
        ONESIGNAL("onesignal");

        public final String label;

        NotificationServiceType(String label) {
            this.label = label;
        }
    }

    public static class Pager {

        public static final int LIMIT = 10;

        /** Offset of a page; pages start at 1. */
        public static int OFFSET(int page) {
            return Math.max(page - 1, 0) * LIMIT;
        }
    }

    public static class Payment {

        /** Payment type id of the electronic payment (ApiController sends 1 for electronic appointments). */
        public static final int MERCADO_PAGO = 1;
    }
}
