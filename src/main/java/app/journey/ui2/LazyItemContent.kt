/*
 * Renders one lazy-list item chosen by the mode fixed at construction: mode 0 shows a
 * ValueSelector, and any other mode shows a horizontal row of prompts spaced 8 dp apart. The scope
 * argument is never read.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class LazyItemContent(
    private val uiState: JourneyUiState,
    private val actions: JourneyViewModel,
    private val mode: Int,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (mode) {
            0 -> {
                ValueSelector(uiState, actions)
            }
            else -> {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(uiState, actions) {
                        JourneyPromptsLambda(uiState, actions, 1)
                    },
                )
            }
        }
    }
}
