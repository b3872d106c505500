/*
 * Collects a new calendar entry in an alert dialog and passes it to onSave as a NewEvent; nothing
 * is stored here. The four fields survive rotation through rememberSaveable. The time is parsed
 * again on every recomposition, and Save stays disabled until the title is filled and the time is
 * either blank or parses.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/** Adds a task, meeting or reminder on [day]: a title, an optional start time ("HH:mm") and a place. */
@Composable
fun NewEventDialog(day: String, zone: ZoneId, onSave: (NewEvent) -> Unit, onDismiss: () -> Unit) {
    var kind by rememberSaveable { mutableStateOf("task") }
    var title by rememberSaveable { mutableStateOf("") }
    var time by rememberSaveable { mutableStateOf("") }
    var place by rememberSaveable { mutableStateOf("") }
    // LocalTime.parse takes ISO times, so "9:30" fails while "09:30" or "09:30:15" pass. A failure
    // leaves start null, which marks the field as an error only when something was typed.
    val start = runCatching { LocalTime.parse(time.trim()) }.getOrNull()
    // On Save, a parsed start is joined to day in zone: 09:30 in a +02:00 zone becomes that day's
    // 09:30 with offset +02:00. Without a time, startsAt is null. Title and place are trimmed, and
    // a blank place becomes null.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add to calendar") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each chip sets kind to its lowercase key, and only the matching chip shows
                    // as selected. Choosing "reminder" also makes Save pass startsAt a second
                    // time, as the last NewEvent argument.
                    for ((k, label) in listOf("task" to "Task", "meeting" to "Meeting", "reminder" to "Reminder")) {
                        FilterChip(selected = kind == k, onClick = { kind = k }, label = { Text(label) })
                    }
                }
                OutlinedTextField(title, { title = it }, label = { Text("Title") }, singleLine = true)
                OutlinedTextField(time, { time = it }, label = { Text("Time (HH:mm, optional)") }, singleLine = true,
                    isError = time.isNotBlank() && start == null)
                OutlinedTextField(place, { place = it }, label = { Text("Location (optional)") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(
                enabled = title.isNotBlank() && (time.isBlank() || start != null),
                onClick = {
                    val startsAt = start?.let { LocalDate.parse(day).atTime(it).atZone(zone).toOffsetDateTime().toString() }
                    onSave(NewEvent(kind, title.trim(), day, startsAt, null, place.trim().ifEmpty { null }, null,
                        if (kind == "reminder") startsAt else null))
                },
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
