/*
 * Renders the page-confirmation prompt: a title, the yes and wrong counts, and a row of two
 * buttons. The Confirm button hands the loading flag, scope and snackbar host to the view model's
 * confirmPage, and the Suggest a fix button sets the selected flag. Kind 0 draws this directly.
 * Any other kind draws an OcPanel whose content is a new instance with the same arguments and kind
 * 0.
 */
package app.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class ResultsSectionContent(
    private val state: TermPageData,
    private val filters: ReviewsViewModel,
    private val repository: CoroutineScope,
    private val expandedState: SnackbarHostState,
    private val selectedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(trackedState: Any?) {
        when (kind) {
            0 -> {
                Text(
                    text = "Is this page correct?",
                    style = MaterialTheme.typography.titleMedium,
                )
                // For example, yesCount 12 and wrongCount 3 read "12 said yes · 3 said something's
                // wrong".
                Text(
                    text = "${state.yesCount} said yes · ${state.wrongCount} said something's wrong",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The remember keys mean the click lambda is rebuilt only when the view model,
                    // scope or snackbar host changes; the button stays disabled as long as
                    // loadingState holds true.
                    TextButton(
                        onClick = remember(filters, repository, expandedState) {
                            { filters.confirmPage(loadingState, repository, expandedState) }
                        },
                        modifier = Modifier.height(48.dp),
                        enabled = !loadingState.value,
                    ) {
                        ConfirmLabel(loading = loadingState)
                    }
                    // Only sets the flag to true; nothing here sets it back to false.
                    TextButton(
                        onClick = remember(selectedState) { { selectedState.value = true } },
                        modifier = Modifier.height(48.dp),
                    ) {
                        Text("Suggest a fix")
                    }
                }
            }

            else -> {
                // The nested instance uses kind 0, so it takes the first branch and the panel
                // wraps at most once.
                OcPanel(
                    content = ResultsSectionContent(
                        state,
                        filters,
                        repository,
                        expandedState,
                        selectedState,
                        loadingState,
                        0,
                    ),
                )
            }
        }
    }
}
