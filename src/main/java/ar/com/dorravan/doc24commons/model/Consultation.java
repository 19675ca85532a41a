/*
 * A base model shared by the consultation types, which Gson fills from JSON and writes back.
 * Fields with @SerializedName follow the server's keys. Where alternate is given, either key is
 * accepted on reading and the value key is used on writing. Fields without the annotation map
 * under their own names. The cause questions sit in a private list that getQuestions, setQuestion
 * and clearQuestions manage.
 */
package ar.com.dorravan.doc24commons.model;

import com.google.gson.annotations.SerializedName;
import com.opentok.android.Publisher;

import java.util.ArrayList;
import java.util.HashMap;

public class Consultation {
    public static final String CONSULTATION_OFFLINE = "O";
    public static final String CONSULTATION_SPONTANEUS = "E";
    public static final String CONSULTATION_SCHEDULE = "P";
    public static final String CONSULTATION_TEXT = "T";

    @SerializedName("id_prestador")
    public int healthId = 0;
    @SerializedName("id_consultorio")
    public int clinicId;
    @SerializedName(alternate = "consultorio", value = "denominacion")
    public String clinicName;
    @SerializedName("id_especialidad")
    public int specialtyId;
    @SerializedName("forma_pago")
    public String paymentName;
    @SerializedName("estado_pago")
    public String paymentState;
    @SerializedName("padron")
    public int affiliate;

    @SerializedName("especialidad")
    public String specialtyName;
    public String type;
    @SerializedName("motivo")
    public String reason;
    public HashMap<String, Object> assistCardInfo;
    /**
     * Starts at -1 and keeps that value when the JSON has no valor_consulta, because Gson builds
     * the object through the default constructor. This lets a missing cost be told apart from a
     * cost of 0.
     */
    @SerializedName("valor_consulta")
    public double consultationCost = -1;
    public int waitingTime;
    @SerializedName(alternate = "link_mercado_pago", value = "link_mercadopago")
    public String electronicLink;
    @SerializedName("id_mercadopago")
    public String electronicId;
    public String professionalPicture;
    @SerializedName(alternate = "referencia_mercado_pago", value = "referencia_mercadopago")
    public String electronicReference;
    @SerializedName("vaucher")
    public String voucher;
    @SerializedName("id_tipo_pago")
    public int paymentTypeId;
    @SerializedName("tipo_pago")
    public String paymentType;
    public boolean appointmentsAvailable;
    @SerializedName("id_atencion")
    public int atentionId;
    @SerializedName("id_consulta_virtual")
    public int id;
    @SerializedName("telefono_paciente")
    public Phone patientPhoneNumber;
    @SerializedName("email_paciente")
    public String patientEmail;
    @SerializedName(alternate = "tag_idioma_consulta", value = "idioma_consulta")
    public String consultationLanguageTag;
    @SerializedName("traductor_requerido")
    public int translatorRequired;
    @SerializedName("tipo_medio_pago")
    public String paymentMethodType;
    public int callTime;
    public String idCountry;
    public int causeId;
    public String causeName;
    public String causeComment;
    public boolean isAudioOnly = false;
    public Publisher.CameraCaptureResolution videoResoultion = Publisher.CameraCaptureResolution.MEDIUM; //default media.
    public PersonInfo personInfo;
    @SerializedName("invitacion")
    public int isFromInvitation;
    @SerializedName("link_foto")
    public String pacientPicture;
    @SerializedName("nombre")
    public String pacientName;
    @SerializedName("apellido")
    public String pacientLastName;
    @SerializedName("edad")
    public int pacientAge;
    /**
     * A boxed Integer, so it stays null when the key is absent, unlike the int fields, which
     * default to 0.
     */
    @SerializedName("embarazada")
    public Integer pregnant;

    @SerializedName("retries")
    public int retries;

    @SerializedName("fecha_acceso_sala_espera")
    public String date;

    @SerializedName("demora")
    public String estimatedWaitingTime;

    @SerializedName("ask_contact_confirmation")
    public int askContactConfirmation;
    @SerializedName("id_persona")
    public int pacientId;

    /**
     * Starts as an empty list, so setQuestion can append on a freshly built object.
     */
    private ArrayList<CauseQuestion> questions = new ArrayList<>();

    /**
     * Returns the live list, so changes a caller makes to it show up in this object.
     */
    public ArrayList<CauseQuestion> getQuestions() {
        return questions;
    }

    /**
     * Appends to the list rather than replacing it, and returns this so calls can be chained. For
     * example, c.setQuestion(a).setQuestion(b) leaves two entries.
     */
    public Consultation setQuestion(CauseQuestion question) {
        this.questions.add(question);
        return this;
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so a list obtained earlier from
     * getQuestions keeps its entries.
     */
    public void clearQuestions() {
        this.questions = new ArrayList<>();
    }
}
