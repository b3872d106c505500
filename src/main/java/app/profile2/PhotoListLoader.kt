/*
 * Loads recent photos into a produceState pair of list and error, keeping the last list whenever
 * the load is skipped or fails.
 */
package app.profile2

import androidx.compose.runtime.ProduceStateScope
import app.ai.chat.AppException
import app.ai.chat.ErrorMapper
import app.ai.chat.NetworkChatException

/**
 * Handles photo list loading action.
 */
class PhotoListLoader(
    private val isOnline: Boolean,
    private val repo: SignatureRepository,
) {

    suspend fun load(
        state: ProduceStateScope<Pair<List<Any?>, AppException?>>,
    ) {
        // Offline, the repository is not called; the shown list stays and only the error slot
        // changes.
        if (!isOnline) {
            state.value = Pair(state.value.first, NetworkChatException(null))
            return
        }
        runCatching { repo.listRecent() }
            .onSuccess { photos ->
                state.value = Pair(photos, null)
            }
            .onFailure { t ->
                state.value = Pair(state.value.first, ErrorMapper.toAppException(t))
            }
    }
}
