package app.journey.ui2

import kotlinx.coroutines.flow.update
import app.data.load.ReadyState as Loaded

/**
 * The guide's follow-up after a step is marked or planned (setItemStatusCoroutine,
 * addGuideStepCoroutine): the guided path loads again (my_guided_path), so it re-plans around the
 * step; a failed load keeps the path shown. Written from its callers.
 */
suspend fun CampaignAction(viewModel: JourneyViewModel, store: JourneyRepository) {
    val path = runCatching { LoadGuidedPath(store)() }.getOrNull() ?: return
    viewModel._ui.update { it.copy(guidedPath = Loaded(path, false)) }
}
