/*
 * Adds one lazy-list entry for choosing how many days recordings are kept. The options come from
 * DURATION_DAYS, and the saved settings give the current choice. A tap records the pick in
 * pendingDays and sends it through TalentProfileViewModel.perform, with any failure message going
 * to errorText.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.ButtonBar
import app.components.OcPanel

internal fun LazyListScope.recordingRetentionItem(
    settings: RecordingSettings,
    viewModel: TalentProfileViewModel,
    api: ApiClient,
    account: Account,
    pendingDays: MutableState<String>,
    errorText: MutableState<String?>,
) {
    item {
        OcPanel(Modifier.fillMaxWidth()) {
            Text("Keep recordings for", style = MaterialTheme.typography.titleSmall)
            // Each option pairs the stored value with its short label.
            val options = DURATION_DAYS.map { days -> days.toString() to "$days d" }
            // The handler is rebuilt when settings, the view model, the API client or the account
            // change, so it never sends with stale ones. toInt cannot fail here because every
            // value was made from an Int.
            val onSelect = remember(settings, viewModel, api, account) {
                { value: String ->
                    pendingDays.value = value
                    viewModel.perform(
                        action = { api.setRetentionDays(account, settings, value.toInt()) },
                        onError = { error -> errorText.value = error.message },
                    )
                }
            }
            ButtonBar(options, settings.retentionDays.toString(), onSelect, Modifier.padding(top = 8.dp))
        }
    }
}
