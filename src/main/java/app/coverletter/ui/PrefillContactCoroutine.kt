/*
 * Looks up a recruiter name and email for the query and writes each into its field only while
 * blank; a null query or lookup changes nothing.
 */
package app.coverletter.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository

suspend fun prefillContact(
    suggestionQuery: String?,
    repository: CoverLetterRepository,
    nameState: MutableState<String>,
    fieldState: MutableState<String>,
) {
    suggestionQuery ?: return
    val (recruiter, email) = repository.fetchJobSummary(suggestionQuery) ?: return
    if (nameState.value.isBlank()) nameState.value = recruiter
    if (fieldState.value.isBlank()) fieldState.value = email
}
