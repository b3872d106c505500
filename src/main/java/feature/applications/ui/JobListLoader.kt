package feature.applications.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.applications.AppRow
import errors.ErrorState
import kotlinx.coroutines.CancellationException

/**
 * Loads the list for [userId]; on failure shows the error and keeps the list already shown.
 */
class JobListLoader(
    private val viewModel: ModelHolder,
    private val userId: String,
    private val errorState: MutableState<String?>,
    private val jobsState: MutableState<List<AppRow>?>,
) {
    suspend operator fun invoke() {
        val list = try {
            // Cleared before each attempt, so an old error doesn't stay after a success.
            errorState.value = null
            viewModel.load(userId)
        } catch (e: Throwable) {
            // Cancellation must propagate, not show as an error.
            if (e is CancellationException) throw e
            errorState.value = ErrorState.from(e).message
            jobsState.value ?: emptyList()
        }
        jobsState.value = list
    }
}
