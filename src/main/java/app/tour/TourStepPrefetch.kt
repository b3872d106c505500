package app.tour

import Z9.CoroutineLauncher
import Z9.CoroutineScope

internal fun TourStepPrefetch(
    tourStep: TourStep,
    controller: TourController,
    active: ActiveChapter,
    step: String,
): suspend CoroutineScope.() -> Unit = {
    val target = tourStep.target
    if (target != null) {
        // Give the target time to be laid out before checking its bounds
        CoroutineLauncher.delay(3500L)
        // The step is re-requested only if the target still has no bounds after the wait. It runs
        // in controller.scope, not this coroutine.
        if (controller.itemBounds[target] == null) {
            val key = active.chapter.id
            CoroutineLauncher.launch(controller.scope, block = CardDetail(controller, key, active.index, step, null))
        }
    }
}
