// Stand-in for the telehealth service's API server: the personal health record — health data
// and parameters, studies with uploads, the journal of events, past consultations with their
// details and PDF documents, stored files, and the bio-parameters measurement page.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static apistub.ApiStubServer.fail;
import static apistub.ApiStubServer.ok;
import static apistub.Store.num;
import static apistub.Store.text;

final class HealthRoutes {

    private HealthRoutes() {
    }

    private static JsonObject person(Req r, JsonObject user) {
        return AccountRoutes.ownedPerson(r, user, "id_persona");
    }

    // ---- health data ----

    private static JsonObject info(Store store, JsonObject person) {
        JsonObject info = store.find("personInfo", "id_persona", num(person, "id_persona"));
        if (info == null) {
            info = new JsonObject();
            info.addProperty("id_persona", num(person, "id_persona"));
            info.addProperty("weight", 0);
            info.addProperty("height", 0);
            info.addProperty("hasAlergies", 0);
            info.addProperty("hasDeseases", 0);
            info.addProperty("hasMedication", 0);
            store.list("personInfo").add(info);
        }
        return info;
    }

    static Object personInfo(Req r) {
        JsonObject user = r.user();
        JsonObject v = info(r.store, person(r, user)).deepCopy();
        v.remove("id_persona");
        JsonArray out = new JsonArray();
        out.add(v);
        return out;
    }

    static Object updatePacientInfo(Req r) {
        JsonObject user = r.user();
        JsonObject info = info(r.store, person(r, user));
        for (String k : new String[]{"hasAlergies", "hasDeseases", "hasMedication"}) {
            info.addProperty(k, r.integer(k, 0));
        }
        for (String k : new String[]{"alergies", "deseases", "medication"}) {
            info.addProperty(k, r.str(k, ""));
        }
        return ok("Ficha médica actualizada");
    }

    static Object insertParams(Req r) {
        JsonObject user = r.user();
        JsonObject person = person(r, user);
        JsonObject info = info(r.store, person);
        double weight = parse(r.str("weight"));
        double height = parse(r.str("height"));
        if (weight <= 0 || weight > 400 || height <= 0 || height > 250) {
            return fail("Peso o altura fuera de rango");
        }
        info.addProperty("weight", weight);
        info.addProperty("height", height);
        person.addProperty("peso", String.valueOf(weight));
        person.addProperty("altura", String.valueOf(height));
        return ok("Parámetros guardados");
    }

    private static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- studies ----

    static Object studies(Req r, int type) {
        JsonObject user = r.user();
        JsonObject person = person(r, user);
        JsonArray out = new JsonArray();
        for (JsonObject s : r.store.where("studies", "id_persona", num(person, "id_persona"))) {
            if (num(s, "type") == type) {
                JsonObject v = s.deepCopy();
                v.remove("id_persona");
                String file = text(s, "file");
                if (file != null && file.startsWith("/")) {
                    v.addProperty("file", r.base() + file);
                }
                out.add(v);
            }
        }
        return out;
    }

    /** POST /ws/pte/insertar-phr-upload-{laboratorio|imagenes|otros} (multipart). */
    static Object insertStudy(Req r, int type) {
        JsonObject user = r.user();
        JsonObject person = AccountRoutes.ownedPerson(r, user, "id_persona");
        String url = r.saveFile("contenido_adjunto");
        if (url == null) {
            return fail("No se recibió el archivo del estudio");
        }
        JsonObject s = new JsonObject();
        s.addProperty("id_persona", num(person, "id_persona"));
        s.addProperty("type", type);
        s.addProperty("date", r.str("fecha_practica", LocalDate.now().toString()));
        s.addProperty("description", r.str("detalle", ""));
        s.addProperty("file", url);
        r.store.list("studies").add(s);
        return ok("Estudio guardado");
    }

    // ---- journal ----

