/*
 * Bundles a follow-up's due flag, step, action and day counts.
 */
package feature.applications.ui

data class Action(
    val due: Boolean,
    val step: Int,
    val action: String,
    val daysSince: Long,
    val dueInDays: Long
)
