package app.tortevan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.collections.CollectionsSection

/** Fixed content of the screen's buttons and the saved-scenarios header. */
object TorteVanButtons {
    @Composable fun SAVE_BUTTON() = Text("Save scenario")
    @Composable fun ASK_BUTTON() = Text("Ask AI about these paths")

    /**
     * Emits only the saved-scenarios section header, with a fixed title.
     */
    @Composable
    fun slot() {
        CollectionsSection("Saved scenarios")
    }
}
