/*
 * Saves a question draft through the owner's repository and turns the reply's action and flagged
 * fields into a message for the user. On success it writes that message and clears busy, then runs
 * the reset callback, then restarts loading. Any throwable instead clears busy and shows the text
 * from errorMessage.
 */
package app.ui

import app.json.asObject
import app.json.booleanField
import app.json.stringField
import kotlinx.coroutines.flow.update

/** Outcome → a precise, human message. Never claims "Saved" for a reused question. */
internal class QuestionSaveCoroutine(
    private val owner: InterviewViewModel,
    private val request: QbDraft,
    private val session: ResetFieldAction,
) {
    suspend operator fun invoke() {
        try {
            // The reply is read as a JSON object. Only the four known action values get a specific
            // sentence, and any other value falls to the generic one.
            val out = asObject(owner.repository.saveQuestion(owner.sessionId, request))
            val flagged = booleanField("flagged", out)
            val action = stringField("action", out)
            val msg = buildString {
                append(when (action) {
                    "created" ->
                        "Added as a new question."
                    "existing" ->
                        "Already in the bank: we linked your copy to the existing question " +
                            "instead of adding a duplicate."
                    "variant" ->
                        "A very close wording already exists, so yours was saved as a " +
                            "variant of it (no duplicate)."
                    "skipped" ->
                        "Nothing to add: the question was empty or too short."
                    else -> "Saved."
                })
                // The review note follows the action sentence, e.g. "Added as a new question. It
                // was flagged for a quick review before others see it."
                if (flagged) append(" It was flagged for a quick review before others see it.")
            }
            owner.uiState.update { it.copy(busy = false, message = msg) }
            session.invoke()
            owner.startLoading()
        } catch (e: Throwable) {
            // The reset and reload calls are inside the try, so a failure in either one also lands
            // here and replaces the success message.
            owner.uiState.update { it.copy(busy = false, message = errorMessage(e)) }
        }
    }
}
