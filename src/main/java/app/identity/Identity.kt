/*
 * Holds one person's identity record, kept as raw JSON pieces from the server alongside flags,
 * counts and captured scans, and derives a single status word from the card and request objects.
 */
package app.identity

import app.account.status.JsonFieldReader
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonObject

data class Identity(
    val raw: JsonObject?,
    val card: JsonObject?,
    val request: JsonObject?,
    val canClaim: Boolean,
    val locked: Boolean,
    val minor: Boolean,
    val fee: Int,
    val balance: Int?,
    val reissueCredits: Int?,
    val basics: JsonObject?,
    val idTypes: ArrayList<JsonObject?>,
    val scans: ArrayList<Shot>,
) {
    /**
     * Checks run top to bottom, so an active, unexpired card beats everything else. A card marked
     * active with no valid_until falls through to the later checks. Example: an expired card, no
     * claim and a rejected request give inactive, because rejected applies only when there is no
     * card.
     */
    val status: String get() = when {
        // An unparseable expiry date counts as still valid
        JsonFieldReader.getString("status", this.card) == "active" && JsonFieldReader.getString("valid_until", this.card)?.let {
            runCatching { OffsetDateTime.parse(it).toInstant() > Instant.now() }.getOrDefault(true)
        } == true -> "active"
        this.canClaim -> "claim"
        JsonFieldReader.getString("status", this.request) in setOf("submitted", "checking") ->
            if (JsonFieldReader.getString("route", this.request) == "retake") "retake" else "checking"
        JsonFieldReader.getString("status", this.request) == "in_review" -> "review"
        JsonFieldReader.getString("status", this.request) == "rejected" && this.card == null -> "rejected"
        this.card != null -> "inactive"
        else -> "none"
    }
}
