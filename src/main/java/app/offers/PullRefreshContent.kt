/*
 * Shows offer content inside a Material 3 pull-to-refresh container. The spinner follows the
 * refreshing flag of the current ready state, and a pull calls the view model's refresh. Refresher
 * is the entry point and takes the surrounding padding, while LoadedList supplies the scrolling
 * column beneath it.
 */
package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.load.LoadState
import app.data.load.ReadyState
import app.display.ActionCallback
import app.feature.Navigator
import java.time.LocalDate

class PullRefreshContent(
    private val viewModel: RankOffersViewModel,
    private val uiState: MutableState<LoadState>,
    private val loadState: MutableState<LoadState>,
    private val onOpenOffer: Navigator,
    private val today: LocalDate,
    private val actionCallback: ActionCallback,
    private val selected: MutableState<Int>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Refresher(pad: PaddingValues) {
        // Any state other than ReadyState counts as not refreshing.
        val refreshing = (uiState.value as? ReadyState)?.refreshing == true
        // Recomposition rereads uiState, so the spinner stops when the state's refreshing flag
        // turns false.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier
                .fillMaxWidth()
                .padding(pad)
        ) {
            LoadedList()
        }
    }

    @Composable
    private fun LoadedList() {
        // Items get 16dp side padding, a 96dp bottom inset and 12dp gaps between them.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
        }
    }
}
