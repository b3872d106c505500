/*
 * Holds the fixed list of application statuses and turns a source type into display text.
 */
package app.ui

import java.util.Locale

object SourceLabels {
    @JvmField
    val applicationStatuses: List<String> =
        listOf(
            "sent",
            "viewed",
            "shortlisted",
            "interviewing",
            "offered",
            "hired",
            "declined",
        )

    @JvmStatic
    fun sourceLabel(sourceType: String?): String =
        if (sourceType != null) {
            // Institution and institute both map to the placement-cell label. Unknown types are
            // humanized and lowercased with the root locale, and a null source gives
            // "Introduction".
            when (sourceType) {
                "institution" -> "From a placement cell"
                "institute" -> "From a placement cell"
                "mentor" -> "From a mentor"
                "candidate" -> "From the candidate"
                else -> "From " +
                    DriveLinkFormatter.humanize(sourceType).lowercase(Locale.ROOT)
            }
        } else {
            "Introduction"
        }
}
