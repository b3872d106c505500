package app.calendar

import com.fenlelix.onecareer.feature.calendar.CalRow

/**
 * Statuses that mark a row as finished. The "offer" source uses its own set
 * and is checked separately.
 */
val FINISHED_STATUSES = setOf(
    "completed", "cancelled", "attended", "ended",
    "accepted", "declined", "received", "resolved", "submitted",
)

fun CalRow.isFinished(): Boolean {
    // Offers use their own set, so an accepted offer is not finished.
    if (sourceType == "offer") {
        return status in setOf("declined", "expired", "rescinded", "archived")
    }
    // Certificate rows are never finished by status.
    return status in FINISHED_STATUSES && sourceType != "certificate"
}

/** Returns the row's online link, if any. */
fun CalRow.getOnlineLink(): String? {
    // The "/meet" prefix allows relative links, but a location only counts when it starts with
    // https.
    onlineUrl?.let { url ->
        if (url.startsWith("http") || url.startsWith("/meet")) return url
    }
    val loc = location?.trim()
    if (loc != null && loc.startsWith("https://")) return loc
    return null
}
