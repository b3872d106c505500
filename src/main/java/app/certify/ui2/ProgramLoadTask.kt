package app.certify.ui2

import app.ui.common.LoadFailed
import app.ui.common.LoadState
import app.ui.common.Loaded
import app.ui.components.loadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Loads the program for [snapshot] and publishes it; a failed load keeps data that is already loaded. */
internal fun programLoadTask(
    viewModel: CertViewModel,
    snapshot: CertUiState,
): suspend CoroutineScope.() -> Unit = {
    val result: LoadState = loadResult { viewModel.repository.loadProgram(snapshot) }
    viewModel.state.update { current ->
        if (result is LoadFailed && current.data is Loaded) {
            // A failed reload keeps the program already on screen and only clears the loading
            // flag. A failure replaces data only when nothing was loaded yet.
            current.copy(loading = false)
        } else {
            current.copy(data = result, loading = false)
        }
    }
}
