package app.campus.ui

import androidx.compose.runtime.MutableState

/**
 * Calls the submitter with the name, the phone and the trimmed reason, stores its result in
 * errorState, then clears the loading flag.
 */
suspend fun reasonSubmitJob(
    submitter: suspend (String, String, String) -> String?,
    nameState: MutableState<String>,
    phoneState: MutableState<String>,
    reasonState: MutableState<String>,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    errorState.value = submitter(nameState.value, phoneState.value, reasonState.value.trim())
    loadingState.value = false
}
