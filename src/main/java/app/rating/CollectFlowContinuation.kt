package app.rating

import C.l_2
import app.ui.StateCollector
import app.ui.stateUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Coroutine body: takes the flow from [flowProvider], runs each value past [state]
 * and collects it into a [StateCollector] bound to the running scope.
 */
internal fun <T> CollectFlowContinuation(
    flowProvider: () -> Flow<T>,
    state: l_2,
): suspend CoroutineScope.() -> Unit = {
    val flow = flowProvider()
    flow.onEach(stateUpdate(state)).collect(StateCollector(this, state))
}
