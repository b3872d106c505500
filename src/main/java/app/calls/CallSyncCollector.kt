package app.calls

import app.data.remote.AppContainer

/**
 * Background collector for call rows.
 *
 * Seeds the call notification from the current ringing call, then follows the realtime `call` row stream.
 */
internal class CallSyncCollector(
    private val repository: CallsApi,
    private val container: AppContainer,
    private val callId: String,
) {
    suspend fun run() {
        // Seed from the current row before the first realtime update arrives.
        runCatching { repository.fetchRingingCall(callId) }.getOrNull()
            ?.let { CallNotifier.syncCallNotification(container, repository, it, callId) }

        // This runs after the seed even when its fetch fails. run returns only when this collect
        // returns.
        n9.U_2.g(ChannelSubscriber(container.supabase, callId, repository))
            .collect(CallStateCollector(container, repository, callId))
    }
}
