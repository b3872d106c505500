/*
 * Builds the LazyColumn items for the storage and sharing screens: a private constructor stores a
 * kind flag plus positional slots whose meaning depends on that kind, and each public constructor
 * fills those slots from its own typed arguments. invoke casts the slots back to the types its
 * kind expects and adds items in a fixed order. For kind 0 the selected tab string picks the
 * cleanup, overview, trash or files list from ScreenState data; for the other kind the items come
 * from JSON arrays in a data object. Compose state objects are shared with the caller, so lambdas
 * built here change tabs, selections and dialog flags in place.
 */
package app.storage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ai.ui.HapticHelper
import app.feature.Navigator
import app.profile.share.AccessHeader
import app.profile.share.AccessRow
import app.profile.share.ActivityEventRow
import app.profile.share.ActivityHeader
import app.profile.share.BlockedHeader
import app.profile.share.BlockedRow
import app.profile.share.NoActivity
import app.profile.share.PendingContactRow
import app.profile.share.PendingRequestsHeader
import app.profile.share.PendingUnlockRow
import app.profile.share.PrivacyHeader
import app.profile.share.PrivacySection
import app.profile.share.PrivacySettings
import app.profile.share.ShareBanner
import app.profile.share.ShareHeader
import app.profile.share.ShareLinkSection
import app.profile.share.ShowMoreEvents
import app.profile.share.ViewersLoader
import app.rating.ScreenState
import app.share.data.ShareInfo
import app.share.data.jsonObjects
import com.fenlelix.onecareer.feature.credits.CreditsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * LazyColumn content of the storage screen (kind 0) and of the sharing screen (kind 1).
 */