    static Object journalEvents(Req r) {
        JsonObject user = r.user();
        List<JsonObject> events = r.store.where("journal", "id_persona", num(person(r, user), "id_persona"));
        events.sort((a, b) -> String.valueOf(text(b, "date")).compareTo(String.valueOf(text(a, "date"))));
        JsonArray out = new JsonArray();
        for (JsonObject e : events) {
            JsonObject v = e.deepCopy();
            v.remove("id_persona");
            out.add(v);
        }
        return out;
    }

    static Object insertEvent(Req r) {
        JsonObject user = r.user();
        JsonObject person = person(r, user);
        JsonObject type = r.store.find("eventTypes", "id", r.integer("typeId", 0));
        if (type == null) {
            return fail("Tipo de evento inexistente");
        }
        String date = r.str("date");
        if (date == null || date.isBlank()) {
            return fail("Falta la fecha del evento");
        }
        JsonObject e = new JsonObject();
        e.addProperty("id_persona", num(person, "id_persona"));
        e.addProperty("typeId", num(type, "id"));
        e.addProperty("type", text(type, "name"));
        e.addProperty("date", date);
        e.addProperty("observations", r.str("observations"));
        e.add("consultationId", null);
        r.store.list("journal").add(e);
        return ok("Evento guardado");
    }

    // ---- past consultations ----

    private static JsonObject historyView(Req r, JsonObject h) {
        JsonObject v = h.deepCopy();
        v.remove("id_persona");
        JsonArray uploads = new JsonArray();
        for (JsonObject u : r.store.where("uploads", "id_atencion", num(h, "atentionId"))) {
            JsonObject up = u.deepCopy();
            up.remove("id_atencion");
            uploads.add(up);
        }
        v.add("uploads", uploads);
        return v;
    }

    static Object previousConsultations(Req r) {
        JsonObject user = r.user();
        JsonObject person = person(r, user);
        List<JsonObject> histories = r.store.where("histories", "id_persona", num(person, "id_persona"));
        histories.sort((a, b) -> String.valueOf(text(b, "date")).compareTo(String.valueOf(text(a, "date"))));
        JsonArray list = new JsonArray();
        for (JsonObject h : histories) {
            list.add(historyView(r, h));
        }
        JsonObject out = new JsonObject();
        out.add("history", list);
        return out;
    }

    private static JsonObject ownHistory(Req r, JsonObject user, String key, int id) {
        JsonObject h = r.store.find("histories", key, id);
        if (h == null || r.store.personOf(user, num(h, "id_persona")) == null) {
            throw new ApiStubServer.HttpError(404, fail("Consulta inexistente"));
        }
        return h;
    }

    static Object consultationDetail(Req r) {
        JsonObject user = r.user();
        JsonObject h = ownHistory(r, user, "virtualConsultationId", r.integer("consultationId", 0));
        JsonObject out = new JsonObject();
        out.add("history", historyView(r, h));
        return out;
    }

    static String pdfLink(Req r, JsonObject user, int attentionId) {
        return r.base() + "/ws/pte/get-pdf-vc/" + attentionId + "?psIdUsuario=" + num(user, "id_usuario")
                + "&psToken=" + r.str("ps_token");
    }

    static Object previousConsultationLink(Req r) {
        JsonObject user = r.user();
        JsonObject h = ownHistory(r, user, "virtualConsultationId", r.integer("idConsulta", 0));
        return pdfLink(r, user, num(h, "atentionId"));
    }

