/*
 * One shield case: calendar mode, optional last day, done keys, plan-proposed flag.
 */
package app.shield

data class ShieldCase(
    val id: String,
    val mode: CalendarMode,
    val lastDay: String?,
    val done: Set<String>,
    val planProposed: Boolean,
)
