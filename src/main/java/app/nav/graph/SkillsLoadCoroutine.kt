package app.nav.graph

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject

// Debounced search: waits briefly, then loads matches for the current query; failures give an empty list.
fun skillSearchEffect(
    enabled: Boolean,
    repository: SkillRepository,
    query: MutableState<String>,
    results: MutableState<List<JsonObject>>,
): suspend CoroutineScope.() -> Unit = search@{
    if (!enabled) return@search
    // The query is read after the delay, so the latest text is searched; a cancel during the delay
    // skips the search.
    delay(180)
    results.value = runCatching { repository.searchSkills(query.value) }
        .getOrElse { if (it is kotlinx.coroutines.CancellationException) throw it; emptyList() }
}
