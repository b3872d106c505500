/*
 * Pairs a name with a work spec id and holds no logic.
 */
package app.state

class NamedValue(
    val name: String,
    val workSpecId: String
)
