/*
 * Flips whether the signed-in user follows one topic. It changes the cached newsletter at once,
 * queues a matching delete or upsert on news_follows for later sync, and then shows a message.
 */
package app.ui2

import app.data.OutboxSpec
import com.fenlelix.onecareer.feature.grow.GrowStore
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ToggleFollowAction(
    private val vm: GrowStore,
    private val topic: String,
) {
    suspend operator fun invoke() {
        val client = vm.client
        // With no signed-in user, nothing changes and no message appears.
        val userId = client.sessionManager.currentUserId() ?: return
        val cache = vm.cache
        // This is read before the cache update, so it picks the direction, the queued operation
        // and the message; missing data counts as not following.
        val following = cache.stateFlow.value.data?.follows?.contains(topic) ?: false
        // Optimistically toggle the topic in the cached newsletter before syncing.
        cache.mutableStateFlow.update { state ->
            state.copy(data = state.data?.let { nl -> nl.copy(follows = if (following) nl.follows - topic else nl.follows + topic) })
        }
        // Unfollowing removes the row matched on both the user and the topic.
        if (following) {
            client.timerRepository.enqueueChange(
                OutboxSpec(
                    op = "delete",
                    table = "news_follows",
                    path = "user_id=eq.$userId&topic=eq.$topic",
                ),
                onSuccess = null,
                onFailure = null,
            )
        } else {
            // Following writes the user and topic as one row, with no success or failure callback
            // attached.
            client.timerRepository.enqueueChange(
                OutboxSpec(
                    op = "upsert",
                    table = "news_follows",
                    path = "user_id,topic",
                    body = buildJsonObject {
                        put("user_id", userId)
                        put("topic", topic)
                    },
                ),
                onSuccess = null,
                onFailure = null,
            )
        }
        vm.showMessage(if (following) "Unfollowed." else "Following — more of this topic in your feed.", true)
    }
}
