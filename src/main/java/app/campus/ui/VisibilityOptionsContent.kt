/*
 * Composes the visibility controls. The panel variant shows a title, an OptionPicker bound to
 * selection and, unless selection is "none", a row of chips drawn by a nested instance of this
 * class. That nested instance gets the two states swapped, so its chips read and write answerState
 * while the picker writes selection. Both routes report through onChange.
 */
package app.campus.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.OptionPicker
import app.ui.common.OfflineNotice

// kind 0: the "band"/"full" chips; any other kind: the "Who can see it" panel.
class VisibilityOptionsContent(
    val kind: Int,
    val onChange: (String, String) -> Unit,
    val selection: MutableState<Any?>,
    val answerState: MutableState<Any?>,
    val enabled: Boolean,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // Each click handler is remembered with these four inputs as keys, so a new one is
                // built only when one of them changes. The handlers are told apart by 0 and 1.
                FilterChip(
                    selected = selection.value == "band",
                    onClick = remember(enabled, selection, onChange, answerState) {
                        DetailOptionClick(0, onChange, selection, answerState, enabled)
                    },
                    label = VisibilityChipLabels.band,
                )
                FilterChip(
                    selected = selection.value == "full",
                    onClick = remember(enabled, selection, onChange, answerState) {
                        DetailOptionClick(1, onChange, selection, answerState, enabled)
                    },
                    label = VisibilityChipLabels.full,
                )
            }
            else -> {
                Text("Who can see it", style = MaterialTheme.typography.h)
                Spacer(Modifier.height(4.dp))
                val options = visibilityOptions
                // The selection must hold a String or null, or this cast throws.
                val value = selection.value as String?
                val onSelect = remember(enabled, selection, onChange, answerState) {
                    // This is ReviewListContent's kind-0 role. When enabled, a pick is stored in
                    // selection and passed to onChange along with answerState's value, which must
                    // then be a String.
                    ReviewListContent(onChange, selection, answerState, enabled)
                }
                OptionPicker(options, value, onSelect, Modifier.padding(top = 8.dp))
                // A null selection is not "none", so the chips show in that case too.
                if (selection.value != "none") {
                    FlowRow(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // the chips work on the other state, so the two states swap places
                        VisibilityOptionsContent(0, onChange, answerState, selection, enabled).Content()
                    }
                }
                // The picker is still drawn when disabled. Picks are ignored by its handler, and
                // this notice explains why.
                if (!enabled) {
                    OfflineNotice("Changing who sees it needs internet.")
                }
            }
        }
    }
}
