package app.teltanex

import alumni.ui2.getString
import kotlinx.serialization.json.JsonObject
import java.time.Instant
import java.time.OffsetDateTime

/**
 * Fixed choices for profile card links: the fields a customer can show,
 * the expiry options, and a subset of field keys.
 */
object CardShareDefaults {
    /** Fields the customer can pick for a card link. */
    val FIELDS = listOf(
        Field("name", "Name", "Your full name"),
        Field("headline", "Headline", "Like \u201cBackend engineer \u00b7 Go, Postgres\u201d"),
        Field("location", "City", "City and country, never your address"),
        Field("photo", "Photo", "Your profile photo"),
        Field("skills", "Top skills", "Up to 8 skills from your profile"),
        Field("verified", "ID verified mark", "Shows \u2713 ID verified if you completed BP-Check"),
        Field("open_to_work", "Open to work", "Only if you turned it on"),
        Field("portfolio", "Portfolio link", "Link to your public Brightpath portfolio"),
    )

    /** Days-until-expiry choices. */
    val EXPIRY_OPTIONS = listOf("7" to "7 days", "30" to "30 days", "90" to "90 days", "365" to "1 year")

    /** Subset of the field keys from [FIELDS]. */
    val PUBLIC_FIELD_KEYS = setOf("name", "headline", "photo", "skills", "verified", "portfolio")

    /** The fields a new link starts with: [PUBLIC_FIELD_KEYS]. */
    val defaultOption: Set<String> get() = PUBLIC_FIELD_KEYS

    /** True if the share isn't revoked and its expiry is in the future or can't be read. */
    fun isActive(row: JsonObject): Boolean {
        val now = Instant.now()
        val revoked = row.getString("revoked_at") != null
        val notExpired =
            runCatching { OffsetDateTime.parse(row.getString("expires_at")).toInstant().isAfter(now) }
                .getOrDefault(true)
        return !revoked && notExpired
    }
}
