/*
 * Callback whose kind picks the action: 0 forwards a kind-2 ReportLambda carrying index, and any
 * other value sets hold to index and clears error.
 */
package app.ui

import kotlinx.coroutines.flow.update

private class StateUpdateTask(
	private val store: InterviewSetupViewModel,
	private val index: Int,
	private val kind: Int,
) : NoArgLambda {
	override fun provide(): Any? {
		when (kind) {
			0 -> {
				store.updateState(ReportLambda(index = index, kind = 2))
			}
			else -> {
				val flow = store.uiState
				flow.update { state ->
					state.copy(hold = index).copy(error = null)
				}
			}
		}
		return Unit
	}
}
