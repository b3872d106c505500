/*
 * Draws one candidate-list entry in one of two modes, chosen by which constructor built the
 * object. The view-model constructor sets kind 0, which ignores both invoke arguments and switches
 * on the load state to show a loading indicator, an error view whose retry refreshes the view
 * model, or refreshable candidate rows. The other constructor sets kind 1, which reads the second
 * argument as an index into the path state and draws a clickable row that selects that index. The
 * untyped fields are cast back inside invoke, so each branch reads them only as its own
 * constructor stored them.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.design.RefreshableBox
import app.feature.Navigator
import app.tortevan.PathRow
import app.tortevan.TorteVanActions
import app.tortevan.TorteVanState
import app.ui3.ClickableCard
import app.ui3.ErrorView

class CandidateListContent {
    /**
     * Set to 0 by the view-model constructor and 1 by the path constructor; any value other than 0
     * takes the path branch.
     */
    private val kind: Int
    private val state: MutableState<*>
    private val source: Any
    private val handler: Any

    constructor(selectedIndex: MutableState<Int>, pathState: MutableState<TorteVanState>, actions: TorteVanActions) {
        kind = 1
        state = selectedIndex
        source = pathState
        handler = actions
    }

    constructor(viewModel: CandidateListViewModel, loadState: MutableState<LoadState>, navigator: Navigator) {
        kind = 0
        source = viewModel
        state = loadState
        handler = navigator
    }

    @Composable
    operator fun invoke(first: Any, second: Any) {
        when (kind) {
            0 -> {
                // the membership and list arguments are not used; the load state decides what shows
                val viewModel = source as CandidateListViewModel
                when (val value = state.value as LoadState) {
                    LoadingState -> showLoadingIndicator()
                    is FailedState -> ErrorView(error = value.error, onRetry = viewModel::refresh)
                    is ReadyState -> {
                        val navigator = handler as Navigator
                        RefreshableBox(
                            isRefreshing = false,
                            onRefresh = viewModel::refresh,
                        ) {
                            CandidateRows(value, navigator)
                        }
                    }
                }
            }

            else -> {
                val index = second as Int
                val pathState = source as MutableState<*>
                val input = (pathState.value as TorteVanState).items[index]
                // getOrNull gives a null result when results is shorter than items, for example
                // index 2 with only two results, while items[index] throws for an index out of
                // range.
                val result = (pathState.value as TorteVanState).results.getOrNull(index)
                @Suppress("UNCHECKED_CAST")
                val selectedIndex = state as MutableState<Int>
                val actions = handler as TorteVanActions
                ClickableCard(onClick = { selectedIndex.value = index }) {
                    PathRow(index, input, actions, result, selectedIndex)
                }
            }
        }
    }
}
