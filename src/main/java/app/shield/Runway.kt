package app.shield

/** Runway estimate: months (null when unknown) and a label. */
data class Runway(val months: Double?, val label: String)
