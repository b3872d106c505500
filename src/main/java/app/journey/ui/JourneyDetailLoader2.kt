package app.journey.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the Journeys screen data: the whole-life data, the journey list, and the selected journey's full
 * detail. The life data and the list are fetched concurrently with `scope.async`.
 */
class JourneyDetailLoader2(private val viewModel: JourneyViewModel) {
    /** Fetch the journey view data as a [Loaded] bundle; a failed detail load leaves the detail null. */
    suspend fun load(scope: CoroutineScope): Loaded {
        // Started before any await, so life data loads alongside the list and detail work.
        val lifeDeferred = scope.async { LifeDataLoader2(viewModel).load() }
        val repositoryListDeferred = scope.async { JourneyRowsLoader(viewModel).load() }
        val list = repositoryListDeferred.await()
        // Keep the current selection if still listed, else the primary row, else the first; an
        // empty list leaves it null.
        val sel = (viewModel.stateFlow.value as JourneyUi).selectedId.takeIf { s -> list.any { it.id == s } }
            ?: list.firstOrNull { it.isPrimary }?.id ?: list.firstOrNull()?.id
        val detail = sel?.let { runCatching { viewModel.repository.loadDetail(it) }.getOrNull() }
        return Loaded(lifeDeferred.await(), list, sel, detail)
    }
}
