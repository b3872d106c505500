// Stand-in for the Supabase server: GoTrue's /auth/v1 as supabase-kt 3.x (auth-kt) calls it —
// e-mail + password, e-mail OTP / magic link, recovery, PKCE code exchange, refresh, user, logout.
// Mails go to auth.stub_outbox instead of an SMTP server.
package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

/**
 * Answers GoTrue's auth routes: handle dispatches on method plus path, and each database step runs
 * through admin, which passes the supabase_auth_admin role to Db.tx. Mailed codes are stored only
 * as a SHA-256 of the six-digit code plus a random token hash. Verify or a PKCE exchange spends
 * them and calls session, which adds a session row, and tokens, which adds a refresh token and
 * signs the access JWT. STUB_AUTOCONFIRM makes signup confirm the user and sign in at once.
 */
final class Auth {
    static final boolean AUTOCONFIRM = Boolean.parseBoolean(Main.env("STUB_AUTOCONFIRM", "false"));
    static final long TOKEN_TTL = Long.parseLong(Main.env("STUB_JWT_EXP", "3600"));
    /**
     * Codes and PKCE flow states expire after this fixed hour here, while GoTrue reads its expiry
     * from its configuration.
     */
    static final long OTP_TTL = 3600;
    static final String SITE_URL = Main.env("STUB_SITE_URL", "onecareer://auth-callback");
    private static final SecureRandom RNG = new SecureRandom();
    private static final String EMAIL_RE = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    /** A GoTrue error body: {code, error_code, msg}. */
    static Main.HttpError err(int status, String code, String msg) {
        return new Main.HttpError(status, Main.JSON.createObjectNode().put("code", status).put("error_code", code)
                .put("msg", msg).put("error_description", msg));
    }

    /** Claims of the caller: null when anonymous (no bearer, or the anon key itself). */
    static ObjectNode caller(Main.Req r) throws Jwt.Invalid {
        String t = r.bearer();
        if (t == null || t.equals(Main.ANON_KEY)) return null;
        return Jwt.verify(t);
    }

    static void handle(Main.Req r, String sub) throws Exception {
        switch (r.method + " " + sub) {
            case "POST signup" -> signup(r);
            case "POST otp" -> otp(r);
            case "POST verify" -> r.json(200, admin(c -> verify(c, r.jsonBody())));
            case "POST token" -> r.json(200, admin(c -> token(c, r.param("grant_type"), r.jsonBody())));
            case "POST recover" -> recover(r);
            case "GET user" -> { ObjectNode cl = requireUser(r); r.json(200, admin(c -> userJson(c, uid(cl), true))); }
            case "PUT user" -> { ObjectNode cl = requireUser(r); r.json(200, admin(c -> updateUser(c, uid(cl), r.jsonBody()))); }
            case "POST logout" -> logout(r);
            // These settings are fixed here, whereas GoTrue's settings route reports its
            // configured providers and signup options.
            case "GET settings" -> r.json(200, Main.JSON.createObjectNode()
                    .<ObjectNode>set("external", Main.JSON.createObjectNode().put("email", true).put("phone", false))
                    .put("disable_signup", false).put("mailer_autoconfirm", AUTOCONFIRM).put("phone_autoconfirm", false)
                    .put("sms_provider", "").put("saml_enabled", false));
            default -> throw err(404, "not_found", "Not found: " + r.method + " /auth/v1/" + sub);
        }
    }

    private static <T> T admin(Db.SqlFn<T> fn) throws Exception { return Db.tx("supabase_auth_admin", null, fn); }

    private static UUID uid(ObjectNode claims) { return UUID.fromString(claims.path("sub").asText()); }

    // ------------------------------------------------------------------ sign up, OTP, recovery

