/*
 * Holds one skill's move from one value to another for a role.
 */
package app.career

data class Closes(
    val role: String,
    val roleTermId: String,
    val skill: String,
    val from: Double,
    val to: Double,
    val importance: String,
)
