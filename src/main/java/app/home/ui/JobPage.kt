package app.home.ui

/** Everything the job page needs in one go: the opening, the user's document bank and the
 * document-request sidecar. */
data class JobPage(
    val job: JobDetail,
    val resumes: List<ResumeItem>,
    val letters: List<CoverLetterItem>,
    /** The sidecar's entry for [job]'s application, or null. */
    val docs: String?,
)
