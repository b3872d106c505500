package app.profile

import app.data.OutboxSpec
import app.data.RowKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Saves the "show_photo_portfolio" flag through the offline repository: the local profile row
 * gets the patch merged in, and an update of the profiles table is queued.
 */
internal fun CoroutineScope.launchShowPhotoPortfolioUpdate(
    repository: PortfolioRepository,
    profile: JsonObject?,
    showPhotoPortfolio: Boolean,
) = launch {
    // The same one-field patch is merged locally and sent in the queued update.
    val patch = buildJsonObject { put("show_photo_portfolio", showPhotoPortfolio) }
    val offlineRepository = repository.client.offlineRepository()
    val userId = repository.currentUserId()
    // Without a loaded profile the local row starts from the user's id only.
    val base = profile ?: buildJsonObject { put("id", repository.currentUserId()) }
    // In `base + patch` the patch's keys win, so only "show_photo_portfolio" changes and every
    // other profile field is kept.
    offlineRepository.write(
        "profile",
        userId,
        JsonObject(base + patch),
        arrayOf(
            OutboxSpec(
                "update",
                "profiles",
                "id=eq." + repository.currentUserId(),
                patch,
            ),
        ),
        RowKeys(summary = "full_name"),
    )
}
