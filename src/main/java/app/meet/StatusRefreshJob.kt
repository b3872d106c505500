package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject

/** After a short delay, saves the "typed" event and remembers the id the server returns. */
class StatusRefreshJob(private val vm: MeetViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1200)
        // State is read after the delay, so the latest typed text is saved.
        val ui = vm.state.value
        try {
            val id = vm.repository.upsertEvent(vm.sessionId, "typed", ui.typedText, JsonObject(emptyMap()), ui.typedEventId)
            // A null id keeps the previous one, so later saves pass the same event id again.
            vm.state.update { it.copy(typedEventId = id ?: it.typedEventId, typedSaved = true) }
        } catch (e: Throwable) {
            // Best effort; a failed save is ignored.
        }
    }
}
