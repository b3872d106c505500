/*
 * Renders a form for scheduling a task, meeting or reminder, and every field is backed by a
 * MutableState owned by the caller. Edits write straight into those states. The type key held in
 * selectedType decides which controls appear: meetings get duration and location, while the other
 * types can drop their time. Date and time arrive as plain values, and their buttons only raise
 * picker flags. Save passes the states themselves, not copies of their values, to submitPlan, so
 * it reads whatever the fields hold at the moment of the click.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.plan.submitPlan
import app.store.ApprovalDispatcher
import app.ui3.ButtonBar
import app.ui3.MultilineField
import app.ui3.PrimaryButton
import app.ui3.rememberSheetScrollState
import app.ui3.sheetScroll
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * Bottom sheet content that lets the user schedule a task / meeting / reminder.
 */
@Composable
fun ColumnScope.ReminderSheet(
    selectedType: MutableState<String>,
    timeText: MutableState<String?>,
    title: MutableState<String>,
    subtitle: MutableState<String?>,
    reminderOffset: MutableState<Int?>,
    location: MutableState<String>,
    notes: MutableState<String>,
    date: LocalDate, time: LocalTime,
    durationMinutes: MutableState<Int>,
    zoneId: ZoneId,
    store: ApprovalDispatcher,
    onSave: (Any?) -> Unit,
    datePickerOpen: MutableState<Boolean>,
    timePickerOpen: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .sheetScroll(rememberSheetScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp)
    ) {
        // Each pair is key to label, and selectedType stores the key. The checks below compare it
        // with the literal "meeting", so renaming a key here silently changes which fields show.
        ButtonBar(
            listOf("task" to "Task", "meeting" to "Meeting", "reminder" to "Reminder"),
            selected = selectedType.value,
            onSelect = { selectedType.value = it },
        )
        Spacer(Modifier.height(14.dp))

        // Title; the subtitle holds the validation message shown under the field
        OutlinedTextField(
            value = title.value,
            onValueChange = {
                title.value = it
                subtitle.value = null
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(if (selectedType.value == "meeting") "Meeting" else "Title") },
            supportingText = subtitle.value?.let { message -> { Text(message) } },
            isError = subtitle.value != null,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))

        // Date / time row
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This only sets the open flag and shows no picker. Because date is a plain parameter,
            // a newly picked date appears only when the caller recomposes this sheet with a new
            // argument.
            OutlinedButton(
                onClick = { datePickerOpen.value = true },
                modifier = Modifier.weight(1f),
            ) { Text(date.toString()) }
            // Same pattern as the date button. The flag is raised here, and the shown time comes
            // from the time parameter rather than from timeText.
            OutlinedButton(
                onClick = { timePickerOpen.value = true },
                modifier = Modifier.weight(1f),
            ) { Text(time.toString()) }
        }

        // Clearing the time also clears the reminder, whose options depend on it
        if (timeText.value != null && selectedType.value != "meeting") {
            // This shows only while a time is set and the type is not a meeting, so meetings
            // always keep their time.
            TextButton(
                onClick = {
                    timeText.value = null
                    reminderOffset.value = null
                },
            ) { Text("No specific time") }
        }

        // Duration and location (meetings)
        if (selectedType.value == "meeting") {
            Spacer(Modifier.height(8.dp))
            Text("How long?", style = MaterialTheme.typography.labelLarge)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A chip is highlighted only when durationMinutes equals its value exactly. For
                // example, a stored 20 leaves no chip selected, though it is still what gets
                // submitted.
                listOf(15, 30, 45, 60, 90).forEach { m ->
                    FilterChip(
                        selected = durationMinutes.value == m,
                        onClick = { durationMinutes.value = m },
                        label = { Text("${m}m") },
                    )
                }
            }
            OutlinedTextField(
                value = location.value,
                onValueChange = { location.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Location") },
                singleLine = true,
            )
        }

        Spacer(Modifier.height(8.dp))
        Text("Remind me", style = MaterialTheme.typography.labelLarge)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The offsets are minutes before the set time, so 1440 is one day. Without a time,
            // only "none" and 0 make sense, and 0 is labelled as that morning at 9.
            val options: List<Pair<Int?, String>> = if (timeText.value == null) {
                listOf(null to "No", 0 to "That morning at 9")
            } else {
                listOf(null to "No", 10 to "10 min before", 60 to "1 h before", 1440 to "1 day before")
            }
            // Selection uses plain equality on the nullable offset. If the offset is not in the
            // current list, such as 60 after the time is cleared some other way than the button
            // above, no chip shows as selected.
            options.forEach { (off, label) ->
                FilterChip(
                    selected = reminderOffset.value == off,
                    onClick = { reminderOffset.value = off },
                    label = { Text(label) },
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The notes field is capped at 2000 characters and shows at most two lines.
        MultilineField(
            value = notes.value,
            onValueChange = { notes.value = it },
            description = "Notes (optional)",
            maxLines = 2,
            maxLength = 2000,
        )
        Spacer(Modifier.height(12.dp))
        // The subtitle state is passed along with the other fields. Whatever it is set to appears
        // as the error text under the title, and the next title edit clears it.
        PrimaryButton(
            "Save",
            onClick = {
                submitPlan(
                    date, time, zoneId, store, onSave, selectedType, title,
                    durationMinutes, location, notes, reminderOffset, subtitle,
                )
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
