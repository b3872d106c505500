/*
 * Chooses what the calls screen shows from the view model state. In the normal case it lays out
 * the CallsListContent rows in a LazyColumn spaced 4 dp apart.
 */
package app.calls

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.menu.NavController
import app.money.DateFormat
import app.ui.components.ErrorState
import app.ui.components.LoadingState
import app.ui.lists.ListContentPadding
import com.fenlelix.onecareer.feature.calls.CallRow

/** The calls screen body: a loader, a full error when nothing could be loaded, or the list. */
@Composable
internal fun CallsScreenBody(
    viewModel: CallViewModel,
    context: Context,
    uiState: State<CallUiState>,
    missedCount: Int,
    selectedTab: MutableState<String>,
    items: List<CallRow>,
    searchQuery: String,
    actions: DateFormat,
    navigation: NavController,
) {
    // Loading takes precedence, so a refresh with calls already loaded still shows only the
    // loader.
    if (uiState.value.loading) {
        LoadingState(fullScreen = false)
    } else if (uiState.value.error != null && uiState.value.calls.isEmpty()) {
        // An error when calls are already present falls through to the list, so the loaded rows
        // stay visible. Retry calls the view model's refresh.
        ErrorState(error = uiState.value.error!!, onRetry = viewModel::refresh)
    } else {
        // Keyed on every argument, remember reuses the same content object while they stay equal
        // and builds a new one when any of them changes.
        val content = remember(context, uiState, missedCount, selectedTab, items, searchQuery, actions, viewModel, navigation) {
            CallsListContent(context, items, uiState, missedCount, selectedTab, searchQuery, actions, viewModel, navigation)
        }
        LazyColumn(
            contentPadding = ListContentPadding,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = content,
        )
    }
}
