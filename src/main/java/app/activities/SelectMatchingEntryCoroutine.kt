package app.activities

import app.data.LocalRecord
import runtime.StateHolder

class SelectMatchingEntryCoroutine(
    val titleState: StateHolder<String?>,
    val itemsState: StateHolder<List<LocalRecord>?>,
    val selectedItemState: StateHolder<LocalRecord?>
) {
    /** With a pending key and a loaded list, selects the entry whose row id matches and clears the key. */
    suspend operator fun invoke() {
        // Missing key, missing list or no match returns early and keeps the key, so a later call
        // can still select it.
        val key = titleState.value ?: return
        val items = itemsState.value ?: return
        val match = items.firstOrNull { it.rowId == key } ?: return
        selectedItemState.value = match
        // Clears the key after a match so the same selection is not applied again.
        titleState.value = null
    }
}
