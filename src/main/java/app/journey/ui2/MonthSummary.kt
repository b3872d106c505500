package app.journey.ui2

/** What fills a month of the life timeline. */
enum class MonthSummary { STUDY, WORK }
