package app.offers

/** A low-high interval with an optional note. */
data class Interval(
    val low: Double,
    val high: Double,
    val known: Boolean = true,
    val note: String? = null,
)
