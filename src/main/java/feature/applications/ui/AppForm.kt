/*
 * Editable application form fields; a new form starts blank with status "saved" and no resume or
 * applied date.
 */
package feature.applications.ui

internal data class AppForm(
    val company: String = "",
    val role: String = "",
    val status: String = "saved",
    val jobUrl: String = "",
    val location: String = "",
    val resumeId: String? = null,
    val jobDescription: String = "",
    val notes: String = "",
    val appliedOn: String? = null,
)
