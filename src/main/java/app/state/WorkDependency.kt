/*
 * Pairs a work spec id with a prerequisite id, compared by identity as a plain class.
 */
package app.state

class WorkDependency(
    val workSpecId: String,
    val prerequisiteId: String
)
