/*
 * Loads application options into the list state, then, if a name was preselected, fills the
 * summary form's company and role from that option's label.
 */
package app.offers

import androidx.compose.runtime.MutableState

internal class ListLoader(
    private val selectedName: String?,
    private val repository: OfferRepository,
    private val listState: MutableState<List<Pair<String, String>>>,
    private val summaryState: MutableState<OfferForm>
) {
    suspend fun load() {
        // A failing repository call leaves an empty list instead of throwing.
        val options = runCatching { repository.loadApplicationOptions() }.getOrDefault(emptyList())
        listState.value = options
        val name = selectedName ?: return
        val match = listState.value.firstOrNull { it.first == name } ?: return
        // For example, "Acme · Designer" gives company "Acme" and role "Designer"; with no
        // separator, company keeps the whole label and role is empty.
        summaryState.value = summaryState.value.copy(
            company = match.second.substringBefore(" · "),
            role = match.second.substringAfter(" · ", "")
        )
    }
}
