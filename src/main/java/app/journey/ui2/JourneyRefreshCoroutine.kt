/*
 * Reloads the journey screen and merges the result into uiState, or records a mapped error if
 * loading fails.
 */
package app.journey.ui2

import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun JourneyViewModel.refreshJourneyState(refresh: Boolean) {
    runCatching {
        // Cleared first so savedAt only holds a time set during this load.
        repository.lastUpdatedAt = null
        val loaded = coroutineScope { loadJourneyState(viewModel = this@refreshJourneyState) }
        uiState.update {
            // Merge only the freshly loaded fields onto the current state.
            val detail = loaded.detail
            val selected = loaded.selected
            // The tab moves from STORY to PLAN only on the first load with a selection, no focus
            // and no explicit refresh; today needs at least ten characters, else the device date
            // is used.
            it.copy(
                loading = false,
                refreshing = false,
                life = loaded.life,
                journeys = loaded.journeys,
                selectedId = selected,
                detail = detail,
                tab = if (!it.loading || selected == null || it.focus != null
                    || it.tab != JourneyTab.STORY || refresh
                ) it.tab else JourneyTab.PLAN,
                today = detail?.window?.today?.takeIf { value -> value.length >= 10 }
                    ?: LocalDate.now().toString(),
                chosen = detail?.plan?.proposal?.let(JourneyHelper::pendingMilestoneKeys)
                    ?: emptySet(),
                savedAt = repository.lastUpdatedAt,
            )
        }
    }.onFailure {
        // Cancellation is rethrown so the coroutine still stops instead of showing an error.
        if (it is CancellationException) throw it
        val error = ErrorMapper.map(it)
        // With no life items or journeys loaded, message stays null and only error is set.
        uiState.update { state ->
            state.copy(
                loading = false,
                refreshing = false,
                error = error,
                message = if (state.life.items.isEmpty() && state.journeys.isEmpty()) null else error.message
            )
        }
    }
}
