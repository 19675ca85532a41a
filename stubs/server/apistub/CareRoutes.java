// Stand-in for the telehealth service's API server: care — coverage, vouchers, costs and
// payments (with a small web checkout for PaymentWebView), on-demand video consultations whose
// doctor side moves on with the app's polls (attention assigned → in call → finished), ratings
// and polls, appointments on the doctors' free slots, text chats with posts and attachments, and
// invitations (links another app of the service shares) to a video consultation or a chat.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static apistub.ApiStubServer.fail;
import static apistub.ApiStubServer.ok;
import static apistub.Store.num;
import static apistub.Store.text;

final class CareRoutes {

    // Phases of a consultation on the server side.
    static final String PAYING = "pago_pendiente";
    static final String WAITING = "espera";
    static final String ASSIGNED = "asignada";
    static final String IN_CALL = "en_llamada";
    static final String FINISHED = "finalizada";
    static final String CANCELED = "cancelada";

    // the server's own bookkeeping on a consultation or chat, not sent to the app
    private static final String[] INTERNAL = {"fase", "id_usuario", "atencion", "polls", "callPolls", "respuestas",
        "comentario", "calificacion", "encuesta", "inicio_llamada", "duracion_llamada", "fecha_fin", "motivo_cancelacion",
        "id_motivo_cancelacion", "calificacion_espera", "respuestas_pendientes", "token_chat"};

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private CareRoutes() {
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static int timeline(Store store, String key) {
        return store.db.getAsJsonObject("timeline").get(key).getAsInt();
    }

    // ---- coverage, vouchers, costs ----

    static Object authorizePractice(Req r) {
        JsonObject user = r.user();
        JsonObject person = AccountRoutes.ownedPerson(r, user, "idPatient");
        JsonObject out = ok(null);
        out.addProperty("authorized", 1);
        out.addProperty("isAppointmentAllowed", 1);
        for (JsonObject c : r.store.where("consultations", "id_persona", num(person, "id_persona"))) {
            String phase = text(c, "fase");
            if ("E".equals(text(c, "type")) && (WAITING.equals(phase) || ASSIGNED.equals(phase) || IN_CALL.equals(phase))) {
                out.addProperty("authorized", 0);
                out.addProperty("mensaje", text(person, "nombre") + " ya tiene una consulta en curso");
                out.addProperty("previousConsultation", String.valueOf(num(c, "id_consulta_virtual")));
                out.addProperty("previousConsultationLink", r.base() + "/consulta/" + num(c, "id_consulta_virtual"));
            }
        }
        return out;
    }

    /** A message here makes the app offer an appointment instead (no doctor on call for it). */
    static Object getOptionsSelectSpecialty(Req r) {
        r.user();
        int specialtyId = r.integer("specialty", 0);
        if (r.store.find("specialties", "id", specialtyId) == null) {
            throw new ApiStubServer.HttpError(404, fail("Especialidad inexistente"));
        }
        JsonObject out = ok(null);
        out.addProperty("authorized", 1);
        out.addProperty("isAppointmentAllowed", 1);
        if (doctorsFor(r.store, specialtyId).isEmpty()) {
            out.addProperty("authorized", 0);
            out.addProperty("mensaje", "No hay profesionales de guardia para esta especialidad. Podés sacar un turno.");
        }
        return out;
    }

    static List<JsonObject> doctorsFor(Store store, int specialtyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("doctors")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("especialidades")) {
                if (s.getAsInt() == specialtyId) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static Object checkVoucher(Req r) {
        r.user();
        JsonObject voucher = voucher(r.store, r.str("voucherCode"));
        return voucher == null ? fail("El código de voucher no es válido o ya fue usado") : ok("Voucher válido");
    }

    private static JsonObject voucher(Store store, String code) {
        JsonObject v = code == null ? null : store.find("vouchers", "code", code.trim().toUpperCase());
        return v != null && num(v, "usos") > 0 ? v : null;
    }

    private static boolean useVoucher(Store store, String code) {
        JsonObject v = voucher(store, code);
        if (v == null) {
            return false;
        }
        v.addProperty("usos", num(v, "usos") - 1);
        return true;
    }

    static JsonObject insurer(Store store, int id) {
        return store.find("insurances", "id", id);
    }

    /** The insurer an insurance payment names: the app sends the chosen insurance's planId, or 9999999 (affiliate). */
    static JsonObject payer(Store store, int paymentTypeId) {
        JsonObject byPlan = store.find("insurances", "planId", paymentTypeId);
        return byPlan != null ? byPlan : insurer(store, paymentTypeId);
    }

    static boolean covers(JsonObject insurer, int specialtyId) {
        if (insurer == null || num(insurer, "convenio") != 1) {
            return false;
        }
        for (JsonElement s : insurer.getAsJsonArray("especialidades_cubiertas")) {
            if (s.getAsInt() == specialtyId) {
                return true;
            }
        }
        return false;
    }

    /** What the patient pays: 0 with a voucher or a covering insurer, else the room's or specialty's price. */
    static double cost(Store store, String type, int specialtyId, String paymentType, int paymentTypeId, int clinicId) {
        if ("V".equals(paymentType)) {
            return 0;
        }
        if ("F".equals(paymentType) && covers(payer(store, paymentTypeId), specialtyId)) {
            return 0;
        }
        JsonObject room = CatalogRoutes.room(store, clinicId);
        if (room != null && ("P".equals(type) || "T".equals(type))) {
            return room.get("consultationCost").getAsDouble();
        }
        JsonObject specialty = store.find("specialties", "id", specialtyId);
        return specialty == null ? 0 : specialty.get("valor_consulta").getAsDouble();
    }

    static Object consultationCost(Req r) {
        r.user();
        double value = cost(r.store, r.str("type"), r.integer("specialtyId", 0),
                r.str("paymentType"), r.integer("paymentTypeId", 0), r.integer("clinicId", 0));
        JsonObject c = ok(null);
        c.addProperty("value", value);
        JsonArray out = new JsonArray();
        out.add(c);
        return out;
    }

    // ---- insurances of a person ----

    static Object insurances(Req r) {
        JsonObject user = r.user();
        JsonObject person = AccountRoutes.ownedPerson(r, user, "id_persona");
        JsonArray out = new JsonArray();
        for (JsonObject pi : r.store.where("personInsurances", "id_persona", num(person, "id_persona"))) {
            JsonObject insurer = insurer(r.store, num(pi, "id"));
            if (insurer != null) {
                out.add(CatalogRoutes.insurerView(insurer));
            }
        }
        return out;
    }

    static Object addHealthInsuranceMinimal(Req r) {
        JsonObject user = r.user();
        JsonObject person = AccountRoutes.ownedPerson(r, user, "personId");
        int insurerId = r.integer("insuranceId", 0);
        if (insurer(r.store, insurerId) == null) {
            return fail("Cobertura inexistente");
        }
        for (JsonObject pi : r.store.where("personInsurances", "id_persona", num(person, "id_persona"))) {
            if (num(pi, "id") == insurerId) {
                return fail("La cobertura ya estaba cargada");
            }
        }
        JsonObject pi = new JsonObject();
        pi.addProperty("id_persona", num(person, "id_persona"));
        pi.addProperty("id", insurerId);
        r.store.list("personInsurances").add(pi);
        return ok("Cobertura agregada");
    }

    /** True while the account has not used its one free consultation. */
    static Object checkFreeConsultation(Req r) {
        JsonObject user = r.user();
        return num(user, "consulta_gratis_usada") == 0;
    }

    static Object useFreeConsultation(Req r) {
        JsonObject user = r.user();
        if (num(user, "consulta_gratis_usada") == 1) {
            return fail("La consulta gratuita ya fue usada");
        }
        user.addProperty("consulta_gratis_usada", 1);
        return ok("Consulta gratuita aplicada");
    }

    /** Coverage of a plan for a specialty; errorKey names a string resource of the app. */
    static Object checkCoverage(Req r) {
        r.user();
        int planId = r.integer("planId", 0);
        int specialtyId = r.integer("specialtyId", 0);
        JsonObject insurer = r.store.find("insurances", "planId", planId);
        JsonObject out = new JsonObject();
        String errorKey = null;
        if (insurer == null) {
            errorKey = "coverage_not_found_patient";
        } else if (num(insurer, "convenio") != 1) {
            errorKey = "insurance_without_agreement";
        } else if (!covers(insurer, specialtyId)) {
            errorKey = "coverage_specialty_not_included";
        }
        out.addProperty("status", errorKey == null ? 1 : 0);
        out.addProperty("errorKey", errorKey);
        return out;
    }

    // ---- payments ----

    /** Gives a record a checkout reference and link when there is something to pay. */
    static void preparePayment(Req r, JsonObject record, double cost) {
        record.addProperty("valor_consulta", cost);
        if (cost > 0) {
            String ref = "REF-" + r.store.nextCounter("payments");
            record.addProperty("estado_pago", "W");
            record.addProperty("referencia_mercadopago", ref);
            record.addProperty("id_mercadopago", "MP-" + ref);
            record.addProperty("link_mercadopago", r.base() + "/checkout/" + ref);
            record.addProperty("tipo_medio_pago", "MERCADOPAGO");
        } else {
            record.addProperty("estado_pago", "A");
        }
    }

    static JsonObject byReference(Store store, String ref) {
        for (String list : new String[]{"consultations", "chats", "offlinePrescriptions"}) {
            JsonObject o = store.find(list, "referencia_mercadopago", ref);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    static Object checkoutPage(Req r) {
        JsonObject record = byReference(r.store, r.str("ref"));
        if (record == null) {
            throw new ApiStubServer.HttpError(404, fail("Pago inexistente"));
        }
        String base = "/checkout/" + r.str("ref") + "/paciente/";
        // The checkout is this server's own page with two links, one to approve and one to reject,
        // in place of the payment provider's checkout that the record's reference and id fields
        // name. Following either link settles the payment at once.
        String html = "<html><body><h3>Pago de consulta</h3><p>Importe: $ " + text(record, "valor_consulta") + "</p>"
                + "<p><a id=\"pagar\" href=\"" + base + "aprobado\">Pagar</a></p>"
                + "<p><a id=\"rechazar\" href=\"" + base + "rechazado\">Cancelar pago</a></p></body></html>";
        return ApiStubServer.Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Object checkoutResult(Req r) {
        JsonObject record = byReference(r.store, r.str("ref"));
        if (record == null) {
            throw new ApiStubServer.HttpError(404, fail("Pago inexistente"));
        }
        boolean approved = "aprobado".equals(r.str("result"));
        if ("W".equals(text(record, "estado_pago"))) {
            record.addProperty("estado_pago", approved ? "A" : "R");
            if (approved && PAYING.equals(text(record, "fase"))) {
                record.addProperty("fase", WAITING);
            }
        }
        String html = "<html><body><p>" + (approved ? "Pago aprobado" : "Pago rechazado") + "</p></body></html>";
        return ApiStubServer.Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Object paymentOf(JsonObject record, String idKey) {
        JsonObject p = new JsonObject();
        p.addProperty("id", num(record, idKey));
        p.addProperty("type", text(record, "tipo_pago"));
        p.addProperty("paymentState", text(record, "estado_pago"));
        return p;
    }

    static Object checkPayment(Req r) {
        JsonObject user = r.user();
        JsonObject c = ownConsultation(r, user, r.integer("id", 0));
        return paymentOf(c, "id_consulta_virtual");
    }

    static Object checkChatPayment(Req r) {
        JsonObject user = r.user();
        JsonObject chat = ownChat(r, user, r.integer("id", 0));
        return paymentOf(chat, "id_consulta_chat");
    }

    // ---- offline prescriptions ----

    /** Price of an offline prescription for who pays it in full (the server's own tariff). */
    static final double OFFLINE_PRESCRIPTION_COST = 1500;

    /** An insurer by its id or by its plan id (the offline prescription sends the plan). */
    private static JsonObject insurerOrPlan(Store store, int id) {
        JsonObject insurer = insurer(store, id);
        return insurer != null ? insurer : store.find("insurances", "planId", id);
    }

    /**
     * GET /ws/pte/offline-consultation-cost → {consultationValue, paymentLink, paymentReference}: a request
     * of the person, free under an insurer with agreement or a voucher, else to be paid on the checkout page.
     */
    static Object offlineConsultationCost(Req r) {
        JsonObject user = r.user();
        JsonObject person = AccountRoutes.ownedPerson(r, user, "id_persona");
        String paymentType = r.str("paymentType", "");
        JsonObject insurer = insurerOrPlan(r.store, r.integer("paymentTypeId", 0));
        boolean free = "V".equals(paymentType)
                || ("F".equals(paymentType) && insurer != null && num(insurer, "convenio") == 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.store.nextCounter("offlinePrescriptions"));
        o.addProperty("id_persona", num(person, "id_persona"));
        o.addProperty("id_usuario", num(user, "id_usuario"));
        o.addProperty("tipo_pago", paymentType);
        o.addProperty("id_tipo_pago", r.integer("paymentTypeId", 0));
        o.addProperty("fase", "cotizada");
        preparePayment(r, o, free ? 0 : OFFLINE_PRESCRIPTION_COST);
        r.store.list("offlinePrescriptions").add(o);
        JsonObject out = new JsonObject();
        out.addProperty("consultationValue", String.valueOf(num(o, "valor_consulta")));
        out.addProperty("paymentLink", text(o, "link_mercadopago"));
        out.addProperty("paymentReference", text(o, "referencia_mercadopago"));
        return out;
    }

    /** GET /ws/pte/check-offline-payment → Payment of the request with that checkout reference. */
    static Object checkOfflinePayment(Req r) {
        JsonObject user = r.user();
        JsonObject o = r.store.find("offlinePrescriptions", "referencia_mercadopago", r.str("electronicReference", ""));
        if (o == null || num(o, "id_usuario") != num(user, "id_usuario")) {
            throw new ApiStubServer.HttpError(404, fail("Pago inexistente"));
        }
        return paymentOf(o, "id");
    }

    /**
     * POST /ws/pte/add-instant-monitoring: the account's latest quoted offline request, once paid (or free),
     * is made for the person and handed to the professionals, who will call the phone given.
     */
    static Object addInstantMonitoring(Req r) {
        JsonObject user = r.user();
        JsonObject person = AccountRoutes.ownedPerson(r, user, "id_persona");
        String phone = r.str("phoneNumber", "");
        if (AccountRoutes.digits(phone).length() < 6) {
            return fail("Teléfono inválido");
        }
        JsonObject request = null;
        // the app quotes the request for the account holder, then asks it for the chosen person
        for (JsonObject o : r.store.where("offlinePrescriptions", "id_usuario", num(user, "id_usuario"))) {
            if ("cotizada".equals(text(o, "fase"))) {
                request = o;
            }
        }
        if (request == null) {
            return fail("No hay una solicitud de receta cotizada");
        }
        if (!"A".equals(text(request, "estado_pago"))) {
            return fail("La solicitud no está paga");
        }
        request.addProperty("fase", "solicitada");
        request.addProperty("id_persona", num(person, "id_persona"));
        request.addProperty("tipo_monitoreo", r.str("monitoringType", ""));
        request.addProperty("telefono", "+" + r.integer("code", 0) + " " + phone);
        return ok("<b>Solicitud recibida</b><br>Un profesional te llamará al " + text(request, "telefono")
                + " para hacer la receta de " + text(person, "nombre") + ".");
    }

    // ---- on-demand video consultations ----

    static JsonObject ownConsultation(Req r, JsonObject user, int id) {
        JsonObject c = r.store.find("consultations", "id_consulta_virtual", id);
        if (c == null || num(c, "id_usuario") != num(user, "id_usuario")) {
            throw new ApiStubServer.HttpError(404, fail("Consulta inexistente"));
        }
        return c;
    }

    static JsonObject consultationByAttention(Req r, JsonObject user, int attentionId) {
        JsonObject c = r.store.find("consultations", "id_atencion", attentionId);
        if (c == null || num(c, "id_usuario") != num(user, "id_usuario")) {
            throw new ApiStubServer.HttpError(404, fail("Atención inexistente"));
        }
        return c;
    }

    /** The consultation as the app's Consultation model reads it. */
    static JsonObject consultationView(Store store, JsonObject c) {
        JsonObject v = c.deepCopy();
        for (String internal : INTERNAL) {
            v.remove(internal);
        }
        JsonObject person = store.person(num(c, "id_persona"));
        if (person != null) {
            v.addProperty("nombre", text(person, "nombre"));
            v.addProperty("apellido", text(person, "apellido"));
            v.addProperty("edad", Store.age(text(person, "fecha_nacimiento")));
            v.add("link_foto", person.get("link_foto"));
        }
        return v;
    }

    static Object addConsultation(Req r) {
        return newConsultation(r, false);
    }

    static Object addVoucherConsultation(Req r) {
        return newConsultation(r, true);
    }

    private static Object newConsultation(Req r, boolean voucher) {
        JsonObject user = r.user();
        JsonObject person = AccountRoutes.ownedPerson(r, user, "pacientId");
        int specialtyId = r.integer("specialtyId", 0);
        JsonObject specialty = r.store.find("specialties", "id", specialtyId);
        if (specialty == null || !text(specialty, "tipos").contains("E")) {
            return fail("Especialidad no disponible para consulta inmediata");
        }
        String paymentType = voucher ? "V" : r.str("paymentType");
        int paymentTypeId = r.integer("paymentTypeId", 0);
        String code = r.str("voucher");
        if (voucher && !useVoucher(r.store, code)) {
            return fail("El código de voucher no es válido o ya fue usado");
        }
        JsonObject c = videoConsultation(r, user, person, specialtyId, r.integer("clinicId", 0), paymentType, paymentTypeId);
        c.addProperty("padron", r.integer("affiliate", 0));
        if (voucher) {
            c.addProperty("vaucher", code);
        }
        int causeId = r.integer("causeId", 0);
        JsonObject cause = r.store.find("causes", "id", causeId);
        c.addProperty("motivo", cause != null ? text(cause, "cause") : r.str("causeComment"));
        c.addProperty("respuestas", r.str("answers"));
        c.addProperty("comentario", r.str("causeComment"));
        c.addProperty("idioma_consulta", r.str("consultationLanguageTag", "es"));
        c.addProperty("fecha_acceso_sala_espera", now());
        // The delay shown to the patient is a fixed text here, not an estimate from the doctors
        // actually on call.
        c.addProperty("demora", "5 minutos");
        c.addProperty("email_paciente", text(person, "email"));
        JsonObject phone = new JsonObject();
        phone.addProperty("code", 54);
        phone.addProperty("phoneNumber", text(person, "telefono"));
        c.add("telefono_paciente", phone);
        c.addProperty("ask_contact_confirmation", r.store.where("consultations", "id_usuario", num(user, "id_usuario")).isEmpty() ? 1 : 0);
        return open(r, c, cost(r.store, "E", specialtyId, paymentType, paymentTypeId, 0));
    }

    /** A new on-demand video consultation of the user's person, before its cause and payment. */
    private static JsonObject videoConsultation(Req r, JsonObject user, JsonObject person, int specialtyId, int roomId,
                                                String paymentType, int paymentTypeId) {
        JsonObject c = new JsonObject();
        c.addProperty("estado", 1);
        c.addProperty("id_consulta_virtual", r.store.nextId("consultations", "id_consulta_virtual"));
        c.addProperty("id_usuario", num(user, "id_usuario"));
        c.addProperty("id_persona", num(person, "id_persona"));
        c.addProperty("type", "E");
        c.addProperty("id_especialidad", specialtyId);
        c.addProperty("especialidad", text(r.store.find("specialties", "id", specialtyId), "name"));
        c.addProperty("id_consultorio", roomId);
        c.addProperty("tipo_pago", paymentType);
        c.addProperty("id_tipo_pago", paymentTypeId);
        return c;
    }

    /** Files the consultation: it waits for a doctor once paid (or when it costs nothing), else for its payment. */
    private static Object open(Req r, JsonObject c, double cost) {
        preparePayment(r, c, cost);
        c.addProperty("fase", "A".equals(text(c, "estado_pago")) ? WAITING : PAYING);
        c.addProperty("polls", 0);
        r.store.list("consultations").add(c);
        return consultationView(r.store, c);
    }

    // ---- invitations (shared links) ----

    /** The invitation a link's token names, of a kind ("E" video, "T" chat), for one of the user's patients if it names one. */
    private static JsonObject invitation(Req r, JsonObject user, String token, String kind) {
        JsonObject inv = token == null ? null : r.store.find("invitations", "token", token);
        int personId = inv == null ? 0 : num(inv, "id_persona");
        if (inv == null || !kind.equals(text(inv, "tipo"))
                || (personId != 0 && user != null && r.store.personOf(user, personId) == null)) {
            throw new ApiStubServer.HttpError(404, fail("Invitación inexistente"));
        }
        return inv;
    }

    /** A video invitation as the app's SharedVc reads it. */
    private static JsonObject sharedVc(Store store, JsonObject inv) {
        JsonObject person = store.person(num(inv, "id_persona"));
        JsonObject d = new JsonObject();
        d.addProperty("personId", num(inv, "id_persona"));
        if (person != null) {
            d.addProperty("firstName", text(person, "nombre"));
            d.addProperty("lastName", text(person, "apellido"));
            d.addProperty("birthdate", text(person, "fecha_nacimiento"));
            d.addProperty("sexo", text(person, "sexo"));
            d.addProperty("idIdentificationType", num(person, "id_tipo_identificacion"));
            d.addProperty("identificationValue", text(person, "valor_identificacion"));
            d.addProperty("idCountry", text(person, "id_pais"));
            d.addProperty("idLanguage", num(person, "id_idioma"));
        }
        d.addProperty("roomId", num(inv, "id_consultorio"));
        d.addProperty("specialty", text(store.find("specialties", "id", num(inv, "id_especialidad")), "name"));
        d.addProperty("idPaymentType", num(inv, "id_tipo_pago"));
        d.addProperty("paymentType", text(inv, "tipo_pago"));
        d.addProperty("paymentDescription", text(inv, "forma_pago"));
        JsonObject v = new JsonObject();
        v.addProperty("vcToken", text(inv, "token"));
        v.addProperty("brand", num(inv, "marca"));
        v.addProperty("channel", num(inv, "canal"));
        v.addProperty("askPayment", num(inv, "pide_pago"));
        v.add("vcData", d);
        return v;
    }

    static Object sharedVcInfo(Req r) {
        JsonObject user = r.user();
        return sharedVc(r.store, invitation(r, user, r.str("actionToken"), "E"));
    }

    /** Before signing in: the link's channel and the app's brand must be the invitation's. */
    static Object sharedVcInfoChannel(Req r) {
        JsonObject inv = invitation(r, null, r.str("token"), "E");
        if (num(inv, "canal") != r.integer("channel", 0) || num(inv, "marca") != r.integer("brand", 0)) {
            throw new ApiStubServer.HttpError(404, fail("Invitación inexistente"));
        }
        return sharedVc(r.store, inv);
    }

    /** The invitation's consultation, for its patient (or the one chosen when it names none), waits like any other. */
    static Object addSharedConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject inv = invitation(r, user, r.str("code"), "E");
        JsonObject person = AccountRoutes.ownedPerson(r, user, "personId");
        if (num(inv, "id_persona") != 0 && num(inv, "id_persona") != num(person, "id_persona")) {
            throw new ApiStubServer.HttpError(404, fail("La invitación es para otro paciente"));
        }
        boolean free = num(inv, "pide_pago") == 0;
        String paymentType = free ? text(inv, "tipo_pago") : r.str("paymentType");
        int paymentTypeId = free ? num(inv, "id_tipo_pago") : r.integer("idPaymentType", 0);
        int specialtyId = num(inv, "id_especialidad");
        JsonObject c = videoConsultation(r, user, person, specialtyId, num(inv, "id_consultorio"), paymentType, paymentTypeId);
        c.addProperty("invitacion", 1);
        c.addProperty("motivo", "Consulta por invitación");
        c.addProperty("fecha_acceso_sala_espera", now());
        return open(r, c, free ? 0 : cost(r.store, "E", specialtyId, paymentType, paymentTypeId, 0));
    }

    static boolean alive(JsonObject c) {
        String phase = text(c, "fase");
        return WAITING.equals(phase) || ASSIGNED.equals(phase) || IN_CALL.equals(phase);
    }

    static Object activeConsultations(Req r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.where("consultations", "id_usuario", num(user, "id_usuario"))) {
            if (alive(c)) {
                out.add(consultationView(r.store, c));
            }
        }
        return out;
    }

    /** The doctor takes the consultation: an attention with call data. */
    private static void assignDoctor(Req r, JsonObject c) {
        // a scheduled consultation keeps its appointment's doctor; an on-demand one gets a doctor on call
        JsonObject doctor = r.store.find("doctors", "id", num(c, "id_profesional"));
        if (doctor == null) {
            List<JsonObject> doctors = doctorsFor(r.store, num(c, "id_especialidad"));
            doctor = doctors.isEmpty() ? r.store.list("doctors").get(0).getAsJsonObject() : doctors.get(0);
        }
        int attentionId = r.store.nextCounter("attentions");
        JsonObject a = new JsonObject();
        a.addProperty("id", attentionId);
        a.addProperty("roomId", num(doctor.getAsJsonObject("doc").getAsJsonObject("appointmentRoom"), "id"));
        a.addProperty("canceled", false);
        a.addProperty("professionalId", num(doctor, "id"));
        a.addProperty("profressionalName", text(doctor, "nombre"));
        a.addProperty("professionalLastname", text(doctor, "apellido"));
        a.addProperty("professsionalSex", text(doctor, "sexo"));
        a.addProperty("professionalPic", text(doctor.getAsJsonObject("doc"), "docPic"));
        a.addProperty("professionalMatType", text(doctor, "matricula_tipo"));
        a.addProperty("professionalMatId", text(doctor, "matricula"));
        a.addProperty("consultationSucceded", num(doctor, "consultas_exitosas"));
        // The API key is a fixed value, and the session and access tokens are random codes behind
        // fixed prefixes. They are not credentials issued for a real video session, so a call
        // started with them connects to no one.
        a.addProperty("tokboxApiKey", "46000000");
        a.addProperty("sessionToken", "1_MX40NjAwMDAwMH5-" + r.store.randomCode(16));
        a.addProperty("accessToken", "T1==" + r.store.randomCode(32));
        c.add("atencion", a);
        c.addProperty("id_atencion", attentionId);
        c.addProperty("id_consultorio", num(a, "roomId"));
        c.addProperty("id_profesional", num(doctor, "id"));
        c.addProperty("fase", ASSIGNED);
    }

    static Object getConsultationAccess(Req r) {
        JsonObject user = r.user();
        JsonObject c = ownConsultation(r, user, r.integer("id", 0));
        JsonArray out = new JsonArray();
        String phase = text(c, "fase");
        if (WAITING.equals(phase)) {
            c.addProperty("polls", num(c, "polls") + 1);
            // No professional takes the consultation here. Once the app has polled access as many
            // times as the seed's accessPollsUntilDoctor, a doctor on call for the specialty is
            // assigned automatically. If the specialty has none, the first seeded doctor is used.
            if (num(c, "polls") >= timeline(r.store, "accessPollsUntilDoctor")) {
                assignDoctor(r, c);
            }
        }
        if (c.has("atencion")) {
            out.add(c.getAsJsonObject("atencion").deepCopy());
        } else if (CANCELED.equals(phase)) {
            JsonObject a = new JsonObject();
            a.addProperty("id", 0);
            a.addProperty("canceled", true);
            out.add(a);
        }
        return out;
    }

    static Object mockConsultationAccess(Req r) {
        JsonObject user = r.user();
        JsonObject c = ownConsultation(r, user, r.integer("id", 0));
        if (WAITING.equals(text(c, "fase"))) {
            assignDoctor(r, c);
        }
        return consultationView(r.store, c);
    }

    static Object getConsultationState(Req r) {
        JsonObject user = r.user();
        JsonObject c = ownConsultation(r, user, r.integer("idConsultation", 0));
        String phase = text(c, "fase");
        if (IN_CALL.equals(phase)) {
            c.addProperty("callPolls", num(c, "callPolls") + 1);
            // The call ends by itself once the app has polled the state callStatePollsUntilEnd
            // times, standing in for the doctor closing the attention.
            if (num(c, "callPolls") >= timeline(r.store, "callStatePollsUntilEnd")) {
                finish(r, c);
                phase = FINISHED;
            }
        }
        JsonObject s = ok(null);
        switch (phase) {
            case ASSIGNED:
            case IN_CALL:
                s.addProperty("consultationState", "A");
                s.addProperty("atentionState", "A");
                break;
            case FINISHED:
                s.addProperty("consultationState", "F");
                s.addProperty("atentionState", "F");
                break;
            case CANCELED:
                s.addProperty("consultationState", "C");
                s.addProperty("atentionState", "C");
                break;
            default:
                s.addProperty("consultationState", "A");
                s.addProperty("atentionState", "E");
        }
        return s;
    }

    static Object accessToken(Req r) {
        r.user();
        JsonObject t = new JsonObject();
        t.addProperty("session", "1_MX40NjAwMDAwMH5-" + r.store.randomCode(16));
        t.addProperty("token", "T1==" + r.store.randomCode(32));
        return t;
    }

    static Object enterConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject c = consultationByAttention(r, user, r.integer("atentionId", 0));
        String phase = text(c, "fase");
        if (!ASSIGNED.equals(phase) && !IN_CALL.equals(phase)) {
            return fail("La consulta expiró");
        }
        c.addProperty("fase", IN_CALL);
        if (!c.has("inicio_llamada")) {
            c.addProperty("inicio_llamada", System.currentTimeMillis());
        }
        return ok("Ingreso a la consulta");
    }

    static Object endConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject c = consultationByAttention(r, user, r.integer("atentionId", 0));
        if (CANCELED.equals(text(c, "fase"))) {
            return fail("La consulta fue cancelada");
        }
        if (!FINISHED.equals(text(c, "fase"))) {
            if (r.integer("callTime", 0) > 0) {
                c.addProperty("duracion_llamada", r.integer("callTime", 0));
            }
            finish(r, c);
        }
        return ok("Consulta finalizada");
    }

    /** The doctor closes the attention: the consultation goes to the history with its summary. */
    static void finish(Req r, JsonObject c) {
        c.addProperty("fase", FINISHED);
        c.addProperty("fecha_fin", now());
        JsonObject doctor = r.store.find("doctors", "id", num(c, "id_profesional"));
        JsonObject h = new JsonObject();
        h.addProperty("id_persona", num(c, "id_persona"));
        h.addProperty("atentionId", num(c, "id_atencion"));
        h.addProperty("virtualConsultationId", num(c, "id_consulta_virtual"));
        h.addProperty("date", now());
        long seconds = c.has("duracion_llamada") ? num(c, "duracion_llamada")
                : c.has("inicio_llamada") ? (System.currentTimeMillis() - c.get("inicio_llamada").getAsLong()) / 1000 : 0;
        h.addProperty("duration", Math.round(Math.max(seconds, 60) / 60.0));
        h.addProperty("profesional", doctor == null ? "" : text(doctor, "name"));
        h.addProperty("reason", text(c, "motivo"));
        // The therapeutic plan, alert signs and referral answers are fixed texts, not written by a
        // doctor. The diagnosis repeats the consultation's reason, or a generic label when there
        // is none.
        h.addProperty("conductaTerapeutica", "Control de síntomas. Volver a consultar si empeora.");
        h.addProperty("alertSigns", "Fiebre persistente, dificultad para respirar.");
        h.addProperty("presenceRequired", "No");
        h.addProperty("derivated", "No");
        h.addProperty("mandatoryPresencialDerivated", "No");
        h.addProperty("derivatedComentaries", "");
        JsonArray diagnosis = new JsonArray();
        JsonObject d = new JsonObject();
        d.addProperty("diagnosis", text(c, "motivo") == null ? "Consulta general" : text(c, "motivo"));
        diagnosis.add(d);
        h.add("diagnosis", diagnosis);
        h.add("practics", new JsonArray());
        h.add("medication", new JsonArray());
        h.add("files", new JsonArray());
        h.add("uploads", new JsonArray());
        r.store.list("histories").add(h);
        JsonObject event = new JsonObject();
        event.addProperty("id_persona", num(c, "id_persona"));
        // the journal's consultation kinds are the ones the app opens (JournalEventsAdapter)
        boolean scheduled = "P".equals(text(c, "type"));
        event.addProperty("typeId", scheduled ? 2 : 1);
        event.addProperty("type", scheduled ? "CONSULTA VIRTUAL PROGRAMADA" : "CONSULTA DE GUARDIA VIRTUAL");
        event.addProperty("date", LocalDateTime.now().format(STAMP));
        event.addProperty("observations", text(c, "especialidad") + (doctor == null ? "" : " - " + text(doctor, "name")));
        event.addProperty("consultationId", num(c, "id_consulta_virtual"));
        r.store.list("journal").add(event);
    }

    static Object expireConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject c = consultationByAttention(r, user, r.integer("atentionId", 0));
        if (!ASSIGNED.equals(text(c, "fase"))) {
            return fail("La consulta no está esperando el ingreso");
        }
        c.getAsJsonObject("atencion").addProperty("canceled", true);
        c.addProperty("fase", CANCELED);
        return ok("Consulta vencida");
    }

    static Object cancelConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject c = ownConsultation(r, user, r.integer("id", 0));
        String phase = text(c, "fase");
        if (FINISHED.equals(phase) || CANCELED.equals(phase)) {
            return fail("La consulta ya no está activa");
        }
        c.addProperty("fase", CANCELED);
        if (c.has("atencion")) {
            c.getAsJsonObject("atencion").addProperty("canceled", true);
        }
        c.addProperty("motivo_cancelacion", r.str("cause"));
        c.addProperty("id_motivo_cancelacion", r.integer("idCause", 0));
        c.addProperty("calificacion_espera", r.integer("rate", 0));
        return ok("Consulta cancelada");
    }

