package app.campus.ui

import androidx.compose.runtime.MutableState

/**
 * Passes the trimmed input to the callback, stores its result in the target state, and then clears
 * the loading flag.
 */
suspend fun reasonTrimJob(
    trimmer: suspend (String) -> String?,
    stateIndex: MutableState<String>,
    resultStateTarget: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    resultStateTarget.value = trimmer(stateIndex.value.trim())
    loadingState.value = false
}
