/*
 * Sends the three field values as a suggested edit for the term's id, then reports either the
 * error or a thank-you message.
 */
package app.review

import app.ui.semantics.ErrorText

/** Sends a suggested edit for [term]; shows a thank-you message on success, the error otherwise. */
class SubmitFeedbackJob(
    private val repository: ReviewRepository,
    private val term: TermHead,
    private val nameField: L0.b0_2<String>,
    private val commentField: L0.b0_2<String>,
    private val emailField: L0.b0_2<String>,
    private val onMessage: (String?) -> Unit,
    private val errorState: L0.b0_2<String?>,
    private val submittingState: L0.b0_2<Boolean>,
) {
    suspend fun run() {
        try {
            repository.suggestTermEdit(term.id, nameField.value, commentField.value, emailField.value)
        } catch (e: Throwable) {
            // On any failure the error text is shown and submitting is cleared so the form can be
            // sent again.
            errorState.value = ErrorText.message(e)
            submittingState.value = false
            return
        }
        // Reached only on success; submittingState is left unchanged here.
        onMessage("Thanks — the catalogue team will check it.")
    }
}
