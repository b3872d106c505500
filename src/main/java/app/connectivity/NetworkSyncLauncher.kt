/*
 * Builds one NetworkStateCollector tied to the calling CoroutineScope and feeds it every value of
 * settings.s. Because collectLatest is used, a new value cancels any collect call that is still
 * suspended.
 */
package app.connectivity

import A0.K0_2
import android.content.Context
import app.session.DirectoryKind
import app.session.SessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class NetworkSyncLauncher(
    private val settings: K0_2,
    private val networkChecker: SessionState,
    private val stateFlow: MutableStateFlow<Boolean>,
    private val context: Context,
    private val provider: DirectoryKind,
    private val scheduler: SessionHost,
    private val interval: BlockFormatter,
) {
    suspend fun CoroutineScope.start() {
        // The collector is created once per start, so its lastRefresh persists across all
        // collected actions.
        val collector =
            NetworkStateCollector(
                networkChecker,
                settings,
                stateFlow,
                context,
                provider,
                scheduler,
                interval,
                this,
            )
        settings.s.collectLatest { collector.collect(it) }
    }
}
