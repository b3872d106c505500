// Stand-in for the Supabase server: storage /storage/v1 as supabase-kt's storage plugin calls it.
// Object metadata lives in storage.objects (RLS: a user's files sit under '<uid>/...'), the bytes
// in files under STUB_STORAGE_DIR/<bucket>/<path>.
package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routes /storage/v1/object requests by the segment after "object": public and signed GETs skip
 * caller authentication, while signing, downloads, uploads and deletes run in Db.tx under the
 * caller's role, so the database's row policies decide access. Metadata rows in storage.objects
 * are written or removed in the same transaction as the matching file write or delete, and SQL
 * states 23505 and 42501 become 409 and 403 errors. Object names are checked segment by segment
 * and then again after resolving under BASE, so a key cannot leave its bucket's folder.
 */
final class Storage {
    static final Path BASE = Path.of(Main.env("STUB_STORAGE_DIR", "stubs/target/storage")).toAbsolutePath().normalize();

    static Main.HttpError err(int status, String error, String message) {
        return new Main.HttpError(status, Main.JSON.createObjectNode().put("statusCode", status).put("error", error).put("message", message));
    }

    static void handle(Main.Req r, String sub) throws Exception {
        List<String> seg = r.rawSegments("/storage/v1/");
        if (seg.size() < 2 || !seg.get(0).equals("object")) throw err(404, "not_found", "Route " + r.method + " /storage/v1/" + sub + " not found");
        String mode = seg.get(1);
        boolean special = List.of("public", "sign", "authenticated").contains(mode);
        List<String> rest = seg.subList(special ? 2 : 1, seg.size());
        if (rest.isEmpty()) throw err(400, "invalid_request", "bucket is required");
        String bucket = rest.get(0);
        String name = objectName(rest.subList(1, rest.size()));
        if (r.method.equals("GET") && mode.equals("public")) { servePublic(r, bucket, name); return; }
        if (r.method.equals("GET") && mode.equals("sign")) { serveSigned(r, bucket, name); return; }
        ObjectNode claims;
        try {
            claims = Auth.caller(r);
        } catch (Jwt.Invalid e) {
            throw err(403, "Unauthorized", e.expired ? "jwt expired" : "invalid signature");
        }
        String role = claims == null ? "anon" : "authenticated";
        Object[] b = bucket(bucket);
        try {
            switch (r.method + " " + (special ? mode : "")) {
                case "POST sign" -> sign(r, role, claims, bucket, need(name));
                case "GET authenticated", "GET " -> serve(r, Db.tx(role, claims, c -> meta(c, bucket, need(name))), bucket, name);
                case "POST ", "PUT " -> upload(r, role, claims, b, bucket, need(name));
                case "DELETE " -> {
                    List<String> names = new ArrayList<>();
                    if (name != null) names.add(name);
                    else for (JsonNode p : r.jsonBody().path("prefixes")) names.add(objectName(List.of(p.asText().split("/"))));
                    delete(r, role, claims, bucket, names);
                }
                default -> throw err(404, "not_found", "Route " + r.method + " /storage/v1/" + sub + " not found");
            }
        } catch (SQLException e) {
            String state = String.valueOf(e.getSQLState());
            if (state.equals("23505")) throw err(409, "Duplicate", "The resource already exists");
            if (state.equals("42501")) throw err(403, "Unauthorized", "new row violates row-level security policy");
            throw err(400, "invalid_request", e.getMessage());
        }
    }

    private static void upload(Main.Req r, String role, ObjectNode claims, Object[] b, String bucket, String name) throws Exception {
        if (b[1] != null && r.body.length > ((Number) b[1]).longValue()) {
            throw err(413, "Payload too large", "The object exceeded the maximum allowed size");
        }
        boolean upsert = "true".equalsIgnoreCase(r.header("x-upsert")) || r.method.equals("PUT");
        String mime = r.header("Content-Type") == null ? "application/octet-stream" : r.header("Content-Type");
        String sql = "insert into storage.objects (bucket_id, name, owner, mime_type, size) values (?, ?, auth.uid(), ?, ?)"
                + (upsert ? " on conflict (bucket_id, name) do update set mime_type = excluded.mime_type, size = excluded.size, "
                + "owner = excluded.owner, updated_at = now()" : "") + " returning id";
        Object id = Db.tx(role, claims, c -> {
            Object out = one(c, sql, bucket, name, mime, (long) r.body.length)[0];
            Path file = file(bucket, name);
            Files.createDirectories(file.getParent());
            Files.write(file, r.body);
            return out;
        });
        r.json(200, Main.JSON.createObjectNode().put("Key", bucket + "/" + name).put("Id", id.toString()));
    }

