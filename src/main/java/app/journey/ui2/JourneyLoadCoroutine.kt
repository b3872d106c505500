/*
 * Builds the journey screen's LoadedState and picks which journey to open once the rows are in.
 */
package app.journey.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadJourneyState(viewModel: JourneyViewModel): LoadedState {
    // Life data and journey rows load in parallel; the detail is fetched for the chosen journey.
    val lifeJob = async { LifeDataLoader2(viewModel) }
    val journeys = async { JourneyRowsLoader2(viewModel) }.await()
    // Keeps the current selection if it is still listed, else the primary journey, else the first;
    // with no rows this is null and no detail is fetched.
    val selected = viewModel.uiState.value.selectedId
        ?.takeIf { current -> journeys.any { it.id == current } }
        ?: journeys.firstOrNull { it.isPrimary }?.id
        ?: journeys.firstOrNull()?.id
    // A failed detail fetch becomes null instead of failing the whole load.
    val detail = selected?.let { journeyId ->
        runCatching { viewModel.repository.getJourneyDetail(journeyId) }.getOrNull()
    }
    return LoadedState(
        life = lifeJob.await(),
        journeys = journeys,
        selected = selected,
        detail = detail,
    )
}
