/*
 * Turns an offer's status string into a display chip. A fixed table gives each known status a
 * title, chip category and help text. deadlineStatus adds a day count from the reply-by date for
 * open or expired offers. Unknown statuses get a title built from the string itself, a neutral
 * category and no help.
 */
package app.offers

import com.fenlelix.onecareer.feature.jobs.common.Chip
import com.fenlelix.onecareer.feature.jobs.common.ChipCategory
import java.time.LocalDate
import java.time.temporal.ChronoUnit

internal object OfferStatus {
    /**
     * Only these statuses get the days-left suffix in deadlineStatus.
     */
    val openStatuses = setOf("valid", "expiring_soon")
    val closedStatuses = setOf("accepted", "signed", "declined", "withdrawn", "superseded", "archived")
    /** The open statuses under the names the ranking (OfferScorer) and the desk's buckets (OffersData) read. */
    val OPEN: Set<String> get() = openStatuses
    /**
     * A third name for the same open set.
     */
    val actionableEligibilities: Set<String> get() = openStatuses

    private data class StatusInfo(
        val title: String,
        val type: ChipCategory,
        val help: String?,
    )

    private val statusInfo = mapOf(
        "valid" to StatusInfo("Valid", ChipCategory.GOOD, "You can still accept this offer."),
        "expiring_soon" to StatusInfo("Expiring soon", ChipCategory.WARN, "Reply date within 7 days."),
        "expired" to StatusInfo(
            "Expired", ChipCategory.BAD,
            "The reply-by date passed. Ask for an extension or a renewed offer; an extension request alone does not make it valid.",
        ),
        "deadline_unknown" to StatusInfo("Deadline unknown", ChipCategory.NEUTRAL, "No reply-by date on record. Confirm it before deciding."),
        "withdrawn" to StatusInfo("Withdrawn", ChipCategory.NEUTRAL, "Withdrawn by the employer."),
        "superseded" to StatusInfo("Superseded", ChipCategory.NEUTRAL, "A newer version of this offer exists."),
        "accepted" to StatusInfo("Accepted", ChipCategory.ACCENT, "You accepted this offer."),
        "signed" to StatusInfo("Signed", ChipCategory.DONE, "Signed acceptance on record."),
        "declined" to StatusInfo("Declined", ChipCategory.NEUTRAL, "You declined it."),
        "archived" to StatusInfo("Archived", ChipCategory.NEUTRAL, "Archived."),
    )

    fun deadlineStatus(status: String, deadline: LocalDate?, today: LocalDate): Chip {
        /**
         * For example, "on_hold" is not in the table, so it shows as "On hold" with a neutral chip
         * and no help.
         */
        val info = statusInfo[status] ?: StatusInfo(statusTitle(status), ChipCategory.NEUTRAL, null)
        var label = info.title
        val type = info.type
        val help = info.help
        /**
         * Positive when the deadline is after today, negative once it has passed, and null when no
         * deadline is known.
         */
        val days = deadline?.let { ChronoUnit.DAYS.between(today, it) }
        if (status in openStatuses && days != null) {
            val phrase = when {
                days < 0 -> "passed"
                days == 0L -> "last day today"
                days == 1L -> "1 day left"
                else -> "$days days left"
            }
            // For example, "valid" with a deadline three days out gives "Valid · 3 days left", and
            // a past deadline gives "Valid · passed".
            label = "$label · $phrase"
        } else if (status == "expired" && days != null && days < 0) {
            // The whole label is replaced but the chip type and help stay. For example, days = -1
            // gives "Expired 1 day ago" and -4 gives "Expired 4 days ago".
            label = "Expired ${-days} day${if (days == -1L) "" else "s"} ago"
        }
        return Chip(label, type, help)
    }

    fun statusTitle(status: String): String = statusInfo[status]?.title
        ?: status.replace('_', ' ').replaceFirstChar { it.uppercase() }
}
