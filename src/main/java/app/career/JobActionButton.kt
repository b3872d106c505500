/*
 * Draws an item's loading button with labels picked by kind. It shows the working label while the
 * shared id state matches this item's action tag.
 */
package app.career

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.jobs.ui.LoadingButton
import com.fenlelix.onecareer.feature.grow.NewsItem

class JobActionButton(
    private val newsItem: NewsItem,
    private val idState: MutableState<String?>,
    private val kind: Int,
) {
    /** Content of the item's FilledTonalButton; shows the working label while this item's action runs. */
    @Composable
    fun RowScope.Content() {
        // Kind 0 means save, and any other value means add to tasks. For item 42 the save button
        // loads only while idState holds save_job-42.
        when (kind) {
            0 -> {
                LoadingButton(
                    label = "Save job",
                    workingLabel = "Saving…",
                    loading = idState.value == "save_job-${newsItem.id}",
                )
            }

            else -> {
                LoadingButton(
                    label = "Add to my tasks",
                    workingLabel = "Adding…",
                    loading = idState.value == "add_learning-${newsItem.id}",
                )
            }
        }
    }
}
