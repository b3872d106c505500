/*
 * Fetches the newest 40 notification rows for one user through the backend REST client; it serves
 * as the fetch function that the refresh action passes to the cache's fetchAndStore.
 */
package app.feature.viewmodel

import kotlinx.serialization.json.JsonArray

class FetchNotificationsRequest(
    private val viewModel: NotificationsViewModel,
    private val userId: String,
) {
    suspend operator fun invoke(): JsonArray =
        viewModel.backend.rest().selectRows(
            "notifications",
            "select=id,kind,title,body,link,entity_type,entity_id,read_at,created_at" +
                "&user_id=eq.$userId&order=created_at.desc&limit=40",
        )
}
