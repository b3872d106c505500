/*
 * Calls loader with the current name and type values, stores the returned text in loadedState and
 * then clears loadingState.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class TextFieldLoader(
    private val loader: suspend (String, String) -> String,
    private val nameState: MutableState<String>,
    private val typeState: MutableState<String>,
    private val loadedState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadedState.value = loader(nameState.value, typeState.value)
        // loadingState is cleared only after the result has been stored.
        loadingState.value = false
    }
}
