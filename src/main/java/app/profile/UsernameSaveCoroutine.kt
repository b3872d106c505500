package app.profile

import androidx.compose.runtime.MutableState

/** Saves the username and public flag, stores the returned message and clears the busy flag. */
class UsernameSaveCoroutine(
    private val onSave: suspend (String, Boolean) -> String?,
    private val usernameState: MutableState<String>,
    private val publicState: MutableState<Any?>,
    private val resultState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val username = usernameState.value
        // Kind 0 keeps a Boolean in publicState; any other value throws here.
        val public = publicState.value as Boolean
        resultState.value = onSave(username, public)
        // Skipped if onSave throws, leaving busy set.
        busyState.value = false
    }
}
