package app.home

import app.api.RestClient
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/** Restores today's stored completion keys; a missing or unreadable entry leaves the state as is. */
internal suspend fun DashboardViewModel.loadDoneKeys() {
    // Any failure in the lookup or decoding becomes null and returns early, so existing doneKeys
    // are kept rather than cleared.
    val stored = runCatching {
        // The key uses today's local date, so keys from another day are never restored.
        container.dataSource().cacheStore().get("today:done:${LocalDate.now()}")?.payload?.let { payload ->
            RestClient.json.decodeFromString(
                SetSerializer(String.serializer()),
                payload,
            )
        }
    }.getOrNull() ?: return

    mutableState.update { it.copy(doneKeys = stored + it.doneKeys) }
}
