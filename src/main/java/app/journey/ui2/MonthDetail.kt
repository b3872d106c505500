package app.journey.ui2

/** Detail view for one month, identified by its key. */
data class MonthDetail(
    val key: String,
) : LifeFilter
