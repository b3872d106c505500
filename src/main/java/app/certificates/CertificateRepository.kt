/*
 * Wraps the profile repository's RPC and table-select calls for the signed-in user's certificates.
 * renewalMessage turns a renewal or cycle RPC reply into a short user-facing sentence, or null
 * when nothing needs saying. loadCertificates needs a current user id, fetches certificates
 * strictly, then tries credentials and certificate documents and bundles whatever succeeded into
 * one JSON object. verifyCertificate sends a serial to the verification RPC and maps the returned
 * row into a CertVerification.
 */
package app.certificates

import app.di.AppContainer
import app.me.JsonFields
import app.network.ApiRequestBuilder
import app.network.MissingTokenException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * Supabase calls for the user's certificates and CPD credentials.
 */
class CertificateRepository(private val client: AppContainer) {

    /**
     * Calls the given RPC and maps its result into a polite one-liner.
     * null = no message.
     */
    suspend fun renewalMessage(rpc: String, params: JsonObject): String? {
        // The reply may not be a JSON object, so obj can be null; the error check below only runs
        // when an object came back.
        val result = client.profileRepository.rpc(rpc = rpc, params = params)
        val obj = JsonFields.asObject(result)
        // Only an explicit ok=false is an error; a missing error code reads as "failed".
        val code = if (obj != null && JsonFields.bool("ok", obj) == false) {
            JsonFields.string("error", obj) ?: "failed"
        } else {
            null
        }
        // A non-null code means the call failed, and the method always returns from this branch.
        // The success flags below are never read for a failed call.
        if (code != null) {
            // Known codes get fixed wording. Any other code goes through toTitleCase with a full
            // stop appended.
            return when (code) {
                "not_found_or_already_renewed" ->
                    "This certificate was already renewed, or it isn't yours."
                "new_expiry_in_past" -> "The new expiry date must be in the future."
                "same_credential" -> "Pick a different certificate as the renewed copy."
                "successor_not_found" -> "Pick the new certificate first."
                "successor_not_newer" -> "The new certificate must expire later than the old one."
                else -> JsonFields.toTitleCase(code) + "."
            }
        }
        // On success, cycle_locked is checked before outside_cycle, so when both are true only the
        // locked message is returned. Only an explicit true counts; a missing flag reads as false.
        val locked = JsonFields.bool("cycle_locked", obj) == true
        if (locked) return "Saved. The current cycle already has entries, so its dates stay as they were."
        val outsideCycle = JsonFields.bool("outside_cycle", obj) == true
        // Null when neither flag is set, so a plain success shows no message.
        return if (outsideCycle) "Added. Note: that date is outside the current CPD cycle." else null
    }

    suspend fun loadCertificates(): JsonObject {
        // With no current user id this throws MissingTokenException before any request is made.
        val uid = client.sessionRepository.currentUserId ?: throw MissingTokenException()
        // This select is not wrapped, so its failure reaches the caller. It returns at most 200
        // rows, newest issued first.
        val certs = client.profileRepository.select(
            path = "certificates",
            query = "select=id,serial,title,subtitle,issuer,issued_at,expires_at,revoked_at," +
                "superseded_by,tier,level&user_id=eq.$uid&order=issued_at.desc&limit=200",
        )
        // my_credentials is best-effort.
        val creds = runCatching {
            // Any failure here becomes null instead of failing the whole load.
            client.profileRepository.rpc(rpc = "my_credentials", hasBody = true)
        }.getOrNull()
        // Non-superseded certificate documents, also best-effort.
        val docs = runCatching {
            client.profileRepository.select(
                path = "documents",
                query = "select=id,title&owner_id=eq.$uid&kind=eq.certificate" +
                    "&superseded_at=is.null&order=created_at.desc&limit=100",
            )
        }.getOrNull()
        // "certs" is always present, but "creds" and "docs" are left out entirely when their calls
        // failed, so readers must treat them as optional.
        return buildJsonObject {
            put("certs", certs)
            creds?.let { put("creds", it) }
            docs?.let { put("docs", it) }
        }
    }

    /**
     * Certificate verification via `verify_certificate_tier(p_serial)`.
     */
    suspend fun verifyCertificate(serial: String): CertVerification? {
        val row = JsonFields.asObject(
            client.profileRepository.rpc(
                rpc = "verify_certificate_tier",
                params = ApiRequestBuilder.jsonObjectOf(
                    "p_serial" to io.github.jan.supabase.realtime.a_2.x(20, serial),
                ),
                hasBody = true,
            ),
        )
        // found falls back to whether the row carries a serial when it has no explicit flag. The
        // other boolean flags read as false when absent, and tier is lowercased for comparison.
        return CertVerification(
            found = JsonFields.bool("found", row) ?: (JsonFields.string("serial", row) != null),
            valid = JsonFields.bool("valid", row) == true,
            revoked = JsonFields.bool("revoked", row) == true,
            expired = JsonFields.bool("expired", row) == true,
            renewed = JsonFields.bool("renewed", row) == true,
            serial = JsonFields.string("serial", row),
            title = JsonFields.string("title", row),
            subtitle = JsonFields.string("subtitle", row),
            holderName = JsonFields.string("holder_name", row),
            issuer = JsonFields.string("issuer", row),
            issuedAt = JsonFields.string("issued_at", row),
            expiresAt = JsonFields.string("expires_at", row),
            skill = JsonFields.string("skill", row),
            level = JsonFields.int("level", row),
            score = JsonFields.double("score", row),
            tier = JsonFields.string("tier", row)?.lowercase(),
            tierName = JsonFields.string("tier_name", row),
            netPct = JsonFields.double("net_pct", row),
            skillsAssessed = JsonFields.stringList("skills_assessed", row),
            credentialStatus = JsonFields.string("credential_status", row),
            holderIdVerified = JsonFields.bool("holder_id_verified", row) == true,
        )
    }

}
