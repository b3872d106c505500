package app.interview

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Pure helper for adding a spoken note to an existing note.
 */
internal object NoteTemplates {

    private val dateFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)

    /**
     * Appends a new, dated voice note after an existing note, separated by a blank line.
     * The result is capped at [maxLength]: when it would be longer, the oldest part of the
     * existing note is cut and marked with an ellipsis, or only the new entry is kept.
     */
    fun formatNote(
        existing: String?,
        note: String,
        date: LocalDate,
    ): String {
        // The entry is capped on its own, so even with no prior note the result never exceeds
        // maxLength.
        val entry = "Voice note · ${date.format(dateFormatter)}: ${note.trim()}".take(maxLength)
        val prior = existing?.trim().orEmpty()
        if (prior.isEmpty()) return entry
        val combined = "$prior\n\n$entry"
        if (combined.length <= maxLength) return combined
        // Room left for the old note after the ellipsis, the blank line and the entry. With a
        // 100-character entry: 3999 - 100 - 2 = 3897, giving exactly 4000.
        val remaining = (maxLength - 1) - entry.length - "\n\n".length
        // This is negative only when the entry is 3998 characters or more. Then the old note is
        // dropped entirely.
        return if (remaining >= 0) "…${prior.takeLast(remaining)}\n\n$entry" else entry
    }

    private const val maxLength = 4_000
}
