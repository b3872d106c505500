package app.account

import java.time.LocalDate

/** Builds the downloadable data-export file name for today. */
object DataExport { fun exportFileName(): String = "one-career-data-${LocalDate.now()}.json" }
