/*
 * Shows a pending message once: reads pendingId from the Compose state, clears it in the view
 * model's flow, then shows a snackbar.
 */
package app.hiring

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

class LoadDocumentLambda(private val owner: DocumentViewModel, private val api: SnackbarHostState?, private val state: MutableState<DocumentUiState>) {
    suspend fun invoke() {
        val message = state.value.pendingId ?: return
        owner.uiState.update { it.copy(pendingId = null) }
        api?.showSnackbar(message)
    }
}
