package app.tortevan

/** The inputs the user steers for one simulated path. */
data class PathInput(
    val name: String, val kind: PathKind, val growth: Double,
    val vol: Double, val jump: Double, val success: Double,
    val delayMonths: Double, val riskNote: String?,
)
