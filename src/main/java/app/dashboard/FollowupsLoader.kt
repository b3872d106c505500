package app.dashboard

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException as ApiException
import app.ai.chat.toAppException
import applications.ui.FollowupDue
import applications.ui.FollowupStats

/**
 * Loads the follow-ups page into the given states: the follow-up list, the stats and the user's name one after
 * another, or the mapped error of the first call that throws.
 */
class FollowupsLoader(
    val repository: FollowupsRepository,
    val loadingState: MutableState<Boolean>,
    val followupsState: MutableState<List<FollowupDue>>,
    val statsState: MutableState<FollowupStats>,
    val nameState: MutableState<String>,
    val errorState: MutableState<ApiException?>,
) {

    suspend fun load() {
        loadingState.value = true
        try {
            repository.api.prepare()
            // The fetches run in order, and the first one to throw skips the rest. fetchStats and
            // fetchUserName catch their own failures.
            followupsState.value = repository.fetchFollowups()
            statsState.value = repository.fetchStats()
            nameState.value = repository.fetchUserName()
            // Cleared only after all three fetches succeed.
            errorState.value = null
        } catch (e: Throwable) {
            errorState.value = e.toAppException()
        }
        loadingState.value = false
    }
}
