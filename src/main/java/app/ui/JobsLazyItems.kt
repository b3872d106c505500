/*
 * Supplies the single, non-repeating items of the jobs list: stage tabs, an open-to-work switch,
 * an error message and a load-more footer, chosen by kind. Each lambda reads uiState.value while
 * composing, so it reflects the current TalentUi and recomposes when it changes. User actions go
 * straight to the view model. Any kind other than 0, 1 or 2 yields the footer.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ai.ui.FilterOption
import app.ui3.ButtonBar
import app.ui3.ErrorMessage
import app.ui3.LoadMoreFooter

// Content of the fixed list items; [kind] selects which one.
internal fun jobsLazyItem(
    kind: Int,
    viewModel: StudentListViewModel,
    uiState: State<TalentUi>,
): @Composable LazyItemScope.() -> Unit {
    when (kind) {
        0 -> return {
            // Stage tabs.
            ButtonBar(
                options = ProfileMapper.roleOptions.map { (value, label) -> FilterOption(value, label, null) },
                selected = uiState.value.stage,
                onSelect = { viewModel.selectStage(it) },
            )
        }
        1 -> return {
            Row(
                Modifier.fillMaxWidth().heightIn(min = 48.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Only people open to work",
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge,
                )
                Switch(
                    checked = uiState.value.openOnly,
                    onCheckedChange = { viewModel.setOpenOnly(it) },
                    modifier = Modifier.semantics { contentDescription = "Only people open to work" },
                )
            }
        }
        // Only shown while the state carries an error.
        2 -> return { ErrorMessage(uiState.value.error!!, onRetry = viewModel::search) }
    }
    // The footer gets the loading and hasMore flags and calls more to fetch the next page.
    return { LoadMoreFooter(uiState.value.loading, uiState.value.hasMore, viewModel::more) }
}
