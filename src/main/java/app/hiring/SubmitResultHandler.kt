/*
 * Sends a question draft for the owner's document and turns the reply's action and flagged fields
 * into one info message. On success it then clears the form and reloads the owner. Any failure
 * ends submitting and shows the error text in the same info field.
 */
package app.hiring

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SubmitResultHandler(
    private val owner: DocumentViewModel,
    private val request: QuestionDraft,
    private val reset: FormResetAction,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = owner.getState()
        try {
            val result = owner.getRepository().send(owner.getDocumentId(), request)
            val obj = JsonFields.asObject(result)
            val flagged = JsonFields.getBoolean("flagged", obj)
            val action = JsonFields.getString("action", obj)
            // For example, action "variant" with flagged true gives the variant sentence followed
            // by the review sentence, and an unknown action gives "Saved.".
            val baseMessage = when (action) {
                "created" -> "Added as a new question."
                "variant" -> "A very close wording already exists, so yours was saved as a variant of it (no duplicate)."
                "existing" -> "Already in the bank: we linked your copy to the existing question instead of adding a duplicate."
                "skipped" -> "Nothing to add: the question was empty or too short."
                else -> "Saved."
            }
            val message = baseMessage + if (flagged) " It was flagged for a quick review before others see it." else ""
            state.update { it.copy(submitting = false, info = message) }
            // Reset and reload run only after a successful send, and only once the message is
            // already in state.
            reset.perform()
            owner.reload()
        } catch (e: Throwable) {
            // Failures are reported through the same message field as the result
            state.update { it.copy(submitting = false, info = errorMessage(e)) }
        }
    }
}
