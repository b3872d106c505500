package coach

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Loads recent threads and sessions in parallel; each keeps its current value if its fetch fails. */
internal suspend fun CoachHomeViewModel.refreshHome() = coroutineScope {
    // The home screen shows only the five most recent threads.
    val t = async {
        try { repo.fetchCoachThreads(5) } catch (e: Throwable) { _ui.value.threads }
    }
    val h = async {
        try { repo.fetchCoachSessions() } catch (e: Throwable) { _ui.value.sessions }
    }
    // loaded becomes true even when both fetches fail.
    _ui.value = CoachHomeUi(threads = t.await(), sessions = h.await(), loaded = true)
}
