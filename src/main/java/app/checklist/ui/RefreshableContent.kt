/*
 * Lays out the kit screen body as a full-size pull-to-refresh container, inset by the scaffold
 * padding, that wraps a LazyColumn filled by kitListContent. A pull calls the view model's
 * refresh, and the spinner is driven only by the current screen state.
 */
package app.checklist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.EventCallbacks
import app.money.DateFormat
import app.shared.ReadyState
import app.shared.ScreenState

/** Scaffold body: the kit list inside a pull-to-refresh box that spins while the ready state is refreshing. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RefreshableContent(
    pad: PaddingValues,
    viewModel: KitViewModel,
    uiState: State<ScreenState>,
    sectionsState: State<*>,
    expandedState: State<*>,
    actions: EventCallbacks,
    formatter: DateFormat,
) {
    // Any state that is not a ReadyState, such as loading or error, becomes null here, so the
    // spinner stays off.
    val ready = uiState.value as? ReadyState
    val refreshing = ready != null && ready.refreshing
    // The box does not manage its own spinner; it keeps spinning until a new state arrives with
    // refreshing set to false.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = viewModel::refresh,
        modifier = Modifier.fillMaxSize().padding(pad),
    ) {
        // Content padding rather than a modifier lets items scroll to the edges, while the 28dp
        // bottom keeps the last item clear of the end.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The State holders are passed on as they are, not as their current values.
            kitListContent(viewModel, sectionsState, uiState, expandedState, actions, formatter)
        }
    }
}
