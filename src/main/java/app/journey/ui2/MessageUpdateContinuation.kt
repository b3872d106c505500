/*
 * Runs a given suspend action and reports the outcome in the view model's UI state. On success it
 * shows the fixed message and reloads if asked. On failure it shows the error passed through
 * a_2.m.
 */
package app.journey.ui2

import app.remote.RemoteError
import io.github.jan.supabase.realtime.a_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class MessageUpdateContinuation(
    private val block: suspend () -> Unit,
    private val viewModel: JourneyViewModel,
    private val refresh: Boolean,
    private val message: String,
) {
    suspend fun run() {
        try {
            block()
            viewModel.uiState.update { it.copy(error = null, message = message) }
            // A failing reload also lands in the catch and replaces the success message.
            if (refresh) viewModel.reload()
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            viewModel.uiState.update { it.copy(error = null, message = a_2.m(RemoteError.Companion, error)) }
        }
    }
}
