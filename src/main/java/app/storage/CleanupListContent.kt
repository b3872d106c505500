/*
 * Builds the storage screen's lazy-list items from shared MutableState holders. A tab row and
 * optional status rows come first, then one of four branches picked by the string in
 * overviewState. Each branch reads its UiState. When the data is null it emits a single loading
 * item and returns early; otherwise it adds cards and keyed rows. Callbacks handed to the
 * composables either write back into the same state holders (selected ids, pending flag, routed
 * trash item, screen flag, chosen entry) or call the view model.
 */
package app.storage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.navigation.AppNavigator
import app.ui.semantics.UiState
import kotlinx.coroutines.CoroutineScope

// Content of the storage screen's list; the selected tab decides which sections are shown.
internal class CleanupListContent(
    private val actionHandler: ActionHandler,
    private val viewModel: CleanupViewModel,
    private val snackbar: SnackbarHostState,
    private val overviewState: MutableState<String>,
    private val trashState: MutableState<UiState<List<TrashItem>>>,
    private val selectionState: MutableState<UiState<OverviewData>>,
    private val queryState: MutableState<String?>,
    private val selectedIds: MutableState<Set<String>>,
    private val pendingState: MutableState<Boolean>,
    private val routeState: MutableState<TrashItem?>,
    private val screenState: MutableState<Boolean>,
    private val cleanupState: MutableState<StorageEntry?>,
    private val scope: CoroutineScope,
    private val navigator: AppNavigator,
    private val compact: Boolean
) : (LazyListScope) -> Unit {
    /**
     * The state values are read here while the list is built, so the items reflect them only when
     * the list content is rebuilt. Each early return ends the current branch without adding later
     * sections.
     */
    override fun invoke(list: LazyListScope) {
        list.item {
            CleanupTabs(actionHandler, overviewState, trashState)
        }
        val listState = selectionState.value
        val trashLoading = trashState.value.loading
        // The refreshing bar shows when either load is in progress, for example when the overview
        // has loaded but trash is still loading, and it is never added in compact mode.
        if ((listState.loading || trashLoading) && !compact) {
            list.item {
                RefreshingBar(selectionState)
            }
        }
        val q = queryState.value
        // A non-null status string, such as the progress text the remove and restore jobs write,
        // gets a banner above the branch content.
        if (q != null) {
            list.item {
                StatusBanner(q)
            }
        }
        when (overviewState.value) {
            "cleanup" -> {
                val s = selectionState.value
                val selected = selectedIds.value
                val setSelected: (Set<String>) -> Unit = { selectedIds.value = it }
                // True when no status text is set; it is passed to the quick-clean card and remove
                // bar alongside compact.
                val idsEmpty = queryState.value == null
                // Removes nothing itself; it only sets the pending flag to true.
                val toastFn = { pendingState.value = true }
                val err = { moveQuickWinsToTrash(viewModel, scope, snackbar) }
                val ld = viewModel::refresh
                val cleanup = s.data
                // Null data stands for any state without data, such as loading or failure.
                // LoadState also receives viewModel::refresh.
                if (cleanup == null) {
                    list.item {
                        LoadState(s, ld)
                    }
                    return
                }
                if (!compact) {
                    list.item {
                        CleanupIntro()
                    }
                }
                // The quick-clean card appears only with a positive count, while the group list
                // below is checked separately.
                if (cleanup.quickCleanCount > 0) {
                    list.item {
                        QuickCleanCard(cleanup, err, compact, idsEmpty)
                    }
                }
                // With no groups the branch ends after the nothing-to-clean item, so no title,
                // rows or remove bar are added.
                if (cleanup.groups.isEmpty()) {
                    list.item {
                        NothingToClean()
                    }
                    return
                }
                list.item {
                    SuggestionsTitle()
                }
                for (group in cleanup.groups) {
                    val ids = group.files.map { it.id }.toSet()
                    // A group counts as fully selected when every file id is in the selection. An
                    // empty group has an empty id set, so containsAll returns true for it.
                    val allSelected = selected.containsAll(ids)

                    // The "g:" prefix keeps header keys apart from file-row keys, which are bare
                    // file ids, since lazy-list keys must be unique.
                    list.item(key = "g:${group.category.id}") {
                        GroupHeader(group, allSelected, selected, ids, setSelected)
                    }

                    list.items(group.files, key = { it.id }) { file ->
                        FileRow(file, selected, setSelected)
                    }
                }
                list.item {
                    RemoveBar(cleanup, selected, idsEmpty, compact, toastFn)
                }
            }

            "overview" -> {
                val s = selectionState.value
                // Switching tabs is a plain write to overviewState; the next list build takes the
                // matching branch.
                val openCleanup = { overviewState.value = "cleanup" }
                val openTrash = { overviewState.value = "trash" }
                val openTrashList = { overviewState.value = "trash" }
                // Zero while the trash list has no data.
                val trashCount = trashState.value.data?.size ?: 0
                val overview = s.data
                if (overview == null) {
                    list.item {
                        LoadingPlaceholder(s)
                    }
                    return
                }
                list.item {
                    OverviewSummary(overview, openCleanup, openTrash)
                }
                list.item {
                    UsageBreakdown(overview)
                }
                // Issues come before warnings in one combined list, and the notice card is left
                // out when both are empty.
                val notices = overview.issues + overview.warnings
                if (notices.isNotEmpty()) {
                    list.item {
                        NoticeList(notices)
                    }
                }
                if (overview.largeItems.isNotEmpty()) {
                    list.item {
                        LargeItemsCard(overview)
                    }
                }
                if (overview.oldItems.isNotEmpty()) {
                    list.item {
                        OldItemsCard(overview)
                    }
                }
                list.item {
                    TrashLink(trashCount, openTrashList)
                }
            }

            "trash" -> {
                val s = trashState.value
                val idsEmpty = queryState.value == null
                // A row's delete action goes through handleTrashItem with the view model, scope
                // and snackbar. The other row action only stores the item in routeState.
                val deleteItem = { item: TrashItem -> handleTrashItem(actionHandler, viewModel, scope, snackbar, item) }
                val removeTrash: (TrashItem) -> Unit = { routeState.value = it }
                // Passed to the empty-trash card; it only sets screenState to true.
                val rs = { screenState.value = true }
                val ld = viewModel::refresh
                val items = s.data
                if (items == null) {
                    list.item {
                        LoadState(s, ld)
                    }
                    return
                }
                if (!compact) {
                    list.item {
                        TrashIntro()
                    }
                }
                // An empty trash stops after the empty message, so neither the empty-trash card
                // nor any rows are added.
                if (items.isEmpty()) {
                    list.item {
                        TrashEmpty()
                    }
                    return
                }
                list.item {
                    EmptyTrashCard(items, rs, compact, idsEmpty)
                }

                list.items(items, key = { it.id }) { item ->
                    TrashRow(item, compact, idsEmpty, deleteItem, removeTrash)
                }
            }

            else -> {
                val s = selectionState.value
                val idsEmpty = queryState.value == null
                // Choosing an entry only stores it in cleanupState.
                val filesRefresh: (StorageEntry) -> Unit = { cleanupState.value = it }
                val setStatus = { navigator.openFiles() }
                val cleanupMode = s.data
                // Unlike the other branches this one uses if/else instead of returning, which has
                // the same effect because nothing follows the when.
                if (cleanupMode == null) {
                    list.item {
                        LoadingPlaceholder(s)
                    }
                } else {
                    if (!compact) {
                        list.item {
                            EntriesIntro()
                        }
                    }
                    val entries = cleanupMode.entries
                    // An empty entry list still gets the note and link items after the no-entries
                    // item, since items() with an empty list adds nothing.
                    if (entries.isEmpty()) {
                        list.item {
                            NoEntries()
                        }
                    }
                    list.items(entries, key = { it.id }) { entry ->
                        EntryRow(entry, filesRefresh, compact, idsEmpty)
                    }
                    list.item {
                        EntriesNote()
                    }
                    list.item {
                        MoreLink(setStatus)
                    }
                }
            }
        }
    }
}
