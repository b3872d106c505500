/*
 * Saves a new journey moment through the view model's repository, then reloads the cached life
 * data and posts a status message into the shared UI state. The callback's done() is reached only
 * after all of that succeeds.
 */
package app.journey.ui2

import app.idcard.JourneyCallback
import app.remote.RemoteError
import com.fenlelix.onecareer.feature.journey.LifeData
import io.github.jan.supabase.realtime.a_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class AddJourneyContinuation(
    private val viewModel: JourneyViewModel,
    private val pending: String,
    private val notes: String,
    private val date: String,
    private val location: String,
    private val priority: Int?,
    private val amount: Double?,
    private val note: String,
    private val files: List<String>,
    private val callback: JourneyCallback,
) {
    suspend fun run() {
        runCatching {
            val errors = viewModel.repository.createMoment(
                pending = pending,
                success = notes,
                date = date,
                location = location,
                priority = priority,
                price = amount,
                currency = note,
                files = files,
                failure = { failure -> a_2.m(RemoteError.Companion, failure) },
            )
            // A failed reload becomes null here, so the moment still counts as saved and the state
            // keeps its previous life value.
            val next = runCatching {
                val repository = viewModel.repository
                repository.fetchWithCache<LifeData>(key = "life", serializer = LifeData.serializer()) { repository.loadLife() }
            }.getOrNull()
            // Only the first returned error is shown, as "Saved, but <error>". With no errors and
            // two files the text reads "Added to your journey ✓ with 2 files", and with no files
            // just the tick.
            viewModel.uiState.update {
                it.copy(
                    life = next ?: it.life,
                    filter = JourneyFilter.STORY,
                    error = null,
                    message = errors.firstOrNull()?.let { error -> "Saved, but $error" }
                        ?: "Added to your journey ✓${if (files.isEmpty()) "" else " with ${files.size} file${if (files.size == 1) "" else "s"}"}",
                )
            }
            callback.done()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Cancellation is rethrown so the coroutine stops. Any other failure is passed through
            // a_2.m and shown as the message.
            viewModel.uiState.update { it.copy(error = null, message = a_2.m(RemoteError.Companion, error)) }
        }
    }
}