    static Object rateConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject c = consultationByAttention(r, user, r.integer("id", 0));
        JsonObject rating = r.fields();
        rating.remove("psToken");
        rating.remove("ps_token");
        c.add("calificacion", rating);
        return ok("Gracias por tu calificación");
    }

    static Object getVideoPollOptions(Req r) {
        JsonObject user = r.user();
        JsonObject c = ownConsultation(r, user, r.integer("consultationId", 0));
        JsonObject poll = new JsonObject();
        poll.addProperty("rate", c.has("calificacion") ? 0 : 1);
        poll.add("poll", c.has("encuesta") ? new JsonArray() : r.store.list("pollQuestions").deepCopy());
        return poll;
    }

    static Object sendPoll(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : r.fields();
        JsonObject c = consultationByAttention(r, user, num(body, "idAttention"));
        c.add("encuesta", body);
        return ok("Encuesta enviada");
    }

    static Object logError(Req r) {
        r.user();
        System.err.println("apistub: app error log: " + r.fields());
        return ok("Registrado");
    }

    static Object notifyPushReception(Req r) {
        System.out.println("apistub: push received by the app: " + r.fields());
        return ok("Recepción registrada");
    }

    // ---- uploads during the video call ----

    /** POST /ws/pte/adjuntar-contenido (multipart): descripcion, id_atencion, contenido_adjunto. */
    static Object attachVideoCallContent(Req r) {
        JsonObject user = r.user();
        JsonObject c = consultationByAttention(r, user, r.integer("id_atencion", 0));
        Req.Upload up = r.files.get("contenido_adjunto");
        String url = r.saveFile("contenido_adjunto");
        if (url == null) {
            return fail("No se recibió el archivo");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id_atencion", num(c, "id_atencion"));
        u.addProperty("fileType", up.type.startsWith("image") ? "image" : "file");
        u.addProperty("description", r.str("descripcion", up.fileName));
        u.addProperty("fileUrl", url);
        r.store.list("uploads").add(u);
        return ok("Archivo adjuntado");
    }

    static Object uploadsAtention(Req r) {
        JsonObject user = r.user();
        JsonObject c = consultationByAttention(r, user, r.integer("atentionId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject u : r.store.where("uploads", "id_atencion", num(c, "id_atencion"))) {
            JsonObject v = u.deepCopy();
            v.remove("id_atencion");
            out.add(v);
        }
        return out;
    }

    // ---- appointments ----

    private static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;

    /** Seed slots carry day/minute offsets from the server start; they get real dates once. */
    static void datedSlots(Store store) {
        for (JsonElement e : store.list("slots")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("fecha_turno")) {
                LocalDateTime at = s.has("minutos")
                        ? LocalDateTime.now().plusMinutes(num(s, "minutos")).withSecond(0).withNano(0)
                        : LocalDate.now().plusDays(num(s, "dias")).atTime(LocalTime.parse(text(s, "hora_turno")));
                s.addProperty("fecha_turno", at.toLocalDate().format(DAY));
                s.addProperty("hora_turno", at.toLocalTime().toString());
            }
        }
    }

    static LocalDateTime slotTime(JsonObject s) {
        return LocalDate.parse(text(s, "fecha_turno")).atTime(LocalTime.parse(text(s, "hora_turno")));
    }

    /** A slot as the app's Appointment model reads it. */
    static JsonObject slotView(Store store, JsonObject s) {
        JsonObject doctor = store.find("doctors", "id", num(s, "id_profesional"));
        JsonObject room = doctor.getAsJsonObject("doc").getAsJsonObject("appointmentRoom");
        JsonObject specialty = store.find("specialties", "id", num(s, "id_especialidad"));
        JsonObject v = new JsonObject();
        v.addProperty("id_turno", num(s, "id_turno"));
        v.addProperty("fecha_turno", text(s, "fecha_turno"));
        v.addProperty("hora_turno", text(s, "hora_turno"));
        v.addProperty("id_especialidad", num(s, "id_especialidad"));
        v.addProperty("especialidad", text(specialty, "name"));
        v.addProperty("id_consultorio", num(room, "id"));
        v.addProperty("denominacion", text(doctor, "name"));
        v.addProperty("id_profesional", num(doctor, "id"));
        v.addProperty("nombre_profesional", text(doctor, "nombre"));
        v.addProperty("apellido_profesional", text(doctor, "apellido"));
        v.addProperty("logo", text(doctor.getAsJsonObject("doc"), "docPic"));
        // Every doctor gets the same fixed ranking. The service would report each doctor's own
        // ratings.
        v.addProperty("ranking_promedio", 4.7);
        v.addProperty("ranking_acumulado", 4.7);
        v.addProperty("consultas_exitosas_acumuladas", num(doctor, "consultas_exitosas"));
        v.addProperty("valor_consulta_normal", room.get("consultationCost").getAsDouble());
        v.addProperty("valor_consulta", room.get("consultationCost").getAsDouble());
        v.addProperty("estado", num(s, "libre") == 1 ? 1 : 0);
        if (s.has("id_persona")) {
            JsonObject p = store.person(num(s, "id_persona"));
            v.addProperty("id_paciente", num(s, "id_persona"));
            v.addProperty("id_persona", num(s, "id_persona"));
            v.addProperty("nombre_paciente", text(p, "nombre"));
            v.addProperty("apellido_paciente", text(p, "apellido"));
            v.addProperty("tipo_pago", text(s, "tipo_pago"));
            v.addProperty("id_tipo_pago", num(s, "id_tipo_pago"));
            JsonObject insurer = insurer(store, num(s, "id_tipo_pago"));
            v.addProperty("forma_pago", "V".equals(text(s, "tipo_pago")) ? "Voucher"
                    : insurer != null && "F".equals(text(s, "tipo_pago")) ? text(insurer, "name") : "Particular");
            v.addProperty("type", "P");
        }
        return v;
    }

    static Object healthAppointment(Req r) {
        r.user();
        datedSlots(r.store);
        int specialtyId = r.integer("specialtyId", 0);
        int age = r.integer("pacientAge", -1);
        int day = r.integer("day", -1);
        int limit = r.integer("limit", 20);
        int offset = r.integer("offset", 0);
        LocalDate from = null;
        try {
            from = LocalDate.parse(r.str("fromDate", "").substring(0, Math.min(10, r.str("fromDate", "").length())));
        } catch (RuntimeException e) {
            // no date, or not a yyyy-MM-dd date: no date filter
        }
        String fromTime = r.str("fromTime");
        String toTime = r.str("toTime");
        String docCode = r.str("docCode");
        int doctorId = r.integer("pId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : r.store.where("slots", "libre", 1)) {
            if (num(s, "id_especialidad") != specialtyId || slotTime(s).isBefore(LocalDateTime.now())) {
                continue;
            }
            // the doctor chosen in the search: only his slots
            if (doctorId > 0 && num(s, "id_profesional") != doctorId) {
                continue;
            }
            JsonObject doctor = r.store.find("doctors", "id", num(s, "id_profesional"));
            JsonObject room = doctor.getAsJsonObject("doc").getAsJsonObject("appointmentRoom");
            if (age >= 0 && (age < num(room, "initAge") || age > num(room, "endAge"))) {
                continue;
            }
            if (docCode != null && !docCode.equals(text(doctor, "id")) && !text(doctor, "name").toLowerCase().contains(docCode.toLowerCase())) {
                continue;
            }
            // day: 1 = Monday ... 7 = Sunday, as java.time; -1 / 0 = any
            if (day > 0 && LocalDate.parse(text(s, "fecha_turno")).getDayOfWeek().getValue() != day) {
                continue;
            }
            if (from != null && LocalDate.parse(text(s, "fecha_turno")).isBefore(from)) {
                continue;
            }
            if (fromTime != null && fromTime.length() >= 4 && text(s, "hora_turno").compareTo(fromTime) < 0) {
                continue;
            }
            if (toTime != null && toTime.length() >= 4 && text(s, "hora_turno").compareTo(toTime) > 0) {
                continue;
            }
            found.add(s);
        }
        found.sort((a, b) -> slotTime(a).compareTo(slotTime(b)));
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            out.add(slotView(r.store, found.get(i)));
        }
        return out;
    }

    static Object addAppointment(Req r) {
        return book(r, false);
    }

    static Object addAppointmentVoucher(Req r) {
        return book(r, true);
    }

    private static Object book(Req r, boolean voucher) {
        JsonObject user = r.user();
        datedSlots(r.store);
        JsonObject person = AccountRoutes.ownedPerson(r, user, "pacientId");
        JsonObject slot = r.store.find("slots", "id_turno", r.integer("apppointmentId", 0));
        if (slot == null || num(slot, "libre") != 1) {
            return fail("WRONGTURNOYAASIGNADO");
        }
        String code = r.str("voucher");
        if (voucher && !useVoucher(r.store, code)) {
            return fail("El código de voucher no es válido o ya fue usado");
        }
        slot.addProperty("libre", 0);
        slot.addProperty("id_persona", num(person, "id_persona"));
        slot.addProperty("id_usuario", num(user, "id_usuario"));
        slot.addProperty("tipo_pago", voucher ? "V" : r.str("paymentType"));
        slot.addProperty("id_tipo_pago", r.integer("paymentTypeId", 0));
        return ok("Turno reservado para el " + text(slot, "fecha_turno") + " a las " + text(slot, "hora_turno"));
    }

    private static List<JsonObject> bookedBy(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.where("slots", "libre", 0)) {
            JsonObject p = store.person(num(s, "id_persona"));
            if (p != null && num(p, "id_usuario") == num(user, "id_usuario")) {
                out.add(s);
            }
        }
        return out;
    }

    static Object getAgenda(Req r) {
        JsonObject user = r.user();
        datedSlots(r.store);
        List<JsonObject> booked = bookedBy(r.store, user);
        booked.sort((a, b) -> slotTime(a).compareTo(slotTime(b)));
        JsonArray out = new JsonArray();
        for (JsonObject s : booked) {
            if (!slotTime(s).isBefore(LocalDateTime.now().minusHours(1))) {
                out.add(slotView(r.store, s));
            }
        }
        return out;
    }

    private static JsonObject ownSlot(Req r, JsonObject user) {
        int id = r.integer("apppointmentId", 0);
        for (JsonObject s : bookedBy(r.store, user)) {
            if (num(s, "id_turno") == id) {
                return s;
            }
        }
        throw new ApiStubServer.HttpError(404, fail("Turno inexistente"));
    }

    static Object cancelAppointment(Req r) {
        JsonObject user = r.user();
        JsonObject s = ownSlot(r, user);
        s.addProperty("libre", 1);
        for (String k : new String[]{"id_persona", "id_usuario", "tipo_pago", "id_tipo_pago"}) {
            s.remove(k);
        }
        return ok("Turno cancelado");
    }

    /** An appointment's entry time: 30 minutes before the slot. */
    private static LocalDateTime entryTime(JsonObject s) {
        return slotTime(s).minusMinutes(30);
    }

    private static String tooEarly(JsonObject s) {
        return "Tu turno es el " + text(s, "fecha_turno") + " a las " + text(s, "hora_turno") + ". Podés ingresar 30 minutos antes.";
    }

    /** An appointment can be started from its entry time until an hour after its time. */
    static Object isAppointmentAvailable(Req r) {
        JsonObject user = r.user();
        JsonObject s = ownSlot(r, user);
        LocalDateTime at = slotTime(s);
        LocalDateTime now = LocalDateTime.now();
        boolean in = !now.isBefore(entryTime(s)) && !now.isAfter(at.plusHours(1));
        JsonObject out = new JsonObject();
        out.addProperty("in", in ? 1 : 0);
        out.addProperty("message", in ? "Podés ingresar a tu turno" : tooEarly(s));
        return out;
    }

    /** Entering an appointment makes a scheduled consultation with the slot's doctor, from its entry time on. */
    static Object addScheduledConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject s = ownSlot(r, user);
        if (LocalDateTime.now().isBefore(entryTime(s))) {
            return fail(tooEarly(s));
        }
        JsonObject c = null;
        for (JsonObject existing : r.store.where("consultations", "id_turno", num(s, "id_turno"))) {
            if (alive(existing) || PAYING.equals(text(existing, "fase"))) {
                c = existing;
            }
        }
        if (c == null) {
            c = scheduledConsultation(r, user, s);
        }
        JsonObject v = consultationView(r.store, c);
        for (java.util.Map.Entry<String, JsonElement> e : slotView(r.store, s).entrySet()) {
            if (!v.has(e.getKey())) {
                v.add(e.getKey(), e.getValue());
            }
        }
        v.addProperty("estado", 1);
        return v;
    }

    private static JsonObject scheduledConsultation(Req r, JsonObject user, JsonObject s) {
        JsonObject doctor = r.store.find("doctors", "id", num(s, "id_profesional"));
        JsonObject c = new JsonObject();
        int id = r.store.nextId("consultations", "id_consulta_virtual");
        c.addProperty("estado", 1);
        c.addProperty("id_consulta_virtual", id);
        c.addProperty("id_usuario", num(user, "id_usuario"));
        c.addProperty("id_persona", num(s, "id_persona"));
        c.addProperty("type", "P");
        c.addProperty("id_turno", num(s, "id_turno"));
        c.addProperty("id_especialidad", num(s, "id_especialidad"));
        c.addProperty("especialidad", text(r.store.find("specialties", "id", num(s, "id_especialidad")), "name"));
        c.addProperty("id_consultorio", num(doctor.getAsJsonObject("doc").getAsJsonObject("appointmentRoom"), "id"));
        c.addProperty("tipo_pago", text(s, "tipo_pago"));
        c.addProperty("id_tipo_pago", num(s, "id_tipo_pago"));
        c.addProperty("motivo", "Turno programado");
        c.addProperty("fecha_acceso_sala_espera", now());
        c.addProperty("id_profesional", num(doctor, "id"));
        preparePayment(r, c, cost(r.store, "P", num(s, "id_especialidad"), text(s, "tipo_pago"), num(s, "id_tipo_pago"),
                num(c, "id_consultorio")));
        c.addProperty("fase", "A".equals(text(c, "estado_pago")) ? WAITING : PAYING);
        c.addProperty("polls", 0);
        r.store.list("consultations").add(c);
        return c;
    }

    // ---- text chats ----

    static JsonObject ownChat(Req r, JsonObject user, int chatId) {
        JsonObject chat = r.store.find("chats", "id_consulta_chat", chatId);
        if (chat == null || num(chat, "id_usuario") != num(user, "id_usuario")) {
            throw new ApiStubServer.HttpError(404, fail("Chat inexistente"));
        }
        return chat;
    }

    static JsonObject chatView(Store store, JsonObject chat) {
        JsonObject v = consultationView(store, chat);
        JsonObject doctor = store.find("doctors", "id", num(chat, "id_profesional"));
        if (doctor != null) {
            v.addProperty("denominacion", text(doctor, "name"));
            v.addProperty("logo", text(doctor.getAsJsonObject("doc"), "docPic"));
        }
        v.addProperty("type", "T");
        return v;
    }

    /** A doctor's chat room as an offer the app lists and confirms. */
    static JsonObject roomOffer(Store store, JsonObject doctor, int specialtyId) {
        JsonObject room = doctor.getAsJsonObject("doc").getAsJsonObject("chatRoom");
        JsonObject specialty = store.find("specialties", "id", specialtyId);
        JsonObject v = new JsonObject();
        v.addProperty("id_profesional", num(doctor, "id"));
        v.addProperty("denominacion", text(doctor, "name"));
        v.addProperty("logo", text(doctor.getAsJsonObject("doc"), "docPic"));
        v.addProperty("id_consultorio", num(room, "id"));
        v.addProperty("id_especialidad", specialtyId);
        v.addProperty("especialidad", specialty == null ? null : text(specialty, "name"));
        v.addProperty("valor_consulta", room.get("consultationCost").getAsDouble());
        v.addProperty("tiempo_maximo_respuesta", 24);
        v.addProperty("type", "T");
        return v;
    }

    /** The patient's insurance that pays a chat with the doctor in full (it covers the specialty, his room takes it), or null. */
    static JsonObject chatCoverage(Store store, JsonObject person, JsonObject doctor, int specialtyId) {
        for (JsonObject pi : store.where("personInsurances", "id_persona", num(person, "id_persona"))) {
            if (covers(insurer(store, num(pi, "id")), specialtyId)
                    && num(doctor.getAsJsonObject("doc").getAsJsonObject("chatRoom"), "acceptFinancier") == 1) {
                return pi;
            }
        }
        return null;
    }

    static Object chatDoctors(Req r) {
        JsonObject user = r.user();
        int specialtyId = r.integer("specialtyId", 0);
        int age = r.integer("pacientAge", -1);
        // the request names the patient only by age: the account's person of that age
        JsonObject patient = null;
        for (JsonObject p : r.store.personsOf(user)) {
            if (patient == null && Store.age(text(p, "fecha_nacimiento")) == age) {
                patient = p;
            }
        }
        int waitTime = r.integer("waitTime", 0);
        String docCode = r.str("docCode");
        int limit = r.integer("limit", 20);
        int offset = r.integer("offset", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : doctorsFor(r.store, specialtyId)) {
            JsonObject doc = d.getAsJsonObject("doc");
            if (num(doc, "enableChat") != 1 || !doc.get("chatRoom").isJsonObject()) {
                continue;
            }
            JsonObject room = doc.getAsJsonObject("chatRoom");
            if (age >= 0 && (age < num(room, "initAge") || age > num(room, "endAge"))) {
                continue;
            }
            // Every chat room here answers within 24 hours, so any wait time shorter than that
            // excludes all doctors.
            if (waitTime > 0 && waitTime < 24) {
                continue;
            }
            if (docCode != null && !docCode.equals(text(d, "id")) && !text(d, "name").toLowerCase().contains(docCode.toLowerCase())) {
                continue;
            }
            JsonObject offer = roomOffer(r.store, d, specialtyId);
            // listed at what the chat then costs this patient
            if (patient != null && chatCoverage(r.store, patient, d, specialtyId) != null) {
                offer.addProperty("valor_consulta", 0.0);
            }
            found.add(offer);
        }
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            out.add(found.get(i));
        }
        return out;
    }

    static Object getChatRoomById(Req r) {
        r.user();
        int roomId = r.integer("chatRoom", 0);
        JsonObject doctor = CatalogRoutes.roomOwner(r.store, roomId);
        if (doctor == null) {
            throw new ApiStubServer.HttpError(404, fail("Consultorio inexistente"));
        }
        return roomOffer(r.store, doctor, r.integer("specialtyId", 0));
    }

    /** A chat invitation as the app's SharedChat reads it (the cost as text). */
    static Object sharedChatInfo(Req r) {
        JsonObject user = r.user();
        JsonObject inv = invitation(r, user, r.str("actionToken"), "T");
        JsonObject doctor = CatalogRoutes.roomOwner(r.store, num(inv, "id_consultorio"));
        JsonObject offer = roomOffer(r.store, doctor, num(inv, "id_especialidad"));
        JsonObject person = r.store.person(num(inv, "id_persona"));
        double cost = num(inv, "pide_pago") == 0 ? 0 : offer.get("valor_consulta").getAsDouble();
        JsonObject out = new JsonObject();
        out.addProperty("title", "Consulta por chat");
        out.addProperty("subtitle", text(doctor, "name") + " - " + text(offer, "especialidad"));
        out.addProperty("message", cost == 0 ? "Esta consulta no tiene costo." : "Esta consulta cuesta $ " + cost + ".");
        out.addProperty("cost", String.valueOf(cost));
        JsonObject chatData = new JsonObject();
        chatData.addProperty("roomId", num(inv, "id_consultorio"));
        chatData.addProperty("specialtyId", num(inv, "id_especialidad"));
        out.add("chatData", chatData);
        JsonObject medicare = new JsonObject();
        medicare.addProperty("name", text(doctor, "name"));
        medicare.addProperty("specialty", text(offer, "especialidad"));
        medicare.addProperty("logo", text(offer, "logo"));
        out.add("medicareData", medicare);
        JsonObject personData = new JsonObject();
        personData.addProperty("personId", num(inv, "id_persona"));
        personData.addProperty("firstName", person == null ? null : text(person, "nombre"));
        personData.addProperty("lastName", person == null ? null : text(person, "apellido"));
        out.add("personData", personData);
        return out;
    }

    static Object addChatConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject person = AccountRoutes.ownedPerson(r, user, "id_persona");
        int roomId = r.integer("clinicId", 0);
        JsonObject doctor = CatalogRoutes.roomOwner(r.store, roomId);
        if (doctor == null) {
            return fail("Consultorio inexistente");
        }
        // a chat token must be that of an invitation to this room for this patient
        String token = r.str("chatToken", "");
        JsonObject inv = token.isEmpty() ? null : invitation(r, user, token, "T");
        if (inv != null && (num(inv, "id_consultorio") != roomId || num(inv, "id_persona") != num(person, "id_persona"))) {
            throw new ApiStubServer.HttpError(404, fail("Invitación inexistente"));
        }
        int specialtyId = r.integer("specialtyId", 0);
        JsonObject chat = roomOffer(r.store, doctor, specialtyId);
        int id = r.store.nextId("chats", "id_consulta_chat");
        chat.addProperty("estado", "A");
        chat.addProperty("id_consulta_chat", id);
        chat.addProperty("id_consulta_virtual", id);
        chat.addProperty("id_usuario", num(user, "id_usuario"));
        chat.addProperty("id_persona", num(person, "id_persona"));
        chat.addProperty("fecha_inicio", now());
        chat.addProperty("token_chat", r.str("chatToken"));
        // a chat paid through the person's insurer costs nothing when it covers the specialty
        double cost = chat.get("valor_consulta").getAsDouble();
        JsonObject pi = chatCoverage(r.store, person, doctor, specialtyId);
        if (pi != null) {
            cost = 0;
            chat.addProperty("tipo_pago", "F");
            chat.addProperty("id_tipo_pago", num(pi, "id"));
        }
        if (!chat.has("tipo_pago")) {
            chat.addProperty("tipo_pago", "P");
        }
        if (inv != null && num(inv, "pide_pago") == 0) {
            cost = 0;
        }
        preparePayment(r, chat, cost);
        r.store.list("chats").add(chat);
        JsonObject event = new JsonObject();
        event.addProperty("id_persona", num(person, "id_persona"));
        event.addProperty("typeId", 3);
        event.addProperty("type", "CONSULTA DE TEXTO");
        event.addProperty("date", now());
        event.addProperty("observations", text(chat, "especialidad") + " - " + text(doctor, "name"));
        event.addProperty("consultationId", id);
        r.store.list("journal").add(event);
        return chatView(r.store, chat);
    }

    static Object activeChats(Req r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject chat : r.store.where("chats", "id_usuario", num(user, "id_usuario"))) {
            if (!"C".equals(text(chat, "estado"))) {
                out.add(chatView(r.store, chat));
            }
        }
        return out;
    }

    static Object getChatById(Req r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        out.add(chatView(r.store, ownChat(r, user, r.integer("chatId", 0))));
        return out;
    }

    static Object cancelChatConsultation(Req r) {
        JsonObject user = r.user();
        JsonObject chat = ownChat(r, user, r.integer("id", 0));
        if (!"A".equals(text(chat, "estado")) || "A".equals(text(chat, "estado_pago"))) {
            return fail("El chat no se puede cancelar");
        }
        chat.addProperty("estado", "C");
        return ok("Chat cancelado");
    }

    private static JsonObject post(Store store, int chatId, String userType, String message, String file) {
        JsonObject p = new JsonObject();
        p.addProperty("id_consulta_chat", chatId);
        p.addProperty("idPost", store.nextCounter("posts"));
        p.addProperty("userType", userType);
        p.addProperty("postDate", now());
        p.addProperty("postMessage", message);
        p.addProperty("file", file);
        p.addProperty("pathFile", file);
        store.list("posts").add(p);
        return p;
    }

    /** The doctor answers each patient post at the next read of the conversation. */
    static Object getPostChatPacient(Req r) {
        JsonObject user = r.user();
        JsonObject chat = ownChat(r, user, r.integer("chatId", 0));
        int chatId = num(chat, "id_consulta_chat");
        if (num(chat, "respuestas_pendientes") > 0 && "A".equals(text(chat, "estado"))) {
            chat.addProperty("respuestas_pendientes", 0);
            JsonObject doctor = r.store.find("doctors", "id", num(chat, "id_profesional"));
            // The doctor's reply is a canned post made on the patient's next read of the
            // conversation, rather than a message written by a professional.
            post(r.store, chatId, "M", "Recibido. Soy " + (doctor == null ? "tu profesional" : text(doctor, "name"))
                    + "; contame desde cuándo tenés los síntomas.", null);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : r.store.where("posts", "id_consulta_chat", chatId)) {
            JsonObject v = p.deepCopy();
            v.remove("id_consulta_chat");
            out.add(v);
        }
        return out;
    }

    static Object sendPostChat(Req r) {
        JsonObject user = r.user();
        JsonObject chat = ownChat(r, user, r.integer("chatId", 0));
        if (!"A".equals(text(chat, "estado"))) {
            return fail("El chat está finalizado");
        }
        String text = r.str("text");
        if (text == null || text.isBlank()) {
            return fail("El mensaje está vacío");
        }
        post(r.store, num(chat, "id_consulta_chat"), "P", text, null);
        chat.addProperty("respuestas_pendientes", 1);
        return ok("Mensaje enviado");
    }

    /** POST /ws/cht/adjuntar-contenido-chat-paciente (multipart). */
    static Object attachChatContent(Req r) {
        JsonObject user = r.user();
        JsonObject chat = ownChat(r, user, r.integer("id_consulta_chat", 0));
        if (!"A".equals(text(chat, "estado"))) {
            return fail("El chat está finalizado");
        }
        String url = r.saveFile("contenido_adjunto");
        if (url == null) {
            return fail("No se recibió el archivo");
        }
        post(r.store, num(chat, "id_consulta_chat"), r.str("tipo_usuario", "P"), r.str("descripcion", ""), url);
        chat.addProperty("respuestas_pendientes", 1);
        return ok("Archivo enviado");
    }
}
