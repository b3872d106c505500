package app.ui

import app.data.load.ReadyState
import common.runSuspendCatching

/** Loads the list, keeps a copy of it when loading succeeded and publishes the outcome. */
internal suspend fun TextComposable.loadList() {
    val result = runSuspendCatching { credToken()?.let { service.fetchList(it) } }
    // The cache changes only on ReadyState; other outcomes keep the previous list.
    if (result is ReadyState) TextComposable.cachedList = result.data as List<*>
    results.post(result)
}
