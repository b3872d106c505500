package app.tortevan

/** One computed projection result (name / kind / horizon values / stability / assumptions).
 * [horizons] keeps insertion order. */
data class PathResult(
    val name: String,
    val kind: PathKind,
    val horizons: Map<Int, SalaryBand>,
    val stability: Int,
    val assumptions: List<String>,
)
