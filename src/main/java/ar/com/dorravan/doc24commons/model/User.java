/*
 * A user profile read from JSON by Gson, which also inherits the state code and message from
 * State. It implements Parcelable so it can be passed between Android components, but the parcel
 * carries only 28 of its fields. User(Parcel) must read those fields in exactly the order
 * writeToParcel writes them. The private fields near the end, including the consultation-mode
 * flags, are reached through getters and setters.
 */
package ar.com.dorravan.doc24commons.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import ar.com.dorravan.doc24commons.model.anura.WellnessConfigResources;

import com.google.gson.annotations.SerializedName;

public class User extends State implements Parcelable {
    @SerializedName("familiar")
    public String familiar;
    @SerializedName("user_root")
    public int isUserRoot;
    public String razonSocialCobertura;
    @SerializedName("complete")
    public int complete;
    @SerializedName("fecha_alta")
    public String fecha_alta;
    @SerializedName("id_pais")
    public String id_pais;
    @SerializedName("recibe_notificaciones_1")
    public int recibe_notificaciones;
    @SerializedName("telefono_user")
    public Phone user_phone;
    @SerializedName("path_foto")
    public String path_foto;
    @SerializedName("status")
    public String status;
    @SerializedName("titularidad")
    public String titularidad;
    @SerializedName("titular")
    public boolean titular;
    /**
     * The four health flags start at -1. Gson leaves that value when their keys are missing and
     * the parcel carries it over, so an absent value reads as -1 rather than 0.
     */
    @SerializedName("fumador")
    public int fumador = -1;
    @SerializedName("diabetico")
    public int diabetico = -1;
    @SerializedName("hipertenso")
    public int hipertenso = -1;
    @SerializedName("hipertenso_medicacion")
    public int hiperenso_medicacion = -1;
    /**
     * Not parceled, like parameters and the push fields below, so it is null after a Parcel round
     * trip.
     */
    @SerializedName("wellness_config")
    public WellnessConfigResources wellnessConfigResources;
    public String pushUserId;
    public String pushRegistrationId;
    public String pushFirebaseToken;
    @SerializedName("ps_token")
    public String ps_token;
    @SerializedName("id_usuario")
    public int id_usuario;
    @SerializedName("id_persona")
    public int id_persona;
    @SerializedName("nombre")
    public String nombre;
    @SerializedName("apellido")
    public String apellido;
    @SerializedName("link_foto")
    public String picUrl;
    @SerializedName("thumbnail")
    public String thumbnailUrl;
    @SerializedName("id_tipo_identificacion")
    public int id_tipo_identificacion;
    @SerializedName("tipo_identificacion")
    public String tipo_identificacion;
    /**
     * Filled from either valor_identificacion or numero_documento; Gson writes it back as
     * valor_identificacion.
     */
    @SerializedName(alternate = "numero_documento", value = "valor_identificacion")
    public String valor_identificacion;
    @SerializedName("fecha_nacimiento")
    public String fecha_nacimiento;
    @SerializedName("edad")
    public int edad;
    @SerializedName("id_idioma")
    public int id_idioma;
    @SerializedName("id_pais_iso")
    public String id_pais_iso;
    /**
     * Read from JSON but not parceled, like pais_nombre_iso below.
     */
    @SerializedName("codigo_alfa2")
    public String codigo_alfa2;
    @SerializedName(alternate = "nombre_iso", value = "pais_nombre_iso")
    public String pais_nombre_iso;
    @SerializedName("idioma")
    public String idioma;
    @SerializedName(alternate = "tag", value = "idioma_tag")
    public String idioma_tag;
    @SerializedName("sexo")
    public String sexo;
    @SerializedName("email")
    public String email;
    @SerializedName(alternate = "afiliado", value = "numero")
    public String numeroAfiliado;
    @SerializedName("telefono")
    public String numero_telefono;
    @SerializedName("forzar_reset_password")
    public int forzar_reset_password;
    @SerializedName("altura")
    public String altura;
    @SerializedName("peso")
    public String peso;
    @SerializedName("forzar_validar_cel_confirmacion_turno")
    public int forzar_validar_cel_confirmacion_turno;
    private int isFromInvitation;
    private int isFromWellnessTest;
    /**
     * Android finds this field by the name CREATOR to rebuild User objects from a Parcel; newArray
     * sizes arrays for lists of users.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Comes from the JSON as an int and is separate from the boolean termsAccepted below; neither
     * one updates the other.
     */
    @SerializedName("acceptedtyc")
    public int tycAccepted;

    /**
     * Module settings from the JSON parametros object. They are kept apart from the private int
     * flags further down, so changing one leaves the other as it is.
     */
    @SerializedName("parametros")
    public UserModules parameters;

    /**
     * None of these three client values is written to the parcel. A User rebuilt from a Parcel
     * therefore has a null picture and password and termsAccepted false.
     */
    private Bitmap picture;
    private boolean termsAccepted;
    private String pass;

