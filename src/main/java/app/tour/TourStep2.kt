/*
 * Holds one tour step's text, plus an optional target, route, kind and bullet points.
 */
package app.tour

public data class TourStep(
    val title: String,
    val body: String,
    val target: String? = null,
    val route: Any? = null,
    val kind: TourKind = TourKind.INFO,
    val points: List<String> = emptyList(),
)
