/*
 * Holds one alternative step with its kind, title, hours and credits.
 */
package app.ui2

data class Alternative(val kind: StepKind,
    val title: String,
    val hours: Double,
    val credits: Int
)
