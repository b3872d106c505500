/*
 * Compose pieces for a code verification flow. DateField shows a stored ISO date as read-only
 * text, formatted in the shell's time zone, and edits it through a date picker dialog that works
 * in UTC. VerificationDialog loads a Preview for a type and id, then submits the typed input
 * through StatusFetchCoroutine; ConfirmDialog confirms a code and gates a resend button behind a
 * 45-second countdown. Both dialogs treat a returned string as an error code and null as success,
 * and turn codes into text with errorMessage.
 */
package app.learn

import action.LocalShellState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.attachments2.Preview
import display.formatDate
import display.parseDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remote.LocalAppContainer
import app.account.status.StatusFetchCoroutine
import java.time.Instant
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateField(label: String, value: String?, onChange: (String?) -> Unit, modifier: Modifier, enabled: Boolean = true) {
    val shellState = LocalShellState.current
    val picker = remember { mutableStateOf(false) }
    // A null or unparseable value shows as an empty field.
    val pretty = parseDate(value)?.let { date ->
        formatDate(date, shellState.timeZone())
    } ?: ""
    Box(modifier) {
        OutlinedTextField(
            value = pretty,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = {
                if (enabled && value != null) {
                    // Clearing reports null to the caller; the icon only appears when the field is
                    // enabled and has a value.
                    IconButton(onClick = { onChange(null) }) {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }
                }
            },
            singleLine = true,
        )
        // Overlay that opens the date picker, leaving the trailing icon reachable.
        Box(
            Modifier
                .matchParentSize()
                .padding(end = if (enabled && value != null) 72.dp else 0.dp)
                .clickable(onClickLabel = "Choose $label") { picker.value = true },
        )
    }
    if (unboxBoolean(picker)) {
        // The picker works in UTC epoch millis, so the stored date is converted at UTC start of
        // day.
        val utcMillis = parseDate(value)?.let { it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
        // This state lives inside the if block, so it is recreated each time the dialog opens and
        // always starts from the current value.
        val dpState = rememberDatePickerState(initialSelectedDateMillis = utcMillis)
        // Confirming turns the selected millis back into a UTC LocalDate, whose toString gives the
        // ISO form. With no selection, the value stays unchanged but the dialog still closes.
        DatePickerDialog(
            onDismissRequest = { picker.value = false },
            confirmButton = {
                TextButton(onClick = {
                    dpState.selectedDateMillis?.let { millis ->
                        onChange(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString())
                    }
                    picker.value = false
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { picker.value = false }) { Text("Cancel") }
            },
        ) {
            DatePicker(state = dpState)
        }
    }
}

/**
 * Shows a spinner until the Preview loads. The Done button stays disabled until then and while a
 * submission runs.
 */
@Composable
fun VerificationDialog(type: String, id: String, message: String, onDismiss: () -> Unit, onDone: (String) -> Unit) {
    val container = LocalAppContainer.current
    // Remembered without keys, so one instance serves every type and id this dialog shows.
    val coroutine = remember { StatusFetchCoroutine(container) }
    val captureId = remember { mutableStateOf<Preview?>(null) }
    val code = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val input = remember { mutableStateOf("") }
    val submitted = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Reruns whenever type or id changes, clearing any shown error before loading again.
    LaunchedEffect(type, id) {
        code.value = null
        captureId.value = coroutine.load(type, id)
    }
    val draft = captureId.value
    AlertDialog(
        onDismissRequest = { if (!unboxBoolean(busy)) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    scope.launch {
                        // While busy, Done, Cancel and outside dismissal are all blocked.
                        busy.value = true
                        submitted.value = true
                        // The text is captured before the suspend call, so onDone gets exactly
                        // what was submitted even if the field changes meanwhile.
                        val sent = input.value
                        // Null means success. Any other value is an error code, kept raw and
                        // mapped to text only when shown.
                        val failure = coroutine.submit(type, id, sent)
                        busy.value = false
                        if (failure == null) {
                            onDone(sent)
                        } else {
                            code.value = failure
                        }
                    }
                },
                enabled = draft != null && !unboxBoolean(busy),
            ) { Text("Done") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !unboxBoolean(busy)) { Text("Cancel") }
        },
        title = { Text(message) },
        text = {
            Column {
                if (draft == null) {
                    CircularProgressIndicator()
                } else {
                    OutlinedTextField(
                        value = input.value,
                        onValueChange = { input.value = it },
                        label = { Text(type) },
                    )
                }
                val failure = code.value
                // An error appears only after a submission has been made and a failure code is
                // stored.
                if (unboxBoolean(submitted) && failure != null) {
                    Text(errorMessage(failure), color = MaterialTheme.colorScheme.error)
                }
            }
        },
    )
}

