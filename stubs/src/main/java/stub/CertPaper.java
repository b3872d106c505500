// Stand-in for the cert-paper edge function ({attempt_id}): the real one writes a candidate's
// personal question paper; here private.cert_paper (stubs/sql/60-pass-certification-exams.sql) readies the
// attempt with its program's questions and starts its timer.
package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.postgresql.util.PSQLException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

final class CertPaper {
    /** Body {attempt_id} → {ok, status}; signed out 401 {error:not_signed_in}, raised codes 400 {error}. */
    static void handle(Main.Req r, ObjectNode claims) throws Exception {
        if (claims == null || claims.path("sub").asText("").isEmpty())
            throw new Main.HttpError(401, Main.JSON.createObjectNode().put("error", "not_signed_in"));
        JsonNode body = r.jsonBody();
        String out;
        try {
            out = Db.tx("authenticated", claims, c -> {
                try (PreparedStatement st = c.prepareStatement("select private.cert_paper(?::jsonb)::text")) {
                    st.setString(1, body.toString());
                    try (ResultSet rs = st.executeQuery()) { rs.next(); return rs.getString(1); }
                }
            });
        } catch (PSQLException e) {
            if (!"P0001".equals(e.getSQLState())) throw e;
            String code = e.getServerErrorMessage() == null ? "failed" : e.getServerErrorMessage().getMessage();
            throw new Main.HttpError(400, Main.JSON.createObjectNode().put("error", code));
        }
        r.json(200, Main.JSON.readTree(out));
    }

    private CertPaper() {}
}
