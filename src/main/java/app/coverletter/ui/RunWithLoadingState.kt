/*
 * Raises the loading flag, refreshes the repository's table from fetchRemote through the DAO, and
 * stores any failure as a ChatException.
 */
package app.coverletter.ui

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository

suspend fun runWithLoadingState(
    loadingState: MutableState<Boolean>,
    repository: CoverLetterRepository,
    errorState: MutableState<ChatException?>,
) {
    loadingState.value = true
    // A successful refresh writes null here, clearing any earlier error.
    errorState.value =
        runCatching {
            repository.client.entityDao().refresh(repository.table, null, repository.serializer) {
                repository.fetchRemote()
            }
        }.exceptionOrNull()?.let { ChatException.toAppException(it) }
    // Runs after runCatching, so loading ends even when the refresh fails.
    loadingState.value = false
}
