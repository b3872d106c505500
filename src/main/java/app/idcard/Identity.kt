/*
 * Holds the loaded identity data as JSON pieces plus flags and amounts, and derives one status
 * string from them. The status getter checks an unexpired active card first, then the claim flag,
 * then the request's status, so an earlier match wins over later ones.
 */
package app.idcard

import app.me.string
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
    val scans: ArrayList<JsonObject?>,
) {
    val status: String
        get() {
            val activeCard = string("status", card) == "active"

            // An unparsable expiry date counts as not expired.
            val unexpired =
                string("valid_until", card)?.let { raw ->
                    runCatching {
                        OffsetDateTime.parse(raw).toInstant() > Instant.now()
                    }.getOrDefault(true)
                } ?: false

            // A card without a valid_until string counts as expired, so an active card with no
            // date falls through to the claim and request checks.
            if (activeCard && unexpired) {
                return "active"
            }

            if (canClaim) {
                return "claim"
            }

            val status = string("status", request)

            return when {
                status == "submitted" || status == "checking" -> {
                    if (string("route", request) == "retake") "retake" else "checking"
                }

                status == "in_review" -> "review"
                // A rejected request when a card exists is caught by the next branch and reports
                // inactive.
                status == "rejected" && card == null -> "rejected"
                card != null -> "inactive"
                else -> "none"
            }
        }
}