    /** GET /ws/pte/get-pdf-...: a PDF made from the attention's record. */
    static Object pdf(Req r, String kind) {
        JsonObject user = r.user();
        JsonObject h = ownHistory(r, user, "atentionId", r.integer("id_atencion", 0));
        JsonObject p = r.store.person(num(h, "id_persona"));
        List<String> lines = new ArrayList<>();
        lines.add("Paciente: " + text(p, "nombre") + " " + text(p, "apellido") + "  -  DNI " + text(p, "valor_identificacion"));
        lines.add("Profesional: " + text(h, "profesional"));
        lines.add("Fecha: " + text(h, "date") + "  -  Atención N° " + num(h, "atentionId"));
        lines.add("");
        String title;
        switch (kind) {
            case "vc":
                title = "Resumen de la consulta";
                lines.add("Motivo: " + text(h, "reason"));
                for (JsonElement d : h.getAsJsonArray("diagnosis")) {
                    lines.add("Diagnóstico: " + text(d.getAsJsonObject(), "diagnosis"));
                }
                lines.add("Indicaciones: " + text(h, "conductaTerapeutica"));
                lines.add("Signos de alarma: " + text(h, "alertSigns"));
                break;
            case "medicamentos":
            case "medicamento":
                title = "Receta";
                JsonArray meds = h.getAsJsonArray("medication");
                int idx = r.integer("idx", -1);
                for (int i = 0; i < meds.size(); i++) {
                    JsonObject m = meds.get(i).getAsJsonObject();
                    if (kind.equals("medicamentos") || i == idx || num(m, "id_farmalink") == idx) {
                        lines.add("Rp/ " + text(m, "activePrinciple") + " " + text(m, "concentration") + " "
                                + text(m, "type") + " " + text(m, "size"));
                        lines.add("     " + text(m, "dosification"));
                    }
                }
                break;
            default:
                String type = kind.equals("laboratorios") ? "LABORATORIO" : kind.equals("imagenes") ? "IMAGENES" : "OTROS";
                title = "Orden de " + (type.equals("OTROS") ? "estudios" : type.toLowerCase());
                for (JsonElement e : h.getAsJsonArray("practics")) {
                    if (type.equals(text(e.getAsJsonObject(), "type"))) {
                        lines.add("Solicito: " + text(e.getAsJsonObject(), "practice"));
                    }
                }
        }
        if (lines.size() == 4) {
            throw new ApiStubServer.HttpError(404, fail("La consulta no tiene ese documento"));
        }
        return ApiStubServer.Reply.bytes("application/pdf", Pdf.document(title, lines));
    }

    /** GET /files/{id}/{name}: an uploaded file, or a seeded study made into a PDF. */
    static Object file(Req r) {
        if ("seed".equals(r.str("id"))) {
            for (JsonElement e : r.store.list("studies")) {
                JsonObject s = e.getAsJsonObject();
                if (("/files/seed/" + r.str("name")).equals(text(s, "file"))) {
                    JsonObject p = r.store.person(num(s, "id_persona"));
                    List<String> lines = new ArrayList<>();
                    lines.add("Paciente: " + text(p, "nombre") + " " + text(p, "apellido"));
                    lines.add("Fecha: " + text(s, "date"));
                    lines.add("Estudio: " + text(s, "description"));
                    lines.add("Resultado: dentro de los valores normales.");
                    return ApiStubServer.Reply.bytes("application/pdf", Pdf.document(text(s, "description"), lines));
                }
            }
        } else {
            try {
                Store.StoredFile f = r.store.files.get(Integer.parseInt(r.str("id")));
                if (f != null) {
                    return ApiStubServer.Reply.bytes(f.type, f.data);
                }
            } catch (NumberFormatException ignored) {
                // falls through to 404
            }
        }
        throw new ApiStubServer.HttpError(404, fail("Archivo inexistente"));
    }

    // ---- bio-parameters measurement (AI health check) ----

    static Object newBioParamsStudy(Req r) {
        JsonObject user = r.user();
        JsonObject person = person(r, user);
        int id = r.store.nextCounter("measurements");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("id_persona", num(person, "id_persona"));
        r.store.list("measurements").add(m);
        JsonObject out = new JsonObject();
        out.addProperty("link", r.base() + "/medicion/" + id);
        out.addProperty("statusMessage", "OK");
        return out;
    }

    static Object measurementPage(Req r) {
        JsonObject m = r.store.find("measurements", "id", r.integer("id", 0));
        if (m == null) {
            throw new ApiStubServer.HttpError(404, fail("Medición inexistente"));
        }
        JsonObject p = r.store.person(num(m, "id_persona"));
        String html = "<html><body><h3>Medición de parámetros</h3><p>" + text(p, "nombre") + " " + text(p, "apellido")
                + "</p><p>Mirá a la cámara durante 30 segundos.</p></body></html>";
        return ApiStubServer.Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
