package app.calls

import app.di.AppContainer
import com.fenlelix.onecareer.feature.calls.CallRow
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow

/**
 * Watches one call by id: hands its current row, then every realtime change of it, to
 * [IncomingCallNotifier], which shows or cancels the ringing for the callee.
 */
class CallWatcher(private val repository: CallRepository, private val container: AppContainer, private val callId: String) {
    /**
     * Suspends for as long as the realtime collection runs.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A failed fetch is dropped rather than thrown, so realtime watching still starts without
        // an initial row.
        runCatching { repository.fetchCall(callId) }.getOrNull()?.let { IncomingCallNotifier.handleIncomingCall(container, repository, it, callId) }
        val supabase: SupabaseClient = container.supabase
        // Realtime changes of this call row.
        callbackFlow<CallRow> { observeCallChanges(supabase, callId, repository) }
            .collect { row -> IncomingCallNotifier.handleIncomingCall(container, repository, row, callId) }
    }
}
