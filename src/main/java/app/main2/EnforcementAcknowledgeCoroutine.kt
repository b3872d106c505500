/*
 * Sends an appeal for an enforcement notice with the trimmed text from outState, then reports the
 * outcome through shared Compose states.
 */
package app.main2

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.core.model.EnforcementNotice
import app.data.remote.AppContainer
import app.ai.chat.toAppException

class EnforcementAcknowledgeCoroutine(
    private val notice: EnforcementNotice?,
    private val repository: AppContainer,
    private val outState: MutableState<String>,
    private val inState: MutableState<Boolean>,
    private val state: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) {
    suspend fun acknowledge() {
        val id = notice?.id
        // A missing notice or id returns without changing any state.
        if (id == null) return

        try {
            // The reason text is trimmed before it is sent.
            val reason = outState.value.trim()
            repository.accountRequests.appealEnforcement(id, reason)
        } catch (t: Throwable) {
            val rethrown = t
            inState.value = false
            val message = rethrown.toAppException().message
            errorState.value = message
            return
        }

        inState.value = false
        state.value = true
    }
}
