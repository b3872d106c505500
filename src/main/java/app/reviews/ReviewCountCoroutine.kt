/*
 * Votes a review helpful, marks it voted in state, then calls onDone.
 */
package app.reviews

import kotlinx.coroutines.flow.update

internal suspend fun ExploreViewModel.reviewCountCoroutine(
    rv: Review,
    onDone: ValidatableRule<String>
) {
    runCatching { api.voteReviewHelpful(rv.id) }
        .onSuccess { n -> _uiState.update {
            // If the server returns a null count, the local count plus one is used instead.
            it.copy(items = it.items.map { if (it.id==rv.id) it.copy(helpful=n?: (it.helpful+1), voted=true) else it })
        }; onDone(null) }
        .onFailure { e -> onDone(e.popupCoordinate()) }
}
