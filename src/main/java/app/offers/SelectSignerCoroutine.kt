/*
 * Reloads the signer list into state, falling back to an empty list if listSigners throws. If
 * selectedId matches a loaded signer, it copies the form state with company and role derived from
 * that signer's label.
 */
package app.offers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun selectSignerCoroutine(
    scope: CoroutineScope,
    selectedId: String?,
    signersState: MutableState<List<Pair<String, String>>>,
    selectedSignerState: MutableState<OfferForm>,
    journeyStore: JourneyStore
) {
    val signerList = runCatching { journeyStore.listSigners() }.getOrDefault(emptyList())
    signersState.value = signerList

    // A null or unmatched id leaves the form state unchanged.
    selectedId?.let { id ->
        signersState.value.firstOrNull { it.first == id }?.let { (_, label) ->
            selectedSignerState.value = selectedSignerState.value.copy(company = V9.q_2.V(label, " · ", label), role = V9.q_2.Y(label, " · "))
        }
    }
}
