// Stand-in for the telehealth service's API server: accounts and people — login, sign-up with
// activation code, password recovery and changes, the family group (persons), the profile,
// push data, contact data and emergency contacts.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static apistub.ApiStubServer.fail;
import static apistub.ApiStubServer.ok;
import static apistub.Store.num;
import static apistub.Store.text;

final class AccountRoutes {

    private AccountRoutes() {
    }

    // ---- login / sign-up / activation ----

    /** The logged user as the app's User model reads it (login, updatePushData). */
    static JsonObject userView(Store store, JsonObject user, String token) {
        JsonObject person = store.person(num(user, "id_persona"));
        JsonObject v = store.personView(person);
        v.addProperty("estado", 1);
        v.addProperty("id_usuario", num(user, "id_usuario"));
        v.addProperty("email", text(user, "email"));
        v.addProperty("usuario", text(user, "email"));
        if (token != null) {
            v.addProperty("ps_token", token);
        }
        v.addProperty("forzar_reset_password", 0);
        v.addProperty("acceptedtyc", num(user, "acceptedtyc"));
        v.addProperty("recibe_notificaciones_1", num(user, "recibe_notificaciones_1"));
        JsonObject phone = new JsonObject();
        phone.addProperty("code", 54);
        phone.addProperty("phoneNumber", text(person, "telefono"));
        v.add("telefono_user", phone);
        JsonObject params = new JsonObject();
        params.add("modulos", store.db.getAsJsonObject("modules").deepCopy());
        v.add("parametros", params);
        return v;
    }

    static Object login(Req r) {
        String email = r.str("identificationType");
        String password = r.str("identificationValue");
        JsonObject user = email == null ? null : r.store.find("users", "email", email.trim().toLowerCase());
        if (user == null || !String.valueOf(password).equals(text(user, "password"))) {
            JsonObject body = fail("Usuario o contraseña incorrectos");
            body.addProperty("error", "WRONGCREDENTIALS");
            body.addProperty("reset", 0);
            throw new ApiStubServer.HttpError(401, body);
        }
        if (num(user, "activo") != 1) {
            JsonObject body = fail("Cuenta no activada");
            body.addProperty("error", "NOTACTIVE");
            body.addProperty("reset", 0);
            throw new ApiStubServer.HttpError(401, body);
        }
        rememberDevice(r, user);
        return userView(r.store, user, r.store.newToken(num(user, "id_usuario")));
    }

    private static void rememberDevice(Req r, JsonObject user) {
        JsonObject device = r.fields();
        for (String secret : new String[]{"identificationValue", "password", "ps_token"}) {
            device.remove(secret);
        }
        user.add("dispositivo", device);
    }

    /** POST /ws/usr/register-user (multipart): creates a not yet activated account and sends its code. */
    static Object registerUser(Req r) {
        Store store = r.store;
        String error = validatePerson(r);
        String email = r.str("email", "").trim().toLowerCase();
        String password = r.str("password", "");
        if (error == null && (!validEmail(email) || store.find("users", "email", email) != null)) {
            error = "WRONGEMAIL";
        }
        if (error == null && !strongPassword(password)) {
            error = "WRONGPASSWORD";
        }
        if (error != null) {
            return fail(error);
        }
        int userId = store.nextId("users", "id_usuario");
        int personId = store.nextId("persons", "id_persona");
        JsonObject person = new JsonObject();
        person.addProperty("id_persona", personId);
        person.addProperty("id_usuario", userId);
        copyPerson(r, person, "p_id_idioma");
        person.addProperty("email", email);
        person.addProperty("telefono", r.str("telefono", ""));
        person.addProperty("user_root", 1);
        person.addProperty("titular", true);
        person.addProperty("titularidad", "Titular");
        person.addProperty("familiar", "Titular");
        person.addProperty("complete", 1);
        String photo = r.saveFile("contenido_adjunto");
        if (photo != null) {
            person.addProperty("link_foto", photo);
            person.addProperty("thumbnail", photo);
        }
        store.list("persons").add(person);

        JsonObject user = new JsonObject();
        user.addProperty("id_usuario", userId);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("activo", 0);
        user.addProperty("id_persona", personId);
        user.addProperty("recibe_notificaciones_1", 1);
        user.addProperty("acceptedtyc", 1);
        store.list("users").add(user);
        rememberDevice(r, user);
        sendCode(store, user);

        JsonObject v = store.personView(person);
        v.addProperty("estado", 1);
        v.addProperty("mensaje", "Te enviamos un código para activar tu cuenta");
        v.addProperty("usuario", email);
        v.addProperty("id_usuario", userId);
        v.addProperty("ps_token", store.newToken(userId));
        JsonObject params = new JsonObject();
        params.add("modulos", store.db.getAsJsonObject("modules").deepCopy());
        v.add("parametros", params);
        return v;
    }