/**
 * Confirms a typed code through onConfirm and can request a new one through onDone. Both return an
 * error code or null. The dialog never closes itself on success; the caller decides that.
 */
@Composable
fun ConfirmDialog(title: String, message: String, onDismiss: () -> Unit, onConfirm: suspend (String) -> String?, onDone: suspend () -> String?, label: String? = null) {
    val input = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val info = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // The countdown starts as soon as the dialog is composed, so resending is blocked for the
    // first 45 seconds.
    val secondsLeft = remember { mutableStateOf(45) }
    val scope = rememberCoroutineScope()
    // Counts down the wait before another code can be requested.
    LaunchedEffect(unboxInt(secondsLeft)) {
        // The effect is keyed on the current count, so each decrement restarts it, giving one tick
        // per second. For example, 45 reaches 0 after 45 ticks, and at 0 the effect does nothing
        // until the count is reset.
        if (secondsLeft.value > 0) {
            delay(1000)
            secondsLeft.value -= 1
        }
    }
    AlertDialog(
        onDismissRequest = { if (!unboxBoolean(busy)) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    scope.launch {
                        busy.value = true
                        // The previous error is cleared first, so a successful confirm leaves no
                        // error text.
                        error.value = null
                        val failure = onConfirm(input.value)
                        busy.value = false
                        if (failure != null) {
                            // The mapped message is stored here, while VerificationDialog stores
                            // the raw code.
                            error.value = errorMessage(failure)
                        }
                    }
                },
                enabled = !unboxBoolean(busy),
            ) { Text("Confirm") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !unboxBoolean(busy)) { Text("Cancel") }
        },
        title = { Text(title) },
        text = {
            Column {
                Text(message)
                OutlinedTextField(
                    value = input.value,
                    onValueChange = { input.value = it },
                    label = if (label != null) {
                        { Text(label) }
                    } else null,
                    singleLine = true,
                    enabled = !unboxBoolean(busy),
                )
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                // Shows the last resend failure; a successful resend clears it because the mapped
                // value is null.
                info.value?.let { Text(it) }
                // Drives both the label and the enabled state: at 12 it reads "Resend code in 12s"
                // and is disabled, and at 0 it reads "Resend code".
                val seconds = unboxInt(secondsLeft)
                TextButton(
                    onClick = {
                        scope.launch {
                            // Busy also disables the input field and both dialog buttons during
                            // the resend.
                            busy.value = true
                            val failure = onDone()
                            info.value = failure?.let { errorMessage(it) }
                            if (failure == null) {
                                // Only a successful resend restarts the countdown. Setting 45
                                // changes the effect key, and after a failure the button stays
                                // available.
                                secondsLeft.value = 45
                            }
                            busy.value = false
                        }
                    },
                    enabled = seconds == 0 && !unboxBoolean(busy),
                ) { Text(if (seconds > 0) "Resend code in ${seconds}s" else "Resend code") }
            }
        },
    )
}

/**
 * Reading the value here during composition subscribes the caller to recomposition. Inside click
 * lambdas it reads the value at click time.
 */
fun unboxBoolean(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun unboxInt(state: MutableState<Int>): Int {
    return state.value
}

/**
 * Used for both submit and resend failures. Null or any unlisted code gives the generic retry
 * message.
 */
fun errorMessage(code: String?): String {
    return when (code) {
        "bad_format" -> "Enter the 6-digit code."
        "rate_limited" -> "Too many codes requested. Please try again later."
        "expired" -> "The code expired. Ask for a new one."
        "sms_not_configured" -> "SMS isn't configured yet. Please try again later."
        "phone_in_use" -> "This number is already verified on another Acme account."
        "wrong_code" -> "That code isn't right."
        "already_verified" -> "Your number is already verified."
        "too_many_attempts" -> "Too many wrong tries. Ask for a new code."
        "phone_changed" -> "Your number changed. Ask for a new code."
        "no_phone" -> "Save your mobile number first."
        "no_code" -> "Ask for a new code."
        else -> "Something went wrong. Please try again."
    }
}
