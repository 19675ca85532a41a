// Stand-in for the telehealth service's API server: one request as the handlers see it (query,
// url-encoded or multipart form fields, uploaded files, JSON body), with the session check.
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Req {

    /** One uploaded multipart file. */
    public static final class Upload {
        final String field;
        final String fileName;
        final String type;
        final byte[] data;

        Upload(String field, String fileName, String type, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    // Names the app uses for the session pair: Retrofit calls send ps_token/id_usuario (updateContactInfo:
    // psToken/idUser), the raw OkHttp calls and PDF downloads psToken/psIdUsuario.
    private static final String[] TOKEN_NAMES = {"psToken", "ps_token"};
    private static final String[] USER_NAMES = {"psIdUsuario", "id_usuario", "idUser"};

    final Store store;
    final String verb;
    final String path;
    final Map<String, String> vars;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final Headers headers;
    final byte[] body;
    JsonElement json;

    Req(Store store, String verb, String path, Map<String, String> vars, String rawQuery, Headers headers, byte[] body) {
        this.store = store;
        this.verb = verb;
        this.path = path;
        this.vars = vars;
        this.headers = headers;
        this.body = body;
        parseForm(rawQuery);
        String type = headers.getFirst("Content-Type");
        if (type == null) {
            type = "";
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (type.startsWith("application/json") && body.length > 0) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
    }

    // ---- parameters ----

    /** A path variable ({name} in the route) or else a query/form value. */
    String str(String name) {
        return vars.containsKey(name) ? vars.get(name) : params.get(name);
    }

    String str(String name, String def) {
        String v = str(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** First non-empty value among several names. */
    String any(String... names) {
        for (String n : names) {
            String v = str(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    int integer(String name, int def) {
        String v = str(name);
        if (v == null || v.isEmpty() || v.equals("null")) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int anyInt(int def, String... names) {
        String v = any(names);
        if (v == null || v.equals("null")) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Every query/form field as a JSON object (for storing what the app sent). */
    JsonObject fields() {
        JsonObject o = new JsonObject();
        params.forEach(o::addProperty);
        return o;
    }

    /** This server's base URL as the caller reached it (for links to stored files). */
    String base() {
        String host = headers.getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    /** Stores an uploaded file part and returns its absolute URL, or null when the part is absent. */
    String saveFile(String field) {
        Upload up = files.get(field);
        if (up == null) {
            return null;
        }
        int id = store.storeFile(up.fileName, up.type, up.data);
        return base() + "/files/" + id + "/" + up.fileName;
    }

    // ---- session ----

    /**
     * The logged user of this call: the token and user id must match a session handed out by
     * login/sign-up; otherwise the call ends with HTTP 401, which ApiController maps to
     * MethodAuthException.
     */
    JsonObject user() {
        String token = any(TOKEN_NAMES);
        int userId = anyInt(0, USER_NAMES);
        JsonObject user = store.userBySession(token, userId);
        if (user == null) {
            JsonObject body = ApiStubServer.fail("Sesión inválida o vencida");
            body.addProperty("error", "INVALIDTOKEN");
            throw new ApiStubServer.HttpError(401, body);
        }
        return user;
    }

    // ---- body parsing ----

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerValue(partHeaders, "name");
            String fileName = headerValue(partHeaders, "filename");
            String partType = null;
            for (String line : partHeaders.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Upload(name, fileName, partType == null ? "application/octet-stream" : partType, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int start = i + marker.length();
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
