package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadPreviewJob(
    private val fetcher: suspend (String, String) -> String?,
    private val id: String,
    private val text: String,
    private val state: MutableState<String?>,
    private val isLoading: MutableState<Boolean>
) {

    suspend fun run(scope: CoroutineScope) {
        // A null result replaces any earlier preview; isLoading is reset even if the fetcher throws.
        try {
            state.value = fetcher(id, text)
        } finally {
            isLoading.value = false
        }
    }
}
