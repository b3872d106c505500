/*
 * Turns a locally stored record's sync state, errors and epoch-millisecond times into short
 * display text. renderSyncStatus chooses its row by record.syncState alone, errorMessage maps
 * failures through ChatException.fromThrowable, and formatTimestamp adapts to the device's zone
 * and locale.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.chat.ChatException
import app.ai.chat.NetworkChatException
import app.data.LocalRecord
import app.data.RecordSyncState
import app.learn.ErrorIcon
import app.learn.PhoneSavedIcon
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun renderSyncStatus(
    record: LocalRecord,
    rowActionLabel: String,
    modifier: Modifier,
    onRowAction: (() -> Unit)?,
) {
    // States other than the three handled below render nothing, taking no space.
    when (record.syncState) {
        RecordSyncState.PENDING -> Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = PhoneSavedIcon.icon(),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = "Saved on phone · waiting to sync",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        RecordSyncState.ERROR -> Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = ErrorIcon.icon(),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
            )
            Spacer(Modifier.width(6.dp))
            // The sync error is cut to 90 characters, and a null error leaves just "Couldn't
            // sync"; the non-filling weight lets long text shrink so the Retry button keeps its
            // room.
            Text(
                text = "Couldn't sync${record.syncError?.let { ": ${it.take(90)}" } ?: ""}",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.weight(1f, fill = false),
            )
            // Retry appears only when a callback is supplied.
            onRowAction?.let {
                TextButton(onClick = it) {
                    Text("Retry")
                }
            }
        }
        // Conflicts show text only, with no icon, and the caller's modifier goes straight onto the
        // text.
        RecordSyncState.CONFLICT -> {
            Text(
                text = "Changed on another device — showing the latest",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = modifier,
            )
        }
        else -> {}
    }
}

fun Throwable.errorMessage(): String {
    // Network failures get a fixed offline hint; any other failure shows the message of the
    // exception that fromThrowable returns.
    return when (val exception = ChatException.fromThrowable(this)) {
        is NetworkChatException -> "Needs internet — try again when you're back online."
        else -> exception.message
    }
}

fun Long.formatTimestamp(): String {
    val zoned = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault())
    // Today is taken in the same zone as the timestamp, so the date comparison matches what the
    // user sees.
    val today = LocalDate.now(zoned.zone)
    // A time from today at 14:05 shows "14:05"; one from an earlier day shows something like "3
    // Mar, 09:30", with the month name following the default locale.
    val pattern = if (zoned.toLocalDate() == today) "HH:mm" else "d MMM, HH:mm"
    return DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(zoned)
}
