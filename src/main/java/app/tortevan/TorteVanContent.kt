/*
 * Draws the baseline panel inside an OcPanel: an editable base amount, a summary line and the
 * company grade. The base field is bound to the view model's state, and the other lines read the
 * baseline State, so both redraw when those values change.
 */
package app.tortevan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.collections.OcPanel
import app.ui.lists.OcHint

/** Baseline panel: the base input, the years / title / company line and the company grade. */
@Composable
fun TorteVanContent(
    viewModel: TorteVanViewModel,
    state: State<TorteVanState>,
    baseLabel: String,
    baseline: State<Baseline>,
) {
    OcPanel {
        // The field shows state.value.base, so each keystroke goes through setBase and appears
        // only once the state updates. The baseline currency, or an empty string, sits below the
        // field.
        OutlinedTextField(
            value = state.value.base,
            onValueChange = viewModel::setBase,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(baseLabel) },
            supportingText = { Text(baseline.value.currency.orEmpty()) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        // Years print with no decimals, so 4.6 shows as 5, and null shows as 0. A null title or
        // company is dropped, so no stray separator is left.
        Text(
            listOfNotNull(
                "${baseline.value.years?.let { "%.0f".format(it) } ?: 0} years",
                baseline.value.title,
                baseline.value.company,
            ).joinToString(" \u00b7 "),
            style = MaterialTheme.typography.bodyLarge,
        )
        // Shows a fixed phrase when the baseline has no grade.
        OcHint("Current company grade: " + (baseline.value.grade ?: "not enough data"))
    }
}