    static void sendCode(Store store, JsonObject user) {
        String code = store.randomCode(6);
        int minutes = store.db.getAsJsonObject("timeline").get("activationCodeMinutes").getAsInt();
        user.addProperty("codigo_activacion", code);
        user.addProperty("codigo_vence", System.currentTimeMillis() + minutes * 60_000L);
        // The code is only printed to standard output, even though the answers of registerUser and
        // sendConfirmationCode tell the app it was sent.
        System.out.println("apistub: activation code for " + text(user, "email") + ": " + code);
    }

    static Object sendConfirmationCode(Req r) {
        JsonObject user = r.store.find("users", "email", r.str("email", "").trim().toLowerCase());
        if (user == null) {
            return fail("WRONGEMAIL");
        }
        sendCode(r.store, user);
        return ok("Código enviado");
    }

    static Object confirmSmsActivationCode(Req r) {
        JsonObject user = r.store.find("users", "email", r.str("email", "").trim().toLowerCase());
        String code = r.str("code");
        if (user == null || code == null || !code.trim().equals(text(user, "codigo_activacion"))
                || System.currentTimeMillis() > user.get("codigo_vence").getAsLong()) {
            return fail("Código inválido o vencido");
        }
        user.addProperty("activo", 1);
        user.remove("codigo_activacion");
        return ok("Cuenta activada");
    }

    static Object resendActivationLink(Req r) {
        return sendConfirmationCode(r);
    }

    static Object recover(Req r) {
        String email = r.str("email", "").trim().toLowerCase();
        if (!validEmail(email)) {
            return fail("WRONGEMAIL");
        }
        JsonObject user = r.store.find("users", "email", email);
        if (user == null) {
            return fail("WRONGUSER");
        }
        String link = r.base() + "/recuperar/" + r.store.randomCode(12);
        user.addProperty("link_recuperacion", link);
        // The link is only stored on the user and printed to standard output, even though the
        // answer tells the app an email was sent.
        System.out.println("apistub: password recovery link for " + email + ": " + link);
        return ok("Te enviamos un correo para restablecer tu contraseña");
    }

    static Object checkPasswordStrength(Req r) {
        return strongPassword(r.str("password", "")) ? ok("Contraseña válida")
                : fail("La contraseña debe tener al menos 8 caracteres, con letras y números");
    }

    static Object checkPasswordStrengthUpdate(Req r) {
        r.user();
        return checkPasswordStrength(r);
    }

    static Object updateCredentials(Req r) {
        JsonObject user = r.user();
        String password = r.str("pass");
        if (password == null || !strongPassword(password)) {
            return fail("WRONGPASSWORD");
        }
        user.addProperty("password", password);
        return ok("Contraseña actualizada");
    }

    static Object updateEmail(Req r) {
        JsonObject user = r.user();
        String email = r.str("newEmail");
        email = email == null ? "" : email.trim().toLowerCase();
        if (!validEmail(email) || r.store.find("users", "email", email) != null) {
            return fail("WRONGEMAIL");
        }
        user.addProperty("email", email);
        r.store.person(num(user, "id_persona")).addProperty("email", email);
        return ok("Email actualizado");
    }

    static Object removeUser(Req r) {
        JsonObject user = r.user();
        int userId = num(user, "id_usuario");
        for (JsonObject p : r.store.personsOf(user)) {
            r.store.remove("persons", p);
        }
        r.store.remove("users", user);
        r.store.endSessions(userId);
        return ok("Cuenta eliminada");
    }

    static Object logout(Req r) {
        JsonObject user = r.user();
        r.store.endSessions(num(user, "id_usuario"));
        return ok("Sesión cerrada");
    }

