/*
 * Records a helpful vote on one review by calling voteReviewHelpful through the view model's
 * mapper. On success it updates that review in the state and passes null to onResult; on failure
 * it passes a user-facing message.
 */
package app.review

import app.ui.semantics.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class HelpfulVoteUpdater(private val viewModel: TermViewModel, private val review: Review, private val onResult: (String?) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = runCatching { viewModel.mapper.voteReviewHelpful(review.id) }
        // When no count comes back, the old total is raised by one (4 becomes 5). Either way, the
        // review is marked as voted.
        outcome.onSuccess { newTotal ->
            viewModel.stateFlow.update { s -> s.copy(items = s.items.map { r -> if (r.id == review.id) r.copy(helpful = newTotal ?: (r.helpful + 1), voted = true) else r }) }
            onResult(null)
        }
        outcome.onFailure { onResult(ErrorMessages.userMessage(it)) }
    }
}
