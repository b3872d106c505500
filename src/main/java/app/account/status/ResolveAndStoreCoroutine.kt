/*
 * Passes the current input value to fetcher and clears flagState once it returns. A null result
 * leaves resultState unchanged.
 */
package app.account.status

import androidx.compose.runtime.MutableState

suspend fun resolveAndStore(
    fetcher: suspend (String) -> String?,
    inputState: MutableState<String>,
    flagState: MutableState<Boolean>,
    resultState: MutableState<String>
) {
    val identifier = inputState.value
    val result = fetcher(identifier)
    flagState.value = false
    result?.let { resultState.value = it }
}
