package coach

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class NegotiateStartCoroutine(private val viewModel: NegotiationViewModel) {
    suspend operator fun invoke() = coroutineScope {
        // Offers and past negotiations fall back to empty lists when loading fails
        val offersDeferred = async { runCatching { viewModel.client.fetchJobOffers() }.getOrDefault(emptyList()) }
        val pastDeferred = async { runCatching { viewModel.client.fetchPastNegotiations() }.getOrDefault(emptyList()) }
        // The cost fetch gives null on any failure (CoachBridge.fetchFeatureCreditCost).
        val costDeferred = async { viewModel.client.fetchFeatureCreditCost("coach.chat") }
        val offers = offersDeferred.await()
        // Keeps an already chosen offer, otherwise selects the first loaded one, or null.
        viewModel.state.update { s ->
            s.copy(
                offers = offers,
                offerId = s.offerId ?: offers.firstOrNull()?.id,
                past = pastDeferred.await(),
                cost = costDeferred.await(),
            )
        }
    }
}
