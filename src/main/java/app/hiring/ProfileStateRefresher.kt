/*
 * Replaces the applicant view model's state with the loaded student job stats result.
 */
package app.hiring

import app.jobs.ui.StorageScreens

private suspend fun ProfileStateRefresher(viewModel: ApplicantViewModel) {
    viewModel._uiState.value = StorageScreens.loadResult { viewModel.api.fetchStudentJobStats(String()) }
}
