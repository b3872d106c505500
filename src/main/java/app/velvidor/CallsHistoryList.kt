/*
 * Builds the calls body from the CallsUi snapshot in [state] and returns early at the first state
 * that replaces the list. The chips only write [filter]. The rows come only from [items].
 */
package app.velvidor

import alumni.ui2.CallHistoryRow
import alumni.ui2.calls
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.calls.CallsUi
import app.calls.IncomingCallViewModel
import app.display.DisplaySettings
import app.feature.Navigator
import com.fenlelix.onecareer.feature.calls.CallHistory

/**
 * The calls screen's body, under the name alumni/ui2/CallHistoryContent.kt calls it by: a loader,
 * the error with Retry when nothing could be loaded, the All / Missed filter, and the rows, the
 * call a link pointed at ([highlight]) marked.
 */
@Composable
internal fun RecruiterCardContent(
    missedCount: Int,
    state: State<CallsUi>,
    filter: MutableState<String>,
    dateFormat: DisplaySettings,
    nav: Navigator,
    context: Context,
    viewModel: IncomingCallViewModel,
    highlight: String?,
    items: List<CallHistory>,
) {
    val ui = state.value
    if (ui.loading) {
        CircularProgressIndicator()
        return
    }
    val error = ui.error
    // An error blocks the screen only when no calls are held. With calls present, the error is not
    // shown and the held list stays.
    if (error != null && ui.calls.isEmpty()) {
        // A null message gives an empty line above Retry.
        Text(error.message.orEmpty(), color = MaterialTheme.colorScheme.error)
        TextButton(onClick = viewModel::refresh) { Text("Retry") }
        return
    }
    // The chips appear whenever ui.calls has any entry, even when [items] is empty.
    if (ui.calls.isNotEmpty()) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // All is selected for any filter value other than "missed", so an unset or unknown
            // value reads as All.
            FilterChip(filter.value != "missed", { filter.value = "all" }, { Text("All") })
            // For example, missedCount 3 gives "Missed (3)", while 0 or less gives plain "Missed".
            FilterChip(filter.value == "missed", { filter.value = "missed" }, { Text(if (missedCount > 0) "Missed ($missedCount)" else "Missed") })
        }
    }
    if (items.isEmpty()) {
        // The empty text follows the filter, not ui.calls.
        Text(if (filter.value == "missed") "No missed calls" else "No calls yet", style = MaterialTheme.typography.bodyMedium)
    }
    // A row is marked when its id equals [highlight].
    items.forEach { call -> CallHistoryRow(call, call.id == highlight, dateFormat, viewModel, nav) }
}
