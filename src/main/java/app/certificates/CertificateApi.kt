package app.certificates

import app.account.status.JsonFieldReader
import app.ai.chat.SignedOutChatException
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * Loads the signed-in user's certificates and runs certificate RPCs,
 * turning their replies into messages for the user.
 */
class CertificateApi(private val c: AppContainer) {

    /** The user's certificates, credentials and certificate documents, as one object. */
    suspend fun loadCertificates(): JsonObject {
        val rest = c.practiceRepository
        // A signed-out user ends the load here, before any query runs; userId then scopes both
        // table queries.
        val userId = c.sessionManager.currentUserId() ?: throw SignedOutChatException()
        // Unlike the two calls below, a failure here is not caught and fails the whole load.
        // Returns at most 200 rows, newest issued first.
        val certificates = rest.selectRows(
            table = "certificates",
            query = "select=id,serial,title,subtitle,issuer,issued_at,expires_at," +
                "revoked_at,superseded_by&user_id=eq.$userId&order=issued_at.desc&limit=200",
        ) as JsonArray
        // Optional: if this call fails, "creds" is left out.
        val credentials = runCatching {
            rest.callRpc("my_credentials", single = true)
        }.getOrNull()
        // Optional as well: if this call fails, "docs" is left out.
        val documents = runCatching {
            rest.selectRows(
                table = "documents",
                query = "select=id,title&owner_id=eq.$userId&kind=eq.certificate" +
                    "&superseded_at=is.null&order=created_at.desc&limit=100",
            ) as JsonArray
        }.getOrNull()
        // "certs" is always present; read "creds" and "docs" as optional keys.
        return buildJsonObject {
            put("certs", certificates)
            if (credentials != null) put("creds", credentials)
            if (documents != null) put("docs", documents)
        }
    }

    /**
     * Runs the RPC [rpcName] with [params] and maps its reply to a message
     * for the user: an error message, a note about the CPD cycle, or null.
     */
    suspend fun renewCertificate(rpcName: String, params: JsonObject): String? {
        val reply = c.practiceRepository.callRpc(rpcName, params)
        val obj = JsonFieldReader.asObjectOrNull(reply)
        // Non-null only when the reply is an object whose "ok" reads as false; then it is the
        // "error" string, or "failed" if there is none. A missing or true "ok" leaves it null.
        val status = obj
            ?.let { JsonFieldReader.getBooleanLoose("ok", it) }
            ?.takeIf { !it }
            ?.let { JsonFieldReader.str("error", obj) ?: "failed" }
        return when (status) {
            null -> when {
                // Checked before outside_cycle, so when both flags are true only the locked-cycle
                // message is shown.
                JsonFieldReader.getBooleanLoose("cycle_locked", obj) == true ->
                    "Saved. The current cycle already has entries, so its dates stay as they were."
                JsonFieldReader.getBooleanLoose("outside_cycle", obj) == true ->
                    "Added. Note: that date is outside the current CPD cycle."
                else -> null
            }
            "not_found_or_already_renewed" -> "This certificate was already renewed, or it isn't yours."
            "successor_not_found" -> "Pick the new certificate first."
            "successor_not_newer" -> "The new certificate must expire later than the old one."
            "same_credential" -> "Pick a different certificate as the renewed copy."
            "new_expiry_in_past" -> "The new expiry date must be in the future."
            else -> "${JsonFieldReader.humanize(status)}."
        }
    }
}
