package app.nav.graph

import androidx.compose.runtime.MutableState

private suspend fun loadSkillsContinuation(loadingState: MutableState<Boolean>, repo: SkillRepository) {
    // Reads the user_skills list through the local cache.
    loadingState.value = true
    // Failures are swallowed so the loading flag is always cleared afterwards.
    runCatching { repo.client.store().fetchAndStore("user_skills", null, selectColumns = repo.selectColumns, onChanged = LinkSyncTask(repo)) }
    loadingState.value = false
}