class SharingListContent private constructor(
    private val kind: Int,
    private val isReadOnly: Boolean,
    private val navigatorOrInfo: Any,
    private val viewModelOrData: Any,
    private val haptics: HapticHelper,
    private val tabOrLinkState: MutableState<*>,
    private val trashOrEventsState: MutableState<*>,
    private val storageOrPrivacyState: MutableState<*>,
    private val errorOrName: Any,
    private val selectionOrProfile: Any,
    private val confirmOrLoader: Any,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val trashSelectionOrExpanded: MutableState<*>,
    private val trashDialogOrVisibleCount: MutableState<*>,
    private val fileSelectionOrSettings: Any,
) : (LazyListScope) -> Unit {

    /**
     * Puts each typed argument into a shared slot by position, for example selectedTab into
     * tabOrLinkState and showEmptyTrashConfirm into trashDialogOrVisibleCount; invoke reads these
     * slots back with matching casts, so both sides must change together.
     */
    constructor(
        selectedTab: MutableState<String>,
        trashState: MutableState<ScreenState>,
        storageState: MutableState<ScreenState>,
        errorMessage: MutableState<String?>,
        selectedIds: MutableState<Set<String>>,
        showCleanupConfirm: MutableState<Boolean>,
        trashSelection: MutableState<Set<String>>,
        showEmptyTrashConfirm: MutableState<Boolean>,
        fileSelection: MutableState<Set<String>>,
        navigator: Navigator,
        viewModel: StorageViewModel,
        haptics: HapticHelper,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        isReadOnly: Boolean,
    ) : this(
        0,
        isReadOnly,
        navigator,
        viewModel,
        haptics,
        selectedTab,
        trashState,
        storageState,
        errorMessage,
        selectedIds,
        showCleanupConfirm,
        scope,
        snackbarHostState,
        trashSelection,
        showEmptyTrashConfirm,
        fileSelection,
    )

    /**
     * Fills the same slots for kind 1, for example expandedIndex into trashSelectionOrExpanded and
     * visibleEventCount into trashDialogOrVisibleCount, which invoke casts to MutableIntState.
     */
    constructor(
        info: ShareInfo,
        data: JsonObject,
        name: String,
        profile: JsonObject,
        isReadOnly: Boolean,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        haptics: HapticHelper,
        loader: ViewersLoader,
        expandedIndex: MutableIntState,
        linkState: MutableState<*>,
        visibleEventCount: MutableIntState,
        eventsState: MutableState<*>,
        privacyState: MutableState<*>,
        settings: JsonObject,
    ) : this(
        1,
        isReadOnly,
        info,
        data,
        haptics,
        linkState,
        eventsState,
        privacyState,
        name,
        profile,
        loader,
        scope,
        snackbarHostState,
        expandedIndex,
        visibleEventCount,
        settings,
    )

    /**
     * The casts to generic state types are unchecked, so a mismatched slot only fails when its
     * value is used, while casts to plain types such as ShareInfo fail at once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listScope: LazyListScope) {
        // Both public constructors pass 0 or 1, and any value other than 0 takes the sharing
        // branch.
        when (kind) {
            0 -> {
                val tab = tabOrLinkState as MutableState<String>
                val trash = trashOrEventsState as MutableState<ScreenState>
                val storage = storageOrPrivacyState as MutableState<ScreenState>
                // The tab row is always the first item, whatever the tab or load state.
                listScope.item { StorageTabs(haptics, tab, trash) }
                val readOnly = isReadOnly
                // Shown when either load is running, for example storage finished but trash still
                // loading, and never in read-only mode.
                if ((storage.value.isLoading || trash.value.isLoading) && !readOnly) {
                    listScope.item { StorageRefreshIndicator(storage) }
                }
                // The banner gets the message read during this pass, not a live reference to the
                // state.
                val error = errorOrName as State<String?>
                val errorText = error.value
                if (errorText != null) {
                    listScope.item { StorageErrorBanner(errorText) }
                }
                val viewModel = viewModelOrData as StorageViewModel
                // Any tab value other than "cleanup", "overview" or "trash" falls through to the
                // files list.
                when (tab.value) {
                    "cleanup" -> {
                        val state = storage.value
                        val selection = selectionOrProfile as MutableState<Set<String>>
                        val selected = selection.value
                        // Removes the ids when all of them are already selected and otherwise adds
                        // them: with {a} selected, toggling {a, b} gives {a, b}, and toggling
                        // again gives the empty set.
                        val toggleSelection: (Set<String>) -> Unit = { ids ->
                            selection.value =
                                if (selection.value.containsAll(ids)) selection.value - ids else selection.value + ids
                        }
                        // Any error message present makes canAct false, and this flag is passed to
                        // the summary and the action row.
                        val canAct = error.value == null
                        val confirm = confirmOrLoader as MutableState<Boolean>
                        // askCleanup only raises the confirmation flag held by the caller, while
                        // cleanUp calls the view model directly and reports its message through a
                        // snackbar toast.
                        val askCleanup = { confirm.value = true }
                        val cleanUp = { viewModel.cleanUp(ShowToastAction(scope, snackbarHostState)) }
                        val refresh = viewModel::refresh
                        // A null result means no usage is loaded: the error view with a refresh
                        // callback is added, and the return ends invoke so no other cleanup items
                        // follow.
                        val usage = state.data as StorageUsage?
                        if (usage == null) {
                            listScope.item { StorageLoadError(state, refresh) }
                            return
                        }
                        if (!readOnly) {
                            listScope.item { CleanupIntro() }
                        }
                        // With a reclaimable count of 0 the summary card is left out.
                        if (usage.reclaimableCount > 0) {
                            listScope.item { CleanupSummary(usage, cleanUp, readOnly, canAct) }
                        }
                        val groups = usage.groups
                        // Returning here also skips the duplicates header and the action row.
                        if (groups.isEmpty()) {
                            listScope.item { NoDuplicateFiles() }
                            return
                        }
                        listScope.item { DuplicatesHeader() }
                        for (group in groups) {
                            // allSelected is checked against the selection read before the loop,
                            // so every group in this pass compares with the same set.
                            val ids = group.items.map { it.id }.toSet()
                            val allSelected = selected.containsAll(ids)
                            // The "g:" prefix keeps a header key apart from row keys, which are
                            // bare ids, because LazyColumn keys must be unique across the whole
                            // list.
                            listScope.item(key = "g:" + group.original.id) {
                                DuplicateGroupHeader(toggleSelection, allSelected, selected, ids, group)
                            }
                            // Row keys are item ids, so an id may not appear twice in any group or
                            // across groups.
                            listScope.items(group.items, key = { it.id }) { item ->
                                DuplicateFileRow(item, selected, toggleSelection)
                            }
                        }
                        // The action row comes after every group and gets the whole selection and
                        // the confirmation trigger.
                        listScope.item { CleanupActions(usage, selected, canAct, readOnly, askCleanup) }
                    }
                    "overview" -> {
                        val state = storage.value
                        // Each lambda only rewrites the shared tab value, and the next pass builds
                        // the branch for that tab.
                        val openCleanup = { tab.value = "cleanup" }
                        val openFiles = { tab.value = "files" }
                        val openTrash = { tab.value = "trash" }
                        // The trash count comes from the trash state, and a list not yet loaded
                        // counts as 0.
                        val trashItems = trash.value.data as List<*>?
                        val trashCount = trashItems?.size ?: 0
                        val usage = state.data as StorageUsage?
                        if (usage == null) {
                            // Unlike the other branches, a missing usage shows a loading item
                            // instead of the error view.
                            listScope.item { StorageLoading(state) }
                            return
                        }
                        listScope.item { UsageOverviewCard(usage, openCleanup, openFiles) }
                        listScope.item { UsageBreakdown(usage) }
                        // Suggestions come before warnings in one card, which is shown only when
                        // the combined list is non-empty.
                        val notices = usage.suggestions + usage.warnings
                        if (notices.isNotEmpty()) {
                            listScope.item { StorageSuggestions(notices) }
                        }
                        if (usage.largestItems.isNotEmpty()) {
                            listScope.item { LargestItemsCard(usage) }
                        }
                        if (usage.recentItems.isNotEmpty()) {
                            listScope.item { RecentItemsCard(usage) }
                        }
                        // The trash row is always last in the overview, even when the count is 0.
                        listScope.item { TrashSummaryRow(trashCount, openTrash) }
                    }
                    "trash" -> {
                        // This branch reads the trash state, not the storage state used by the
                        // other tabs.
                        val state = trash.value
                        val canAct = error.value == null
                        // Plays the haptic first and then asks the view model to restore, with its
                        // message shown as a snackbar toast.
                        val restoreItem: (StorageItem) -> Unit = { entry ->
                            haptics.perform()
                            viewModel.restore(entry, ShowToastAction(scope, snackbarHostState))
                        }
                        val trashSelection = trashSelectionOrExpanded as MutableState<Set<String>>
                        // Uses the same all-present-then-remove rule as the cleanup selection, but
                        // on the separate trash selection.
                        val toggleTrashSelection: (Set<String>) -> Unit = { ids ->
                            trashSelection.value =
                                if (trashSelection.value.containsAll(ids)) trashSelection.value - ids else trashSelection.value + ids
                        }
                        val emptyTrashDialog = trashDialogOrVisibleCount as MutableState<Boolean>
                        val askEmptyTrash = { emptyTrashDialog.value = true }
                        val refresh = viewModel::refresh
                        // A null list means trash is not loaded: the error view with refresh is
                        // added and invoke ends.
                        val entries = state.data as List<StorageItem>?
                        if (entries == null) {
                            listScope.item { StorageLoadError(state, refresh) }
                            return
                        }
                        if (!readOnly) {
                            listScope.item { TrashIntro() }
                        }
                        // Returning on an empty trash also drops the toolbar, so an empty trash
                        // gets no empty-trash action.
                        if (entries.isEmpty()) {
                            listScope.item { EmptyTrash() }
                            return
                        }
                        listScope.item { TrashToolbar(entries, askEmptyTrash, readOnly, canAct) }
                        listScope.items(entries, key = { it.id }) { entry ->
                            TrashItemRow(entry, readOnly, canAct, restoreItem, toggleTrashSelection)
                        }
                    }
                    else -> {
                        // Files view, the default for any tab not matched above.
                        val state = storage.value
                        val canAct = error.value == null
                        val fileSelection = fileSelectionOrSettings as MutableState<Set<String>>
                        val toggleFileSelection: (Set<String>) -> Unit = { ids ->
                            fileSelection.value =
                                if (fileSelection.value.containsAll(ids)) fileSelection.value - ids else fileSelection.value + ids
                        }
                        val navigator = navigatorOrInfo as Navigator
                        // Navigates to the credits route directly, with no snackbar step.
                        val openCredits = { navigator.openRoute(CreditsRoute()) }
                        // An if/else is used instead of an early return, and the result is the
                        // same: while loading, only the loading item is added.
                        val usage = state.data as StorageUsage?
                        if (usage == null) {
                            listScope.item { StorageLoading(state) }
                        } else {
                            if (!readOnly) {
                                listScope.item { FilesIntro() }
                            }
                            val files = usage.files
                            // An empty file list still gets the footer and the storage card;
                            // items() on an empty list adds nothing.
                            if (files.isEmpty()) {
                                listScope.item { NoFiles() }
                            }
                            listScope.items(files, key = { it.id }) { file ->
                                FileRow(file, toggleFileSelection, readOnly, canAct)
                            }
                            listScope.item { FilesFooter() }
                            listScope.item { GetMoreStorageCard(openCredits) }
                        }
                    }
                }
            }
            else -> {
                // The sharing branch: a wrong slot type fails here at once, because ShareInfo is
                // not generic.
                val info = navigatorOrInfo as ShareInfo
                if (info.showBanner) {
                    listScope.item { ShareBanner(info) }
                }
                val name = errorOrName as String
                val profile = selectionOrProfile as JsonObject
                val readOnly = isReadOnly
                val loader = confirmOrLoader as ViewersLoader
                val expandedIndex = trashSelectionOrExpanded as MutableIntState
                // One expandedIndex state is handed to the header and to every row below, so all
                // of them share a single expanded position.
                listScope.item {
                    ShareHeader(name, profile, readOnly, scope, snackbarHostState, haptics, loader, expandedIndex)
                }
                val linkState = tabOrLinkState
                listScope.item { ShareLinkSection(linkState) }
                val data = viewModelOrData as JsonObject
                // Each named array is read from the same data object, giving the lists that the
                // sections below are built from.
                val pendingUnlocks = jsonObjects("pending_unlocks", data)
                val contacts = jsonObjects("contacts", data)
                // Contacts whose "status" is a non-empty string equal to "pending".
                val pendingContacts = contacts.filter { contact ->
                    val status = (contact?.get("status") as? JsonPrimitive)
                        ?.contentOrNull
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                    // A null contact, a missing status or a status that is an object or array
                    // gives null here and the contact is left out.
                    status == "pending"
                }
                // The header appears only when either list has entries; pending unlocks are listed
                // before pending contacts.
                if (pendingUnlocks.isNotEmpty() || pendingContacts.isNotEmpty()) {
                    listScope.item { PendingRequestsHeader() }
                    // Keys are the JSON text of each entry, so two entries with identical content
                    // anywhere in the list would give duplicate LazyColumn keys.
                    listScope.items(pendingUnlocks, key = { it.toString() }) { entry ->
                        PendingUnlockRow(entry, readOnly, scope, snackbarHostState, haptics, loader, expandedIndex)
                    }
                    listScope.items(pendingContacts, key = { it.toString() }) { entry ->
                        PendingContactRow(entry, readOnly, scope, snackbarHostState, haptics, loader, expandedIndex)
                    }
                }
                // The activity header is always shown, even with no events.
                listScope.item { ActivityHeader() }
                val events = jsonObjects("events", data)
                if (events.isEmpty()) {
                    listScope.item { NoActivity(name) }
                } else {
                    val visibleCount = trashDialogOrVisibleCount as MutableIntState
                    // Shows the first visibleCount events with their positions as keys: with 12
                    // events and a count of 5, indices 0 to 4 are shown; the count must not be
                    // negative, since take rejects that.
                    val visibleEvents = events.take(visibleCount.intValue).withIndex().toList()
                    val eventsState = trashOrEventsState
                    listScope.items(visibleEvents, key = { it.index }) { event ->
                        ActivityEventRow(event, readOnly, scope, snackbarHostState, haptics, loader, expandedIndex, eventsState)
                    }
                    // In that example 12 > 5, so the show-more item appears; once the count
                    // reaches the event total it is left out.
                    if (events.size > visibleCount.intValue) {
                        listScope.item { ShowMoreEvents(visibleCount, events) }
                    }
                }
                val access = jsonObjects("access", data)
                // The access section is added only when the array has entries; blocked entries
                // below follow the same rule.
                if (access.isNotEmpty()) {
                    listScope.item { AccessHeader() }
                    listScope.items(access, key = { it.toString() }) { entry ->
                        AccessRow(entry, readOnly, scope, snackbarHostState, haptics, loader, expandedIndex)
                    }
                }
                val blocked = jsonObjects("blocked", data)
                if (blocked.isNotEmpty()) {
                    listScope.item { BlockedHeader() }
                    listScope.items(blocked, key = { it.toString() }) { entry ->
                        BlockedRow(entry, readOnly, scope, snackbarHostState, haptics, loader, expandedIndex)
                    }
                }
                // The privacy header and section are always the last items, and the section and
                // settings share one privacyState.
                listScope.item { PrivacyHeader() }
                val privacyState = storageOrPrivacyState
                listScope.item { PrivacySection(privacyState) }
                // The settings object is read straight from its slot and passed with the read-only
                // flag.
                val settings = fileSelectionOrSettings as JsonObject
                listScope.item { PrivacySettings(settings, readOnly, privacyState) }
            }
        }
    }
}