    static void signup(Main.Req r) throws Exception {
        JsonNode b = r.jsonBody();
        String email = email(b);
        String password = b.path("password").asText("");
        if (password.isEmpty()) throw err(422, "validation_failed", "Signup requires a valid password");
        checkStrength(password);
        JsonNode data = b.path("data").isObject() ? b.get("data") : Main.JSON.createObjectNode();
        String redirect = redirect(r);
        r.json(200, admin(c -> {
            Object[] u = findUser(c, email);
            UUID id;
            if (u != null && u[1] != null) { // confirmed already: GoTrue answers with an obfuscated user
                if (AUTOCONFIRM) throw err(422, "user_already_exists", "User already registered");
                String now = java.time.Instant.now().toString();
                ObjectNode fake = Main.JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("aud", "authenticated")
                        .put("role", "authenticated").put("email", email).put("phone", "").put("confirmation_sent_at", now);
                fake.putObject("app_metadata").put("provider", "email").putArray("providers").add("email");
                fake.putObject("user_metadata");
                fake.putArray("identities");
                return fake.put("created_at", now).put("updated_at", now).put("is_anonymous", false);
            }
            if (u != null) {
                id = (UUID) u[0];
                exec(c, "update auth.users set encrypted_password = extensions.crypt(?::text, extensions.gen_salt('bf')), "
                        + "raw_user_meta_data = raw_user_meta_data || ?::jsonb, updated_at = now() where id = ?", password, data.toString(), id);
            } else {
                id = UUID.randomUUID();
                exec(c, "insert into auth.users (id, email, encrypted_password, raw_user_meta_data) values "
                        + "(?, ?, extensions.crypt(?::text, extensions.gen_salt('bf')), ?::jsonb)", id, email, password, data.toString());
            }
            if (AUTOCONFIRM) {
                exec(c, "update auth.users set email_confirmed_at = now() where id = ?", id);
                ObjectNode s = session(c, id, "password");
                s.setAll((ObjectNode) s.get("user")); // auth-kt decodes the signup answer as the user too
                return s;
            }
            sendMail(c, id, email, "confirmation", "signup", redirect, b);
            exec(c, "update auth.users set confirmation_sent_at = now() where id = ?", id);
            return userJson(c, id, true);
        }));
    }

    static void otp(Main.Req r) throws Exception {
        JsonNode b = r.jsonBody();
        String email = email(b);
        boolean create = b.path("create_user").asBoolean(true);
        JsonNode data = b.path("data").isObject() ? b.get("data") : Main.JSON.createObjectNode();
        String redirect = redirect(r);
        admin(c -> {
            Object[] u = findUser(c, email);
            UUID id;
            if (u == null) {
                if (!create) throw err(422, "otp_disabled", "Signups not allowed for otp");
                id = UUID.randomUUID();
                exec(c, "insert into auth.users (id, email, raw_user_meta_data) values (?, ?, ?::jsonb)", id, email, data.toString());
            } else id = (UUID) u[0];
            boolean confirmed = u != null && u[1] != null;
            sendMail(c, id, email, confirmed ? "magiclink" : "confirmation", confirmed ? "magiclink" : "signup", redirect, b);
            return null;
        });
        r.json(200, Main.JSON.createObjectNode());
    }

    static void recover(Main.Req r) throws Exception {
        JsonNode b = r.jsonBody();
        String email = email(b);
        String redirect = redirect(r);
        admin(c -> {
            Object[] u = findUser(c, email);
            if (u != null) { // an unknown address gets the same answer, as GoTrue does
                sendMail(c, (UUID) u[0], email, "recovery", "recovery", redirect, b);
                exec(c, "update auth.users set recovery_sent_at = now() where id = ?", u[0]);
            }
            return null;
        });
        r.json(200, Main.JSON.createObjectNode());
    }

    /**
     * Issues a one-time code of tokenType (replacing older ones) and mails it with a link: with a PKCE
     * code_challenge the link is redirect + code=<auth code>; without one, redirect + token_hash=...&type=...
     */
    private static void sendMail(Connection c, UUID id, String email, String tokenType, String mailType,
                                 String redirect, JsonNode body) throws Exception {
        String otp = String.format("%06d", RNG.nextInt(1_000_000));
        String tokenHash = randomHex(28);
        exec(c, "delete from auth.one_time_tokens where user_id = ? and token_type = ?", id, tokenType);
        exec(c, "insert into auth.one_time_tokens (user_id, token_type, otp_hash, token_hash) values (?, ?, ?, ?)",
                id, tokenType, sha256Hex(otp), tokenHash);
        // Links point straight at the redirect here, while GoTrue's mail links go to its own
        // verify endpoint, which then redirects with the code or tokens.
        String sep = redirect.contains("?") ? "&" : "?";
        String challenge = body.path("code_challenge").asText("");
        String link;
        if (!challenge.isEmpty()) {
            String code = UUID.randomUUID().toString();
            exec(c, "insert into auth.flow_state (user_id, auth_code, code_challenge, code_challenge_method, authentication_method) "
                    + "values (?, ?, ?, ?, ?)", id, code, challenge, body.path("code_challenge_method").asText("s256").toLowerCase(), mailType);
            link = redirect + sep + "code=" + code;
        } else {
            link = redirect + sep + "token_hash=" + tokenHash + "&type=" + mailType;
        }
        String subject = switch (mailType) {
            case "signup" -> "Confirm Your Signup";
            case "recovery" -> "Reset Your Password";
            default -> "Your Magic Link";
        };
        exec(c, "insert into auth.stub_outbox (recipient, subject, type, otp, link) values (?, ?, ?, ?, ?)",
                email, subject, mailType, otp, link);
        System.out.println("stub: mail " + mailType + " to " + email + " otp " + otp + " link " + link);
    }

