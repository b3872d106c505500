/*
 * Builds the rows of the calls list for a LazyColumn: at most one permission card, the filter
 * chips, an empty-state row, then one row per call. It is a plain function object so the screen
 * body can remember it and pass it as LazyColumn content. uiState and selectedTab are read while
 * the rows are built.
 */
package app.calls

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.menu.NavController
import app.money.DateFormat
import app.ui.components.FilterChipRow
import app.ui.lists.ChipOption
import com.fenlelix.onecareer.feature.calls.CallRow

class CallsListContent(
    private val context: Context,
    private val items: List<CallRow>,
    private val uiState: State<CallUiState>,
    private val missedCount: Int,
    private val selectedTab: MutableState<String>,
    private val searchQuery: String,
    private val actions: DateFormat,
    private val viewModel: CallViewModel,
    private val navigation: NavController,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazy: LazyListScope) {
        // Below Android 13 notifications need no runtime grant, so granted is true there.
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        // At most one card is shown. The full-screen-intent card appears only once notifications
        // are granted, and only from API 34, where canUseFullScreenIntent exists.
        when {
            !granted -> lazy.item("notif", null) { NotificationPermissionCard(context) }
            Build.VERSION.SDK_INT >= 34 && !context.getSystemService(NotificationManager::class.java).canUseFullScreenIntent() ->
                lazy.item("fs", null) { FullScreenPermissionCard(context) }
        }
        // The chips depend on the unfiltered calls in uiState, not on items. They stay visible
        // when the missed filter leaves nothing to show, so the user can switch back.
        if (uiState.value.calls.isNotEmpty()) {
            lazy.item(key = "filter") {
                FilterChipRow(
                    listOf(ChipOption("all", "All", null), ChipOption("missed", "Missed", missedCount)),
                    selectedTab.value,
                    { selectedTab.value = it },
                    Modifier.padding(bottom = 8.dp),
                )
            }
        }
        // items is the already filtered list. When it is empty, CallEmptyState is shown and is
        // given the selected tab.
        if (items.isEmpty()) {
            lazy.item(key = "empty") { CallEmptyState(selectedTab) }
        }
        // Keys are call ids, so ids must be unique within items, because LazyColumn throws on a
        // duplicate key.
        lazy.items(
            items,
            key = { it.id },
        ) { call ->
            CallListItem(
                call,
                searchQuery,
                actions,
                viewModel,
                navigation,
            )
        }
    }
}
