/*
 * Inserts the given attachments for a query, placed after the highest sortOrder in the current
 * list, then clears the loading flag.
 */
package feature.applications.ui

import androidx.compose.runtime.MutableState

class MaxCountLoader(
    private val owner: ModelHolder,
    private val query: String,
    private val attachments: List<AppFile>,
    private val itemsState: MutableState<List<AppFile>?>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        // A null or empty list gives 0, so items with orders [3, 7] pass 7.
        val maxOrder = (itemsState.value ?: emptyList()).maxOfOrNull { it.sortOrder } ?: 0
        owner.insertAttachments(query, attachments, maxOrder)
        // Set only after the insert returns, so if it throws the flag stays true.
        loadingState.value = false
    }
}
