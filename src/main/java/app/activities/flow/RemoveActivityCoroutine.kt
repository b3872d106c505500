/*
 * Removes the given activity by deleting its document, keyed by the activity's id, from the
 * "activities" collection of the repository's document store.
 */
package app.activities.flow

import com.fenlelix.onecareer.feature.activities.ActivityRepository
import continuation.ActivityResult

class RemoveActivityCoroutine(
    private val repository: ActivityRepository,
    private val task: ActivityResult
) {
    suspend operator fun invoke() {
        repository.deps.documentStore().deleteDocument("activities", task.id)
    }
}
