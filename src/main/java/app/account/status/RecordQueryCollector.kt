/*
 * Runs one cached query through the container's timer repository and hands each emission to a
 * SessionSyncCollector built from the produce-state scope and the onData callback. The query
 * lambda is applied to the container by cachedFlow, and cacheKey selects the cached entry. Any
 * thrown error ends collection and is written onto the current state as a mapped app exception
 * with loading cleared.
 */
package app.account.status

import androidx.compose.runtime.ProduceStateScope
import app.ai.chat.ErrorMapper
import app.data.remote.AppContainer
import app.data.remote.SessionSyncCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

internal class RecordQueryCollector(
    private val client: AppContainer,
    private val cacheKey: String,
    private val refreshToken: Int,
    private val refreshDelayMillis: Long,
    private val query: AppContainer.() -> Flow<JsonElement>,
    private val onData: (JsonElement) -> Unit,
) {
    internal suspend fun collect(scope: ProduceStateScope<RemoteState<JsonElement>>) {
        try {
            // A positive refreshToken passes a zero delay instead of refreshDelayMillis, while a
            // token of 0 keeps the configured delay.
            client.timerRepository.cachedFlow(query, cacheKey, if (refreshToken > 0) 0L else refreshDelayMillis)
                .collect(SessionSyncCollector(scope, onData))
        } catch (error: Throwable) {
            // Keep the current data and report the failure.
            val current = scope.value
            scope.value = current.copy(error = ErrorMapper.toAppException(error), loading = false)
        }
    }
}
