package app.meet

import app.ai.chat.ChatException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/** Coroutine that runs [block] and reports any failure via the supplied viewModel's
 *  state banner. */
internal class ErrorReportingCoroutine(private val block: suspend () -> Unit, private val viewModel: MeetViewModel) {
    suspend fun run() {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            viewModel.state.update { it.copy(banner = ChatException.fromThrowable(t)) }
        }
    }
}
