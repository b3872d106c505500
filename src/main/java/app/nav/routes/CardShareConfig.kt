package app.nav.routes

import app.me.JsonFields
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonObject

object CardShareConfig {
    /** Every field a card can carry. */
    val FIELDS = listOf(
        ProfileField("name", "Name", "Your full name"),
        ProfileField("headline", "Headline", "Like “Backend engineer · Go, Postgres”"),
        ProfileField("location", "City", "City and country, never your address"),
        ProfileField("photo", "Photo", "Your profile photo"),
        ProfileField("skills", "Top skills", "Up to 8 skills from your profile"),
        ProfileField("verified", "ID verified mark", "Shows ✓ ID verified if you completed BP-Verify"),
        ProfileField("open_to_work", "Open to work", "Only if you turned it on"),
        ProfileField("portfolio", "Portfolio link", "Link to your public Brightpath portfolio"),
    )

    /** Every field except location and open to work. */
    val VISIBLE_FIELDS = setOf("name", "headline", "photo", "skills", "verified", "portfolio")

    /** Expiry choices: days and their label. */
    val EXPIRY_OPTIONS = listOf(
        "7" to "7 days", "30" to "30 days", "90" to "90 days", "365" to "1 year",
    )

    /**
     * A share is live while it has not been revoked and has not expired; a missing or
     * unreadable expiry counts as live.
     */
    fun isActive(o: JsonObject): Boolean {
        // Taken once, before the checks, so the expiry is compared against a single instant.
        val now = Instant.now()
        // Any revoked_at string ends the share, whatever its expiry says.
        if (JsonFields.strOf("revoked_at", o) != null) return false
        return runCatching {
            // A missing expiry throws at !! and an unparsable one throws in parse; runCatching
            // turns both into live. An expiry exactly equal to now is not live.
            OffsetDateTime.parse(JsonFields.strOf("expires_at", o)!!).toInstant() > now
        }.getOrDefault(true)
    }
}