    /** Affiliate check of the branded sign-up: the phone and document must match the register. */
    static Object getUserMembership(Req r) {
        String document = r.str("document");
        String phone = r.str("membership");
        JsonObject affiliate = r.store.find("padron", "valor_identificacion", document == null ? "" : document.trim());
        JsonObject info = new JsonObject();
        if (affiliate == null) {
            info.addProperty("estado", 0);
            info.addProperty("mensaje", "NOAFFILIATION");
            return info;
        }
        if (phone == null || !digits(phone).endsWith(digits(text(affiliate, "telefono")))) {
            info.addProperty("estado", 0);
            info.addProperty("mensaje", "WRONGTELEFONO");
            return info;
        }
        JsonObject registered = null;
        for (JsonObject p : r.store.where("persons", "valor_identificacion", text(affiliate, "valor_identificacion"))) {
            if (num(p, "user_root") == 1) {
                registered = r.store.find("users", "id_usuario", num(p, "id_usuario"));
            }
        }
        JsonObject user = new JsonObject();
        for (String k : new String[]{"nombre", "apellido", "fecha_nacimiento", "sexo", "telefono", "valor_identificacion"}) {
            user.add(k, affiliate.get(k));
        }
        if (registered != null) {
            user.addProperty("email", text(registered, "email"));
        }
        info.addProperty("estado", 1);
        info.addProperty("mensaje", registered == null ? "AFFILIATE" : "USER");
        info.addProperty("isUser", registered == null ? 0 : 1);
        info.add("user", user);
        return info;
    }

    // ---- people ----

