package app.storage

import app.util.ErrorMessages
import app.ui.semantics.Formatters

/** Deletes the given trash items for good and reports the outcome through [toast]. */
internal suspend fun CleanupViewModel.deleteForever(items: List<TrashItem>, toast: (String) -> Unit) {
    statusState.value = "Deleting forever\u2026"
    runCatching { repository.purgeTrash(items) }
        .onSuccess { count ->
            toast("Deleted forever: ${Formatters.plural(count, "item")}. Space is freed.")
        }
        .onFailure { e ->
            toast(ErrorMessages.describe(e))
        }
    // The status is cleared and the screen refreshed after both outcomes, so a failed purge still
    // refreshes.
    statusState.value = null
    refresh()
}
