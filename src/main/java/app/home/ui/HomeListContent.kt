/*
 * One function object serves five screens: each secondary constructor fixes kind from 0 to 4 and
 * packs its arguments into the nine shared slots, and invoke switches on kind to cast those slots
 * back. Kinds 0, 1, 2 and 4 expect a LazyListScope and register header, filter, row, status and
 * footer items on it, while kind 3 expects a nullable CapturedImage and either stores or uploads
 * its bytes. A slot means something different in each kind, so every cast in a branch must follow
 * the argument order of its constructor. Every branch returns Unit.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import api.ResponseState
import badges.EntryRowContent
import capture.CapturedImage
import cards.CardRepository
import cards.GoalFilterContent
import cards.SavedRowContent
import carousel.EntryItemTypes
import chips.ChipKeyMapper
import common.BrowseToolbarContent
import common.ResultRowContent
import common.SavedActions
import common.ScanSettings
import filters.FilterBarContent
import goals.GoalRowContent
import grow.EntryItemKeys
import grow.GoalActions
import grow.GoalKeyMapper
import grow.GoalSelection
import grow.GrowDefaults
import grow.GrowSingletons
import grow.GrowViewModel
import headers.ShowMoreContent
import headers.TabHeaderContent
import host.HostState
import indexing.ListItemKeys
import keys.GoalItemKeys
import kotlinx.serialization.json.JsonObject
import lists.EmptySavedContent
import lists.ListItemTypes
import loading.Failure
import loading.LoadState
import loading.Loaded
import loading.Loading
import navigation.Navigator
import notices.NoticeContent
import panels.PanelContent
import profile.ProfileModel
import retry.RetryContent
import rowtypes.GoalItemTypes
import scan.ScanClient
import session.SessionScope
import trackers.TrackerHeaderContent
import upload.ScanUpload
import wallet.WalletContent
import wallet.WalletSingletons
import wallet.WalletViewModel

// Builds lazy list content or handles a captured image, selected by kind.
class HomeListContent private constructor(
    val kind: Int,
    val state: MutableState<*>,
    val flag: Boolean,
    val values: Any?,
    val details: Any?,
    val source: Any?,
    val model: Any?,
    val handler: Any?,
    val callback: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Kind 0: tabState goes to state, results to values, expanded to details, showPanel to source,
     * viewModel to model, actions to handler, navigator to callback and savedActions to extra; the
     * browse and saved branch reads them back through exactly this mapping.
     */
    constructor(
        tabState: MutableState<*>,
        results: MutableState<*>,
        expanded: MutableState<*>,
        viewModel: BrowseViewModel,
        actions: BrowseActions,
        showPanel: MutableState<*>,
        flag: Boolean,
        navigator: Navigator,
        savedActions: SavedActions
    ) : this(0, tabState, flag, results, expanded, showPanel, viewModel, actions, navigator, savedActions)

    /**
     * Kind 1: visibleCount goes to state, so the goal branch can cap its rows, and the query
     * string goes to source.
     */
    constructor(
        visibleCount: MutableState<*>,
        query: String,
        goals: ArrayList<*>,
        selected: ArrayList<*>,
        goalActions: GoalActions,
        selection: GoalSelection,
        viewModel: GrowViewModel,
        navigator: Navigator,
        flag: Boolean
    ) : this(1, visibleCount, flag, goals, selected, query, viewModel, selection, navigator, goalActions)

    /**
     * Kind 2: the selected state fills state and is handed unchanged to the entry rows, and the
     * label lands in details.
     */
    constructor(
        entries: ArrayList<*>,
        label: String,
        flag: Boolean,
        session: SessionScope,
        host: HostState,
        profile: ProfileModel,
        json: JsonObject,
        cards: CardRepository,
        selected: MutableState<*>
    ) : this(2, selected, flag, entries, label, session, host, profile, json, cards)

    /**
     * Kind 3: preview goes to state and progress to values; the remaining services fill details
     * through extra in the same order that the image branch hands them to submitScan.
     */
    constructor(
        flag: Boolean,
        preview: MutableState<*>,
        session: SessionScope,
        progress: MutableState<*>,
        scanClient: ScanClient,
        json: JsonObject,
        cards: CardRepository,
        settings: ScanSettings,
        host: HostState
    ) : this(3, preview, flag, progress, session, scanClient, json, cards, settings, host)

    /**
     * Kind 4: loading goes to state, expanded to values, sheet to details, the response to source
     * and the nullable json to model.
     */
    constructor(
        response: ResponseState,
        json: JsonObject?,
        flag: Boolean,
        loading: MutableState<*>,
        session: SessionScope,
        host: HostState,
        viewModel: WalletViewModel,
        expanded: MutableState<*>,
        sheet: MutableState<*>
    ) : this(4, loading, flag, expanded, sheet, response, json, session, host, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val scope = p1 as LazyListScope
                scope.item(content = HomeListSingletons.headerItem)
                val results = values as MutableState<*>
                val header = TabHeaderContent(state, results, 3)
                scope.item(content = composableLambdaInstance(382409417, true, header))
                // The tab state must hold a String; only the exact value "browse" picks the browse
                // layout, and any other string falls through to the saved layout.
                val browsing = state.value as String == "browse"
                val viewModel = model as BrowseViewModel
                val navigator = callback as Navigator
                if (browsing) {
                    val actions = handler as BrowseActions
                    val expanded = details as MutableState<*>
                    val filterBar = FilterBarContent(19, viewModel, actions, expanded)
                    scope.item(content = composableLambdaInstance(-171243027, true, filterBar))
                    val showPanel = source as MutableState<*>
                    val toolbar = BrowseToolbarContent(showPanel, actions, expanded, viewModel, flag, 7)
                    scope.item(content = composableLambdaInstance(-467346652, true, toolbar))
                    // The panel item is added only while showPanel holds true, and a non-Boolean
                    // value there fails the cast.
                    if (showPanel.value as Boolean) {
                        val panel = PanelContent(actions, 26, viewModel)
                        scope.item(content = composableLambdaInstance(-1016124088, true, panel))
                    }
                    // results must hold a LoadState; a value that is none of Loading, Failure or
                    // Loaded adds no status item.
                    when (val value = results.value as LoadState) {
                        is Loading -> scope.item(content = HomeListSingletons.browseLoadingItem)
                        is Failure -> {
                            val error = ErrorItemContent(value, viewModel, 0)
                            scope.item(content = composableLambdaInstance(2011812686, true, error))
                        }
                        is Loaded -> {
                            // An empty result list adds the empty item but does not end the
                            // branch: items then runs with a count of 0, and the footer is still
                            // appended.
                            if ((value.data as BrowseData).results.isEmpty()) {
                                scope.item(content = HomeListSingletons.browseEmptyItem)
                            }
                            val list = (value.data as BrowseData).results
                            // ItemMapper(0) returns each ApplicationSummary id, and the key
                            // function built from it is passed to items; Compose requires lazy
                            // keys to be unique, so two summaries with the same id would clash.
                            val keyOf = ItemMapper(0)
                            val size = list.size
                            val keys = ListItemKeys(keyOf, 23, list)
                            val types = ListItemTypes(list, 22)
                            val row = ResultRowContent(list, navigator, 11)
                            // The count, key, type and row lambdas are all built from the same
                            // list, so they index the same rows.
                            scope.items(size, keys, types, composableLambdaInstance(-632812321, true, row))
                            // The footer receives the whole Loaded value rather than only the
                            // list.
                            val footer = PanelContent(viewModel, 27, value)
                            scope.item(content = composableLambdaInstance(-1938591251, true, footer))
                        }
                    }
                } else {
                    when (val value = results.value as LoadState) {
                        is Loading -> scope.item(content = HomeListSingletons.savedLoadingItem)
                        is Failure -> {
                            val error = ErrorItemContent(value, viewModel, 1)
                            scope.item(content = composableLambdaInstance(1976506903, true, error))
                        }
                        is Loaded -> {
                            // With nothing saved, EmptySavedContent is shown along with the tab
                            // state, and items still runs with a count of 0.
                            if ((value.data as BrowseData).saved.isEmpty()) {
                                val empty = EmptySavedContent(state, 21)
                                scope.item(content = composableLambdaInstance(-851916975, true, empty))
                            }
                            val list = (value.data as BrowseData).saved
                            // ItemMapper(1) keys saved rows by their SavedApplication id.
                            val keyOf = ItemMapper(1)
                            val size = list.size
                            val keys = ListItemKeys(keyOf, 24, list)
                            val types = ListItemTypes(list, 23)
                            val savedActions = extra as SavedActions
                            // Saved rows receive the Loaded value and the savedActions taken from
                            // extra.
                            val row = SavedRowContent(list, savedActions, value, navigator, 7)
                            scope.items(size, keys, types, composableLambdaInstance(-632812321, true, row))
                        }
                    }
                }
                Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                val selected = details as ArrayList<*>
                val viewModel = model as GrowViewModel
                val query = source as String
                // The tracker header receives the selected goals and the query taken from the
                // source slot.
                val trackerHeader = TrackerHeaderContent(21, selected, query, viewModel)
                scope.item(content = composableLambdaInstance(-445344413, true, trackerHeader))
                val goals = values as ArrayList<*>
                val selection = handler as GoalSelection
                val goalFilter = GoalFilterContent(goals, selected, flag, query, viewModel, selection)
                scope.item(content = composableLambdaInstance(1846999564, true, goalFilter))
                // An empty goal list adds the empty item; take and items then yield zero rows, and
                // the show-more item is still added.
                if (goals.isEmpty()) {
                    scope.item(content = GrowSingletons.emptyItem)
                }
                GrowDefaults.items
                // state must hold a Number: with 30 goals and a count of 10, rows 0 to 9 are
                // shown, a count above 30 shows all of them, and a negative count makes take throw
                // IllegalArgumentException.
                val visible = goals.take((state.value as Number).toInt())
                val keyOf = GoalKeyMapper(21)
                val size = visible.size
                // Keys and types are built from the capped list, not from goals, so they match the
                // size passed to items.
                val keys = GoalItemKeys(keyOf, 25, visible)
                val types = GoalItemTypes(visible, 25)
                val goalActions = extra as GoalActions
                val navigator = callback as Navigator
                val row = GoalRowContent(visible, selection, goalActions, flag, viewModel, navigator, 2)
                scope.items(size, keys, types, composableLambdaInstance(-632812321, true, row))
                // Show-more receives the full list and the same count state that capped the rows.
                val showMore = ShowMoreContent(goals, state, 4)
                scope.item(content = composableLambdaInstance(-1674925781, true, showMore))
                Unit
            }
            2 -> {
                val scope = p1 as LazyListScope
                // Entries must be Triples with a String first element, or the cast throws;
                // distinctBy keeps the first Triple for each string, so ("a",1,x), ("a",2,y),
                // ("b",3,z) become two rows, the first and the third.
                val unique = (values as ArrayList<*>).distinctBy { (it as Triple<*, *, *>).first as String }
                val keyOf = ChipKeyMapper(18)
                val size = unique.size
                val keys = EntryItemKeys(keyOf, 20, unique)
                val types = EntryItemTypes(unique, 27)
                val session = source as SessionScope
                val cards = extra as CardRepository
                val label = details as String
                val host = model as HostState
                val profile = handler as ProfileModel
                val json = callback as JsonObject
                // Rows receive the deduplicated list, so row indices refer to unique rather than
                // to the original entries.
                val row = EntryRowContent(unique, label, flag, session, host, profile, json, cards, state)
                scope.items(size, keys, types, composableLambdaInstance(-632812321, true, row))
                Unit
            }
            3 -> {
                val image = p1 as CapturedImage?
                if (image != null) {
                    val bytes = image.bytes
                    // When flag is true, the bytes are only written into the preview state, and
                    // nothing is uploaded.
                    if (flag) {
                        (state as MutableState<Any?>).value = bytes
                    } else {
                        // Otherwise the bytes go to submitScan along with the stored session, the
                        // progress state, and the scan, JSON, card, settings and host objects.
                        ScanUpload.submitScan(
                            details as SessionScope,
                            values as MutableState<*>,
                            source as ScanClient,
                            model as JsonObject,
                            handler as CardRepository,
                            flag,
                            callback as ScanSettings,
                            extra as HostState,
                            bytes
                        )
                    }
                }
                Unit
            }
            else -> {
                val scope = p1 as LazyListScope
                val response = source as ResponseState
                // The notice item, when shown, comes before the wallet header.
                if (response.showNotice) {
                    val notice = NoticeContent(response, 7)
                    scope.item(content = composableLambdaInstance(-1966885206, true, notice))
                }
                scope.item(content = WalletSingletons.headerItem)
                val json = model as JsonObject?
                val expanded = values as MutableState<*>
                // state is the loading flag: a JSON body that is present while not loading shows
                // the wallet. Otherwise a response with neither data nor error shows the empty
                // item unless loading, and anything else shows retry; with json, data and error
                // all null and loading true, no middle item is added at all.
                if (json != null && !(state.value as Boolean)) {
                    val session = handler as SessionScope
                    val sheet = details as MutableState<*>
                    val host = callback as HostState
                    val viewModel = extra as WalletViewModel
                    val wallet = WalletContent(json, flag, session, host, viewModel, expanded, state, sheet, 1)
                    scope.item(content = composableLambdaInstance(-1692373421, true, wallet))
                } else if (response.data == null && response.error == null) {
                    if (!(state.value as Boolean)) {
                        scope.item(content = WalletSingletons.emptyItem)
                    }
                } else {
                    // Retry receives flag and the expanded state from values.
                    val retry = RetryContent(flag, expanded, 5)
                    scope.item(content = composableLambdaInstance(269761226, true, retry))
                }
                // The footer is added only when flag is false.
                if (!flag) {
                    scope.item(content = WalletSingletons.footerItem)
                }
                Unit
            }
        }
    }
}
