/*
 * Binds a navigator, state and path into a no-argument callback that calls askAssistant.
 */
package app.tortevan

import androidx.compose.runtime.State
import app.feature.Navigator

internal class TorteVanAskRef(private val navigator: Navigator, private val state: State<TorteVanUiState>, private val path: String) : () -> Unit {
    override fun invoke() {
        askAssistant(state, path, navigator)
    }

}
