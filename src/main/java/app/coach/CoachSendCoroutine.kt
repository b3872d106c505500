package app.coach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Loads threads and sessions in parallel, then publishes both as the loaded UI state.
suspend fun CoroutineScope.CoachSendCoroutine(viewModel: CoachHomeViewModel) {
    // Both requests start before either is awaited, so they run concurrently.
    val m = viewModel
    val threadsDeferred = async { m.api.listThreads() }
    val sessionsDeferred = async { m.api.listSessions() }
    val uiStateField = m.uiState
    val res1: List<app.coach.CoachThreadsListTable> = threadsDeferred.await()
    val res2: List<app.coach.CoachSessionsListTable> = sessionsDeferred.await()
    // Published only after both lists arrive. If either call throws, the state stays unchanged.
    uiStateField.value = CoachHomeUi(threads = res1, sessions = res2, loaded = true)
}