    public User() {
    }

    /**
     * Reads the 28 values in the same order and with the same types that writeToParcel writes
     * them. A field added to one method but not the other shifts every later read. Fields not read
     * here, such as state, message, isUserRoot, codigo_alfa2 and parameters, keep their declared
     * defaults of null, 0 or false.
     */
    protected User(Parcel in) {
        this.ps_token = in.readString();
        this.id_usuario = in.readInt();
        this.id_persona = in.readInt();
        this.nombre = in.readString();
        this.apellido = in.readString();
        this.picUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.id_tipo_identificacion = in.readInt();
        this.tipo_identificacion  = in.readString();
        this.valor_identificacion = in.readString();
        this.fecha_nacimiento = in.readString();
        this.edad = in.readInt();
        this.id_idioma = in.readInt();
        this.id_pais_iso = in.readString();
        this.idioma = in.readString();
        this.idioma_tag = in.readString();
        this.sexo = in.readString();
        this.email = in.readString();
        this.numeroAfiliado = in.readString();
        this.numero_telefono = in.readString();
        this.forzar_reset_password = in.readInt();
        this.altura = in.readString();
        this.peso = in.readString();
        this.fumador = in.readInt();
        this.diabetico = in.readInt();
        this.hipertenso = in.readInt();
        this.hiperenso_medicacion = in.readInt();
        this.forzar_validar_cel_confirmacion_turno = in.readInt();
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public int getIsFromInvitation() {
        return isFromInvitation;
    }

    public void setIsFromInvitation(int isFromInvitation) {
        this.isFromInvitation = isFromInvitation;
    }

    public int getIsFromWellnessTest() {
        return isFromWellnessTest;
    }

    public void setIsFromWellnessTest(int isFromWellnessTest) {
        this.isFromWellnessTest = isFromWellnessTest;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the layout User(Parcel) reads back. For example, ps_token comes first
        // as a string, then id_usuario and id_persona as ints.
        parcel.writeString(this.ps_token);
        parcel.writeInt(this.id_usuario);
        parcel.writeInt(this.id_persona);
        parcel.writeString(this.nombre);
        parcel.writeString(this.apellido);
        parcel.writeString(this.picUrl);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeInt(this.id_tipo_identificacion);
        parcel.writeString(this.tipo_identificacion);
        parcel.writeString(this.valor_identificacion);
        parcel.writeString(this.fecha_nacimiento);
        parcel.writeInt(this.edad);
        parcel.writeInt(this.id_idioma);
        parcel.writeString(this.id_pais_iso);
        parcel.writeString(this.idioma);
        parcel.writeString(this.idioma_tag);
        parcel.writeString(this.sexo);
        parcel.writeString(this.email);
        parcel.writeString(this.numeroAfiliado);
        parcel.writeString(this.numero_telefono);
        parcel.writeInt(this.forzar_reset_password);
        parcel.writeString(this.altura);
        parcel.writeString(this.peso);
        parcel.writeInt(this.fumador);
        parcel.writeInt(this.diabetico);
        parcel.writeInt(this.hipertenso);
        parcel.writeInt(this.hiperenso_medicacion);
        parcel.writeInt(this.forzar_validar_cel_confirmacion_turno);
    }

    //PARAMETROS DE LAS MODALIDADES DE CONSULTA

    private int guardia;
    /**
     * With guardia above, these are one int flag per consultation mode or feature. They are 0 on a
     * new User and are not parceled, so they are lost when a User passes through a Parcel.
     */
    private int programada;
    private int texto;
    private int micrositio;
    private int historial;
    private int agregarPersonas;
    private int healthcheck;
    private int offlinePrescription;

    public int getGuardia() {
        return guardia;
    }

    public void setGuardia(int guardia) {
        this.guardia = guardia;
    }

    public int getProgramada() {
        return programada;
    }

    public void setProgramada(int programada) {
        this.programada = programada;
    }

    public int getTexto() {
        return texto;
    }

    public void setTexto(int texto) {
        this.texto = texto;
    }

    public int getMicrositio() {
        return micrositio;
    }

    public void setMicrositio(int micrositio) {
        this.micrositio = micrositio;
    }

    public int getHistorial() {
        return historial;
    }

    public void setHistorial(int historial) {
        this.historial = historial;
    }

    public int getAgregarPersonas() {
        return agregarPersonas;
    }

    public void setAgregarPersonas(int agregarPersonas) {
        this.agregarPersonas = agregarPersonas;
    }

    public int getHealthcheck() {
        return healthcheck;
    }

    public void setHealthcheck(int healthcheck) {
        this.healthcheck = healthcheck;
    }

    public int getOfflinePrescription() {
        return offlinePrescription;
    }

    public void setOfflinePrescription(int offlinePrescription) {
        this.offlinePrescription = offlinePrescription;
    }
}
