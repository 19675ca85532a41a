/*
 * A text chat consultation read by Gson. Its status is a string, and the letters for active and
 * finalized chats are kept in CHAT_ACTIVE and CHAT_FINALIZED.
 */
package ar.com.dorravan.doc24commons.model;

import com.google.gson.annotations.SerializedName;

public class Chat extends Consultation {
    public static String CHAT_ACTIVE = "A";
    public static String CHAT_FINALIZED = "F";
    @SerializedName("id_profesional")
    public int professionalId;
    @SerializedName("id_consulta_chat")
    public int chatId;
    @SerializedName("estado")
    public String state;
    /**
     * This field and waitingTime below hide the Consultation fields of the same names. Code that
     * holds a Chat as a Consultation reads the parent fields, which the logo and
     * tiempo_maximo_respuesta keys do not fill.
     */
    @SerializedName("logo")
    public String professionalPicture;
    @SerializedName("fecha_inicio")
    public String initDate;
    @SerializedName("tiempo_maximo_respuesta")
    public int waitingTime;
}
