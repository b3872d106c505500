/*
 * Pairs a calendar month with its layout position: box corners, center point and row.
 */
package app.journey.ui2

data class Month(
    val key: String,
    val year: Int,
    val month: Int,
    val index: Int,
    val x1: Float,
    val y1: Float,
    val x2: Float,
    val y2: Float,
    val cx: Float,
    val cy: Float,
    val row: Int,
)
