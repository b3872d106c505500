// Stand-in for the Supabase server: edge functions /functions/v1/<name>. A handler map with one
// entry per function the app's jobs call; an unknown name answers 404 {error:not_found}.
package stub;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Functions {
    /** One edge function: reads the request (JSON body, caller's claims or null) and answers. */
    interface Handler { void handle(Main.Req r, ObjectNode claims) throws Exception; }

    static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();

    // Register handlers here, e.g. HANDLERS.put("web-session", WebSession::handle);
    // Listed in shared/backend.md §6: process-document, id-verify, identity-check, skills, cert-paper,
    // meet-assist, web-session, file-link.
    // meet-translate needs a language model, which this machine does not have; it stays
    // unregistered (404 not_found).
    // ai-chat and ai-gateway are fixed-form stand-ins (AiChat; AiGateway, whose features are SQL
    // functions private.ai_<feature>).
    static { HANDLERS.put("ai-chat", AiChat::handle); HANDLERS.put("ai-gateway", AiGateway::handle); }
    static { HANDLERS.put("cert-paper", CertPaper::handle); }
    static { HANDLERS.put("id-verify", IdVerify::handle); }

    static void handle(Main.Req r, String name) throws Exception {
        Handler h = HANDLERS.get(name);
        if (h == null) throw new Main.HttpError(404, Main.JSON.createObjectNode().put("error", "not_found"));
        ObjectNode claims;
        try {
            claims = Auth.caller(r);
        } catch (Jwt.Invalid e) {
            throw new Main.HttpError(401, Main.JSON.createObjectNode().put("code", 401).put("message", "Invalid JWT"));
        }
        h.handle(r, claims);
    }

    private Functions() {}
}
