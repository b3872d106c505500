/*
 * Holds a stage name, a nullable median of days and an integer n.
 */
package app.hiring

data class StageTime(
    val stage: String,
    val medianDays: Double?,
    val n: Int,
)
