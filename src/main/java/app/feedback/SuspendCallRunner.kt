package app.feedback

import app.ai.chat.ChatException
import app.data.remote.AppContainer
import java.io.Serializable
import kotlin.coroutines.cancellation.CancellationException

class SuspendCallRunner(val context: AppContainer) {
    /** The container under the name the trust and grade jobs read it by. */
    val backend: AppContainer get() = context

    /** Runs [block]; returns null when it succeeds, otherwise the failure built from the thrown error. */
    suspend fun runCatchingSuspend(block: suspend () -> Any?): Serializable? =
        runCatching<Serializable?> { block(); null }.getOrElse { if (it is CancellationException) throw it; ChatException.failureOf(it) }
}
