/*
 * Immutable value with identifiers, a title, two counts, optional details and a reviewed flag.
 */
package app.ui

data class IntegrityItem(
    val kind: String,
    val id: String,
    val title: String,
    val candidate: String?,
    val events: Int,
    val serious: Int,
    val lastAt: String?,
    val band: String?,
    val reviewed: Boolean,
)
