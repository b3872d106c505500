/*
 * Renders the base-pay input with its estimate summary. Kind 0 draws it bare; any other kind wraps
 * it in an OcPanel. The field shows the state's base text and passes edits to the view model's
 * setBase. The summary line and grade hint come from estimateState.
 */
package app.tortevan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.ui.hint.HintText
import app.ui.panel.OcPanel

internal class CareerSummaryPanel(
    private val viewModel: TorteVanViewModel,
    private val state: State<TorteVanUiState>,
    private val title: String,
    private val estimateState: State<SalaryBand>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val onBaseChange = remember(viewModel) { viewModel::setBase }
                // The field shows state.value.base, so typed text appears only after setBase
                // updates that state.
                OutlinedTextField(
                    value = state.value.base,
                    onValueChange = onBaseChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = title) },
                    supportingText = { BaseSupportText(estimateState) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                // The p50 is shown as years. %.0f rounds it, so 4.6 shows as "5 years", and null
                // shows as "0 years". A null role or level is dropped before joining with a middle
                // dot.
                val years = estimateState.value.p50
                Text(
                    text = listOfNotNull(
                        "${years?.let { String.format("%.0f", it.toDouble()) } ?: 0} years",
                        estimateState.value.role,
                        estimateState.value.level,
                    ).joinToString(" \u00b7 "),
                    style = MaterialTheme.typography.bodyLarge,
                )
                val grade = estimateState.value.grade
                // A null grade shows "not enough data".
                HintText("Current company grade: " + (grade ?: "not enough data"))
            }
            else -> OcPanel {
                CareerSummaryPanel(viewModel, state, title, estimateState, 0)()
            }
        }
    }
}
