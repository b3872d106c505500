package app.tortevan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.SectionHeader

/** Fixed button labels and the list header of the path simulator screen. */
object TorteVanLabels {
    val saveScenario: @Composable RowScope.() -> Unit = { Text("Save scenario") }

    val askAi: @Composable RowScope.() -> Unit = { Text("Ask AI about these paths") }

    /**
     * The receivers match the slots these go into: RowScope for button content, LazyItemScope for
     * one list item.
     */
    val savedScenariosHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("Saved scenarios") }
}
