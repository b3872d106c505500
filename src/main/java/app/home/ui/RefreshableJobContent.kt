package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.Navigator
import app.screens.ApplicationsDataSource
import app.ui.state.JobsUiState

/**
 * Wraps the job list content in a pull-to-refresh container.
 *
 * @param pad insets of the enclosing scaffold
 * @param viewModel refreshed when the list is pulled down
 * @param listState current jobs UI state; a loaded state's loading flag drives the refresh indicator
 * @param navigator used for screen navigation
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RefreshableJobContent(
    pad: PaddingValues,
    viewModel: JobSearchViewModel,
    listState: MutableState<JobsUiState>,
    stateFlow: MutableState<FormOptionValues>,
    selectionState: MutableState<*>,
    filterState: JobFilterState,
    detailState: MutableState<*>,
    showProgress: Boolean,
    navigator: Navigator,
    listener: ApplicationsDataSource
) {
    // Only a Loaded state carries a loading flag; any other state gives null here, so the refresh
    // indicator stays hidden.
    val loaded = listState.value as? JobsUiState.Loaded
    val showProgressIndicator = loaded?.loading == true
    // Pulling down calls viewModel.refresh, but the spinner follows the loaded state's loading
    // flag, so refresh has to set that flag for the indicator to appear.
    PullToRefreshBox(
        isRefreshing = showProgressIndicator,
        onRefresh = viewModel::refresh,
        modifier = Modifier.fillMaxSize().padding(pad)
    ) {
        // Same paddings and 12 dp spacing as JobDetailList, so both lists line up.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            jobSearchResults(
                stateFlow,
                listState,
                selectionState,
                viewModel,
                filterState,
                detailState,
                showProgress,
                navigator,
                listener
            )
        }
    }
}