    // ------------------------------------------------------------------ verify, token grants

    static ObjectNode verify(Connection c, JsonNode b) throws Exception {
        String type = b.path("type").asText("");
        List<String> kinds = switch (type) {
            case "signup" -> List.of("confirmation");
            case "email", "magiclink" -> List.of("confirmation", "magiclink");
            case "recovery" -> List.of("recovery");
            default -> throw err(400, "validation_failed", "Verify requires a verification type");
        };
        String tokenHash = b.path("token_hash").asText("");
        Object[] row;
        if (!tokenHash.isEmpty()) {
            row = one(c, "select id, user_id, token_type, created_at from auth.one_time_tokens where token_hash = ?", tokenHash);
        } else {
            String email = b.path("email").asText("").trim().toLowerCase();
            String token = b.path("token").asText("").trim();
            if (email.isEmpty() || token.isEmpty()) throw err(400, "validation_failed", "Only an email address or phone number should be provided on verify");
            row = one(c, "select t.id, t.user_id, t.token_type, t.created_at from auth.one_time_tokens t join auth.users u on u.id = t.user_id "
                    + "where u.email = ? and t.otp_hash = ? order by t.created_at desc limit 1", email, sha256Hex(token));
        }
        if (row == null || !kinds.contains((String) row[2])
                || ((Timestamp) row[3]).toInstant().plusSeconds(OTP_TTL).isBefore(java.time.Instant.now())) {
            throw err(403, "otp_expired", "Token has expired or is invalid");
        }
        exec(c, "delete from auth.one_time_tokens where id = ?", row[0]);
        UUID id = (UUID) row[1];
        exec(c, "update auth.users set email_confirmed_at = coalesce(email_confirmed_at, now()) where id = ?", id);
        return session(c, id, "otp");
    }

