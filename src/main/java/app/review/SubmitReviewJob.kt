/*
 * Saves the review draft with the optional company id and the term, then reports the outcome to
 * both the action handler and the UI.
 */
package app.review

import app.actions2.ActionHandler
import app.ui.semantics.ErrorText
import continuation.CompanyRef

/** Saves a review; on success notifies [actionHandler] and shows a thank-you message, otherwise shows the error. */
class SubmitReviewJob(
    private val repository: ReviewRepository,
    private val draft: ReviewDraft,
    private val companyRef: CompanyRef?,
    private val term: TermHead,
    private val actionHandler: ActionHandler,
    private val onMessage: (String?) -> Unit,
    private val errorState: L0.b0_2<String?>,
    private val submittingState: L0.b0_2<Boolean>,
) {
    suspend fun run() {
        try {
            // A null companyRef passes a null company id.
            repository.saveReview(draft, companyRef?.companyId, term)
        } catch (e: Throwable) {
            // On failure the handler hears onError first, then the error text is shown and
            // submitting cleared; the early return skips the success steps.
            actionHandler.onError()
            errorState.value = ErrorText.message(e)
            submittingState.value = false
            return
        }
        // The handler hears onSaved before the message is shown; submittingState is left
        // unchanged.
        actionHandler.onSaved()
        onMessage("Thanks! Your review is checked for personal details first, then published without your name.")
    }
}
