/*
 * Buys a storage pack through the owner's repository while the owner's state shows progress text,
 * then reports a message and a flag through onResult. The flag is true only for a ChatException
 * whose code is insufficient_credits.
 */
package app.storage

import app.ai.chat.ChatException
import app.rating.FormatUtils
import app.rating.RatingComponents
import app.ui.TwoArgAction

class AddStorageAction(
    private val owner: StorageViewModel,
    private val request: StoragePack,
    private val onResult: TwoArgAction
) {
    suspend fun invoke() {
        val pack = request
        owner.state.value = "Adding ${FormatUtils.formatBytes(pack.bytes)}…"
        runCatching { owner.repository.buyStorageAddon(pack.code) }
            .onSuccess { _ ->
                onResult.invoke(
                    "Storage added ✓ +${FormatUtils.formatBytes(pack.bytes)} for ${pack.months} months",
                    false
                )
            }
            .onFailure { error ->
                onResult.invoke(
                    RatingComponents.errorMessage(error),
                    (error as? ChatException)?.code == "insufficient_credits"
                )
            }
        // Runs after runCatching returns, on success and on a caught failure alike.
        owner.state.value = null
        owner.refresh()
    }
}
