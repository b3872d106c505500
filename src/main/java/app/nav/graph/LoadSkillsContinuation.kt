package app.nav.graph

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

private suspend fun loadSkillsContinuation(loadingState: MutableState<Boolean>, repo: SkillRepository) {
    // Reads the user_skills list through the local cache.
    loadingState.value = true
    // The loading flag is always cleared afterwards, even when the fetch fails.
    try {
        repo.client.store().fetchAndStore("user_skills", null, selectColumns = repo.selectColumns, onChanged = LinkSyncTask(repo))
    } catch (e: Exception) {
        // A failed refresh keeps the rows already on the device.
        if (e is CancellationException) throw e
    } finally {
        loadingState.value = false
    }
}