    static ObjectNode token(Connection c, String grant, JsonNode b) throws Exception {
        if ("password".equals(grant)) {
            String email = b.path("email").asText("").trim().toLowerCase();
            Object[] row = one(c, "select id, email_confirmed_at from auth.users where email = ? and encrypted_password is not null "
                    + "and encrypted_password = extensions.crypt(?::text, encrypted_password)", email, b.path("password").asText(""));
            if (row == null) throw grantErr(400, "invalid_credentials", "Invalid login credentials");
            if (row[1] == null) throw grantErr(400, "email_not_confirmed", "Email not confirmed");
            return session(c, (UUID) row[0], "password");
        }
        if ("refresh_token".equals(grant)) {
            String rt = b.path("refresh_token").asText("");
            Object[] row = one(c, "select id, user_id, session_id, revoked from auth.refresh_tokens where token = ? for update", rt);
            if (row == null) throw grantErr(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found");
            // Any reuse of a revoked refresh token is refused here, while GoTrue accepts reuse
            // within a short configured interval.
            if ((Boolean) row[3]) throw grantErr(400, "refresh_token_already_used", "Invalid Refresh Token: Already Used");
            exec(c, "update auth.refresh_tokens set revoked = true where id = ?", row[0]);
            exec(c, "update auth.sessions set updated_at = now() where id = ?", row[2]);
            return tokens(c, (UUID) row[1], (UUID) row[2], rt, "token_refresh");
        }
        if ("pkce".equals(grant)) {
            String code = b.path("auth_code").asText(""), verifier = b.path("code_verifier").asText("");
            if (code.isEmpty() || verifier.isEmpty()) throw err(400, "validation_failed", "invalid request: both auth code and code verifier should be non-empty");
            Object[] row = one(c, "select id, user_id, code_challenge, code_challenge_method, authentication_method, created_at "
                    + "from auth.flow_state where auth_code = ? for update", code);
            if (row == null || ((Timestamp) row[5]).toInstant().plusSeconds(OTP_TTL).isBefore(java.time.Instant.now())) {
                throw err(404, "flow_state_not_found", "invalid flow state, no valid flow state found");
            }
            String expect = "plain".equals(row[3]) ? verifier : Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
            if (!MessageDigest.isEqual(expect.getBytes(StandardCharsets.UTF_8), ((String) row[2]).getBytes(StandardCharsets.UTF_8))) {
                throw err(403, "bad_code_verifier", "code challenge does not match previously saved code verifier");
            }
            UUID id = (UUID) row[1];
            exec(c, "delete from auth.flow_state where id = ?", row[0]);
            // The link was followed, which proves the mailbox: the matching one-time code is spent.
            String tokenType = switch ((String) row[4]) { case "recovery" -> "recovery"; case "magiclink" -> "magiclink"; default -> "confirmation"; };
            exec(c, "delete from auth.one_time_tokens where user_id = ? and token_type = ?", id, tokenType);
            exec(c, "update auth.users set email_confirmed_at = coalesce(email_confirmed_at, now()) where id = ?", id);
            return session(c, id, "pkce");
        }
        throw err(400, "validation_failed", "unsupported_grant_type");
    }

    /** The /token grant errors also carry OAuth's error field, as older GoTrue answers did. */
    private static Main.HttpError grantErr(int status, String code, String msg) {
        Main.HttpError e = err(status, code, msg);
        ((ObjectNode) e.body).put("error", "invalid_grant");
        return e;
    }

    // ------------------------------------------------------------------ sessions, user

    /** A new session for the user (sign-in). */
    static ObjectNode session(Connection c, UUID userId, String method) throws Exception {
        exec(c, "update auth.users set last_sign_in_at = now() where id = ?", userId);
        UUID sid = (UUID) one(c, "insert into auth.sessions (user_id) values (?) returning id", userId)[0];
        return tokens(c, userId, sid, null, method);
    }

    private static ObjectNode tokens(Connection c, UUID userId, UUID sid, String parent, String method) throws Exception {
        String refresh = randomHex(16);
        exec(c, "insert into auth.refresh_tokens (token, user_id, session_id, parent) values (?, ?, ?, ?)", refresh, userId, sid, parent);
        ObjectNode user = userJson(c, userId, true);
        long now = System.currentTimeMillis() / 1000;
        ObjectNode claims = Main.JSON.createObjectNode().put("iss", "onecareer-stub/auth/v1").put("sub", userId.toString())
                .put("aud", "authenticated").put("exp", now + TOKEN_TTL).put("iat", now)
                .put("email", user.path("email").asText()).put("phone", "").put("role", "authenticated").put("aal", "aal1")
                .put("session_id", sid.toString()).put("is_anonymous", false);
        claims.set("app_metadata", user.get("app_metadata"));
        claims.set("user_metadata", user.get("user_metadata"));
        claims.putArray("amr").addObject().put("method", method).put("timestamp", now);
        ObjectNode s = Main.JSON.createObjectNode().put("access_token", Jwt.sign(claims)).put("token_type", "bearer")
                .put("expires_in", TOKEN_TTL).put("expires_at", now + TOKEN_TTL).put("refresh_token", refresh);
        s.set("user", user);
        return s;
    }

    static ObjectNode userJson(Connection c, UUID id, boolean withIdentity) throws Exception {
        Object[] u = one(c, "select email, email_confirmed_at, confirmation_sent_at, recovery_sent_at, last_sign_in_at, "
                + "raw_app_meta_data::text, raw_user_meta_data::text, created_at, updated_at from auth.users where id = ?", id);
        if (u == null) throw err(403, "user_not_found", "User from sub claim in JWT does not exist");
        String email = (String) u[0];
        boolean confirmed = u[1] != null;
        ObjectNode meta = (ObjectNode) Main.JSON.readTree((String) u[6]);
        meta.put("email", email).put("email_verified", confirmed).put("phone_verified", false).put("sub", id.toString());
        ObjectNode o = Main.JSON.createObjectNode().put("id", id.toString()).put("aud", "authenticated").put("role", "authenticated")
                .put("email", email).put("email_confirmed_at", ts(u[1])).put("phone", "").put("confirmation_sent_at", ts(u[2]))
                .put("confirmed_at", ts(u[1])).put("recovery_sent_at", ts(u[3])).put("last_sign_in_at", ts(u[4]));
        o.set("app_metadata", Main.JSON.readTree((String) u[5]));
        o.set("user_metadata", meta);
        ArrayNode ids = o.putArray("identities");
        if (withIdentity) {
            ObjectNode idn = ids.addObject().put("identity_id", UUID.nameUUIDFromBytes(("email:" + id).getBytes(StandardCharsets.UTF_8)).toString())
                    .put("id", id.toString()).put("user_id", id.toString());
            idn.putObject("identity_data").put("email", email).put("email_verified", confirmed).put("phone_verified", false).put("sub", id.toString());
            idn.put("provider", "email").put("last_sign_in_at", ts(u[4])).put("created_at", ts(u[7])).put("updated_at", ts(u[8])).put("email", email);
        }
        o.put("created_at", ts(u[7])).put("updated_at", ts(u[8])).put("is_anonymous", false);
        return o;
    }

    /** The signed-in caller's verified claims, with a live session (else GoTrue's 401/403 bodies). */
    static ObjectNode requireUser(Main.Req r) throws Exception {
        ObjectNode cl;
        try {
            cl = caller(r);
        } catch (Jwt.Invalid e) {
            throw err(403, "bad_jwt", "invalid JWT: unable to parse or verify signature, " + e.getMessage());
        }
        if (cl == null) throw err(401, "no_authorization", "This endpoint requires a valid Bearer token");
        String sid = cl.path("session_id").asText("");
        boolean live = !sid.isEmpty() && admin(c -> one(c, "select 1 from auth.sessions where id = ?::uuid", sid) != null);
        if (!live) throw err(403, "session_not_found", "Session from session_id claim in JWT does not exist");
        return cl;
    }

    static ObjectNode updateUser(Connection c, UUID id, JsonNode b) throws Exception {
        // Changing the email is refused here, whereas GoTrue accepts it and mails a confirmation
        // for the new address.
        if (b.hasNonNull("email") && !b.get("email").asText().equalsIgnoreCase(
                (String) one(c, "select email from auth.users where id = ?", id)[0])) {
            throw err(422, "validation_failed", "Changing the email address is not supported by this server");
        }
        if (b.hasNonNull("password")) {
            String pw = b.get("password").asText();
            checkStrength(pw);
            if (one(c, "select 1 from auth.users where id = ? and encrypted_password = extensions.crypt(?::text, encrypted_password)", id, pw) != null) {
                throw err(422, "same_password", "New password should be different from the old password.");
            }
            exec(c, "update auth.users set encrypted_password = extensions.crypt(?::text, extensions.gen_salt('bf')), updated_at = now() where id = ?", pw, id);
        }
        if (b.path("data").isObject()) {
            exec(c, "update auth.users set raw_user_meta_data = jsonb_strip_nulls(raw_user_meta_data || ?::jsonb), updated_at = now() where id = ?",
                    b.get("data").toString(), id);
        }
        return userJson(c, id, true);
    }

    static void logout(Main.Req r) throws Exception {
        ObjectNode cl = requireUser(r);
        String scope = r.param("scope") == null ? "global" : r.param("scope");
        UUID sid = UUID.fromString(cl.get("session_id").asText());
        admin(c -> switch (scope) {
            case "local" -> exec(c, "delete from auth.sessions where id = ?", sid);
            case "others" -> exec(c, "delete from auth.sessions where user_id = ? and id <> ?", uid(cl), sid);
            default -> exec(c, "delete from auth.sessions where user_id = ?", uid(cl));
        });
        r.raw(204, null, null, null);
    }

    // ------------------------------------------------------------------ helpers

    private static String email(JsonNode b) {
        String email = b.path("email").asText("").trim().toLowerCase();
        if (email.isEmpty()) throw err(400, "validation_failed", "An email address is required");
        if (!email.matches(EMAIL_RE)) throw err(400, "validation_failed", "Unable to validate email address: invalid format");
        return email;
    }

    private static void checkStrength(String pw) {
        if (pw.length() < 6) {
            Main.HttpError e = err(422, "weak_password", "Password should be at least 6 characters.");
            ((ObjectNode) e.body).putObject("weak_password").putArray("reasons").add("length");
            throw e;
        }
    }

    private static String redirect(Main.Req r) {
        String to = r.param("redirect_to");
        return to == null || to.isBlank() ? SITE_URL : to;
    }

    /** [id, email_confirmed_at] of the user with this e-mail, or null. */
    private static Object[] findUser(Connection c, String email) throws Exception {
        return one(c, "select id, email_confirmed_at from auth.users where email = ? for update", email);
    }

    static Object[] one(Connection c, String sql, Object... args) throws Exception {
        try (PreparedStatement st = prepare(c, sql, args); ResultSet rs = st.executeQuery()) {
            if (!rs.next()) return null;
            Object[] out = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < out.length; i++) out[i] = rs.getObject(i + 1);
            return out;
        }
    }

    static Integer exec(Connection c, String sql, Object... args) throws Exception {
        try (PreparedStatement st = prepare(c, sql, args)) { return st.executeUpdate(); }
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... args) throws Exception {
        PreparedStatement st = c.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
        return st;
    }

    private static String ts(Object t) { return t == null ? null : ((Timestamp) t).toInstant().toString(); }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RNG.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String sha256Hex(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    private Auth() {}
}
