/*
 * Reloads the student's offer approvals page into StudentViewModel state, keeping loaded data when
 * the reload fails.
 */
package app.hiring

import app.jobs.ui.StorageScreens
import app.load.AssessError
import app.load.AssessLoaded
import kotlinx.coroutines.flow.update

internal suspend fun StatusUpdater(viewModel: StudentViewModel) {
    // An error over an empty prior state is stored as is.
    val state = StorageScreens.loadResult { viewModel.rest.myOfferApprovalsPage() }
    // A failed reload keeps data that is already loaded.
    viewModel._uiState.update { prev ->
        prev.copy(state = if (state is AssessError && prev.state is AssessLoaded) prev.state else state)
    }
}
