package app.evrevan

import app.ui2.StateUpdater

/**
 * Builds the apply action: it submits the application for [owner]'s job and passes the
 * returned id to [setValue].
 */
fun submitJobAction(
    owner: JobPageLoader,
    resumeId: String,
    coverLetterId: String,
    coverLetterText: String,
    answers: Set<String>,
    setValue: StateUpdater,
): suspend () -> Unit = {
    val applicationId: String? =
        owner.repository.submitApplication(owner.id, resumeId, coverLetterId, coverLetterText, answers)
    setValue.invoke(applicationId)
}
