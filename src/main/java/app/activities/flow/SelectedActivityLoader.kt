/*
 * Moves a pending id into a selected row once the list has loaded.
 */
package app.activities.flow

import androidx.compose.runtime.MutableState

class SelectedActivityLoader(
    private val selectedId: MutableState<String?>,
    private val items: MutableState<List<ActivityResult>?>,
    private val selected: MutableState<ActivityResult?>,
) : ComposableFunction0 {
    override fun invoke() {
        val id = selectedId.value ?: return
        val list = items.value ?: return
        val row = list.firstOrNull { it.id == id } ?: return
        selected.value = row
        // The id is cleared only after a match, so a missing row leaves it pending for a later
        // call.
        selectedId.value = null
    }
}
