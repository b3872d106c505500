/*
 * Lazy-list item showing either the practice tab selector or the role button bar. The private kind
 * is set by which public constructor is used, so the argument order alone picks the item, and
 * uiState must hold a tab key string for the selector or a PracticeUi for the bar.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui3.ButtonBar
import app.ui3.FileActionButton

class PracticeTabsItem private constructor(
    private val viewModel: PracticeViewModel,
    private val uiState: MutableState<Any?>,
    private val kind: Int
) {
    /** Tab selector item. */
    constructor(uiState: MutableState<Any?>, viewModel: PracticeViewModel) : this(viewModel, uiState, 0)

    /** Role button bar item. */
    constructor(viewModel: PracticeViewModel, uiState: MutableState<Any?>) : this(viewModel, uiState, 1)

    @Composable
    fun LazyItemScope.Content() {
        when (kind) {
            0 -> {
                val t = listOf("today" to "Today", "paths" to "Paths", "exam" to "Practice exam")
                val value = uiState.value as String
                // Keyed on uiState and viewModel so the listener survives recomposition; kind 1
                // makes it a tab-change handler.
                val listener = remember(uiState, viewModel) {
                    PracticeSelectionHandler(viewModel, uiState as MutableState<String>, 1)
                }
                FileActionButton(t, value, listener, null)
            }
            else -> {
                val r = (uiState.value as PracticeUi).role
                ButtonBar(viewModel, r)
            }
        }
    }
}
