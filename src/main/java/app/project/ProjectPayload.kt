package app.project

import app.jobs.ui.JsonBuilderUtils
import app.ui.theme.AppPalette
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * These keys are the only colour names accepted; buildProjectJson replaces any other name with
 * violet.
 */
internal val paletteColors: List<Pair<String, AppPalette>> = listOf(
    "seal" to AppPalette.SEAL,
    "violet" to AppPalette.VIOLET,
    "sky" to AppPalette.SKY,
    "coral" to AppPalette.CORAL,
    "marigold" to AppPalette.MARIGOLD,
    "pink" to AppPalette.PINK,
)

internal fun buildProjectJson(
    f: Map<String, String>,
    ongoing: Boolean,
    color: String,
    public: Boolean,
    featured: Boolean,
    skills: List<String>,
): JsonObject = buildJsonObject {
    // Trimmed, length-capped field; blank values are written as null.
    fun s(k: String, max: Int) {
        JsonBuilderUtils.putJsonString(k, f[k]?.trim()?.take(max)?.takeIf { it.isNotBlank() }, this)
    }
    s("title", 120); s("tagline", 200); s("description", 4000); s("role", 120)
    JsonBuilderUtils.putJsonString("start_date", normalizeDate(f["start_date"]), this)
    // An ongoing project always gets a null end_date, whatever the form holds.
    JsonBuilderUtils.putJsonString("end_date", if (ongoing) null else normalizeDate(f["end_date"]), this)
    JsonBuilderUtils.putBoolean(this, "is_ongoing", ongoing)
    JsonBuilderUtils.putJsonString("url", normalizeUrl(f["url"]), this)
    JsonBuilderUtils.putJsonString("repo_url", normalizeUrl(f["repo_url"]), this)
    put("skills", JsonArray(skills.map { JsonPrimitive(it) }))
    // Each non-blank line becomes one entry, up to eight, so ten filled lines keep only the first
    // eight.
    put(
        "highlights",
        JsonArray(
            f["highlights"].orEmpty().lines().map { it.trim() }
                .filter { it.isNotEmpty() }.take(8)
                .map { JsonPrimitive(it) }
        )
    )
    // Unknown colours fall back to the default palette entry.
    JsonBuilderUtils.putJsonString(
        "color",
        color.takeIf { paletteColors.any { pc -> pc.first == it } } ?: "violet",
        this,
    )
    JsonBuilderUtils.putBoolean(this, "is_public", public)
    JsonBuilderUtils.putBoolean(this, "featured", featured)
}

/**
 * A month-only date gets day 01 added, so "2023-04" becomes "2023-04-01", while "2023-4" fails the
 * pattern and gives null. The pattern checks digit counts only, not real month or day values.
 */
internal fun normalizeDate(s: String?): String? = s?.trim()
    ?.takeIf { it.matches(Regex("^\\d{4}-\\d{2}(-\\d{2})?$")) }
    ?.let { if (it.length == 7) "$it-01" else it }

// Splits on commas and newlines, drops case-insensitive duplicates, keeps at most 15 entries.
internal fun splitList(raw: String): List<String> = raw
    .split(',', '\n')
    .map { it.trim().take(60) }
    .filter { it.isNotEmpty() }
    .fold(ArrayList<String>()) { acc, item ->
        if (acc.none { it.equals(item, ignoreCase = true) }) acc.add(item)
        // The duplicate check scans the built list, so the first spelling wins and "Kotlin,
        // kotlin" keeps "Kotlin". The 15-entry cap applies after duplicates are removed.
        acc
    }
    .take(15)

/**
 * The scheme check runs before the 500-character cut, and \S+ rejects any URL that still contains
 * whitespace after trimming.
 */
internal fun normalizeUrl(s: String?): String? = s?.trim()
    ?.takeIf { it.matches(Regex("^https?://\\S+$")) }
    ?.take(500)
