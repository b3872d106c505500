package app.campus.ui

import L0.f0_2
import androidx.compose.material3.SnackbarHostState
import app.jobs.ui.AiScreens
import app.ui.state.ArgsExtractor
import kotlinx.coroutines.CoroutineScope

// Saves the chosen values and shows the returned message, or "Saved" when there is none.
class SaveReviewCoroutine(
    val repo: RpcClient,
    val reviewId: String,
    val reviewText: String,
    val launchScope: CoroutineScope,
    val snackbarHost: SnackbarHostState,
    val loading: f0_2,
) {
    suspend fun CoroutineScope.invoke() {
        // A null result counts as success and shows "Saved". Any non-null string is shown as it
        // came back.
        val saved = repo.execute(SaveVisibilityCall(repo, reviewId, reviewText)) as String?
        AiScreens.showMessage(launchScope, snackbarHost, saved ?: "Saved")
        // Adds 1 to loading only once the message has been queued.
        ArgsExtractor.add(loading, 1)
    }
}
