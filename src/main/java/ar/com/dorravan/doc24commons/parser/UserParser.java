/*
 * Builds a User from a JSON login or profile response, copying each known key into its field only
 * when the key exists. Nested module flags come from "parametros" then "modulos" and go into a
 * UserModules with an inner Modules object. state is set to 0 first, and any exception, such as
 * invalid JSON or a key with the wrong type, is swallowed. The User comes back with every field
 * assigned before the failure, so callers should check state rather than expect an exception.
 */
package ar.com.dorravan.doc24commons.parser;

import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserModules;

import org.json.JSONObject;

public abstract class UserParser {

    public static User Parse(String in) {

        User user = new User();
        // If the body is not JSON, the constructor below throws and this 0 is what the caller
        // sees.
        user.state = 0;

        try {

            JSONObject json = new JSONObject(in);

            if (json.has("estado"))
                user.state = json.getInt("estado");

            if (json.has("usuario"))
                user.email = json.getString("usuario");

            if (json.has("id_usuario"))
                user.id_usuario = json.getInt("id_usuario");

            if (json.has("id_persona"))
                user.id_persona = json.getInt("id_persona");

            if (json.has("apellido"))
                user.apellido = json.getString("apellido");

            if (json.has("nombre"))
                user.nombre = json.getString("nombre");

            if (json.has("sexo"))
                user.sexo = json.getString("sexo");

            if (json.has("link_foto"))
                user.picUrl = json.getString("link_foto");

            if (json.has("id_tipo_identificacion"))
                user.id_tipo_identificacion = json.getInt("id_tipo_identificacion");

            // The same "codigo_alfa2" value is written to two fields, so both always agree after
            // parsing.
            if (json.has("codigo_alfa2")){
                user.codigo_alfa2 = json.getString("codigo_alfa2");
                user.id_pais_iso = json.getString("codigo_alfa2");
            }

            if (json.has("id_idioma"))
                user.id_idioma = json.getInt("id_idioma");

            if (json.has("tipo_identificacion"))
                user.tipo_identificacion = json.getString("tipo_identificacion");

            if (json.has("valor_identificacion"))
                user.valor_identificacion = json.getString("valor_identificacion");

            if (json.has("idioma"))
                user.idioma = json.getString("idioma");

            if (json.has("fecha_nacimiento"))
                user.fecha_nacimiento = json.getString("fecha_nacimiento");

            if (json.has("pais_nombre_iso"))
                user.pais_nombre_iso = json.getString("pais_nombre_iso");

            if (json.has("ps_token"))
                user.ps_token = json.getString("ps_token");

            if (json.has("mensaje"))
                user.message = json.getString("mensaje");

            if (json.has("parametros")) {
                JSONObject parametros = json.getJSONObject("parametros");

                // parameters is assigned only when "parametros" exists, so without that key the
                // User's parameters field is left untouched.
                user.parameters = new UserModules();

                if (parametros.has("modulos")) {

                    // Modules is an inner class, so it needs the UserModules instance created just
                    // above as its outer object.
                    user.parameters.modules = user.parameters.new Modules();
                    JSONObject schedule = parametros.getJSONObject("modulos");

                    // Each module flag is read as an int and set only if its key is present. A key
                    // holding a non-numeric value throws and stops every later field.
                    if (schedule.has("guardia"))
                        user.parameters.modules.guard = schedule.getInt("guardia");

                    if (schedule.has("programada"))
                        user.parameters.modules.scheduled = schedule.getInt("programada");

                    if (schedule.has("texto"))
                        user.parameters.modules.chatConsultation = schedule.getInt("texto");

                    if (schedule.has("micrositio"))
                        user.parameters.modules.phr = schedule.getInt("micrositio");

                    if (schedule.has("historial"))
                        user.parameters.modules.previousConsultations = schedule.getInt("historial");

                    if (schedule.has("agregar_personas"))
                        user.parameters.modules.addAssociatedPeople = schedule.getInt("agregar_personas");
                }

            }
        } catch (Exception ignored) {
            // don't need
        }

        return user;
    }
}
