/*
 * Runs one suspending owner.api.load() call and discards its result.
 */
package app.review

import kotlinx.coroutines.CoroutineScope

class LoadCoroutine(val owner: ReviewsViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        // Failures are swallowed.
        runCatching { owner.api.load() }
    }
}
