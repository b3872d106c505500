/*
 * Collects the container store's state into a SessionSyncCollector, which gets the sink and a
 * shared holder for the previous value; run suspends for as long as collection lasts, normally
 * until its coroutine is cancelled.
 */
package app.contacts

import androidx.compose.runtime.State
import app.data.remote.AppContainer
import app.data.remote.SessionSyncCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class StateCollector(
    private val owner: AppContainer,
    private val sink: State<SnapshotSink>,
) {
    suspend fun run(scope: CoroutineScope) {
        val previous = Ref.ObjectRef<Any?>()
        owner.store.state.collect(SessionSyncCollector(previous, 4, sink))
    }
}
