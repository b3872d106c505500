package app.dashboard2

import app.ai.chat.SupabaseRestClient
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

// Restores today's doneKeys from the local kv store; a missing or unreadable entry leaves the state as it is.
class RefreshDoneKeys(private val viewModel: DashboardViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Lookup and decode errors both become null here.
        val remote = runCatching {
            // The key is per local calendar date, so keys saved on earlier days are never
            // restored.
            viewModel.repository.local().kv().findKvValue("today:done:${LocalDate.now()}")?.json?.let {
                SupabaseRestClient.json.decodeFromString(SetSerializer(String.serializer()), it)
            }
        }.getOrNull()
        if (remote != null) {
            // Merges with doneKeys, so a row toggled before the restore finished stays done.
            viewModel.state.update { current -> current.copy(doneKeys = remote + current.doneKeys) }
        }
    }
}
