// Stand-in for the ai-gateway edge function ({feature, input}). The real one runs a language model,
// which this machine does not have: private.ai_gateway (stubs/sql/60-coach-chat.sql) hands each
// feature to its SQL function, which answers with a fixed-form reply built from the request.
package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.postgresql.util.PSQLException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

final class AiGateway {
    /** Body {feature, input} → the feature's answer; signed out 401 {error:not_signed_in}, raised codes 400 {error}. */
    static void handle(Main.Req r, ObjectNode claims) throws Exception {
        if (claims == null || claims.path("sub").asText("").isEmpty())
            throw new Main.HttpError(401, Main.JSON.createObjectNode().put("error", "not_signed_in"));
        JsonNode body = r.jsonBody();
        String feature = body.path("feature").asText("");
        JsonNode input = body.path("input");
        if (feature.isEmpty() || !input.isObject())
            throw new Main.HttpError(400, Main.JSON.createObjectNode().put("error", "bad_request"));
        String out;
        try {
            out = Db.tx("authenticated", claims, c -> {
                try (PreparedStatement st = c.prepareStatement("select private.ai_gateway(?, ?::jsonb)::text")) {
                    st.setString(1, feature);
                    st.setString(2, input.toString());
                    try (ResultSet rs = st.executeQuery()) { rs.next(); return rs.getString(1); }
                }
            });
        } catch (PSQLException e) {
            if (!"P0001".equals(e.getSQLState())) throw e;
            String code = e.getServerErrorMessage() == null ? "ai_failed" : e.getServerErrorMessage().getMessage();
            throw new Main.HttpError(400, Main.JSON.createObjectNode().put("error", code));
        }
        r.json(200, Main.JSON.readTree(out));
    }

    private AiGateway() {}
}
