/*
 * Runs the save call through repo.execute and treats a null result as success. On success it
 * clears saved, adds 1 to loading through ArgsExtractor and shows a confirmation. A non-null
 * result is passed back to the caller without any of those steps.
 */
package app.campus.ui

import L0.f0_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.jobs.ui.AiScreens
import app.ui.state.ArgsExtractor
import kotlinx.coroutines.CoroutineScope

// Saves the three values; returns the error message, or null on success.
class SaveScoreShareCoroutine(
    val repo: RpcClient,
    val saved: MutableState<Boolean>,
    val loading: f0_2,
    val scope: CoroutineScope,
    val host: SnackbarHostState,
) {
    suspend fun invoke(reviewer: String, note: String, detail: String): String? {
        // execute must yield a String or null here, or this cast throws.
        val result = repo.execute(SaveScoreShareCall(repo, reviewer, note, detail)) as String?
        if (result == null) {
            saved.value = false
            ArgsExtractor.add(loading, 1)
            AiScreens.showMessage(scope, host, "Saved. Reviewers see it when you share your score in full.")
        }
        return result
    }
}
