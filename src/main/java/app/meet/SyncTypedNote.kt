/*
 * Reloads the session's notes into the UI and picks up this author's latest typed note.
 */
package app.meet

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SyncTypedNote(
    private val meetRepository: MeetingRepository,
    private val uiState: MutableStateFlow<MeetUi>,
    private val sessionId: String,
    private val authorId: String,
) {
    suspend operator fun invoke() {
        // A failed load returns here and leaves the UI state untouched.
        val list = runCatching { meetRepository.listNotes(sessionId) }.getOrNull() ?: return
        val typed = list.lastOrNull { it.kind == "typed" && it.authorId == authorId }
        // The server body replaces myNote only when noteSaved is set, so unsaved typing is kept;
        // myNoteId keeps its old value when no typed note is found.
        uiState.update {
            it.copy(
                notes = list,
                myNoteId = typed?.id ?: it.myNoteId,
                myNote = if (it.noteSaved && typed?.body != null) typed.body else it.myNote,
            )
        }
    }
}
