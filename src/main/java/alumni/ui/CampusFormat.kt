package alumni.ui

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** Application statuses from registration up to interview. */
val applicationStages: Set<String> = setOf("registered", "shortlisted", "assessment", "interview")

/** Turns a snake_case status into words with a capitalised first letter. */
fun String?.humanize(): String = orEmpty().replace('_', ' ')
    .replaceFirstChar { it.uppercase() }

/** The Monday of this date's week, or the date itself when it is a Monday. */
fun LocalDate.weekMonday(): LocalDate = with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
