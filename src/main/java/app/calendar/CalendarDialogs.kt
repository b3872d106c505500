/*
 * Builds the add-to-calendar sheet and its date and time picker dialogs, and turns the user's
 * choices into a CalendarEventDraft passed to onSave. All form state lives in rememberSaveable
 * values. The date and time are kept as ISO strings and parsed again on each recomposition. The
 * sheet only sets dateOpen or timeOpen; the dialogs drawn after it read and write the same
 * strings, so a picked value shows in the sheet on the next recomposition.
 */
package app.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.calendar.ReminderSheet
import app.ui.kit.rememberHaptics
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Uses the default locale at the time these top-level values are first initialised, for day names,
 * month names and the am/pm marker.
 */
val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.getDefault())
val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())

/**
 * Dialog for adding an entry to the calendar, starting on [initialDay]. The date and time are
 * chosen in their own picker dialogs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToCalendar(
    initialDay: String,
    zoneId: ZoneId,
    onSave: (CalendarEventDraft) -> Unit,
    onDismiss: () -> Unit,
) {
    val haptic = rememberHaptics()
    var selectedType by rememberSaveable { mutableStateOf(CalendarEntryType.TASK) }
    // Stays -1 until the user picks a reminder; after that the pick is kept even if the type
    // changes, while -1 keeps following the current type's default lead time.
    var reminderOffset by rememberSaveable { mutableIntStateOf(-1) } // -1 = follow template
    // initialDay must be blank or an ISO yyyy-MM-dd string, because it is handed to
    // LocalDate.parse below; blank falls back to today in zoneId.
    var dateString by rememberSaveable {
        mutableStateOf(initialDay.ifBlank { LocalDate.now(zoneId).toString() })
    }
    // Null means no time is chosen yet; otherwise it holds LocalTime.toString output such as
    // 14:30, which LocalTime.parse reads back.
    var timeString by rememberSaveable { mutableStateOf<String?>(null) }
    var note by rememberSaveable { mutableStateOf("") }
    var place by rememberSaveable { mutableStateOf("") }
    var customTitle by rememberSaveable { mutableStateOf("") }
    var durationMin by rememberSaveable { mutableIntStateOf(0) } // 0 = template default
    var dateOpen by rememberSaveable { mutableStateOf(false) }
    var timeOpen by rememberSaveable { mutableStateOf(false) }
    var recur by rememberSaveable { mutableStateOf(CalendarRecurrence.NONE) }
    val dateNav = LocalDate.parse(dateString)
    val timeNav = timeString?.let { LocalTime.parse(it) }
    ReminderSheet("Add to calendar", onDismiss, false) {
        // Example: choosing CLASS on a fresh form sets WEEKLY; choosing TASK afterwards leaves
        // WEEKLY, since recur is no longer NONE.
        TypePick(selectedType) { type ->
            selectedType = type
            // Sessions default to weekly unless a recurrence is already set.
            if (recur == CalendarRecurrence.NONE) recur = when (type) {
                CalendarEntryType.CLASS, CalendarEntryType.TUTOR_SESSION ->
                    CalendarRecurrence.WEEKLY
                else -> CalendarRecurrence.NONE
            }
        }
        // Without a picked time, the start falls on 10:00 local time in zoneId and timeKnown is
        // false, so the millis stay usable while the draft records the time as unknown. Blank text
        // fields become null after trimming. A reminder of -1 becomes null offsets rather than the
        // type's default, and a duration of 0 becomes null.
        ActionBtn(
            "Save", cd = "Save to calendar", weight = true,
            onClick = {
                haptic.confirm()
                val chosenTime = timeNav ?: LocalTime.of(10, 0)
                onSave(
                    CalendarEventDraft(
                        startEpochMillis = dateNav.atTime(chosenTime)
                            .atZone(zoneId).toInstant().toEpochMilli(),
                        timeKnown = timeNav != null,
                        entryType = selectedType,
                        note = note.trim().takeIf { it.isNotEmpty() },
                        location = place.trim().takeIf { it.isNotEmpty() },
                        customTitle = customTitle.trim().takeIf { it.isNotEmpty() },
                        // Null = no reminder chosen.
                        offsetsMin = reminderOffset.takeIf { it >= 0 }?.let { listOf(it) },
                        durationMin = durationMin.takeIf { it > 0 },
                        recurrence = recur,
                    ),
                )
            },
        )
        // The time row is coloured by validity: OK once a time is picked, missing until then.
        picker(
            label = "Date",
            value = dateNav.format(dateFormat),
            onClick = { dateOpen = true },
            textColor = uiMuted(),
        )
        picker(
            label = "Time",
            value = timeNav?.format(timeFormat) ?: "Not set",
            onClick = { timeOpen = true },
            textColor = if (timeNav != null) uiOk() else uiMissing(),
        )
        // A durationMin of 0 is what Save treats as no duration.
        durationPicker(selected = durationMin, onSelect = { durationMin = it }, nullable = true)
        OutlinedTextField(
            value = customTitle, onValueChange = { customTitle = it },
            singleLine = true, label = { Text("Name (optional)") },
            modifier = Modifier.padding(top = uiSpaceMd),
        )
        OutlinedTextField(
            value = note, onValueChange = { note = it }, label = { Text("Note") },
            modifier = Modifier.padding(top = uiSpaceMd), minLines = 2,
        )
        OutlinedTextField(
            value = place, onValueChange = { place = it }, singleLine = true,
            label = { Text("Location (optional)") },
            modifier = Modifier.padding(top = uiSpaceMd),
        )
        RecurrencePicker(selected = recur, onSelect = { recur = it })
        // Until the user picks, the shown selection is the type's default lead time, yet Save
        // still sends no offsets in that case.
        reminders(
            label = "Reminder",
            selected = reminderOffset.takeIf { it >= 0 }
                ?: CalendarReminders.defaultLeadMinutes(selectedType),
            onSelect = { reminderOffset = it },
            preset = CalendarReminders.defaultLeadMinutes(selectedType),
        )
    }

    // Material's DatePicker works in UTC-midnight millis, so the day is converted at UTC in both
    // directions; converting through zoneId instead could shift the shown or saved day by one in
    // zones away from UTC.
    if (dateOpen) {
        val state = rememberDatePickerState(
            initialSelectedDateMillis = dateNav.atStartOfDay(ZoneOffset.UTC)
                .toInstant().toEpochMilli(),
        )
        DatePickerDialog(
            onDismissRequest = { dateOpen = false },
            confirmButton = {
                TextButton(onClick = {
                    state.selectedDateMillis?.let {
                        // Confirming with no day selected keeps the previous date.
                        dateString = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC)
                            .toLocalDate().toString()
                    }
                    dateOpen = false
                }) { Text("Set") }
            },
            dismissButton = { TextButton(onClick = { dateOpen = false }) { Text("Cancel") } },
        ) { DatePicker(state = state) }
    }
    if (timeOpen) {
        // Starts at 10:00 when no time is set, the same time Save falls back to.
        val state = rememberTimePickerState(
            initialHour = timeNav?.hour ?: 10,
            initialMinute = timeNav?.minute ?: 0,
        )
        // Set stores the entered hour and minute as an ISO time string; Cancel or dismissing keeps
        // the previous time, or none.
        AlertDialog(
            onDismissRequest = { timeOpen = false },
            confirmButton = {
                TextButton(onClick = {
                    timeString = LocalTime.of(state.hour, state.minute).toString()
                    timeOpen = false
                }) { Text("Set") }
            },
            dismissButton = { TextButton(onClick = { timeOpen = false }) { Text("Cancel") } },
            title = { Text("Time") },
            text = { TimeInput(state = state) },
        )
    }
}
