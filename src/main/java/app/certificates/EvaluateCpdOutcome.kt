/*
 * Calls the suspend service with the first two request parts and the current text of both input
 * states, stores its reply in the result holder, then clears the loading flag.
 */
package app.certificates

import androidx.compose.runtime.MutableState

private class EvaluateCpdOutcome(
    private val service: suspend (String, String, String, String) -> String?,
    private val request: Triple<String, String, *>,
    private val inputState: MutableState<String>,
    private val inputState2: MutableState<String>,
    private val resultHolder: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun evaluate() {
        val result = service(
            request.first,
            request.second,
            inputState.value,
            inputState2.value,
        )
        // If the service throws, neither assignment runs and loading stays true.
        resultHolder.value = result
        loadingState.value = false
    }
}
