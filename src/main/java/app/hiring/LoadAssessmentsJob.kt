/*
 * Loads the application's assessments from the repository and stores them in state, ending loading
 * either way; any failure is stored as an error built by ErrorState.from.
 */
package app.hiring

import app.net.ErrorState

private class LoadAssessmentsJob(
private val viewModel: CandidateViewModel,
private val assessments: List<Any>) {
internal suspend fun run() {
	try {
		val result = viewModel.repository.loadAssessments(viewModel.applicationId, assessments, 10)
		while (true) {
			val state = viewModel.stateFlow.value
			if (viewModel.stateFlow.compareAndSet(state, state.copy(availability = result, loading = false))) break
		}
	} catch (case: Throwable) {
		while (true) {
			val state = viewModel.stateFlow.value
			if (viewModel.stateFlow.compareAndSet(state, state.copy(loading = false, error = ErrorState.from(case)))) break
		}
	}
}
}
