package app.feedback

import A0.n0_2
import p9.c_2
import s0.a_2
import ui.Snackbars
import w0.e5_2

/** Saves through the repository and reports the outcome in a snackbar. */
class SaveNoteAction(
    private val repository: Repository,
    private val noteId: String,
    private val noteText: String,
    private val context: c_2,
    private val view: e5_2,
    private val navigator: n0_2,
) {
    /**
     * Returns nothing; any save failure is shown in the snackbar.
     */
    suspend operator fun invoke() {
        // null means the save went through; anything else is the message to show
        val err = repository.runCatchingSuspend { repository.saveNote(noteId, noteText) }
        Snackbars.show(context, view, err ?: "Saved")
        // Runs whether the save succeeded or not.
        a_2.r(navigator, 1)
    }
}
