package applications.ui

/** Editable fields of an application form. */
data class AppForm(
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
