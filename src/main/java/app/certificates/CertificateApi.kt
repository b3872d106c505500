package app.certificates

import app.account.status.JsonFieldReader
import app.ai.chat.SignedOutChatException
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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

    /**
     * Marks [renewal] (subject_type, subject_id) renewed through credential_renew: [payload] names the
     * renewed copy (successor_type, successor_id) and a note, [newExpires] the new expiry date. A
     * refusal throws its message, so the sheet stays open and shows it.
     */
    suspend fun markRenewed(renewal: JsonObject, payload: JsonObject, newExpires: String) {
        val message = renewCertificate(
            "credential_renew",
            buildJsonObject {
                put("p_subject_type", renewal["subject_type"] ?: JsonNull)
                put("p_subject_id", renewal["subject_id"] ?: JsonNull)
                put("p_successor_type", payload["successor_type"] ?: JsonNull)
                put("p_successor_id", payload["successor_id"] ?: JsonNull)
                put("p_new_expires", JsonPrimitive(newExpires))
                put("p_note", JsonPrimitive(JsonFieldReader.str("note", payload)?.takeIf { it.isNotBlank() }))
            },
        )
        if (message != null) throw IllegalStateException(message)
    }

    /** Logs a CPD entry ([payload]: title, provider, credits) dated [date] against the requirement [cpd] through cpd_entry_add. */
    suspend fun logCpd(cpd: JsonObject, payload: JsonObject, date: String) {
        val entry = buildJsonObject {
            put("requirement_id", cpd["id"] ?: JsonNull)
            payload.forEach { (key, value) -> put(key, value) }
            put("activity_date", JsonPrimitive(date))
        }
        val message = renewCertificate("cpd_entry_add", buildJsonObject { put("p", entry) })
        // "Added. Note: ..." is a saved entry; any other message is a refusal.
        if (message != null && !message.startsWith("Added")) throw IllegalStateException(message)
    }

    /** Saves the CPD requirement ([payload]: body, unit, required, annual_min) of [item]'s credential, with its cycle [start] and [end], through cpd_requirement_save. */
    suspend fun saveRequirement(item: JsonObject, payload: JsonObject, start: String?, end: String?) {
        val requirement = buildJsonObject {
            put("subject_type", item["subject_type"] ?: JsonNull)
            put("subject_id", item["subject_id"] ?: JsonNull)
            payload.forEach { (key, value) -> put(key, value) }
            put("cycle_start", JsonPrimitive(start))
            put("cycle_end", JsonPrimitive(end))
        }
        val message = renewCertificate("cpd_requirement_save", buildJsonObject { put("p", requirement) })
        // "Saved. ..." is a saved requirement; any other message is a refusal.
        if (message != null && !message.startsWith("Saved")) throw IllegalStateException(message)
    }
}
