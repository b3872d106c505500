/*
 * Wraps the Jobs overview list in a pull-to-refresh box, where pulling calls vm.refresh and the
 * spinner follows the refreshing flag of a ready overview state. The list items come from
 * jobsOverviewItems, which gets both the overview and match states along with the view model,
 * navigator and shell.
 */
package app.career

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
import app.action.ShellState
import app.data.load.LoadState
import app.data.load.ReadyState
import app.feature.Navigator

/**
 * Body of the Jobs overview: the dashboard list inside a pull-to-refresh box
 * that reloads through [DashboardViewModel.refresh].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobsPullToRefresh(
    pad: PaddingValues,
    vm: DashboardViewModel,
    loadState: State<LoadState<JobsOverview>>,
    matchState: State<LoadState<List<JobMatch>>>,
    nav: Navigator,
    shell: ShellState,
) {
    // Only a loaded state can be refreshing.
    val refreshing = (loadState.value as? ReadyState<*>)?.refreshing == true
    // Any state other than ReadyState leaves isRefreshing false, so the indicator shows only while
    // an overview that has already loaded is reloading.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = vm::refresh,
        modifier = Modifier.fillMaxSize().padding(pad),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Which items appear and in what order is decided by jobsOverviewItems, not by this
            // function.
            jobsOverviewItems(matchState, loadState, vm, nav, shell)
        }
    }
}
