/*
 * Loads one thread's messages into ChatUi and ends the history-loading state whether the fetch
 * succeeds or fails.
 */
package app.coach

import app.data.CoachRepository
import app.errors.ErrorState
import com.fenlelix.onecareer.feature.coach.CoachMessage
import io.github.jan.supabase.realtime.m
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

suspend fun loadMessages(repository: CoachRepository, state: MutableStateFlow<ChatUi>, threadId: String) {
    // On failure messages become empty and error holds the mapped text; on success error is
    // cleared.
    val (msgs, err) = try {
        repository.listMessages(threadId) to null
    } catch (t: Throwable) {
        emptyList<CoachMessage>() to ErrorState.m(t)
    }
    state.update { it.copy(messages = msgs, loadingHistory = false, error = err) }
}
