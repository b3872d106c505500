package app.profile2

import androidx.compose.runtime.MutableState

/**
 * Submits the current value of [emailState], stores the returned message
 * (null when there is none) in [savedState] and clears [savingFlag].
 */
internal suspend fun saveEmailSuspend(
    saveAction: suspend (String) -> String?,
    emailState: MutableState<String>,
    savedState: MutableState<String?>,
    savingFlag: MutableState<Boolean>,
) {
    // If saveAction throws, neither state is written and the saving flag keeps its current value.
    val falsy = saveAction(emailState.value)
    savedState.value = falsy
    // Cleared only after the reply is stored, so the loading state ends together with the new
    // message.
    savingFlag.value = false
}
