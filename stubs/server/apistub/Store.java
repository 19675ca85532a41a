// Stand-in for the telehealth service's API server: its state. Everything lives in one JSON tree
// (the seed file apistub/seed.json, changed in memory by the calls); records carry the field names
// the app reads, so handlers answer with copies of them.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** A stored upload (attachment, study, profile picture), served under /files/{id}/{name}. */
    static final class StoredFile {
        final String name;
        final String type;
        final byte[] data;

        StoredFile(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    final JsonObject db;
    private final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, StoredFile> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject db) {
        this.db = db;
    }

    static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("apistub/seed.json")) {
            if (in == null) {
                throw new IOException("class path resource apistub/seed.json not found");
            }
            JsonObject db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Store(db);
        }
    }

    // ---- generic record helpers ----

    JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    List<JsonObject> where(String listName, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || String.valueOf(value).equals(text(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject find(String listName, String key, Object value) {
        List<JsonObject> found = where(listName, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    int nextId(String listName, String key) {
        int max = 0;
        for (JsonElement e : list(listName)) {
            max = Math.max(max, num(e.getAsJsonObject(), key));
        }
        return Math.max(max + 1, 100);
    }

    int nextCounter(String name) {
        JsonObject counters = db.has("counters") ? db.getAsJsonObject("counters") : new JsonObject();
        db.add("counters", counters);
        int value = counters.has(name) ? counters.get(name).getAsInt() + 1 : 1000;
        counters.addProperty(name, value);
        return value;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    boolean remove(String listName, JsonObject item) {
        return list(listName).remove(item);
    }

    // ---- sessions ----

    String newToken(int userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        String token = sb.toString();
        sessions.put(token, userId);
        return token;
    }

    void endSessions(int userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    JsonObject userBySession(String token, int userId) {
        if (token == null || !sessions.containsKey(token) || sessions.get(token) != userId) {
            return null;
        }
        return find("users", "id_usuario", userId);
    }

    String randomCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- people ----

    JsonObject person(int personId) {
        return find("persons", "id_persona", personId);
    }

    /** The persons a user may act for: his own and those associated to him. */
    List<JsonObject> personsOf(JsonObject user) {
        return where("persons", "id_usuario", num(user, "id_usuario"));
    }

    JsonObject personOf(JsonObject user, int personId) {
        JsonObject p = person(personId);
        if (p == null || num(p, "id_usuario") != num(user, "id_usuario")) {
            return null;
        }
        return p;
    }

    /** A person as the app's User model reads it, with the age worked out from the birth date. */
    JsonObject personView(JsonObject person) {
        JsonObject v = person.deepCopy();
        v.addProperty("edad", age(text(person, "fecha_nacimiento")));
        JsonObject country = find("countries", "id_pais", text(person, "id_pais"));
        if (country != null) {
            v.addProperty("codigo_alfa2", text(country, "id_pais"));
            v.addProperty("id_pais_iso", text(country, "id_pais"));
            v.addProperty("pais_nombre_iso", text(country, "nombre_iso"));
        }
        JsonObject language = find("languages", "langId", num(person, "id_idioma"));
        if (language != null) {
            v.addProperty("idioma", text(language, "language"));
            v.addProperty("idioma_tag", text(language, "tag"));
        }
        JsonObject idType = find("identificationTypes", "identificationId", num(person, "id_tipo_identificacion"));
        if (idType != null) {
            v.addProperty("tipo_identificacion", text(idType, "identification"));
        }
        return v;
    }

    static int age(String birthDate) {
        if (birthDate == null || birthDate.length() < 10) {
            return 0;
        }
        try {
            String d = birthDate.substring(0, 10);
            LocalDate born = d.charAt(4) == '-' ? LocalDate.parse(d)
                    : LocalDate.of(Integer.parseInt(d.substring(6, 10)), Integer.parseInt(d.substring(3, 5)), Integer.parseInt(d.substring(0, 2)));
            return Period.between(born, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- files ----

    int storeFile(String name, String type, byte[] data) {
        int id = files.size() + 1;
        files.put(id, new StoredFile(name, type, data));
        return id;
    }
}
