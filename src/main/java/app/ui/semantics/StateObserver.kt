/*
 * Collects the callback's flow, passed through ca.x_2 with a ContextAction, into a type-0
 * StateCollector for the context.
 */
package app.ui.semantics

import app.image.PluginContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class StateObserver(
    val callback: () -> Flow<Any?>,
    val context: PluginContext,
) {
    suspend fun observe(scope: CoroutineScope) {
        ca.x_2(callback(), ContextAction(context, null, 0))
            .collect(StateCollector(scope, context))
    }
}
