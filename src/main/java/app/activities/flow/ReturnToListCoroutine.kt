/*
 * Resets the activity's status through the repository, then shows a confirmation only when a
 * snackbar host was given; the message appears only after the suspending reset returns.
 */
package app.activities.flow

import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import continuation.ActivityResult

class ReturnToListCoroutine(
    private val repository: ActivityRepository,
    private val task: ActivityResult,
    private val snackbarHostState: SnackbarHostState?
) {
    suspend operator fun invoke() {
        repository.resetStatus(task)
        snackbarHostState?.showSnackbar("Moved back to your list")
    }
}