    private static void sign(Main.Req r, String role, ObjectNode claims, String bucket, String name) throws Exception {
        if (Db.tx(role, claims, c -> meta(c, bucket, name)) == null) throw err(404, "not_found", "Object not found");
        long now = System.currentTimeMillis() / 1000, ttl = r.jsonBody().path("expiresIn").asLong(60);
        String token = Jwt.sign(Main.JSON.createObjectNode().put("url", bucket + "/" + name).put("iat", now).put("exp", now + ttl));
        StringBuilder path = new StringBuilder("/object/sign/").append(enc(bucket));
        for (String s : name.split("/")) path.append('/').append(enc(s));
        r.json(200, Main.JSON.createObjectNode().put("signedURL", path + "?token=" + token));
    }

    private static void serveSigned(Main.Req r, String bucket, String name) throws Exception {
        String token = r.param("token");
        if (token == null) throw err(400, "InvalidJWT", "token is required");
        try {
            if (!Jwt.verify(token).path("url").asText().equals(bucket + "/" + name)) throw err(400, "InvalidSignature", "The url do not match the signature");
        } catch (Jwt.Invalid e) {
            throw err(400, "InvalidJWT", e.expired ? "jwt expired" : "invalid signature");
        }
        serve(r, Db.tx("service_role", null, c -> meta(c, bucket, name)), bucket, name);
    }

    private static void servePublic(Main.Req r, String bucket, String name) throws Exception {
        Object[] b = bucket(bucket);
        if (!(Boolean) b[0]) throw err(400, "not_found", "Object not found");
        serve(r, Db.tx("service_role", null, c -> meta(c, bucket, need(name))), bucket, name);
    }

    private static void serve(Main.Req r, Object[] meta, String bucket, String name) throws Exception {
        if (meta == null || !Files.exists(file(bucket, name))) throw err(404, "not_found", "Object not found");
        // Every response here sends Cache-Control: no-cache, and upload stores no cache setting,
        // whereas Supabase Storage keeps the cache-control value sent at upload and returns it on
        // download.
        r.raw(200, (String) meta[0], Files.readAllBytes(file(bucket, name)), Map.of("Cache-Control", "no-cache"));
    }

    private static void delete(Main.Req r, String role, ObjectNode claims, String bucket, List<String> names) throws Exception {
        ArrayNode out = Db.tx(role, claims, c -> {
            ArrayNode a = Main.JSON.createArrayNode();
            try (PreparedStatement st = c.prepareStatement("delete from storage.objects where bucket_id = ? and name = any(?) "
                    + "returning id, name, owner, mime_type, size, created_at")) {
                st.setString(1, bucket);
                st.setArray(2, c.createArrayOf("text", names.toArray()));
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        a.addObject().put("id", rs.getString(1)).put("bucket_id", bucket).put("name", rs.getString(2))
                                .put("owner", rs.getString(3)).put("created_at", rs.getTimestamp(6).toInstant().toString())
                                .putObject("metadata").put("mimetype", rs.getString(4)).put("size", rs.getLong(5));
                        Files.deleteIfExists(file(bucket, rs.getString(2)));
                    }
                }
            }
            return a;
        });
        r.json(200, out);
    }

    /** [public, file_size_limit] of a bucket; 404 when there is none. */
    private static Object[] bucket(String id) throws Exception {
        Object[] b = Db.tx("service_role", null, c -> one(c, "select public, file_size_limit from storage.buckets where id = ?", id));
        if (b == null) throw err(404, "Bucket not found", "Bucket not found");
        return b;
    }

    /** [mime_type, size] of an object the current role may see, or null. */
    private static Object[] meta(Connection c, String bucket, String name) throws SQLException {
        return one(c, "select mime_type, size from storage.objects where bucket_id = ? and name = ?", bucket, name);
    }

    private static String objectName(List<String> segments) {
        if (segments.isEmpty()) return null;
        for (String s : segments) {
            if (s.isEmpty() || s.equals(".") || s.equals("..") || s.indexOf('\0') >= 0 || s.indexOf('\\') >= 0) {
                throw err(400, "InvalidKey", "Invalid key: " + String.join("/", segments));
            }
        }
        return String.join("/", segments);
    }

    private static String need(String name) {
        if (name == null) throw err(400, "InvalidKey", "object path is required");
        return name;
    }

    private static Path file(String bucket, String name) {
        if (!bucket.matches("[A-Za-z0-9_.-]+") || bucket.startsWith(".")) throw err(400, "InvalidBucketName", "Invalid bucket name");
        Path p = BASE.resolve(bucket).resolve(name).normalize();
        if (!p.startsWith(BASE.resolve(bucket))) throw err(400, "InvalidKey", "Invalid key: " + name);
        return p;
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    private static Object[] one(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) return null;
                Object[] out = new Object[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < out.length; i++) out[i] = rs.getObject(i + 1);
                return out;
            }
        }
    }

    private Storage() {}
}
