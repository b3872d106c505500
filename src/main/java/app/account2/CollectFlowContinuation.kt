package app.account2

import app.data.remote.SessionSyncCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import m9.x_2

/** Collects [flow] through a [SessionSyncCollector] that forwards into [sink] within the collecting scope. */
class CollectFlowContinuation(
    private val flow: Flow<Any?>,
    private val owner: NotificationRepository,
    private val sink: x_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // This suspends until the flow completes, and values reach sink only through the wrapping
        // collector.
        flow.collect(SessionSyncCollector(ContactGroup(sink, 0), scope, owner, 2))
    }
}
