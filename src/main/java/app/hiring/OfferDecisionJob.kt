/*
 * Sends one approve-or-return decision for an application to the backend, then writes the result
 * into the shared approvals state and reloads. Every exit path clears busy; cancellation also
 * rethrows, while any other failure becomes a readable message.
 */
package app.hiring

import app.errors.AppError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Approves or sends back an offer through one `hiring_decide_offer` call, then reloads; the
 * outcome is surfaced as a one-line message.
 */
internal suspend fun OrgApprovalsViewModel.submitDecision(
    applicationId: String,
    approve: Boolean,
    reason: String?,
) {
    try {
        // A blank or whitespace-only reason is sent as a null note rather than an empty string.
        api.rpc(
            "hiring_decide_offer",
            ApiRequestBuilder.build(
                "p_app" to applicationId,
                "p_approve" to approve,
                "p_note" to reason?.trim()?.ifBlank { null },
            ),
        )
        approvals.update {
            it.copy(
                busy = null,
                message = if (approve) "Approved. The recruiter was told." else "Sent back with your note.",
            )
        }
        // If load throws here, the catch below replaces the success message with an error message.
        load()
    } catch (e: CancellationException) {
        approvals.update { it.copy(busy = null) }
        // Rethrowing keeps cancellation working; without it, the Throwable catch below would
        // swallow the cancellation.
        throw e
    } catch (e: Throwable) {
        approvals.update {
            it.copy(
                busy = null,
                message = AppError.messageFor(e),
            )
        }
    }
}
