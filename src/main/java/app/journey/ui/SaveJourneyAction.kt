/*
 * Creates a moment from the form fields and files, refreshes the cached life data, then switches
 * to the story tab with a result message and dismisses the sheet. If creating the moment fails,
 * the sheet stays open and the formatted error is shown.
 */
package app.journey.ui

import android.net.Uri
import app.ai.chat.ChatException
import app.evrevan.NavigateAction
import com.fenlelix.onecareer.feature.journey.LifeData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Saves a moment, reloads the life data and reports the result. */
private class SaveJourneyAction(
    private val vm: JourneyViewModel,
    private val title: String,
    private val description: String,
    private val location: String,
    private val mood: String,
    private val rating: Int?,
    private val cost: Double?,
    private val tag: String,
    private val files: List<Uri>,
    private val sheet: NavigateAction,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = vm.repository
            val upload =
                repository.createMoment(
                    title = title,
                    description = description,
                    location = location,
                    mood = mood,
                    rating = rating,
                    cost = cost,
                    tag = tag,
                    files = files,
                    onToast = { },
                )
            val fresh =
                runCatching {
                    // A failed refresh is not fatal, because fresh becomes null and the old life
                    // data is kept. Cancellation still propagates.
                    repository.fetchCached("life", LifeData.serializer(), LoadLifeAction(repository))
                }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            vm.stateFlow.update {
                // A non-empty createMoment result gives "Saved, but" followed by its first entry.
                // Otherwise 3 files add "with 3 files", 1 file adds "with 1 file" and no files add
                // nothing.
                it.copy(
                    life = fresh ?: it.life,
                    tab = JourneyMode.STORY,
                    busy = null,
                    message =
                        upload.firstOrNull()?.let { first ->
                            "Saved, but $first"
                        } ?: ("Added to your journey \u2713" + if (files.isEmpty()) "" else " with ${files.size} file${if (files.size > 1) "s" else ""}"),
                )
            }
            // Reached only after the state update, so on any error the sheet stays open.
            sheet.dismiss()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            vm.stateFlow.update { it.copy(busy = null, message = ChatException.messageOf(e)) }
        }
    }
}
