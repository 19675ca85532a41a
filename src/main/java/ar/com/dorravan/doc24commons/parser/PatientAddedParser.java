/*
 * Turns a JSON response string into a PatientAdded by copying "estado", "mensaje" and "id_persona"
 * when each is present. state starts at 0. A parse or type error is swallowed, so the caller
 * always gets an object holding whatever fields were read before the failure.
 */
package ar.com.dorravan.doc24commons.parser;

import ar.com.dorravan.doc24commons.model.PatientAdded;

import org.json.JSONObject;

public abstract class PatientAddedParser {

    public static PatientAdded Parse(String in) {
        PatientAdded patientAdded = new PatientAdded();
        patientAdded.state = 0;

        try {

            JSONObject json = new JSONObject(in);

            if (json.has("estado"))
                patientAdded.state = json.getInt("estado");

            if (json.has("mensaje"))
                patientAdded.message = json.getString("mensaje");

            if (json.has("id_persona"))
                patientAdded.patientId = json.getInt("id_persona");


        } catch (Exception ignored) {
            // don't need
        }

        return patientAdded;
    }
}
