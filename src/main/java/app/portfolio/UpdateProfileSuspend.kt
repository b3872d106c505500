/*
 * Saves the show_photo_portfolio flag locally on the current user's profile row. It also queues
 * one outbox update to profiles, filtered by that user's id and carrying the same one-key patch.
 */
package app.portfolio

import app.jobs.ui.JsonBuilderUtils
import continuation.OutboxSpec
import continuation.RowKeys
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

suspend fun updateProfileSuspend(repository: PortfolioRepository, extra: JsonObject?, show: Boolean) {
    val patch = buildJsonObject {
        JsonBuilderUtils.putBoolean(
            this,
            "show_photo_portfolio",
            show,
        )
    }
    // The patch is added last, so it overrides any show_photo_portfolio already in extra; when
    // extra is null, the saved row holds only id and the flag.
    repository.client.dataSource().saveLocally(
        "profile",
        repository.currentUserId(),
        JsonObject(
            (
                extra ?: buildJsonObject {
                    JsonBuilderUtils.putJsonString(
                        "id",
                        repository.currentUserId(),
                        this,
                    )
                }
            ) + patch,
        ),
        arrayOf(
            OutboxSpec(
                "update",
                "profiles",
                "id=eq." + repository.currentUserId(),
                patch,
            ),
        ),
        RowKeys(titleColumn = "full_name", subtitleColumn = null),
    )
}
