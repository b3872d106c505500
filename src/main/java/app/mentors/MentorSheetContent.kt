/*
 * Renders one of two bodies inside a caller's column: a note list with an editor and a share
 * toggle, or a report form with category chips and a detail field. Both bodies read and write the
 * same two MutableState holders, which the caller owns, so the draft text and the boolean are
 * shared between them. Each submit button calls the view model's save or report first and then
 * onSubmit, in that order.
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel

/**
 * Sheet content for a booking: notes when [sheetIndex] is 0, the report form otherwise.
 */
class MentorSheetContent(
    private val sheetIndex: Int,
    private val noteDraft: MutableState<String>,
    private val shareWithMentor: MutableState<Boolean>,
    private val onSubmit: () -> Unit,
    private val booking: Booking,
    private val callbacks: MentorsViewModel
) {
    /**
     * The opt-in is required because FlowRow, used in the report branch, is an experimental layout
     * API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (sheetIndex) {
            0 -> {
                // The hint shows only when the list is empty; the editor and the share row below
                // render either way.
                if (booking.notes.isEmpty()) {
                    "No notes yet. Private notes are only for you.".styledText()
                }
                booking.notes.forEach { note ->
                    val who = if (note.mine) "You" else booking.other
                    // Shared notes get no suffix and unshared ones are tagged, so a private note
                    // of your own reads "You (private): body".
                    val tag = if (note.shared) "" else " (private)"
                    Text(
                        text = "$who$tag: ${note.body}",
                        modifier = Modifier.padding(vertical = 4.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                TextField(
                    noteDraft.value,
                    { noteDraft.value = it },
                    modifier = Modifier.fillMaxWidth(1f).padding(top = 8.dp),
                    label = { NoteFieldLabel() },
                    minLines = 2,
                )
                // The whole row is toggleable with the Checkbox role, so a tap on the label also
                // flips the flag; heightIn keeps the row at least 48dp tall for touch.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .heightIn(min = 48.dp)
                        .toggleable(
                            value = shareWithMentor.value,
                            role = Role.Checkbox,
                            onValueChange = { shareWithMentor.value = it },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onCheckedChange is null so the checkbox is not a second click target; the
                    // Row's toggleable handles every change.
                    Checkbox(checked = shareWithMentor.value, onCheckedChange = null)
                    Text("Share with " + booking.other, style = MaterialTheme.typography.bodyMedium)
                }
                // The button stays disabled while the draft is blank, so a draft of only spaces
                // cannot be saved.
                SubmitAction(
                    "Save note",
                    modifier = Modifier.padding(top = 8.dp),
                    enabled = !noteDraft.value.isBlank(),
                ) { ->
                    callbacks.save(booking, noteDraft.value, shareWithMentor.value)
                    // onSubmit runs only after callbacks.save has returned, using the draft and
                    // flag values read at click time.
                    onSubmit()
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
            else -> {
                ("Trust & Safety reviews every report. " + booking.other + " isn't told who reported.").styledText()
                FlowRow(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The chips receive the same Boolean state that report reads below, so in this
                    // branch that holder carries the chip choice rather than a share choice.
                    ReportCategoryChips(shareWithMentor)
                }
                TextField(
                    noteDraft.value,
                    { noteDraft.value = it },
                    modifier = Modifier.fillMaxWidth(1f).padding(top = 8.dp),
                    label = { ReportDetailLabel() },
                    minLines = 3,
                )
                // Unlike the note button, this one sets no enabled condition, so it is clickable
                // with an empty detail.
                SubmitAction(
                    "Send report",
                    modifier = Modifier.padding(top = 12.dp),
                    onClick = { ->
                        callbacks.report(booking, noteDraft.value, shareWithMentor.value)
                        onSubmit()
                    },
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
