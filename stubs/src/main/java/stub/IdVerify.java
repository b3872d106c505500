// Stand-in for the id-verify edge function ({action:"kick"}): the real one runs document and face
// checks on submitted identity requests; here private.id_verify (stubs/sql/82-identity-verification.sql)
// checks the caller's request's stored photos and verifies it or asks for a retake.
package stub;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

final class IdVerify {
    /** Body {action:"kick"} → {ok, checked}; signed out 401 {error:not_signed_in}. */
    static void handle(Main.Req r, ObjectNode claims) throws Exception {
        if (claims == null || claims.path("sub").asText("").isEmpty())
            throw new Main.HttpError(401, Main.JSON.createObjectNode().put("error", "not_signed_in"));
        if (!"kick".equals(r.jsonBody().path("action").asText()))
            throw new Main.HttpError(400, Main.JSON.createObjectNode().put("error", "unknown_action"));
        String out = Db.tx("authenticated", claims, c -> {
            try (PreparedStatement st = c.prepareStatement("select private.id_verify()::text");
                 ResultSet rs = st.executeQuery()) { rs.next(); return rs.getString(1); }
        });
        r.json(200, Main.JSON.readTree(out));
    }

    private IdVerify() {}
}
