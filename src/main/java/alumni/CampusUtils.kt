package alumni

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** Replaces underscores with spaces and upper-cases the first character. */
fun capitalize(s: String?): String {
  // Null becomes an empty result rather than an error; "in_progress" gives "In progress".
  val spaced = (s ?: "").replace('_', ' ')
  return spaced.replaceFirstChar { it.uppercase() }
}

/** Monday on or before the given date. */
fun startOfWeek(date: LocalDate): LocalDate =
  date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

val activeStatuses = setOf("registered", "shortlisted", "assessment", "interview")
