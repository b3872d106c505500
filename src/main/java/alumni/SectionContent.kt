/*
 * Shows the alumni directory's filter choices as chips that wrap across lines. Each chip's
 * selection is read from directoryState.filter, and clicks only call setDirectoryFilter, so the
 * highlight moves once that state changes. Only null, "referrals" and "mentoring" select a chip,
 * and any other filter value leaves all three unselected.
 */
package alumni

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel

/** Directory filter chips; a null filter means all alumni. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun DirectoryFilterRow(handlers: AlumniCampusViewModel, directoryState: MutableState<DirectoryUiState>) {
    FlowRow {
        // Each chip keeps a minimum height of 48dp, so it stays tappable even though its label
        // text is short.
        FilterChip(
            selected = directoryState.value.filter == null,
            onClick = { handlers.setDirectoryFilter(null) },
            label = { Text("All") },
            modifier = Modifier.heightIn(min = 48.dp),
        )
        FilterChip(
            selected = directoryState.value.filter == "referrals",
            onClick = { handlers.setDirectoryFilter("referrals") },
            label = { Text("Referrals") },
            modifier = Modifier.heightIn(min = 48.dp),
        )
        FilterChip(
            selected = directoryState.value.filter == "mentoring",
            onClick = { handlers.setDirectoryFilter("mentoring") },
            label = { Text("Mentoring") },
            modifier = Modifier.heightIn(min = 48.dp),
        )
    }
}
