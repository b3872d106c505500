/*
 * Holds one reference's contact details; only the name is required.
 */
package app.jobs.ui

data class PackReference(
    val name: String,
    val relationship: String?,
    val title: String?,
    val company: String?,
    val email: String?,
    val phone: String?,
)
