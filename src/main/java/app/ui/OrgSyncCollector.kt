package app.ui

import kotlinx.coroutines.CoroutineScope

/** Publishes the result of the collector's next load into its state flow. */
internal fun OrgSyncCollector.syncBlock(): suspend CoroutineScope.() -> Unit = {
    state.value = runSuspendCatching { load() }
}
