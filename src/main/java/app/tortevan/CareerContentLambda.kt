/*
 * Renders one of several small Compose blocks for the career screen, choosing the block by the
 * integer kind and reading an untyped State whose value type that kind fixes. Kind 0 shows an ask
 * button only when the simulation has paths. Kind 1 puts CareerPayPanel's portfolio note in a
 * clickable panel that opens the portfolio. Kind 2 shows the title with an optional track button.
 * Any other kind draws kind 2 inside a panel tinted by the warning flag. If the state holds the
 * wrong type for its kind, reading its value throws a ClassCastException.
 */
package app.tortevan

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.track.TrackActionLabel
import app.track.TrackUiState
import app.ui.icons.OcIcons
import app.ui.panel.OcPanel

// One content block per kind; the state's value type depends on the kind.
@Suppress("UNCHECKED_CAST")
internal class CareerContentLambda(
    private val kind: Int,
    private val navigator: Navigator,
    private val title: String,
    private val state: State<*>,
) {
    @Composable
    operator fun invoke() {
        // The kind sets what state must hold: 0 needs TorteVanUiState, 2 and above need
        // TrackUiState, and 1 passes it on to the portfolio note.
        when (kind) {
            0 -> {
                val simState = state as State<TorteVanUiState>
                if (simState.value.paths.isNotEmpty()) {
                    // The handler is rebuilt only when the navigator, state or title changes. The
                    // raw state is the key, but it is the same object as simState.
                    val onAsk = remember(navigator, state, title) { TorteVanAskRef(navigator, simState, title) }
                    IconButton(onClick = onAsk) {
                        Icon(imageVector = OcIcons.Ask, contentDescription = null)
                    }
                }
            }
            1 -> {
                // Keyed on the navigator alone, so the same click lambda survives recompositions.
                val onClick = remember(navigator) { { navigator.openPortfolio() } }
                OcPanel(onClick = onClick) {
                    // CareerPayPanel kind 2 reads state as a nullable DataResult<JsonObject> and
                    // uses title as the page slug. Title is never null here, so that panel always
                    // checks the publish flag.
                    CareerPayPanel(state, title, 2)()
                }
            }
            2 -> {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The track button appears only while showAction is true.
                if ((state.value as TrackUiState).showAction) {
                    val onClick = remember(navigator) { { navigator.openTrack() } }
                    TextButton(onClick = onClick, modifier = Modifier.height(48.dp)) {
                        TrackActionLabel()
                    }
                }
            }
            else -> {
                // A warning gives the error container at 40% opacity; otherwise the panel uses the
                // plain secondary container.
                val containerColor = if ((state.value as TrackUiState).warning) {
                    MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.4f)
                } else {
                    MaterialTheme.colorScheme.secondaryContainer
                }
                OcPanel(containerColor = containerColor) {
                    // This reuses the same state, so every kind from 3 up also needs TrackUiState.
                    CareerContentLambda(2, navigator, title, state)()
                }
            }
        }
    }
}
