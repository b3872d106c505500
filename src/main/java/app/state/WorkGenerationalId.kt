/*
 * A work spec id with its generation, where both fields count toward equality.
 */
package app.state

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
