/*
 * A scheduled appointment read from JSON by Gson. It adds date, time, patient, professional,
 * status, rating and price fields to the Consultation fields.
 */
package ar.com.dorravan.doc24commons.model;

import com.google.gson.annotations.SerializedName;

public class Appointment extends Consultation {
    @SerializedName("fecha_turno")
    public String appointmentDate;
    @SerializedName("hora_turno")
    public String appointmentTime;
    @SerializedName("id_paciente")
    public int idPacient;
    @SerializedName("id_turno")
    public int apppointmentId;
    @SerializedName("nombre_profesional")
    public String professionalName;
    @SerializedName("apellido_paciente")
    public String lastNamePacient;
    @SerializedName("nombre_paciente")
    public String namePacient;
    /**
     * A numeric status code here, while Chat keeps its status as a string under the same estado
     * key.
     */
    @SerializedName("estado")
    public int    state;
    @SerializedName("logo")
    public String picture;
    @SerializedName("apellido_profesional")
    public String professionalLastName;
    @SerializedName("ranking_promedio")
    public double averageRanking;
    @SerializedName("ranking_acumulado")
    public double accumulatedRanking;
    @SerializedName("consultas_exitosas_acumuladas")
    public int success;
    public String chatToken;
    @SerializedName("valor_consulta_normal")
    public double price;

}
