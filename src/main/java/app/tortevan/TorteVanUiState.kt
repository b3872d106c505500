/*
 * Screen state for the simulator: path inputs, computed results and scenario name.
 */
package app.tortevan

data class TorteVanUi(
    val base: String = "",
    val paths: List<PathInput> = buildPathOptions(null),
    val results: List<PathResult> = emptyList(),
    val name: String = "My options",
    val touched: Boolean = false,
)
