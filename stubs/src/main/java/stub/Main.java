// Stand-in for the Supabase server (GoTrue auth, PostgREST, storage, edge functions) used by the
// OneCareer app in local runs and CI. Not the real back end; built from shared/backend.md.
package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** Entry point: one HTTP server on 127.0.0.1 routing /auth/v1, /rest/v1, /storage/v1, /functions/v1, /realtime/v1. */
public final class Main {
    static final ObjectMapper JSON = new ObjectMapper();
    static final String ANON_KEY = env("STUB_ANON_KEY", "oc-local-anon-key");

    static String env(String name, String def) {
        String v = System.getenv(name);
        return v == null || v.isBlank() ? def : v;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(env("STUB_PORT", "54321"));
        Db.init();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        // Cached: each realtime websocket holds its thread while it is open.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", Main::handle);
        server.start();
        System.out.println("stub: listening on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) {
        Req req = null;
        try {
            req = new Req(ex);
            route(req);
        } catch (HttpError e) {
            send(ex, e.status, "application/json; charset=utf-8", e.body.toString().getBytes(StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            e.printStackTrace();
            ObjectNode b = JSON.createObjectNode().put("code", "500").put("message", String.valueOf(e.getMessage()));
            send(ex, 500, "application/json; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    static void route(Req r) throws Exception {
        String p = r.path;
        if (p.equals("/health")) { r.json(200, JSON.createObjectNode().put("status", "ok")); return; }
        boolean openStorageGet = r.method.equals("GET")
                && (p.startsWith("/storage/v1/object/public/") || p.startsWith("/storage/v1/object/sign/"));
        // Only the anon key passes this check, while Supabase also accepts the service_role key as
        // apikey.
        if (!openStorageGet && !ANON_KEY.equals(r.apikey())) {
            throw new HttpError(401, JSON.createObjectNode()
                    .put("message", "Invalid API key").put("hint", "Double check your Supabase `anon` or `service_role` API key."));
        }
        if (p.startsWith("/auth/v1/")) Auth.handle(r, p.substring(9));
        else if (p.startsWith("/rest/v1/")) Rest.handle(r, p.substring(9));
        else if (p.startsWith("/storage/v1/")) Storage.handle(r, p.substring(12));
        else if (p.startsWith("/functions/v1/")) Functions.handle(r, p.substring(14));
        else if (p.equals("/realtime/v1/websocket")) Realtime.handle(r);
        else if (p.equals("/stub/outbox") && r.method.equals("GET")) outbox(r);
        else throw new HttpError(404, JSON.createObjectNode().put("message", "no route " + r.method + " " + p));
    }

    /** STAND-IN ONLY (no such endpoint on Supabase): the mails "sent" to one address, oldest first. */
    static void outbox(Req r) throws Exception {
        String email = r.param("email");
        if (email == null) throw new HttpError(400, JSON.createObjectNode().put("message", "email is required"));
        ArrayNode out = Db.tx("supabase_auth_admin", null, c -> {
            ArrayNode a = JSON.createArrayNode();
            try (var st = c.prepareStatement("select id, recipient, subject, type, otp, link, created_at "
                    + "from auth.stub_outbox where recipient = lower(?::text) order by id")) {
                st.setString(1, email);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        a.addObject().put("id", rs.getLong(1)).put("to", rs.getString(2)).put("subject", rs.getString(3))
                                .put("type", rs.getString(4)).put("otp", rs.getString(5)).put("link", rs.getString(6))
                                .put("created_at", rs.getTimestamp(7).toInstant().toString());
                    }
                }
            }
            return a;
        });
        r.json(200, out);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body, Map<String, String> headers) {
        try {
            if (type != null) ex.getResponseHeaders().set("Content-Type", type);
            if (headers != null) headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            boolean empty = body == null || body.length == 0 || status == 204 || ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(status, empty ? -1 : body.length);
            if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } catch (IOException ignored) {
            // client went away
        }
    }

    /** An error answer with a JSON body in the shape of the service that raised it. */
    static final class HttpError extends RuntimeException {
        final int status;
        final JsonNode body;
        HttpError(int status, JsonNode body) { super(body.toString()); this.status = status; this.body = body; }
    }

    /** One request: method, decoded path, ordered query pairs, body. */
    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final List<String[]> query = new ArrayList<>();
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String part : raw.split("&")) {
                    if (part.isEmpty()) continue;
                    int i = part.indexOf('=');
                    String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
                    query.add(new String[]{dec(k), dec(v)});
                }
            }
            this.body = ex.getRequestBody().readAllBytes();
        }

        static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        /** The raw path after a prefix, split into decoded segments. */
        List<String> rawSegments(String prefix) {
            String raw = ex.getRequestURI().getRawPath();
            String rest = raw.substring(raw.indexOf(prefix) + prefix.length());
            List<String> out = new ArrayList<>();
            for (String s : rest.split("/")) if (!s.isEmpty()) out.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            return out;
        }

        String param(String name) {
            for (String[] kv : query) if (kv[0].equals(name)) return kv[1];
            return null;
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String apikey() {
            String k = header("apikey");
            return k != null ? k : param("apikey");
        }

        /** The bearer token, or null. */
        String bearer() {
            String a = header("Authorization");
            if (a == null || !a.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            String t = a.substring(7).trim();
            return t.isEmpty() ? null : t;
        }

        JsonNode jsonBody() {
            if (body.length == 0) return JSON.createObjectNode();
            try {
                return JSON.readTree(body);
            } catch (IOException e) {
                throw new HttpError(400, JSON.createObjectNode().put("code", "PGRST102")
                        .put("message", "Empty or invalid json").putNull("details").putNull("hint"));
            }
        }

        void json(int status, JsonNode body) { send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), null); }

        void raw(int status, String type, byte[] body, Map<String, String> headers) { send(ex, status, type, body, headers); }
    }

    private Main() {}
}
