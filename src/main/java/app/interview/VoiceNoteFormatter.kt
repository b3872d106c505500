package app.interview

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object VoiceNoteFormatter {
    private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)

    // Appends a dated voice note to the existing text, keeping the result at most 4000 characters
    // by cutting the start of the existing text.
    fun formatVoiceNote(existing: String?, note: String, date: LocalDate): String {
        // The note alone is capped at 4000 characters first.
        var entry = ("Voice note · " + date.format(DATE_FORMATTER) + ": " + note.trim()).take(4000)
        val prior = existing?.trim() ?: ""
        if (prior.length != 0) {
            val combined = prior + "\n\n" + entry
            if (combined.length <= 4000) {
                entry = combined
            } else {
                val length = entry.length
                // Example: a 1000-character note keeps the last 2997 existing characters, 1 + 2997
                // + 2 + 1000 = 4000. Notes of 3998 or more drop the existing text.
                if (3998 - length > 0) {
                    entry = "…" + prior.takeLast(3997 - length) + "\n\n" + entry
                }
            }
        }
        return entry
    }
}
