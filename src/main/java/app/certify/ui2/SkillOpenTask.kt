/*
 * Opens a skill through the repository. On success it selects the skill as the term, clears the
 * query and reloads. On failure it keeps the current selection and sets an error message.
 */
package app.certify.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal fun skillOpenTask(
    viewModel: CertViewModel,
    skillId: String,
): suspend CoroutineScope.() -> Unit = {
    val opened: Boolean = viewModel.repository.openSkill(skillId)
    viewModel.state.update { current ->
        current.copy(
            selectedTerm = if (opened) skillId else current.selectedTerm,
            searchQuery = if (opened) "" else current.searchQuery,
            message = null,
            error = if (opened) null else "Couldn't open this skill. Please try again.",
        )
    }
    if (opened) {
        // Runs after the state update because refresh snapshots the current state, which must
        // already hold the new term.
        viewModel.refresh(true)
    }
}
