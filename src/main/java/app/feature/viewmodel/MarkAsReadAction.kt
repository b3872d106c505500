/*
 * Marks notifications read both locally and on the server: each listed item is rewritten in the
 * cache with the given readAt, then one update is queued in the outbox for later sending.
 */
package app.feature.viewmodel

import app.ai.chat.SupabaseRestClient
import app.data.OutboxSpec
import com.fenlelix.onecareer.core.model.AppNotification
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class MarkAsReadAction(
    private val notifications: ArrayList<AppNotification>,
    private val viewModel: NotificationsViewModel,
    private val userId: String,
    private val readAt: String,
) {
    suspend operator fun invoke() {
        for (n in notifications) {
            viewModel.backend.cache().putRecord(
                "notifications",
                SupabaseRestClient.lazyConfig.encodeToJsonElement(AppNotification.serializer(), n.copy(readAt = readAt)).jsonObject,
                viewModel.tableSpec,
            )
        }
        // The queued update filters by user and by read_at being null, so it covers all of the
        // user's unread rows, not only the listed ones.
        viewModel.backend.cache().enqueueChange(
            OutboxSpec(
                "update", "notifications",
                "user_id=eq.$userId&read_at=is.null",
                buildJsonObject { put("read_at", readAt) },
            ),
            null,
            null,
        )
    }
}
