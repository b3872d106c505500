/*
 * Returns the checklist card body as a ColumnScope lambda: a title row, a progress bar, a sync
 * button and a line explaining what syncing does. The sync button calls kit.refreshKit directly.
 * It is enabled only while kitStatus is null, so any message stored there blocks a further sync
 * until it is reset to null.
 */
package app.checklist.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journey.ui.AppSubtitle
import app.journey.ui.CardTitle

/** Checklist card body; the sync button stays disabled while [kitStatus] holds a message. */
fun ChecklistCard(
    progress: Float,
    kit: KitViewModel,
    kitName: String,
    profile: MyJourneyProfile,
    kitStatus: MutableState<String?>,
): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives this column the row's remaining width.
        Column(Modifier.weight(1f)) {
            CardTitle("Your checklist")
            // With a null profile.country the subtitle ends "for your country".
            AppSubtitle("$kitName \u00b7 personalised by OC-Kit for ${profile.country ?: "your country"}")
        }
    }
    LinearProgressIndicator(
        progress = { progress },
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
    )
    TextButton(
        onClick = kit::refreshKit,
        enabled = kitStatus.value == null,
    ) { Text("Sync kit updates") }
    AppSubtitle("Adds any documents your country needs that are missing; removes nothing. Each item says why it's there and who would see it.")
}
