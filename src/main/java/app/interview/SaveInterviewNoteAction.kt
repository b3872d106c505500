/*
 * Saves a note onto an interview round and reports the outcome. formatVoiceNote builds the note
 * from the existing notes, the new text and today's date, and the note is written locally with a
 * queued update. On success the code signals success, clears itemResetter, shows a snackbar and
 * navigates back. On failure it sets errorState, and isSaving is reset on both paths.
 */
package app.interview

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.actions2.ActionHandler
import app.di.AppContainer
import app.menu.NavController
import app.sync.PendingWrite
import app.util.ErrorMessages
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalDate

internal suspend fun saveInterviewNoteAction(
    row: JsonObject,
    container: AppContainer,
    noteText: State<String>,
    actions: ActionHandler,
    itemResetter: ItemResetter,
    snackbarState: SnackbarHostState?,
    nav: NavController,
    errorState: MutableState<String?>,
    isSaving: MutableState<Boolean>
) {
    runCatching {
        // A row without an id throws here inside runCatching and ends in onFailure.
        val id = getString("id", row)!!
        val note = formatVoiceNote(
            existing  = getString("notes", row),
            note      = noteText.value,
            createdAt = LocalDate.now()
        )
        // Only notes goes into the queued patch; row + patch keeps the rest of the row, and the
        // new notes replace the old value.
        val patch = buildJsonObject { put("notes", note) }
        container.getResumeRepository().writeUpdateRecord(
            "interview_rounds",
            id,
            JsonObject(row + patch),
            arrayOf(PendingWrite("update", "interview_rounds", "id=eq.$id", patch)),
            interviewRoundKeys,
            getString("application_id", row)
        )
    }.onSuccess {
        actions.success()
        itemResetter.clear()

        // showSnackbar suspends until the snackbar is dismissed, so nav.back runs only after that.
        snackbarState?.showSnackbar("Note added to your interview. It syncs when you're online.")

        nav.back()
    }.onFailure {
        errorState.value = ErrorMessages.message(it)

        actions.failure()
    }

    isSaving.value = false
}
