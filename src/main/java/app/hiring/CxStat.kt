package app.hiring

/** A count with optional rating, fairness and clarity scores. */
internal data class CxStat(
    val n: Int,
    val rating: Double?,
    val fairness: Double?,
    val clarity: Double?,
)
