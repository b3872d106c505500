package app.state

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One screen load in [scope] (written from PrivacyViewModel's calls): [flow] is loading, then the
 * block's answer, or the error text that [errorText] gives for its failure.
 */
class Loader(private val scope: CoroutineScope, private val errorText: (Throwable) -> String?) {
    private val state = MutableStateFlow<UiState<Any?>>(UiState.Loading)
    val flow: StateFlow<UiState<Any?>> = state

    fun load(block: suspend () -> Any?) {
        state.value = UiState.Loading
        scope.launch {
            state.value = try {
                UiState.Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                UiState.Error(errorText(e) ?: "Couldn't load")
            }
        }
    }
}
