// Cases 6, 7 and 9 work with kotlinx.coroutines flow internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tortevan

import app.data.CombinedFlowCollector
import app.flow.IndexedCollector
import app.state.AppContextHolder
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Picks a collection strategy from caseIndex each time collect runs; source and argument are cast
 * to what that case expects, so a mismatch fails only once collection starts.
 */
class FlowTransforms(val source: Any, val caseIndex: Int, val argument: Any?) : Flow<Any?> {
override suspend fun collect(collector: FlowCollector<Any?>) {
    when (caseIndex) {
        // Cases 0 and 1 pass their own number to JsonScenarioMapper, which maps a cached baseline
        // for 0 and saved records otherwise.
        0 -> (source as Flow<Any?>).collect(JsonScenarioMapper(collector, argument as TorteVanViewModel, 0))
        1 -> (source as CombinedFlowCollector).collect(JsonScenarioMapper(collector, argument as TorteVanViewModel, 1))
        2 -> (source as Flow<Any?>).collect(ContextHolderCollector(collector, argument as AppContextHolder))
        3 -> (source as Flow<Any?>).collect(IndexedCollector(collector, 1, argument))
        4 -> (source as ComposeLambdaTwo).collect(IndexedCollector(collector, 3, argument))
        5 -> (source as CombinedFlowCollector).collect(IndexedCollector(collector, 9, argument))
        6 -> {
            // Runs the start action on a safe collector before collecting upstream.
            val safeCollector = SafeCollector(collector, currentCoroutineContext())
            // If the start action throws, releaseIntercepted still runs and the exception
            // propagates, so the argument flow is never collected.
            try {
                (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
            } finally {
                safeCollector.releaseIntercepted()
            }
            (argument as ComposeLambdaTwo).collect(collector)
        }
        7 -> {
            // Counts failures from zero: the first failure passes 0 to the predicate, the second
            // passes 1.
            var attempt = 0L
            while (true) {
                // catchImpl yields the upstream failure, or null once upstream completes, which
                // ends collect normally.
                val cause = (source as ComposeLambdaTwo).catchImpl(collector) ?: return
                val shouldRetry = (argument as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean)(
                    collector,
                    cause,
                    attempt
                )
                // True re-collects source from the start; false rethrows the failure to the
                // caller.
                if (shouldRetry) attempt++ else throw cause
            }
        }
        8 -> {
            val cursor = kotlin.jvm.internal.t_2()
            (source as Flow<Any?>).collect(M2.u_2(cursor, collector, argument as n9.d0_2<*>))
        }
        9 -> {
            val whileCollector = IndexedCollector(argument, 12, collector)
            try {
                (source as Flow<Any?>).collect(whileCollector)
            } catch (e: AbortFlowException) {
                // Only an abort owned by this collection's own collector ends it quietly; aborts
                // owned by any other collector keep propagating.
                if (e.owner !== whileCollector) throw e
            }
        }
        else -> (source as Flow<Any?>).collect(IndexedCollector(collector, 21, argument))
    }
}
}
