/*
 * Defines fixed-label composable lambdas, each typed with the Compose receiver scope of the slot
 * it is meant to fill: ColumnScope for card bodies, RowScope for button content and LazyItemScope
 * for lazy-list items. Because they are top-level vals, each lambda is created once when the
 * file's class loads and is not rebuilt on recomposition. Callers pass them as slot content and
 * keep their own click handlers and state.
 */
package applications.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.clickableText
import components.styledText
import widgets.interviewListRow

// Content lambdas for the job screens' buttons, cards and list items.
internal val offerCard: @Composable ColumnScope.() -> Unit = {
    clickableText("🎉 Got an offer? Add it")
    styledText("Upload the letter: AI checks the real cash, red flags and writes your negotiation plan.")
}
/**
 * Hands the whole item to interviewListRow with a null argument, so the row's text and layout come
 * from that widget rather than from here.
 */
internal val interviewListItem: @Composable LazyItemScope.() -> Unit = { interviewListRow(null) }
/**
 * Draws the prompt with styledText only, so nothing in this lambda reacts to taps, unlike
 * offerCard's clickableText line.
 */
internal val interviewCallItem: @Composable LazyItemScope.() -> Unit = {
    styledText("Got an interview call? Add round 1 — AI preps you and reminds you before it.")
}
/**
 * RowScope matches the content slot of Material3 buttons, so each of these vals can be passed
 * straight in as a button's content while the caller supplies onClick.
 */
internal val saveButton: @Composable RowScope.() -> Unit = { Text("Save") }
internal val addRoundButton: @Composable RowScope.() -> Unit = { Text("+ Add round") }
internal val saveDebriefButton: @Composable RowScope.() -> Unit = { Text("Save debrief") }
internal val joinInterviewButton: @Composable RowScope.() -> Unit = { Text("● Join interview") }
internal val interviewRoomButton: @Composable RowScope.() -> Unit = { Text("Interview room") }
internal val prepareInterviewButton: @Composable RowScope.() -> Unit = { Text("Prepare for the interview with AI") }
internal val openJobPostButton: @Composable RowScope.() -> Unit = { Text("Open the job post") }
internal val coverLetterButton: @Composable RowScope.() -> Unit = { Text("Write a cover letter for this job") }
internal val salaryTalkButton: @Composable RowScope.() -> Unit = { Text("Plan the salary talk") }
internal val filesActivitiesButton: @Composable RowScope.() -> Unit = { Text("Files & activities (web)") }
internal val editButton: @Composable RowScope.() -> Unit = { Text("Edit") }
internal val rescheduleButton: @Composable RowScope.() -> Unit = { Text("Reschedule") }
internal val debriefButton: @Composable RowScope.() -> Unit = { Text("Debrief") }
internal val deleteButton: @Composable RowScope.() -> Unit = { Text("Delete") }
/**
 * Shares debriefButton's label but is a separate val, so either can be changed without touching
 * the other.
 */
internal val debriefTextButton: @Composable RowScope.() -> Unit = { Text("Debrief") }
internal val cancelledButton: @Composable RowScope.() -> Unit = { Text("Cancelled?") }
internal val draftFollowUpButton: @Composable RowScope.() -> Unit = { Text("Draft follow-up") }
internal val sentItButton: @Composable RowScope.() -> Unit = { Text("I sent it") }
internal val repliedButton: @Composable RowScope.() -> Unit = { Text("They replied") }
internal val neverRepliedButton: @Composable RowScope.() -> Unit = { Text("They never replied") }
/**
 * This val, cancelOutlinedButton and cancelDialogButton all read "Cancel" but are kept apart per
 * call site.
 */
internal val cancelTextButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
internal val cancelOutlinedButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
internal val saveDebriefFormButton: @Composable RowScope.() -> Unit = { Text("Save") }
internal val backButton: @Composable RowScope.() -> Unit = { Text("Back") }
internal val cancelDialogButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
internal val closeButton: @Composable RowScope.() -> Unit = { Text("Close") }
/**
 * Colour and text style come from the current MaterialTheme, so this placeholder follows theme
 * changes.
 */
internal val emptyListItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Nothing here right now.",
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}
