/*
 * Shows the offer desk as a pull-to-refresh lazy column. The refresh spinner follows the
 * refreshing flag of the current OffersUiState, and pulling down calls viewModel.refresh.
 * offerDeskItems builds the list items from the shared compare, selection and UI state, the
 * navigator and the date settings.
 */
package app.offers

import app.campaigns.offerDeskItems
import app.money.DateFormat
import app.menu.NavController
import app.state.OffersUiState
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
import java.time.LocalDate

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfferListContent(
    pad: PaddingValues,
    uiState: MutableState<OffersUiState>,
    compareIds: MutableState<*>,
    viewModel: SelectionUpdater,
    onSelect: NavController,
    date: LocalDate?,
    pickerState: DateFormat,
    selectedId: MutableState<*>,
) {
    // The spinner shows only when the state is Loaded and its refreshing flag is true.
    val refreshing = (uiState.value as? OffersUiState.Loaded)?.refreshing == true
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = viewModel::refresh,
        modifier = Modifier.fillMaxSize().padding(pad),
    ) {
        // The 96 dp bottom padding leaves empty space after the last item, so it can scroll above
        // the bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            offerDeskItems(compareIds, uiState, viewModel, onSelect, date, pickerState, selectedId)
        }
    }
}
