// Stand-in for the telehealth service's API server: the REST backend the patient app reaches
// through its `endpoint` setting. Own code, written from the app's callers (ApiService, the raw
// OkHttp calls of ApiController, the parsers and the model). State lives in memory (Store),
// seeded from apistub/seed.json.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiStubServer {

    /** A handler answers with a JsonElement, a String/Boolean/Number (as JSON), or a Reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with its own status, type and bytes. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }
    }

    /** Thrown by handlers to answer with a status other than 200 (401 for a bad token...). */
    public static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        HttpError(int status, JsonElement body) {
            super("HTTP " + status);
            this.reply = Reply.json(status, body);
        }
    }

    private static final class Route {
        final String verb;
        final String[] parts;
        final Handler handler;

        Route(String verb, String path, Handler handler) {
            this.verb = verb;
            this.parts = path.substring(1).split("/");
            this.handler = handler;
        }

        Map<String, String> match(String verb, String[] path) {
            if (!this.verb.equals(verb) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    private ApiStubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "apistub");
            t.setDaemon(true);
            return t;
        });
    }

    /** Starts a server with a fresh state from the seed on 127.0.0.1:port (0 = a free port). */
    public static ApiStubServer start(int port) {
        HttpServer http;
        Store store;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            store = Store.fromSeed();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiStubServer server = new ApiStubServer(http, store);
        Routes.register(server);
        CareRoutes.datedSlots(server.store);
        http.createContext("/", server::dispatch);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Puts the seed's state back (a test that changes or deletes the seeded account leaves the next ones a fresh server). */
    public void reset() {
        Store seed;
        try {
            seed = Store.fromSeed();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CareRoutes.datedSlots(seed);
        synchronized (store) {
            for (String key : new ArrayList<>(store.db.keySet())) {
                store.db.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : seed.db.entrySet()) {
                store.db.add(e.getKey(), e.getValue());
            }
            store.files.clear();
        }
    }

    /** The last activation code "sent" to an account (tests read it as the user would read the message). */
    public String activationCode(String email) {
        synchronized (store) {
            JsonObject user = store.find("users", "email", email.trim().toLowerCase());
            return user == null ? null : Store.text(user, "codigo_activacion");
        }
    }

    void on(String verb, String path, Handler handler) {
        routes.add(new Route(verb, path, handler));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiStubServer server = start(port);
        System.out.println("API stand-in serving on " + server.url() + " (" + server.routes.size() + " routes)");
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        String rawPath = ex.getRequestURI().getRawPath();
        String path = rawPath.replaceAll("/+", "/");
        String[] parts = path.length() > 1 ? path.substring(1).split("/") : new String[0];
        String verb = ex.getRequestMethod();
        try {
            Route route = null;
            Map<String, String> vars = null;
            for (Route candidate : routes) {
                vars = candidate.match(verb, parts);
                if (vars != null) {
                    route = candidate;
                    break;
                }
            }
            if (route == null) {
                System.err.println("apistub: no route for " + verb + " " + path);
                JsonObject body = new JsonObject();
                body.addProperty("estado", 0);
                body.addProperty("mensaje", "No existe el recurso " + path);
                reply = Reply.json(404, body);
            } else {
                byte[] body;
                try (InputStream in = ex.getRequestBody()) {
                    body = in.readAllBytes();
                }
                Req req = new Req(store, verb, path, vars, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders(), body);
                Object result;
                synchronized (store) {
                    result = route.handler.handle(req);
                }
                reply = toReply(result);
            }
        } catch (HttpError e) {
            reply = e.reply;
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject body = new JsonObject();
            body.addProperty("estado", 0);
            body.addProperty("mensaje", "Error interno: " + e);
            reply = Reply.json(500, body);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply toReply(Object result) {
        if (result instanceof Reply) {
            return (Reply) result;
        }
        if (result instanceof JsonElement) {
            return Reply.json(200, (JsonElement) result);
        }
        if (result instanceof String) {
            return Reply.json(200, new JsonPrimitive((String) result));
        }
        if (result instanceof Boolean) {
            return Reply.json(200, new JsonPrimitive((Boolean) result));
        }
        if (result instanceof Number) {
            return Reply.json(200, new JsonPrimitive((Number) result));
        }
        return Reply.json(200, GSON.toJsonTree(result));
    }

    // ---- shared answer helpers ----

    /** The `{estado, mensaje}` answer the app's State/StateParser read. */
    static JsonObject state(int estado, String mensaje) {
        JsonObject o = new JsonObject();
        o.addProperty("estado", estado);
        o.addProperty("mensaje", mensaje);
        return o;
    }

    static JsonObject ok(String mensaje) {
        return state(1, mensaje);
    }

    static JsonObject fail(String mensaje) {
        return state(0, mensaje);
    }
}
