package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The portal's list body: stats, the share card, the merge rows when there are any, and the footer. */
internal fun portalBody(
    viewModel: TalentProfileViewModel,
    orgApi: OrgApi,
    membership: OrgMembership,
    state: MutableState<Any?>,
    navigator: Navigator,
): LazyListScope.(QbOverview) -> Unit = { overview ->
    item(key = "stats") { ReviewCountsItem(overview) }
    item(key = "share") { OrgPanelContent(overview, viewModel, orgApi, membership, state) }
    val merges = overview.merges
    if (merges.isNotEmpty()) {
        // The header and the rows appear only when there are merges. Merge ids serve as item keys,
        // so they must be unique and must not equal "stats", "share", "mh" or "foot".
        item(key = "mh") { MergesHeader(overview) }
        items(merges, key = { it.id }) { merge ->
            MergeRow(merge, overview, viewModel, orgApi, state)
        }
    }
    item(key = "foot") { SettingsPageContent(navigator) }
}

/** After a bulk action: dismiss, clear the selection, then report [msg] for the affected ids. */
internal fun onBulkDone(
    haptics: HapticHelper,
    selection: MutableState<Set<String>>,
    scope: CoroutineScope,
    snackbar: SnackbarHost2,
    viewModel: StorageViewModel,
): (String, List<String>) -> Unit = { msg, tids ->
    haptics.confirm()
    selection.value = emptySet()
    scope.launch {
        // The selection is cleared before this coroutine starts. The refresh runs only after
        // showSnackbar returns.
        snackbar.showSnackbar(msg)
        viewModel.refresh(tids)
    }
}
