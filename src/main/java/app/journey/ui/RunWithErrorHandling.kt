/*
 * Runs a suspending block, then clears busy, sets the message to filter and reloads afterwards
 * when asked. On failure it clears busy and shows the formatted error.
 */
package app.journey.ui

import app.ai.chat.ChatException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Runs a mutation, then shows the given message (reloading if asked) or the formatted error. */
private class RunWithErrorHandling(
    private val block: suspend () -> Unit,
    private val vm: JourneyViewModel,
    private val reload: Boolean,
    private val filter: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            block()
            vm.stateFlow.update { it.copy(busy = null, message = filter) }
            if (reload) vm.reload()
        } catch (coroutineScopeException: Throwable) {
            // Cancellation is rethrown so the coroutine still stops instead of showing it as an
            // error. Reload is skipped whenever block throws.
            if (coroutineScopeException is CancellationException) throw coroutineScopeException
            vm.stateFlow.update { it.copy(busy = null, message = ChatException.messageOf(coroutineScopeException)) }
        }
    }
}
