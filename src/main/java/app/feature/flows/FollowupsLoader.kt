package app.feature.flows

import androidx.compose.runtime.MutableState
import app.data.ErrorState
import feature.applications.ui.FollowupDue
import feature.applications.ui.FollowupStats

/**
 * Loads the due follow-ups, the stats and the user's name into the screen state,
 * or the error when a step fails.
 */
class FollowupsLoader(
    private val followupRepository: FollowupRepository,
    private val pending: MutableState<Boolean>,
    private val followupsState: MutableState<List<FollowupDue>?>,
    private val statsState: MutableState<FollowupStats?>,
    private val fullNameState: MutableState<String?>,
    private val resultState: MutableState<ErrorState?>,
) {
    suspend fun load() {
        pending.value = true
        // Stats and name swallow their own errors, so only a reset or follow-ups failure reaches the
        // catch; the earlier lists are then kept.
        try {
            followupRepository.api.reset()
            followupsState.value = followupRepository.fetchFollowups()
            statsState.value = followupRepository.fetchStats() // best-effort
            fullNameState.value = followupRepository.fetchFullName()
            resultState.value = null
        } catch (ex: Throwable) {
            resultState.value = ErrorState.map(ex)
        }
        // Cleared on success and on failure alike.
        pending.value = false
    }
}
