/*
 * Calls the repository with the candidate's application id, drive key and member document id, then
 * runs onDone and yields "Removed".
 */
package app.ui

import app.functional.ValueProvider

class RemoveCandidateJob(
    val repository: OrgApi,
    val candidate: CandidateRef,
    val drive: DriveRef,
    val member: MemberRef,
    val onDone: ValueProvider<Unit>,
    val snackbarHost: SnackbarHost2? = null,
) {
    suspend operator fun invoke() {
        val outcome = try {
            repository.attachApplicationDocument(candidate.appId, drive.key, member.documentId)
            onDone()
            "Removed"
        } catch (t: Throwable) {
            // Failures from the call or from onDone become errorMessage(t) instead.
            errorMessage(t)
        }
        // Without a snackbar host, the outcome is dropped.
        snackbarHost?.show(outcome)
    }
}
