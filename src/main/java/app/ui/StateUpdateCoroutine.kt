/*
 * Optimistic retry loop: it reads the current state, runs the interviewer filter and commits
 * copy(result) only if the state is still unchanged.
 */
package app.ui

import app.common.runSuspendCatching
import kotlinx.coroutines.CoroutineScope

class StateUpdateCoroutine(
    val owner: InterviewSetupViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val state = owner.uiState
            val current = state.value
            val result = runSuspendCatching(
                InterviewerFilterCoroutine(owner)
            )
            // If another writer changed the state while the filter was suspended, compareAndSet
            // fails and the filter runs again.
            if (state.compareAndSet(current, current.copy(result))) return
        }
    }
}
