/*
 * Binds the navigator, query state and prompt into a no-argument callback that runs askTorteVan
 * with them.
 */
package app.tortevan

import androidx.compose.runtime.State
import com.fenlelix.onecareer.core.nav.AppNavigator

/** Bound form of the screen's ask action. */
class AskAction(
    private val nav: AppNavigator,
    private val query: State<*>,
    private val prompt: String,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        askTorteVan(nav, query, prompt)
    }
}
