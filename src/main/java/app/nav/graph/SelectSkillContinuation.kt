/*
 * Fills the detail row once with the loaded record whose row id matches the passed id; a null list
 * or no match leaves it unset for a later call.
 */
package app.nav.graph

import androidx.compose.runtime.MutableState
import app.data.LocalRecord

private fun selectSkillContinuation(
    selectedSkillArg: String?,
    detailRow: MutableState<LocalRecord?>,
    items: MutableState<List<LocalRecord>?>,
) {
    // Resolve the selected row once `items` loads.
    if (selectedSkillArg != null && detailRow.value == null) {
        items.value?.firstOrNull { it.rowId == selectedSkillArg }?.let { detailRow.value = it }
    }
}
