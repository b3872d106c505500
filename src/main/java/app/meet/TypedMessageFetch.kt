package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject

/**
 * Waits briefly, then fetches the stored "typed" value for this session and writes it into the
 * state, marking it as fetched. A failed fetch leaves the state unchanged.
 */
internal class TypedMessageFetch(private val owner: MeetViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read after the 1.2 s wait, so the fetch sends the note values current at
        // that point.
        delay(1200)
        val value = owner.state.value
        val text = runCatching {
            owner.repo.fetchTyped(owner.sessionId, "typed", value.myNote, JsonObject(emptyMap()), value.myNoteId)
        }.getOrElse { return }
        runCatching {
            // A null result keeps the current myNoteId but still marks the fetch as done.
            owner.state.update { it.copy(myNoteId = text ?: it.myNoteId, typedFetched = true) }
        }
    }
}
