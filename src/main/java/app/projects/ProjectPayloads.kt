/*
 * Turns the raw project form into the JSON sent for saving. Text is trimmed and capped, only
 * well-formed dates and http(s) URLs are accepted, and list sizes are limited. colorOptions lists
 * the accepted colour keys with their accents, and parseTags separately splits free text into a
 * deduplicated tag list.
 */
package app.projects

import app.ui.theme.Accent
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Validation and normalisation of the project form before it is sent.
internal object ProjectPayloads {
    val colorOptions: List<Pair<String, Accent>> = listOf(
        "seal" to Accent.SEAL,
        "violet" to Accent.VIOLET,
        "sky" to Accent.SKY,
        "coral" to Accent.CORAL,
        "marigold" to Accent.MARIGOLD,
        "pink" to Accent.PINK,
    )

    fun buildInput(fields: Map<String, String?>, isOngoing: Boolean, color: String, isPublic: Boolean, featured: Boolean, skills: List<String>): JsonObject = buildJsonObject {
        putTrimmed(this, fields, "title", 120)
        putTrimmed(this, fields, "tagline", 200)
        putTrimmed(this, fields, "description", 4000)
        putTrimmed(this, fields, "role", 120)
        put("start_date", normalizeDate(fields["start_date"]))
        // An ongoing project always sends end_date as null, whatever the end date field holds.
        put("end_date", if (isOngoing) null else normalizeDate(fields["end_date"]))
        put("is_ongoing", isOngoing)
        put("url", normalizeUrl(fields["url"]))
        put("repo_url", normalizeUrl(fields["repo_url"]))
        put("skills", JsonArray(skills.map { JsonPrimitive(it) }))
        // Highlights are the trimmed, non-blank lines of the field, keeping at most the first 8.
        put("highlights", JsonArray((fields["highlights"] ?: "")
            .lines().map { it.trim() }.filter { it.isNotEmpty() }.take(8).map { JsonPrimitive(it) }))
        // Unknown colours fall back to violet.
        put("color", if (colorOptions.any { it.first == color }) color else "violet")
        put("is_public", isPublic)
        put("featured", featured)
    }

    private fun putTrimmed(b: JsonObjectBuilder, fields: Map<String, String?>, key: String, max: Int) {
        // Missing or blank values are sent as null. Trimming happens before the cap, so a title of
        // 130 characters after trimming keeps its first 120.
        b.put(key, fields[key]?.trim()?.take(max)?.takeIf { it.isNotBlank() })
    }

    private fun normalizeDate(raw: String?): String? {
        // Only YYYY-MM or YYYY-MM-DD passes. A month-only value is padded to the first day, so
        // YYYY-MM becomes YYYY-MM-01.
        val v = raw?.trim()?.takeIf { it.matches(Regex("^\\d{4}-\\d{2}(-\\d{2})?$")) } ?: return null
        return if (v.length == 7) "$v-01" else v
    }

    fun parseTags(raw: String): List<String> =
        raw.split(',', '\n').map { it.trim().take(60) }.filter { it.isNotEmpty() }
            .fold(mutableListOf<String>()) { acc, tag -> if (acc.none { it.equals(tag, ignoreCase = true) }) acc.add(tag); acc }
            .take(15)

    private fun normalizeUrl(raw: String?): String? =
        raw?.trim()?.takeIf { it.matches(Regex("^https?://\\S+$")) }?.take(500)
}
