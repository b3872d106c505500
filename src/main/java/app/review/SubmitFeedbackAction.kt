/*
 * Submits feedback for a term label and passes either a thanks message or the mapped error message
 * to notify.
 */
package app.review

import app.errors.AppError

suspend fun submitFeedbackAction(
    api: ExploreRepository,
    termLabel: String,
    notify: (String) -> Unit
) {
    runCatching { api.submitTermFeedback(termLabel) }
        .onSuccess { notify("Thanks — noted.") }
        .onFailure { notify(AppError.from(it).message) }
}