    static Object associated(Req r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject p : r.store.personsOf(user)) {
            out.add(r.store.personView(p));
        }
        return out;
    }

    static JsonObject ownedPerson(Req r, JsonObject user, String name) {
        JsonObject p = r.store.personOf(user, r.integer(name, 0));
        if (p == null) {
            throw new ApiStubServer.HttpError(404, fail("Persona inexistente"));
        }
        return p;
    }

    static Object getPersonById(Req r) {
        JsonObject user = r.user();
        return r.store.personView(ownedPerson(r, user, "idPatient"));
    }

    /** POST /ws/pte/personas-asociadas/agregar (multipart) → {estado, mensaje, id_persona}. */
    static Object addPerson(Req r) {
        JsonObject user = r.user();
        String error = validatePerson(r);
        if (error != null) {
            return fail(error);
        }
        for (JsonObject p : r.store.personsOf(user)) {
            if (r.str("valor_identificacion").trim().equals(text(p, "valor_identificacion"))) {
                return fail("La persona ya integra tu grupo familiar");
            }
        }
        JsonObject person = new JsonObject();
        int id = r.store.nextId("persons", "id_persona");
        person.addProperty("id_persona", id);
        person.addProperty("id_usuario", num(user, "id_usuario"));
        copyPerson(r, person, "p_id_idioma");
        person.addProperty("user_root", 0);
        person.addProperty("titular", false);
        person.addProperty("familiar", r.str("status", "Familiar"));
        person.addProperty("status", r.str("status", ""));
        person.addProperty("complete", 1);
        String photo = r.saveFile("contenido_adjunto");
        if (photo != null) {
            person.addProperty("link_foto", photo);
            person.addProperty("thumbnail", photo);
        }
        r.store.list("persons").add(person);
        JsonObject out = ok("Persona agregada");
        out.addProperty("id_persona", id);
        return out;
    }

    /** POST /ws/pte/update-persona/{id_persona} (multipart) → {estado, mensaje}. */
    static Object updatePerson(Req r) {
        JsonObject user = r.user();
        JsonObject person = ownedPerson(r, user, "id_persona");
        String error = validatePerson(r);
        if (error != null) {
            return fail(error);
        }
        copyPerson(r, person, "id_idioma");
        person.addProperty("complete", 1);
        String photo = r.saveFile("contenido_adjunto");
        if (photo != null) {
            person.addProperty("link_foto", photo);
            person.addProperty("thumbnail", photo);
        }
        return ok("Datos actualizados");
    }

    /** POST /ws/pte/update-perfil-paciente (multipart) → {link_foto, thumbnail}, or {estado 0, mensaje}. */
    static Object updateProfile(Req r) {
        JsonObject user = r.user();
        JsonObject person = r.store.person(num(user, "id_persona"));
        String error = validatePerson(r);
        if (error != null) {
            return fail(error);
        }
        copyPerson(r, person, "id_idioma");
        String photo = r.saveFile("contenido_adjunto");
        if (photo != null) {
            person.addProperty("link_foto", photo);
            person.addProperty("thumbnail", photo);
        }
        // success carries only the picture links: the app reads them when "estado" is absent
        JsonObject out = new JsonObject();
        out.add("link_foto", person.get("link_foto"));
        out.add("thumbnail", person.get("thumbnail"));
        return out;
    }

    static Object removePacient(Req r) {
        JsonObject user = r.user();
        JsonObject person = ownedPerson(r, user, "id_persona");
        if (num(person, "user_root") == 1) {
            return fail("No se puede eliminar al titular de la cuenta");
        }
        r.store.remove("persons", person);
        return ok("Persona eliminada");
    }

    static Object updatePushData(Req r) {
        JsonObject user = r.user();
        rememberDevice(r, user);
        return userView(r.store, user, r.str("ps_token"));
    }

    static Object updateContactInfo(Req r) {
        JsonObject user = r.user();
        JsonObject person = r.store.person(num(user, "id_persona"));
        String phone = r.str("phone");
        String email = r.str("email");
        if (email != null && !validEmail(email.trim())) {
            return fail("WRONGEMAIL");
        }
        if (phone != null) {
            person.addProperty("telefono", phone);
        }
        if (email != null) {
            person.addProperty("email", email.trim());
        }
        return ok("Datos de contacto actualizados");
    }

    // ---- emergency contacts ----

    static Object getContactAlerts(Req r) {
        JsonObject user = r.user();
        return Store.array(r.store.where("contacts", "id_usuario", num(user, "id_usuario")));
    }

    static Object addUserContact(Req r) {
        JsonObject user = r.user();
        String name = r.str("contactName");
        String phone = r.str("phoneNumber");
        if (name == null || phone == null || digits(phone).length() < 6) {
            return fail("Contacto inválido");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id_usuario", num(user, "id_usuario"));
        c.addProperty("idUserContact", r.store.nextId("contacts", "idUserContact"));
        c.addProperty("contactName", name);
        c.addProperty("contactNumber", phone);
        r.store.list("contacts").add(c);
        return ok("Contacto agregado");
    }

    static Object deleteUserContact(Req r) {
        JsonObject user = r.user();
        int id = r.integer("idAlertContact", 0);
        for (JsonObject c : r.store.where("contacts", "id_usuario", num(user, "id_usuario"))) {
            if (num(c, "idUserContact") == id) {
                r.store.remove("contacts", c);
                return ok("Contacto eliminado");
            }
        }
        return fail("Contacto inexistente");
    }

    // ---- validation ----

    /** The sign-up error key for the first wrong personal field, or null. */
    private static String validatePerson(Req r) {
        if (r.str("nombre", "").isBlank()) {
            return "WRONGNOMBRE";
        }
        if (r.str("apellido", "").isBlank()) {
            return "WRONGAPELLIDO";
        }
        if (r.store.find("countries", "id_pais", r.str("id_pais", "").toUpperCase()) == null) {
            return "WRONGPAIS";
        }
        if (r.store.find("identificationTypes", "identificationId", r.integer("id_tipo_identificacion", 0)) == null) {
            return "WRONGTIPOIDENTIFICACION";
        }
        if (!r.str("valor_identificacion", "").trim().matches("[0-9A-Za-z.\\-]{5,15}")) {
            return "WRONGVALORIDENTIFICACION";
        }
        String birth = r.str("fecha_nacimiento", "");
        try {
            LocalDate date = LocalDate.parse(birth.length() >= 10 ? birth.substring(0, 10) : birth);
            if (date.isAfter(LocalDate.now())) {
                return "WRONGFECHANACIMIENTO";
            }
        } catch (RuntimeException e) {
            return "WRONGFECHANACIMIENTO";
        }
        return null;
    }

    private static void copyPerson(Req r, JsonObject person, String languageField) {
        person.addProperty("nombre", r.str("nombre").trim());
        person.addProperty("apellido", r.str("apellido").trim());
        person.addProperty("id_tipo_identificacion", r.integer("id_tipo_identificacion", 1));
        person.addProperty("valor_identificacion", r.str("valor_identificacion").trim());
        person.addProperty("id_pais", r.str("id_pais").toUpperCase());
        person.addProperty("fecha_nacimiento", r.str("fecha_nacimiento").substring(0, 10));
        person.addProperty("sexo", r.str("sexo", "X"));
        person.addProperty("id_idioma", r.integer(languageField, 1));
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static boolean strongPassword(String password) {
        return password != null && password.length() >= 8 && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }
}
