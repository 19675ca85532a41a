/*
 * A Consultation variant with a user id, token, channel and numeric status, plus module flags
 * nested in the JSON under parametros and then modulos.
 */
package ar.com.dorravan.doc24commons.model;

import com.google.gson.annotations.SerializedName;

public class SharedConsultation extends Consultation {
    @SerializedName("id_usuario")
    public int userId;
    @SerializedName("ps_token")
    public String psToken;
    @SerializedName("parametros")
    public SharedConsultationData sharedConsultationData;
    @SerializedName("canal")
    public int channel;
    @SerializedName("estado")
    public int state;

    /**
     * Matches the parametros object, whose modulos member holds the flags below.
     */
    public class SharedConsultationData {
        @SerializedName("modulos")
        public SharedConsultationModules modules;
    }

    /**
     * Holds one int per module key; each one is 0 when its key is absent.
     */
    public class SharedConsultationModules {
        @SerializedName("historial")
        public int history;
        @SerializedName("guardia")
        public int guard;
        @SerializedName("programada")
        public int scheduled;
        @SerializedName("texto")
        public int text;
        @SerializedName("micrositio")
        public int microsite;
        @SerializedName("camera_switch")
        public int cameraSwitch;
    }
}
