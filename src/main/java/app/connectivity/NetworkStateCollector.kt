/*
 * Handles each C0_2 action by its ordinal: 0 cancels the events scope, 4 may re-check
 * connectivity, and every other ordinal does nothing. A check runs only when settings.a has grown
 * past lastRefresh or stateFlow is still false. When a check succeeds while stateFlow is false,
 * stateFlow becomes true and scheduler is asked to schedule interval.duration.
 */
package app.connectivity

import A0.C0_2
import A0.K0_2
import android.content.Context
import app.session.DirectoryKind
import app.session.SessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkStateCollector(
    private val networkChecker: SessionState,
    private val settings: K0_2,
    private val stateFlow: MutableStateFlow<Boolean>,
    private val context: Context,
    private val provider: DirectoryKind,
    private val scheduler: SessionHost,
    private val interval: BlockFormatter,
    private val events: CoroutineScope,
) {
    // Value of settings.a at the last check, shared by every collected action
    private var lastRefresh = settings.a

    suspend fun collect(action: C0_2) =
        when (action.ordinal) {
            0 -> events.cancel()
            4 -> {
                // For example, with lastRefresh 3, settings.a 5 and stateFlow true, a check runs.
                // A second call with settings.a still 5 skips the check, because lastRefresh was
                // reset in both branches.
                if (settings.a > lastRefresh || !stateFlow.value) {
                    val flags = provider.get()
                    val connected = networkChecker.check(context, flags)
                    if (!stateFlow.value && connected) {
                        stateFlow.emit(true)
                        scheduler.schedule(interval.duration)
                    }
                    lastRefresh = settings.a
                } else {
                    lastRefresh = settings.a
                }
            }

            else -> Unit
        }
}
