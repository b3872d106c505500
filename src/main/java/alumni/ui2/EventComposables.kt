/*
 * Composable helpers for event screens: two styled text blocks, a date and optional time line, and
 * a function that links the view model's UI messages to a snackbar host. The date line converts
 * epoch milliseconds into the device's time zone before formatting. resolveRegistrationState must
 * run inside composition; it collects uiMessage with lifecycle awareness, launches
 * StartSessionEffect keyed by the message id, and returns the host it used.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.display.ActionCallback
import app.display.formatDateWithMonthName
import app.display.formatTime
import app.ai.ui.FeedComposables
import app.ui2.AsyncViewModel
import app.ui2.StartSessionEffect
import app.ui2.UiMsg
import app.ui3.ButtonComponents
import app.ui3.ThemeProvider
import java.time.Instant
import java.time.ZoneId

@Composable
fun styledText(
    text: String,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is chained after the caller's modifier, so the text always spans the available
    // width whatever the caller passes.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun labeledValueRow(
    label: String,
    value: String
) {
    Column(modifier = Modifier.padding(vertical = 2.dp)) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        Text(text = value, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
fun dateTimeText(
    startDate: Long?,
    isAllDay: Boolean,
    callback: ActionCallback,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn without a start date; an all-day event shows its date without a time.
    if (startDate == null) return
    // The epoch value is read as UTC milliseconds and shifted to the system zone, so the shown
    // date can differ by device zone near midnight.
    val zdt = Instant.ofEpochMilli(startDate).atZone(ZoneId.systemDefault())
    val dateText = formatDateWithMonthName(zdt.toLocalDate(), callback, false)
    // A timed event renders as the formatted date, a comma, then the local time; an all-day event
    // shows only the date.
    ButtonComponents.infoText(
        if (isAllDay) dateText else "$dateText, ${formatTime(zdt.toLocalTime(), callback)}",
        modifier = modifier.padding(bottom = 8.dp)
    )
}

@Composable
fun resolveRegistrationState(viewModel: AsyncViewModel): SnackbarHostState {
    // Uses the provided host state, or a remembered one when none is provided.
    val snackbarHost = FeedComposables.emptyLocal.current ?: remember { SnackbarHostState() }
    val provider = ThemeProvider.current()
    val message: UiMsg? = viewModel.uiMessage.collectAsStateWithLifecycle().value
    // Re-runs whenever a message with a different id arrives.
    LaunchedEffect(message?.id) {
        // With no message the key is null, so the effect still runs once on first composition with
        // a null state.
        StartSessionEffect(
            state = message,
            provider = provider,
            asyncViewModel = viewModel,
            snackbarHost = snackbarHost
        )
    }
    // Returning the same host the effect reports to lets the caller attach it to its own snackbar
    // display.
    return snackbarHost
}
