/*
 * Draws the body of a sheet for one booking: either the list of notes with a composer and a share
 * toggle, or a report form with category chips and optional details. Both forms read and write the
 * caller's noteText and sharedState holders. On press, each form passes a coroutine object's
 * invoke to MentorsViewModel.submit, along with a tag and a success message, and then calls
 * onSave. sharedState is untyped so one holder can serve both forms, and each form casts it to the
 * type it needs.
 */
package app.mentors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui3.PrimaryButton
import app.ui.common.HintText
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel

// kind 0 shows the notes sheet (second state: shared flag), any other kind the report sheet
// (first state: report detail, second state: report category).
class BookingSheetContent(
    private val kind: Int,
    private val onSave: () -> Unit,
    private val noteText: MutableState<String>,
    private val sharedState: MutableState<*>,
    private val booking: Booking,
    private val mentorActions: MentorsViewModel) {
    /**
     * The explicit this@content receiver calls the private ColumnScope extensions on the same
     * scope that content was given.
     */
    @Composable
    fun ColumnScope.content() {
        when (kind) {
            0 -> this@content.noteSheet()
            else -> this@content.reportSheet()
        }
    }

    @Composable
    private fun ColumnScope.noteSheet() {
        // The cast is unchecked, so when kind is 0 the caller must pass a state that holds a
        // Boolean. Otherwise, reading shared.value fails.
        @Suppress("UNCHECKED_CAST")
        val shared = sharedState as MutableState<Boolean>
        // With no notes, the hint is the only content above the composer, because the loop below
        // draws nothing.
        if (booking.notes.isEmpty()) {
            HintText("No notes yet. Private notes are only for you.")
        }
        for (note in booking.notes) {
            // Builds the label from author, visibility and body. An own shared note reads "You:
            // body", and an unshared note from the other party reads "<other> (private): body".
            Text((if (note.mine) "You" else booking.other) + (if (note.shared) "" else " (private)") + ": " + note.body,
                Modifier.padding(vertical = 4.dp),
                style = MaterialTheme.typography.bodyLarge)
        }
        OutlinedTextField(noteText.value,
            { noteText.value = it },
            Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text("Write a note…") },
            minLines = 2)
        // The whole row is toggleable, so tapping the text flips the flag too. heightIn gives it a
        // 48dp touch target.
        Row(Modifier.fillMaxWidth()
                .heightIn(min = 48.dp)
                .toggleable(
                    value = shared.value,
                    enabled = true,
                    role = Role.Checkbox,
                    onValueChange = { shared.value = it }),
            verticalAlignment = Alignment.CenterVertically) {
            // onCheckedChange is null, so the row's toggleable alone changes the state and a tap
            // is handled only once.
            Checkbox(shared.value, null)
            Text("Share with ${booking.other}",
                style = MaterialTheme.typography.bodyLarge)
        }
        // The note coroutine captures noteText and shared as they are at click time. The button
        // stays disabled while the text is empty or only whitespace.
        PrimaryButton("Save note",
            onClick = {
                mentorActions.submit("note", "Note saved", AddMentorNoteCoroutine(booking, noteText.value, shared.value)::invoke)
                onSave()
            },
            modifier = Modifier.padding(top = 8.dp),
            enabled = noteText.value.isNotBlank())
        Spacer(Modifier.height(24.dp))
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun ColumnScope.reportSheet() {
        // Same unchecked cast: for the report sheet, the caller must pass a state holding a String
        // category.
        @Suppress("UNCHECKED_CAST")
        val category = sharedState as MutableState<String>
        HintText("Trust & Safety reviews every report. ${booking.other} isn't told who reported.")
        FlowRow(Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The chips get the same category holder that the send button reads, so the chosen
            // chip is what gets reported.
            ReportCategoryChips(category)
        }
        OutlinedTextField(noteText.value,
            { noteText.value = it },
            Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text("Details (optional)") },
            minLines = 3)
        // There is no enabled condition, so a report can be sent with blank details.
        // ReportMentorCoroutine turns blank details into null.
        PrimaryButton("Send report",
            onClick = {
                mentorActions.submit("report", "Report sent", ReportMentorCoroutine(booking, category.value, noteText.value)::invoke)
                onSave()
            },
            modifier = Modifier.padding(top = 12.dp))
        Spacer(Modifier.height(24.dp))
    }
}
