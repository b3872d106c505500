package app.assess

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.data.remote.BackendClient
import app.feature.Navigator
import com.fenlelix.onecareer.feature.assess.AssessRoute

/**
 * Resolves the invite code to an exam id and opens the exam, or marks the invite as not found.
 */
suspend fun startExam(
    client: BackendClient,
    navigator: Navigator,
    inviteId: String?,
    notFound: MutableState<Boolean>,
    error: MutableState<ChatException?>
) {
    // Any thrown error, from resolving or navigating, is stored in error. notFound is set only
    // when the token resolves to null.
    runCatching {
        val id = AssessRepository(client).resolveToken(inviteId)
        if (id != null) {
            // Pop first so the exam replaces the current screen instead of stacking on it.
            navigator.pop()
            navigator.navigate(AssessRoute(id))
        } else {
            notFound.value = true
        }
    }
        .onFailure { error.value = ChatException.from(it) }
}
