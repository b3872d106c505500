/*
 * Reloads the session's notes and the author's latest typed note; a failed fetch returns without
 * touching state.
 */
package app.meet

import com.fenlelix.onecareer.feature.meet.NoteRow
import kotlinx.coroutines.flow.update

private suspend fun MeetViewModel.syncNoteCoroutine(authorId: String) {
    val notes: List<NoteRow> = runCatching { repo.listNotes(sessionId) }.getOrNull() ?: return
    // Searching the reversed list makes the last typed note by authorId win.
    val mine = notes.asReversed().firstOrNull { note -> note.kind == "typed" && note.authorId == authorId }
    state.update {
        // The body replaces myNote only when noteSaved, so unsaved local edits survive a sync.
        it.copy(
            notes = notes,
            myNoteId = mine?.id ?: it.myNoteId,
            myNote = if (it.noteSaved) mine?.body ?: it.myNote else it.myNote
        )
    }
}
