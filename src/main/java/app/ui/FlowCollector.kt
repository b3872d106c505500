/*
 * A Flow whose collect call picks one of eleven strategies by caseIndex. In most cases source is
 * the upstream flow and argument is a helper, and collection wraps the downstream collector in
 * another collector before collecting source into it. Case 2 runs a start block before delegating,
 * case 3 re-collects after approved failures, and case 5 reads a state flow until its own
 * collector aborts. Any index above 9 uses the final branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.auth.SupabaseAuthRepository
import app.screens.CollectorDispatch
import app.core.AppHolder
import app.dashboard.DashboardFlowMapper
import continuation.DataSource
import app.flows.TrackingCollector
import app.tortevan.TorteVanCollector
import app.tortevan.TorteVanViewModel
import com.fenlelix.onecareer.feature.grow.GuardFindingsViewModel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector

/** Flow whose collection behaviour is selected by [caseIndex]. */
class FlowCollector(
    @JvmField public val source: Any?,
    @JvmField public val caseIndex: Int,
    @JvmField public val argument: Any?
) : Flow<Any?> {
    public override suspend fun collect(flowCollector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        when (caseIndex) {
            // Cases 0, 1, 7 and the final branch all use CollectorDispatch, and they differ in the
            // helper and the integer passed (5, 7, 17 or 20).
            0 -> (source as Flow<Any?>).collect(CollectorDispatch(flowCollector, 5, (argument as CertifyRepository)))
            1 -> (source as Flow<Any?>).collect(CollectorDispatch(flowCollector, 7, (argument as GuardFindingsViewModel)))
            2 -> {
                // Runs the start action through a safe collector before delegating to the upstream flow.
                val safeCollector = SafeCollector(flowCollector, coroutineContext)
                // releaseIntercepted runs in finally, so it also runs when the start block throws.
                // In that case the exception propagates and argument is never collected.
                try {
                    (source as suspend kotlinx.coroutines.flow.FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (argument as Flow<Any?>).collect(flowCollector)
            }
            3 -> {
                // Case 3 works as follows. catchImpl returns null when source completes and
                // otherwise returns the upstream failure. The predicate receives that failure and
                // an attempt count starting at 0. If it returns true, source is collected again
                // from the beginning with the count increased; if it returns false, the failure is
                // rethrown. Two approved failures followed by a success show the predicate
                // attempts 0 and 1.
                var attempt = 0L
                while (true) {
                    val failure = (source as Flow<Any?>).catchImpl(flowCollector)
                    when {
                        failure == null -> return
                        (argument as suspend kotlinx.coroutines.flow.FlowCollector<Any?>.(Throwable, Long) -> Boolean)
                            .invoke(flowCollector, failure, attempt) -> {
                            attempt += 1
                            continue
                        }
                        else -> throw failure
                    }
                }
            }
            // Each collect call creates its own fresh t_2 instance for TrackingCollector.
            4 -> (source as Flow<Any?>).collect(TrackingCollector(kotlin.jvm.internal.t_2(), flowCollector, (argument as ca.j0_2)))
            5 -> {
                // Collection stops when the dispatching collector aborts with itself as owner.
                val collector = CollectorDispatch((argument as suspend (Any?) -> Boolean), 10, flowCollector)
                try {
                    (source as MutableStateFlow<Any?>).collect(collector)
                } catch (th: AbortFlowException) {
                    // A state flow's collect never completes on its own, so this abort is how case
                    // 5 ends normally. Aborts owned by any other collector are rethrown.
                    if (th.owner !== collector) throw th
                }
            }
            6 -> (source as Flow<Any?>).collect(DashboardFlowMapper(flowCollector, (argument as AppHolder)))
            7 -> (source as Flow<Any?>).collect(CollectorDispatch(flowCollector, 17, (argument as SupabaseAuthRepository)))
            // This case and the next differ only in the final TorteVanCollector argument.
            8 -> (source as Flow<Any?>).collect(TorteVanCollector(flowCollector, (argument as TorteVanViewModel), 0))
            9 -> (source as Flow<Any?>).collect(TorteVanCollector(flowCollector, (argument as TorteVanViewModel), 1))
            else -> (source as Flow<Any?>).collect(CollectorDispatch(flowCollector, 20, (argument as DataSource)))
        }
    }
}
