/*
 * Draws one of four list items chosen by kind: 0 is a stage picker, 1 is a labelled open-to-work
 * switch, 2 is a loading button that calls search, and any other value is a section with load-more
 * paging. Each item reads the current NoteUiState and sends events back to NoteViewModel through
 * callbacks remembered with the view model as key. Recomposition therefore reuses the same
 * callback objects until the view model changes.
 */
package app.hiring

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.actions2.ScreenState
import app.jobs.ui.ActionButton
import app.jobs.ui.EditableSection
import app.jobs.ui.LoadingButton
import app.ui.lists.AppText
import app.ui.lists.LocalAppTypography

class SectionItemContent(
    private val kind: Int,
    private val viewModel: NoteViewModel,
    private val state: State<NoteUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val done = 2
        val zero = 0
        val i = kind
        if (i == zero) {
            // Each StageDraft option pair becomes a ScreenState built from its first and second
            // values, with null as the third argument.
            val stageOptions = StageDraft.options.map { ScreenState(it.first, it.second, null) }
            // The highlighted option comes from state.selected. Selection is handled by a
            // NoteStateLambda built with code 0.
            ActionButton(
                options = stageOptions,
                selected = state.value.selected,
                onSelect = remember(viewModel) { NoteStateLambda(viewModel, zero) }
            )
        } else {
            val one = 1
            if (i == one) {
                // The row is at least 48dp tall. The label takes all remaining width through its
                // weight, which keeps the switch at the end.
                Row(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText(
                        text = "Only people open to work",
                        modifier = Modifier.weight(1.0f, fill = true),
                        style = LocalAppTypography.current.body
                    )
                    // Semantics properties come from RouteHandlerC(24), remembered once, and
                    // descendants are not merged.
                    Switch(
                        checked = state.value.openToWorkOnly,
                        onCheckedChange = remember(viewModel) {
                            // This is the same lambda type as the picker, but built with code 1 so
                            // the view model can tell the two sources apart.
                            NoteStateLambda(viewModel, one)
                        },
                        modifier = Modifier.semantics(
                            mergeDescendants = false,
                            properties = remember { RouteHandlerC(24) }
                        )
                    )
                }
            } else {
                if (i == done) {
                    // The error is force-unwrapped, so kind 2 requires a non-null error in state;
                    // a null here throws NullPointerException during composition.
                    LoadingButton(
                        state = state.value.error!!,
                        onClick = remember(viewModel) {
                            // A function reference to search serves as the click handler and is
                            // remembered per view model.
                            viewModel::search
                        }
                    )
                } else {
                    EditableSection(
                        loading = state.value.loading,
                        loadingMore = state.value.loadingMore,
                        onLoadMore = remember(viewModel) {
                            // The more reference is the load-more callback, shown together with
                            // the loading and loadingMore flags.
                            viewModel::more
                        }
                    )
                }
            }
        }
    }
}
