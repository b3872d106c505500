/*
 * Runs one profile load through the repository's loader and sets a loading flag around it.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadProfileJob(
    private val loadingState: MutableState<Boolean>,
    private val repo: ProfileRepository
) {

    suspend fun run(scope: CoroutineScope) {
        loadingState.value = true
        // Failures are swallowed; only the loading flag is reset.
        runCatching {
            repo.client.loader.load("profile", null, repo.key, ProfileLoadTask(repo))
        }
        // Runs after a success or a caught failure.
        loadingState.value = false
    }
}
