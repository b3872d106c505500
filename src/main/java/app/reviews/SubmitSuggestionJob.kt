/*
 * Sends a suggestion using the current company, role and source-role field values, then reports
 * the outcome. Success calls `onMessage`. Failure stores an error text and clears the submitting
 * flag.
 */
package app.reviews

import A0.j0_2
import app.rating.RatingComponents
import k9.A_2

class SubmitSuggestionJob(
    val api: AssessApi,
    val form: AuthSession,
    val companyField: j0_2<String>,
    val roleField: j0_2<String>,
    val sourceRoleField: j0_2<String>,
    val onMessage: (String) -> Unit,
    val errorState: j0_2<String?>,
    val submittingState: j0_2<Boolean>,
) : suspend (A_2) -> Unit {
    override suspend fun invoke(scope: A_2) {
        // `runCatching` catches any Throwable thrown by the call, so every failure reaches
        // `onFailure`.
        runCatching {
            api.submitSuggestion(form.id, companyField.getValue(), roleField.getValue(), sourceRoleField.getValue())
        }.onSuccess {
            onMessage("Thanks — the catalogue team will check it.")
        }.onFailure { e ->
            errorState.setValue(RatingComponents.errorMessage(e))
            // The submitting flag is reset only on failure. The success path leaves it as it was.
            submittingState.setValue(false)
        }
    }

}
