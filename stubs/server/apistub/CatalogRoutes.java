// Stand-in for the telehealth service's API server: reference data — news, FAQ, terms, countries,
// languages, id types, phone country codes, screen notices, specialties with causes and
// questions, insurers, study and event types, cancel causes, doctors and their search.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static apistub.ApiStubServer.fail;
import static apistub.ApiStubServer.ok;
import static apistub.Store.num;
import static apistub.Store.text;

final class CatalogRoutes {

    private CatalogRoutes() {
    }

    static Object news(Req r) {
        String app = r.str("app");
        JsonArray out = new JsonArray();
        for (JsonObject n : r.store.where("news", "app", app == null ? "P" : app)) {
            out.add(n.deepCopy());
        }
        return out;
    }

    static Object faq(Req r) {
        return r.store.list("faq").deepCopy();
    }

    static Object disclaimer(Req r) {
        return r.store.db.getAsJsonObject("terms").deepCopy();
    }

    static Object countries(Req r) {
        return r.store.list("countries").deepCopy();
    }

    static Object languages(Req r) {
        return r.store.list("languages").deepCopy();
    }

    static Object identificationTypes(Req r) {
        String country = r.str("id_pais");
        return Store.array(r.store.where("identificationTypes", "id_pais", country == null ? null : country.toUpperCase()));
    }

    static Object countryCodes(Req r) {
        return r.store.list("countryCodes").deepCopy();
    }

    static Object userNotifications(Req r) {
        String screen = r.str("screen");
        return Store.array(r.store.where("userNotifications", "screen", screen == null ? "" : screen));
    }

    // ---- specialties, causes, questions ----

    static List<JsonObject> specialtiesOfType(Store store, String type) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.list("specialties")) {
            JsonObject s = e.getAsJsonObject();
            if (type == null || text(s, "tipos").contains(type)) {
                out.add(s);
            }
        }
        return out;
    }

    static Object specialties(Req r) {
        r.user();
        return Store.array(specialtiesOfType(r.store, r.str("type")));
    }

    static Object spontaneousSpecialties(Req r) {
        r.user();
        return Store.array(specialtiesOfType(r.store, "E"));
    }

    static Object causes(Req r) {
        r.user();
        return Store.array(r.store.where("causes", "id_especialidad", r.integer("specialtyId", 0)));
    }

    static Object causeQuestions(Req r) {
        r.user();
        return Store.array(r.store.where("causeQuestions", "id_motivo", r.integer("causeId", 0)));
    }

    // ---- insurers ----

    static JsonObject insurerView(JsonObject insurer) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "name", "picUrl", "planId"}) {
            v.add(k, insurer.get(k));
        }
        return v;
    }

    static Object getInsurances(Req r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("insurances")) {
            out.add(insurerView(e.getAsJsonObject()));
        }
        return out;
    }

    static Object searchInsuranceAutocomplete(Req r) {
        r.user();
        String name = r.str("name");
        String q = name == null ? "" : name.trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("insurances")) {
            JsonObject i = e.getAsJsonObject();
            if (text(i, "name").toLowerCase().contains(q)) {
                out.add(insurerView(i));
            }
        }
        return out;
    }

    // ---- types ----

    static Object studiesTypes(Req r) {
        r.user();
        return r.store.list("studyTypes").deepCopy();
    }

    static Object eventTypes(Req r) {
        r.user();
        return r.store.list("eventTypes").deepCopy();
    }

    static Object infoCancelConsultation(Req r) {
        r.user();
        JsonObject out = new JsonObject();
        out.add("causes", r.store.list("cancelCauses").deepCopy());
        out.addProperty("is_appointment_allowed", 1);
        return out;
    }

    // ---- doctors ----

    static JsonObject doctorView(Store store, JsonObject doctor) {
        JsonObject v = new JsonObject();
        v.addProperty("id", num(doctor, "id"));
        v.addProperty("name", text(doctor, "name"));
        JsonObject doc = doctor.getAsJsonObject("doc").deepCopy();
        JsonArray specialties = new JsonArray();
        for (JsonElement id : doctor.getAsJsonArray("especialidades")) {
            JsonObject s = store.find("specialties", "id", id.getAsInt());
            if (s != null) {
                specialties.add(s.deepCopy());
            }
        }
        doc.add("specialties", specialties);
        v.add("doc", doc);
        return v;
    }

    static Object searchDocs(Req r) {
        r.user();
        String query = r.str("query");
        String q = query == null ? "" : query.trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (text(d, "name").toLowerCase().contains(q)) {
                JsonObject v = new JsonObject();
                v.addProperty("id", num(d, "id"));
                v.addProperty("name", text(d, "name"));
                out.add(v);
            }
        }
        return out;
    }

    static Object searchDoctorAutocomplete(Req r) {
        r.user();
        String query = r.str("searchQuery");
        String q = query == null ? "" : query.trim().toLowerCase();
        JsonArray results = new JsonArray();
        for (JsonElement e : r.store.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject view = doctorView(r.store, d);
            boolean match = text(d, "name").toLowerCase().contains(q);
            for (JsonElement s : view.getAsJsonObject("doc").getAsJsonArray("specialties")) {
                match |= text(s.getAsJsonObject(), "name").toLowerCase().contains(q);
            }
            if (match) {
                JsonObject res = new JsonObject();
                res.addProperty("id", num(d, "id"));
                res.addProperty("denominacion", text(d, "name"));
                // a doctor without a picture has no logo (null), not an empty one
                String logo = text(view.getAsJsonObject("doc"), "docPic");
                res.addProperty("logo", logo == null || logo.isEmpty() ? null : logo);
                res.add("especialidades", view.getAsJsonObject("doc").get("specialties"));
                results.add(res);
            }
        }
        JsonObject out = new JsonObject();
        out.add("resultados", results);
        return out;
    }

    static Object getDoctorById(Req r) {
        r.user();
        JsonObject d = r.store.find("doctors", "id", r.integer("idDoctor", 0));
        if (d == null) {
            throw new ApiStubServer.HttpError(404, fail("Profesional inexistente"));
        }
        return doctorView(r.store, d);
    }

    /** A private room's doctor code: right code → estado 1. */
    static Object checkDoc24Code(Req r) {
        r.user();
        String code = r.str("doc24code");
        int roomId = r.integer("idDoc24", 0);
        JsonObject room = room(r.store, roomId);
        if (room == null) {
            return fail("Consultorio inexistente");
        }
        if (num(room, "isPrivate") == 1 && (code == null || !code.trim().equalsIgnoreCase(text(room, "doc24Code")))) {
            return fail("Código de profesional incorrecto");
        }
        return ok("Código válido");
    }

    /** A doctor's room (appointment or chat) by id, or null. */
    static JsonObject room(Store store, int roomId) {
        return roomOwner(store, roomId) == null ? null : roomOf(roomOwner(store, roomId), roomId);
    }

    static JsonObject roomOwner(Store store, int roomId) {
        for (JsonElement e : store.list("doctors")) {
            if (roomOf(e.getAsJsonObject(), roomId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject roomOf(JsonObject doctor, int roomId) {
        JsonObject doc = doctor.getAsJsonObject("doc");
        for (String k : new String[]{"appointmentRoom", "chatRoom"}) {
            if (doc.get(k) != null && doc.get(k).isJsonObject() && num(doc.getAsJsonObject(k), "id") == roomId) {
                return doc.getAsJsonObject(k);
            }
        }
        return null;
    }
}
