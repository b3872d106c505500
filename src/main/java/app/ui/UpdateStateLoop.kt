/*
 * Loads fraud flags and stores them in the view model's state without overwriting concurrent
 * changes.
 */
package app.ui

import app.ui3.runSuspendCatching
import kotlinx.coroutines.CoroutineScope

class UpdateStateLoop(
    private val viewModel: FraudViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = viewModel._state
        do {
            val existing = flow.value
            val updated = runSuspendCatching(RefreshCampaignLambda(viewModel))
            // A failed compare-and-set means the state changed meanwhile, so the loop reloads
            // against the newer value.
            val replaced = flow.compareAndSet(existing, existing.copy(flags = updated))
        } while (!replaced)
    }
}
