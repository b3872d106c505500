/*
 * Compose fields for choosing a date, or a date and time, through Material 3 picker dialogs, each
 * reporting its result to the caller as an ISO-8601 string or as null when cleared. DateField uses
 * one dialog and a boolean flag to show it. DateTimeField runs two dialogs in sequence, date then
 * time, using an integer step held in `open`. The chosen day is kept in `pickedDate` between the
 * two steps. The date picker works in UTC-midnight milliseconds, so days go in and out through
 * UTC. Only the date-and-time result and its display use the device's default zone.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.display.ActionCallback
import app.display.formatDateWithMonthName
import app.display.formatTime
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Date-only field — tapping the row opens the date picker dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateField(
    label: String?,
    value: LocalDate?,
    fmt: ActionCallback,
    onChange: (String?) -> Unit,
    modifier: Modifier = Modifier,
    clearable: Boolean = true,
) {
    // Remembered so the dialog stays open across recompositions; setting it to false is the only
    // thing that removes the dialog.
    var open by remember { mutableStateOf(false) }
    Column(modifier) {
        OutlinedButton(onClick = { open = true }) {
            Column {
                label?.let { Text(it) }
                Text(
                    text = value?.let { formatDateWithMonthName(it, fmt, true) } ?: "Click to set",
                )
            }
        }
        // Clearing hands null back to the caller.
        if (clearable && value != null) {
            TextButton(onClick = { onChange(null) }) { Text("Not fixed yet") }
        }
    }
    if (open) {
        // The day is converted at UTC midnight to match the picker's millisecond convention, so
        // the same calendar day is preselected whatever the device zone is. With no value, today
        // is preselected.
        val state = rememberDatePickerState(
            initialSelectedDateMillis =
                (value ?: LocalDate.now()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
        )
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        state.selectedDateMillis?.let { ms ->
                            onChange(
                                Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC).toLocalDate().toString(),
                            )
                        }
                        open = false
                    },
                ) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { open = false }) { Text("Cancel") }
            },
        ) { DatePicker(state = state) }
    }
}

/**
 * Date+time field — date picker, then time picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateTimeField(
    label: String?,
    value: Instant?,
    dateFormat: ActionCallback?,
    onChange: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val zone = ZoneId.systemDefault()
    // Holds one of OPEN_NONE, OPEN_DATE or OPEN_TIME, so at most one dialog is shown at a time.
    var open by remember { mutableStateOf(OPEN_NONE) }
    // remember has no key, so this is seeded from value only on first composition. A later change
    // to value does not reset it.
    var pickedDate by remember { mutableStateOf(value?.atZone(zone)?.toLocalDate()) }

    Column(modifier) {
        OutlinedButton(onClick = { open = OPEN_DATE }) {
            Column {
                label?.let { Text(it) }
                Text(
                    text = value?.let { formatDateTime(it, dateFormat) } ?: "Click to set",
                )
            }
        }
        // Unlike DateField, this clear button has no clearable switch; it appears whenever a value
        // exists.
        value?.let {
            Spacer(Modifier.height(4.dp))
            TextButton(onClick = { onChange(null) }) { Text("Not fixed yet") }
        }
    }

    when (open) {
        OPEN_DATE -> {
            val state = rememberDatePickerState(
                initialSelectedDateMillis =
                    (pickedDate ?: LocalDate.now()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
            )
            DatePickerDialog(
                onDismissRequest = { open = OPEN_NONE },
                confirmButton = {
                    TextButton(
                        onClick = {
                            pickedDate = state.selectedDateMillis?.let {
                                // If the picker has no selection, the previous pickedDate is kept,
                                // and the flow always moves on to the time step.
                                Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                            } ?: pickedDate
                            open = OPEN_TIME
                        },
                    ) { Text("Next: time") }
                },
                dismissButton = {
                    TextButton(onClick = { open = OPEN_NONE }) {
                        Text("Cancel")
                    }
                },
            ) { DatePicker(state = state) }
        }
        OPEN_TIME -> {
            // The time dialog starts at the existing value's local time, or at DEFAULT_HOUR:00
            // when there is no value.
            val hint = value?.atZone(zone)?.toLocalTime() ?: LocalTime.of(DEFAULT_HOUR, 0)
            val timeState = rememberTimePickerState(
                hint.hour,
                hint.minute,
                is24Hour = dateFormat != ActionCallback.MDY,
            )
            AlertDialog(
                onDismissRequest = { open = OPEN_NONE },
                confirmButton = {
                    TextButton(
                        onClick = {
                            val day = pickedDate
                            if (day != null) {
                                // The day and time are combined in the device zone and then turned
                                // into an Instant, whose toString is ISO-8601 in UTC with a Z
                                // suffix. ZonedDateTime.of adjusts times that fall in a DST gap.
                                onChange(
                                    ZonedDateTime
                                        .of(day, LocalTime.of(timeState.hour, timeState.minute), zone)
                                        .toInstant()
                                        .toString(),
                                )
                            }
                            open = OPEN_NONE
                        },
                        enabled = pickedDate != null,
                    ) { Text("OK") }
                },
                dismissButton = {
                    TextButton(onClick = { open = OPEN_NONE }) {
                        Text("Cancel")
                    }
                },
                title = { Text("Time") },
                text = { TimePicker(state = timeState) },
            )
        }
    }
}

/**
 * The step values stored in DateTimeField's `open` state.
 */
private const val OPEN_NONE = 0

private const val OPEN_DATE = 1

private const val OPEN_TIME = 2

private const val DEFAULT_HOUR = 10

/**
 * Shows the instant in the device zone as the formatted date and time, joined by a spaced middle
 * dot.
 */
private fun formatDateTime(
    instant: Instant?,
    fmt: ActionCallback?,
): String {
    if (instant == null) return "Date not fixed yet"
    val zdt = instant.atZone(ZoneId.systemDefault())
    val date =
        formatDateWithMonthName(zdt.toLocalDate(), fmt, true) +
            " \u00b7 " +
            formatTime(zdt.toLocalTime(), fmt)
    return date
}
