/*
 * Immutable value pairing a kind with a title, hours and credits.
 */
package app.career

internal data class Alternative(
	val kind: GridCellDrawer,
	val title: String,
	val hours: Double,
	val credits: Int,
)
