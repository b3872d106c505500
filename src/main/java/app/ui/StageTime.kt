package app.ui

/** Median days spent in [stage]; [n] is the number of samples. */
data class StageTime(val stage: String, val medianDays: Double?, val n: Int)
