package com.fenlelix.onecareer.feature.certificates

import app.account.status.JsonFieldReader
import app.display.parseLocalDate
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate

/** One of the user's certificates (a `certificates` row as CertificateApi.loadCertificates selects it). */
data class Certificate(
    val id: String,
    val serial: String?,
    val title: String,
    val subtitle: String?,
    val issuer: String?,
    val issuedAt: String?,
    val expiresAt: String?,
    val revoked: Boolean,
    val superseded: Boolean,
) {
    /** Past its expiry date (a certificate without one never expires). */
    val expired: Boolean get() = parseLocalDate(expiresAt)?.isBefore(LocalDate.now()) == true
}

/** A certificate document in the vault, offered as evidence when marking a renewal. */
data class CertDocument(val id: String, val title: String)

/** The certificates screen's data: the "mine" tab's certificates, the vault's certificate documents and the renewals tab's credentials. */
data class CertsData(
    val certificates: List<Certificate>,
    val documents: List<CertDocument>,
    val renewals: List<JsonObject>,
)

/** Reads the object CertificateApi.loadCertificates returns ("certs", and the optional "creds" and "docs"). */
object CertsDecoder {
    fun decode(element: JsonElement): CertsData {
        val obj = element as? JsonObject
        val certs = JsonFieldReader.getArray("certs", obj).mapNotNull { row ->
            val id = JsonFieldReader.getString("id", row) ?: return@mapNotNull null
            Certificate(
                id = id,
                serial = JsonFieldReader.getString("serial", row),
                title = JsonFieldReader.getString("title", row) ?: "Certificate",
                subtitle = JsonFieldReader.getString("subtitle", row),
                issuer = JsonFieldReader.getString("issuer", row),
                issuedAt = JsonFieldReader.getString("issued_at", row),
                expiresAt = JsonFieldReader.getString("expires_at", row),
                revoked = JsonFieldReader.getString("revoked_at", row) != null,
                superseded = JsonFieldReader.getString("superseded_by", row) != null,
            )
        }
        val docs = JsonFieldReader.getArray("docs", obj).mapNotNull { row ->
            val id = JsonFieldReader.getString("id", row) ?: return@mapNotNull null
            CertDocument(id, JsonFieldReader.getString("title", row) ?: "Document")
        }
        // my_credentials is read as one row: the object holding the credentials that expire.
        val renewals = JsonFieldReader.getArray("credentials", JsonFieldReader.getObject("creds", obj))
        return CertsData(certs, docs, renewals)
    }
}
