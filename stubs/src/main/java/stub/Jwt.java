// Stand-in for the Supabase server: HS256 JWTs (access tokens, signed storage URLs) via javax.crypto.
package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

final class Jwt {
    static final String SECRET = Main.env("STUB_JWT_SECRET", "oc-local-jwt-secret-change-me-0123456789abcdef");
    private static final Base64.Encoder ENC = Base64.getUrlEncoder().withoutPadding();
    private static final Base64.Decoder DEC = Base64.getUrlDecoder();

    /** Why a token was refused. */
    static final class Invalid extends Exception {
        final boolean expired;
        Invalid(String msg, boolean expired) { super(msg); this.expired = expired; }
    }

    static String sign(ObjectNode claims) {
        String head = ENC.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = ENC.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + ENC.encodeToString(hmac(head + "." + body));
    }

    /** The verified claims; throws Invalid for a bad signature, bad shape or an expired token. */
    static ObjectNode verify(String token) throws Invalid {
        String[] parts = token.split("\\.");
        if (parts.length != 3) throw new Invalid("token is malformed", false);
        byte[] sig;
        JsonNode head, claims;
        try {
            sig = DEC.decode(parts[2]);
            head = Main.JSON.readTree(DEC.decode(parts[0]));
            claims = Main.JSON.readTree(DEC.decode(parts[1]));
        } catch (Exception e) {
            throw new Invalid("token is malformed", false);
        }
        // Only HS256 tokens pass here, each checked against the one shared secret; Supabase
        // projects can also sign with asymmetric keys, which this stub refuses.
        if (!"HS256".equals(head.path("alg").asText())) throw new Invalid("signing method not allowed", false);
        if (!MessageDigest.isEqual(sig, hmac(parts[0] + "." + parts[1]))) throw new Invalid("signature is invalid", false);
        if (!(claims instanceof ObjectNode o)) throw new Invalid("token is malformed", false);
        if (o.has("exp") && o.get("exp").asLong() < System.currentTimeMillis() / 1000) throw new Invalid("token is expired", true);
        return o;
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Jwt() {}
}
