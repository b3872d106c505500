/*
 * Renders the career pay and profile blocks, choosing one by kind and reading an untyped State
 * whose value type that kind fixes. Kind 0 draws a heading, a hint and, for each simulated path,
 * its name, a stay-above line and one PayRangeBar per year in payYears, all on one shared scale.
 * Kind 1 draws kind 0 inside a panel. Kind 2 builds the portfolio note from a JSON profile. Kind 3
 * is a multi-line note field that writes into a MutableState<String>. Any other kind shows a
 * verify icon with either a checking label or the title.
 */
package app.tortevan

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.data.DataResult
import app.profile.NoteFieldLabel
import app.profile.NoteLengthHint
import app.ui.hint.HintText
import app.ui.icons.OcIcons
import app.ui.note.NoteText
import app.ui.panel.OcPanel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

// One content block per kind; the state's value type depends on the kind.
@Suppress("UNCHECKED_CAST")
internal class CareerPayPanel(
    private val state: State<*>,
    private val title: String?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // The kind sets what state must hold: TorteVanUiState for 0 and 1, a nullable
        // DataResult<JsonObject> for 2, MutableState<String> for 3 and Boolean otherwise.
        when (kind) {
            0 -> {
                val simState = state as State<TorteVanUiState>
                Text(
                    text = "Pay range in 1, 3 and 5 years",
                    modifier = Modifier.semantics { heading() },
                    style = MaterialTheme.typography.titleMedium,
                )
                HintText("Bars show the likely range (10th to 90th percentile); the dot is the middle estimate.")
                // The highest five-year 90th percentile sets the shared bar scale.
                val max = maxOf(1L, simState.value.paths.maxOf { it.bands.getValue(5).p90 })
                simState.value.paths.forEachIndexed { index, path ->
                    Spacer(Modifier.height(12.dp))
                    // The index % 3 cycles through three palette slots, so the fourth path reuses
                    // the first path's colour.
                    Text(
                        text = path.name,
                        color = pathPalette[index % 3],
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        text = "Stays above today's pay in ${path.staysAbovePercent}% of cases",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Every year in payYears must have a band in each path, or getValue throws.
                    for (year in payYears) {
                        PayRangeBar(year, path.bands.getValue(year), max, pathPalette[index % 3], title.orEmpty(), path.name)
                    }
                }
            }
            // Kind 1 is only kind 0 drawn inside an OcPanel, so it needs the same TorteVanUiState.
            1 -> OcPanel {
                CareerPayPanel(state, title, 0)()
            }
            2 -> {
                Text(
                    text = "Your portfolio",
                    style = MaterialTheme.typography.titleMedium,
                )
                // A null title shows the generic prompt without reading the state.
                val note = if (title != null) {
                    // A null state value or null data leaves profile null, which also gives the
                    // prompt.
                    val profile = (state.value as DataResult<JsonObject>?)?.data
                    // A missing key or a non-primitive value gives null, so only a true flag shows
                    // the live link.
                    val published = (profile?.get("portfolio_public") as? JsonPrimitive)?.booleanOrNull
                    if (published == true) {
                        "Live at pages.example/p/$title \u2014 public projects show there."
                    } else {
                        "Pick a theme and publish your public page."
                    }
                } else {
                    "Pick a theme and publish your public page."
                }
                NoteText(note)
            }
            3 -> {
                // Each edit is written into the state. The field displays title, not the state, so
                // the caller must pass the current text back as title before typing shows up.
                val onValueChange = remember(state) {
                    { text: String -> (state as MutableState<String>).value = text }
                }
                OutlinedTextField(
                    value = title.orEmpty(),
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { NoteFieldLabel() },
                    supportingText = { NoteLengthHint(title.orEmpty()) },
                    maxLines = 10,
                    minLines = 5,
                )
            }
            else -> {
                Icon(imageVector = OcIcons.Verify, contentDescription = null)
                Spacer(Modifier.width(6.dp))
                Text(
                    text = if (state.value as Boolean) "Checking\u2026" else title.orEmpty(),
                )
            }
        }
    }
}
