package ar.com.dorravan.doc24commons.model;

import com.google.gson.annotations.SerializedName;

/** The "parametros" of a login: which modules (consultation kinds, sections) the user may use. */
public class UserModules {
    @SerializedName("modulos")
    public Modules modules;

    /** Each value is 1 when the module is enabled. */
    public class Modules {
        @SerializedName("guardia")
        public int guard;
        @SerializedName("programada")
        public int scheduled;
        @SerializedName("texto")
        public int chatConsultation;
        @SerializedName("micrositio")
        public int phr;
        @SerializedName("historial")
        public int previousConsultations;
        @SerializedName("agregar_personas")
        public int addAssociatedPeople;
        @SerializedName("healthcheck")
        public int healthcheck;
    }
}
