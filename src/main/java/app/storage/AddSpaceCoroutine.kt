package app.storage

import app.network.ErrorState
import app.util.ErrorMessages
import app.ui.semantics.Formatters

/**
 * Buys a storage add-on. [onResult] gets the message and whether the failure
 * was caused by missing credits.
 */
internal suspend fun CleanupViewModel.addSpace(pack: Pack, onResult: (String, Boolean) -> Unit) {
    statusState.value = "Adding ${Formatters.formatBytes(pack.bytes)}\u2026"
    // Only an ErrorState with code "insufficient_credits" marks missing credits; every other
    // failure passes false.
    runCatching { repository.buyStorageAddon(pack.code) }
        .onSuccess {
            onResult("Storage added \u2713 +${Formatters.formatBytes(pack.bytes)} for ${pack.months} months", false)
        }
        .onFailure { e ->
            onResult(ErrorMessages.describe(e), (e as? ErrorState)?.code == "insufficient_credits")
        }
    // The status is cleared after both success and failure, before refreshing.
    statusState.value = null
    refresh()
}
