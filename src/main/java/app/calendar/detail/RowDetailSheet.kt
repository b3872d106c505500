/*
 * Shows one calendar row in a modal bottom sheet and turns its buttons into callbacks and
 * navigator calls. The state supplies the zone for the time text and busyId, which locks the done
 * button while a completion runs. Whether the row is done is read through isDone on each
 * composition.
 */
package app.calendar.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.CalendarGroups
import app.calendar.CalendarUiState
import app.calendar.getOnlineLink
import app.calendar.isDone
import app.calendar.timeRange
import app.feature.Navigator
import app.format.AppTimeFormat
import com.fenlelix.onecareer.feature.calendar.CalRow

/**
 * The opened calendar row: its title, time, group and detail, with "Mark done" while it can still
 * be done, "Join" for an online link and "Open" for its record. Written from CalendarScreen's call;
 * alumni/ui2/CalendarRowSheet.kt (showCalendarRow) is another version of it, left out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RowDetailSheet(
    row: CalRow,
    state: CalendarUiState,
    fmt: AppTimeFormat,
    nav: Navigator,
    onClose: () -> Unit,
    onToggleDone: () -> Unit,
    onOpen: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onClose) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(row.title, style = MaterialTheme.typography.titleLarge)
            // The time range uses the screen's zone and time format. The group label comes from
            // the row's grp key through CalendarGroups.
            Text(timeRange(row, state.zone, fmt) + " \u00b7 " + CalendarGroups.forKey(row.grp).label,
                style = MaterialTheme.typography.bodyMedium)
            row.detail?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            row.location?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            if (isDone(row)) Text("Done", color = MaterialTheme.colorScheme.primary)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The button appears only for a row that is still open and has a source id, the
                // same two checks on which the view model's markDone returns early.
                if (!isDone(row) && row.sourceId != null) {
                    // The button is disabled while this row's id is the busy one, so a second tap
                    // cannot start a second completion.
                    Button(onClick = onToggleDone, enabled = state.busyId != row.id) { Text("Mark done") }
                }
                row.getOnlineLink()?.let { link -> OutlinedButton(onClick = { nav.openLink(link) }) { Text("Join") } }
                // Open closes the sheet first and then follows the row's href, while Join leaves
                // the sheet open.
                if (row.href != null) OutlinedButton(onClick = { onClose(); nav.openLink(row.href) }) { Text("Open") }
            }
        }
    }
}
