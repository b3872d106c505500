/*
 * Builds the rows of a lazily laid-out list for one of four screens: an analysis result, a
 * training dashboard, a filtered review list, or settings. The integer kind is fixed by whichever
 * public constructor is called. Each constructor packs its typed arguments into the same twelve
 * generic slots, so one slot holds a different type under each kind. invoke later casts the slots
 * back and passes row objects to the q0.f_2 receiver in a fixed order, some only when a condition
 * holds. Nothing is stored between calls except these slots, and state values are read fresh on
 * every invocation.
 */
package app.campus.ui

import H0.k6_2
import L0.b0_2
import L0.f0_2
import android.content.Context
import android.os.Build
import app.analysis.AnalysisState
import app.analysis.JsonLists
import app.banners.StateRowItem
import app.cards.ItemContentType
import app.cards.StateBannerRow
import app.controls.ToggleRowItem
import app.items.IndexedKey
import app.items.PairedItem
import app.keys.IndexedContentType
import app.links.KeyedContentType
import app.links.NavigationRow
import app.listkeys.NotificationKeys
import app.lists.KeyedLookup
import app.lists.ListKeys
import app.lists.PairRow
import app.navigation.Navigator
import app.options.OptionToggleItem
import app.panels.ListPanelItem
import app.panels.NavigatorItem
import app.panels.ProfileRowItem
import app.permissions.PermissionState
import app.records.HistoryRecord
import app.review.ReviewActions
import app.review.ReviewItemRow
import app.review.ReviewSingletons
import app.rows.ListEntryRow
import app.sections.SettingsRowItem
import app.settings.PermissionRow
import app.settings.SettingsController
import app.settings.SettingsSingletons
import app.settings.SettingsUiState
import app.shared.ContextRowItem
import app.shared.EntryRowItem
import app.shared.ListContentType
import app.shared.ListRowContent
import app.shared.NavigatorRowItem
import app.shared.ProfileState
import app.shared.StateActionsItem
import app.shared.StatePairCallback
import app.shared.ViewModelHeaderItem
import app.state.LoadState
import app.suggestions.SuggestionsItem
import app.training.CatalogEntry
import app.training.CatalogRow
import app.training.CatalogState
import app.training.SummaryHeader
import app.training.SummaryItemRow
import app.training.TrainingItemKeys
import app.training.TrainingNavigator
import app.training.TrainingSingletons
import app.training.TrainingSummary
import app.viewmodel.TrainingViewModel
import app.widgets.StatePairRow
import com.fenlelix.onecareer.core.model.NotificationPrefs
import java.time.LocalDate
import kotlinx.serialization.json.JsonNull

/**
 * Lazy column content shared by several screens; [kind] selects which screen's items are emitted.
 */
class DashboardLazyContent private constructor(
    val kind: Int,
    val enabled: Boolean,
    val source: Any,
    val payload: Any,
    val firstState: b0_2<*>,
    val secondState: b0_2<*>,
    val thirdState: b0_2<*>,
    val handler: Any,
    val navigator: Any,
    val host: Any,
    val helper: Any,
    val extra: Any,
) : (q0.f_2) -> Unit {

    /**
     * Training screen, kind 1, with enabled set to cardsColumns3. The slots are filled in a
     * different order from the parameters. In invoke, errorFilterTypeState's value is compared
     * against tab names, and myErrorsSortState must hold a LoadState. errorViewModeState goes to
     * the balance panel. visualStudyTopicSubState must hold a history List or null, and
     * trainingViewModeState must hold a CatalogState. A holder whose value has another type fails
     * with ClassCastException once that branch runs.
     */
    constructor(
        state: ProfileState,
        vm: TrainingViewModel,
        errorFilterTypeState: b0_2<*>,
        myErrorsSortState: b0_2<*>,
        resolvedSubMenuState: b0_2<*>,
        errorViewModeState: b0_2<*>,
        visualStudyTopicSubState: b0_2<*>,
        trainingViewModeState: b0_2<*>,
        trainingNavigator: TrainingNavigator,
        nav: Navigator,
        cardsColumns3: Boolean,
    ) : this(
        1,
        cardsColumns3,
        state,
        vm,
        errorFilterTypeState,
        myErrorsSortState,
        resolvedSubMenuState,
        trainingNavigator,
        nav,
        errorViewModeState,
        visualStudyTopicSubState,
        trainingViewModeState,
    )

    /**
     * Analysis screen, kind 0. The json object goes into payload, scope into handler, nav into
     * navigator, snackbar into host, controller into helper and holder into extra. invoke casts
     * them back from exactly these slots, so the argument-to-slot pairing must stay in step with
     * the kind 0 branch.
     */
    constructor(
        analysis: AnalysisState<*>,
        json: kotlinx.serialization.json.c_2,
        nav: Navigator,
        enabled: Boolean,
        scope: ea.c_2,
        snackbar: k6_2,
        controller: AnalysisController,
        holder: f0_2,
        first: b0_2<*>,
        second: b0_2<*>,
        third: b0_2<*>,
    ) : this(0, enabled, analysis, json, first, second, third, scope, nav, snackbar, controller, holder)

    /**
     * Review screen, kind 2. labels goes into payload, scope into handler, actions into navigator,
     * snackbar into host, fourth into helper and fifth into extra. analysis.data must be a List of
     * JSON objects or null, second must hold a Set of hidden ids, and third is the state handed to
     * the retry row.
     */
    constructor(
        analysis: AnalysisState<*>,
        enabled: Boolean,
        first: b0_2<*>,
        second: b0_2<*>,
        third: b0_2<*>,
        labels: LinkedHashMap<*, *>,
        scope: ea.c_2,
        actions: ReviewActions,
        snackbar: k6_2,
        fourth: b0_2<*>,
        fifth: b0_2<*>,
    ) : this(2, enabled, analysis, labels, first, second, third, scope, actions, snackbar, fourth, fifth)

    /**
     * Settings screen, kind 3, which invoke handles in its else branch. profileState becomes
     * source, date becomes payload, and uiState, editState and dialogState fill the three state
     * slots. scope, nav, permissions, controller and context fill handler, navigator, host, helper
     * and extra. uiState must hold a SettingsUiState.
     */
    constructor(
        nav: Navigator,
        profileState: ProfileState,
        uiState: b0_2<*>,
        editState: b0_2<*>,
        date: LocalDate,
        dialogState: b0_2<*>,
        scope: ea.c_2,
        permissions: PermissionState,
        controller: SettingsController,
        context: Context,
        enabled: Boolean,
    ) : this(3, enabled, profileState, date, uiState, editState, dialogState, scope, nav, permissions, controller, context)

    /**
     * Re-reads every state value on each call, so rows appear or disappear as those values change.
     * The casts assume the slot layout of the constructor that set kind; a mismatched slot throws
     * ClassCastException.
     */
    override fun invoke(lazy: q0.f_2) {
        // Any kind other than 0, 1 or 2 falls to the settings branch.
        when (kind) {
            0 -> {
                val analysis = source as AnalysisState<*>
                // The loading banner is added only while the analysis is loading; every row after
                // it is added whether or not loading is in progress.
                if (analysis.loading) {
                    val banner = StateBannerItem(analysis, 1)
                    q0.f_2.n(lazy, null, T0.a_2(banner, true, 206734608), 3)
                }
                val json = payload as kotlinx.serialization.json.c_2
                val header = JsonSectionItem(json, 5)
                q0.f_2.n(lazy, null, T0.a_2(header, true, 45399883), 3)
                // Rows listed under the "improve" key of the JSON feed the suggestions row; an
                // empty result skips that row entirely.
                val improvements = JsonLists.valuesOf("improve", json)
                if (improvements.isNotEmpty()) {
                    val nav = navigator as Navigator
                    val suggestions = SuggestionsItem(improvements, nav, 2)
                    q0.f_2.n(lazy, null, T0.a_2(suggestions, true, -1691599303), 3)
                }
                // Constant rows come from shared AnalysisSingletons values rather than being built
                // on each call.
                q0.f_2.n(lazy, null, AnalysisSingletons.sectionSpacer, 3)
                val details = JsonSectionItem(json, 7)
                q0.f_2.n(lazy, null, T0.a_2(details, true, 1061339411), 3)
                // These casts follow the kind 0 slot layout: handler is the scope, helper the
                // controller, extra the holder and host the snackbar.
                val scope = handler as ea.c_2
                val controller = helper as AnalysisController
                val holder = extra as f0_2
                val flag = enabled
                val snackbar = host as k6_2
                val actions = ActionsItem(json, flag, scope, snackbar, controller, holder, 2)
                q0.f_2.n(lazy, null, T0.a_2(actions, true, -56841102), 3)
                val first = firstState
                val second = secondState
                // The action row and the context rows share the first and second state holders, so
                // changes made through one are seen by the other on the next invocation.
                val stateActions = StateActionsItem(snackbar, first, second, scope, flag)
                q0.f_2.n(lazy, null, T0.a_2(stateActions, true, -1175021615), 3)
                // A single callback is built once and shared by every context row below.
                val pairCallback = StatePairCallback(first, second, 5)
                val contexts = JsonLists.objectsOf("context", json)
                // With no "context" objects a single placeholder is added and the loop below runs
                // zero times, so either the placeholder or the context rows appear, never both.
                if (contexts.isEmpty()) {
                    q0.f_2.n(lazy, null, AnalysisSingletons.emptyContext, 3)
                }
                for (entry in contexts) {
                    val row = EntryRowItem(pairCallback, 10, entry)
                    q0.f_2.n(lazy, null, T0.a_2(row, true, 1812942239), 3)
                }
                val signals = JsonLists.objectsOf("signals", json)
                val third = thirdState
                // signalContent is built before the emptiness check and shared by every signal
                // row.
                val signalContent = SignalItemContent(snackbar, third, scope, flag)
                if (signals.isNotEmpty()) {
                    q0.f_2.n(lazy, null, AnalysisSingletons.signalsHeader, 3)
                    // The header appears only when signals exist, and at most 50 rows follow it.
                    // For example, 80 signal objects give the header plus rows for the first 50,
                    // and the last 30 are not shown.
                    for (signal in signals.take(50)) {
                        val row = EntryRowItem(signal, 11, signalContent)
                        q0.f_2.n(lazy, null, T0.a_2(row, true, 859108997), 3)
                    }
                }
            }
            1 -> {
                // Kind 1 slot layout: payload is the view model, firstState the tab selector,
                // secondState the load state, handler the TrainingNavigator and navigator the
                // Navigator.
                val viewModel = payload as TrainingViewModel
                val tabState = firstState
                val header = ViewModelHeaderItem(viewModel, tabState, 1)
                q0.f_2.n(lazy, null, T0.a_2(header, true, 1704076147), 3)
                val loadState = secondState
                val loading = (loadState.value as LoadState<*>).loading
                val flag = enabled
                // The banner needs both a loading state and enabled false. With cardsColumns3 true
                // it is never shown, even while loading.
                if (loading && !flag) {
                    val banner = StateBannerRow(loadState, 1)
                    q0.f_2.n(lazy, null, T0.a_2(banner, true, -1448343538), 3)
                }
                // A null summary, before the first load or after a load that produced no data,
                // leaves only the header, the optional banner and a placeholder row.
                val summary = (loadState.value as LoadState<*>).data as TrainingSummary?
                val trainingNavigator = handler as TrainingNavigator
                if (summary == null) {
                    val placeholder = PairedItem(trainingNavigator, 14, loadState)
                    q0.f_2.n(lazy, null, T0.a_2(placeholder, true, 961759429), 3)
                } else {
                    // Only the exact strings "balance" and "history" pick those layouts; null or
                    // any other value falls through to the default summary layout at the end.
                    val tab = tabState.value as String?
                    val isBalance = tab == "balance"
                    val nav = navigator as Navigator
                    if (isBalance) {
                        val summaryHeader = SummaryHeader(summary, 1)
                        q0.f_2.n(lazy, null, T0.a_2(summaryHeader, true, -1444403322), 3)
                        val summaryLinks = PairedItem(summary, 15, nav)
                        q0.f_2.n(lazy, null, T0.a_2(summaryLinks, true, -553246787), 3)
                        val viewModelLinks = PairedItem(viewModel, 16, nav)
                        q0.f_2.n(lazy, null, T0.a_2(viewModelLinks, true, 2026121918), 3)
                        val navigatorItem = NavigatorItem(27, trainingNavigator)
                        q0.f_2.n(lazy, null, T0.a_2(navigatorItem, true, 310523327), 3)
                        val third = thirdState
                        // In the balance layout host holds a state holder that is passed to the
                        // panel, not the snackbar it holds under kind 0.
                        val modeState = host as b0_2<*>
                        val panel = ListPanelItem(summary, flag, third, modeState, 8)
                        q0.f_2.n(lazy, null, T0.a_2(panel, true, -1405075264), 3)
                        val navigatorRow = NavigatorRowItem(nav, 27)
                        q0.f_2.n(lazy, null, T0.a_2(navigatorRow, true, 1174293441), 3)
                        val entries = summary.entries
                        // The entries header and list are added together and only when the summary
                        // has entries; TrainingItemKeys(0) supplies the keys for this list.
                        if (entries.isNotEmpty()) {
                            q0.f_2.n(lazy, null, TrainingSingletons.entriesHeader, 3)
                            val keys = TrainingItemKeys(0)
                            val size = entries.size
                            val key = IndexedKey(keys, 22, entries)
                            val type = ItemContentType(entries, 3)
                            val row = ListEntryRow(entries, 3)
                            lazy.o(size, key, type, T0.a_2(row, true, -632812321))
                        }
                    } else if (tab == "history") {
                        // helper's value decides three outcomes: null shows a loading row, an
                        // empty list shows an empty message, and otherwise history rows are
                        // followed by catalog rows and a panel.
                        val history = (helper as b0_2<*>).value as List<*>?
                        if (history == null) {
                            q0.f_2.n(lazy, null, TrainingSingletons.historyLoading, 3)
                        } else if (history.isEmpty()) {
                            q0.f_2.n(lazy, null, TrainingSingletons.historyEmpty, 3)
                        } else {
                            val keys = TrainingItemKeys(1)
                            val size = history.size
                            val key = IndexedKey(keys, 23, history)
                            val type = ItemContentType(history, 4)
                            val row = ListEntryRow(history, 4)
                            // Every element of history must be a HistoryRecord, because the
                            // catalog filter below casts each one.
                            lazy.o(size, key, type, T0.a_2(row, true, -632812321))
                            val catalogState = extra as b0_2<*>
                            val catalog = (catalogState.value as CatalogState<*>).items as Iterable<*>
                            // Catalog entries that have no record in the history yet
                            val remaining = ArrayList<Any?>()
                            // Each catalog item must be a CatalogEntry, and each one scans the
                            // whole history, so the work grows with catalog size times history
                            // size. For example, catalog ids a, b and c with one record whose
                            // catalogId is b leave a and c.
                            for (candidate in catalog) {
                                val entry = candidate as CatalogEntry
                                if (history.none { (it as HistoryRecord).catalogId == entry.id }) {
                                    remaining.add(candidate)
                                }
                            }
                            // The remaining list gets its own TrainingItemKeys(2) and may be
                            // empty, in which case zero catalog rows are passed.
                            val catalogKeys = TrainingItemKeys(2)
                            val remainingSize = remaining.size
                            val catalogKey = IndexedKey(catalogKeys, 19, remaining)
                            val catalogType = ListContentType(remaining, 20)
                            val catalogRow = CatalogRow(remaining, 0)
                            lazy.o(remainingSize, catalogKey, catalogType, T0.a_2(catalogRow, true, -632812321))
                            // The panel receives the history and the catalog state holder and is
                            // added only in the non-empty history case.
                            val panel = ListPanelItem(history, flag, trainingNavigator, catalogState, 6)
                            q0.f_2.n(lazy, null, T0.a_2(panel, true, 1698099504), 3)
                        }
                    } else {
                        // Default layout: summary header, items header, then one row per summary
                        // item.
                        val summaryHeader = SummaryHeader(summary, 0)
                        q0.f_2.n(lazy, null, T0.a_2(summaryHeader, true, -618388721), 3)
                        q0.f_2.n(lazy, null, TrainingSingletons.itemsHeader, 3)
                        val keys = TrainingItemKeys(3)
                        val items = summary.items
                        val size = items.size
                        val key = IndexedKey(keys, 20, items)
                        val type = ListContentType(items, 21)
                        val row = SummaryItemRow(items, nav, 0)
                        lazy.o(size, key, type, T0.a_2(row, true, -632812321))
                        val profile = (source as ProfileState).profile
                        // Extras appear when the account type is not "student" and extraItems() is
                        // non-empty. A null profile also passes, since profile?.accountType is
                        // then null, which is not equal to "student".
                        if (profile?.accountType != "student" && summary.extraItems().isNotEmpty()) {
                            q0.f_2.n(lazy, null, TrainingSingletons.extrasHeader, 3)
                            // extraItems() is called again here, so the list passed below is a
                            // fresh result of that call.
                            val extras = summary.extraItems()
                            val extraKeys = TrainingItemKeys(4)
                            val extrasSize = extras.size
                            val extraKey = IndexedKey(extraKeys, 21, extras)
                            val extraType = ListContentType(extras, 22)
                            val extraRow = ListRowContent(7, extras, summary, nav)
                            lazy.o(extrasSize, extraKey, extraType, T0.a_2(extraRow, true, -632812321))
                        }
                        // This navigator row closes the default layout and is added even when the
                        // extras block is skipped.
                        val navigatorRow = NavigatorRowItem(nav, 26)
                        q0.f_2.n(lazy, null, T0.a_2(navigatorRow, true, 1494717511), 3)
                    }
                }
            }
            2 -> {
                // Kind 2 slot layout: firstState is the filter toggle's state, secondState holds
                // the hidden-id set and thirdState is the retry state.
                val analysis = source as AnalysisState<*>
                if (analysis.loading) {
                    val banner = StateBannerItem(analysis, 6)
                    q0.f_2.n(lazy, null, T0.a_2(banner, true, -2070250114), 3)
                }
                val filterState = firstState
                val flag = enabled
                val toggle = ToggleRowItem(flag, filterState, 4)
                q0.f_2.n(lazy, null, T0.a_2(toggle, true, 1828011449), 3)
                // A null data list means nothing has loaded, which later shows the retry row; a
                // non-null list is filtered into visible.
                val all = analysis.data as List<*>?
                val hiddenState = secondState
                val visible: ArrayList<Any?>?
                if (all != null) {
                    visible = ArrayList()
                    // Keep only the objects whose "id" is not in the hidden set
                    for (candidate in all) {
                        val obj = candidate as kotlinx.serialization.json.c_2?
                        val hidden = hiddenState.value as Set<*>
                        // An element that is null, has no "id", or has a non-primitive "id" ends
                        // with a null id.
                        val idElement = obj?.get("id")
                        val primitive = idElement as? kotlinx.serialization.json.d_2
                        var id: String? = null
                        // A JsonNull id, an empty string or the literal text "null" also give a
                        // null id. For example, "42" stays "42" while "" becomes null.
                        if (primitive != null && primitive !is JsonNull) {
                            primitive.m()
                            val content = primitive.h()
                            id = if (content == null || content.isEmpty() || content == "null") null else content
                        }
                        // Elements with a null id are hidden only if the set itself contains null;
                        // otherwise they are always shown.
                        if (!hidden.contains(id)) {
                            visible.add(candidate)
                        }
                    }
                } else {
                    visible = null
                }
                val retryState = thirdState
                // Retry row appears only when data is null; an empty result after filtering
                // instead shows the empty message, so at most one of the two is added.
                if (visible == null) {
                    val retry = PairRow(analysis, 2, retryState)
                    q0.f_2.n(lazy, null, T0.a_2(retry, true, 588331175), 3)
                }
                if (visible != null && visible.isEmpty()) {
                    q0.f_2.n(lazy, null, ReviewSingletons.emptyMessage, 3)
                }
                // When data is null an empty list is substituted, so zero review rows are passed
                // while the retry row is shown.
                val shown: List<*> = visible ?: emptyList<Any?>()
                val keys = ListKeys(25)
                val size = shown.size
                val key = KeyedLookup(keys, 2, shown)
                val type = IndexedContentType(9, shown)
                val labels = payload as LinkedHashMap<*, *>
                val scope = handler as ea.c_2
                val fourth = helper as b0_2<*>
                val fifth = extra as b0_2<*>
                val actions = navigator as ReviewActions
                val snackbar = host as k6_2
                // Each review row gets the visible list, the labels, all five state holders and
                // the actions, so it can change the hidden set and retry state itself.
                val row = ReviewItemRow(shown, labels, flag, scope, actions, snackbar, fourth, fifth, hiddenState, retryState)
                lazy.o(size, key, type, T0.a_2(row, true, -632812321))
            }
            else -> {
                // Settings slot layout: navigator is the Navigator, source the ProfileState,
                // firstState the SettingsUiState holder, secondState the edit state and thirdState
                // the dialog state.
                val nav = navigator as Navigator
                val profileState = source as ProfileState
                val profileRow = PairRow(nav, 7, profileState)
                q0.f_2.n(lazy, null, T0.a_2(profileRow, true, -1321035325), 3)
                val uiState = firstState
                // The busy banner shows while the settings are either loading or saving.
                if ((uiState.value as SettingsUiState).loading || (uiState.value as SettingsUiState).saving) {
                    val banner = StateRowItem(uiState, 16)
                    q0.f_2.n(lazy, null, T0.a_2(banner, true, 1135349918), 3)
                }
                q0.f_2.n(lazy, null, SettingsSingletons.topDivider, 3)
                val editState = secondState
                val firstProfileRow = ProfileRowItem(profileState, editState, 1)
                q0.f_2.n(lazy, null, T0.a_2(firstProfileRow, true, -1850380037), 3)
                val secondProfileRow = ProfileRowItem(profileState, editState, 2)
                q0.f_2.n(lazy, null, T0.a_2(secondProfileRow, true, 685227388), 3)
                // payload is the LocalDate given to the kind 3 constructor; it is passed to the
                // date row together with the profile and edit state.
                val date = payload as LocalDate
                val dateRow = SettingsRowItem(7, profileState, date, editState)
                q0.f_2.n(lazy, null, T0.a_2(dateRow, true, -1074132483), 3)
                q0.f_2.n(lazy, null, SettingsSingletons.permissionsHeader, 3)
                val dialogState = thirdState
                // The permissions section opens with a row built from the edit and dialog states,
                // followed by the permission rows.
                val statePair = StatePairRow(editState, dialogState, 8)
                q0.f_2.n(lazy, null, T0.a_2(statePair, true, -297884929), 3)
                val permissions = host as PermissionState
                val scope = handler as ea.c_2
                // Permission rows are added in the order 1, then 2 when the API check passes, then
                // 3, then 0. All of them share the scope, the PermissionState and the dialog
                // state.
                val firstPermission = PermissionRow(scope, permissions, dialogState, 1)
                q0.f_2.n(lazy, null, T0.a_2(firstPermission, true, -2057244800), 3)
                // Only offered on Android 12 (API 31) and newer
                if (Build.VERSION.SDK_INT >= 31) {
                    val api31Permission = PermissionRow(scope, permissions, dialogState, 2)
                    q0.f_2.n(lazy, null, T0.a_2(api31Permission, true, -1736814443), 3)
                }
                val thirdPermission = PermissionRow(scope, permissions, dialogState, 3)
                q0.f_2.n(lazy, null, T0.a_2(thirdPermission, true, 478362625), 3)
                val lastPermission = PermissionRow(scope, permissions, dialogState, 0)
                q0.f_2.n(lazy, null, T0.a_2(lastPermission, true, -1280997246), 3)
                q0.f_2.n(lazy, null, SettingsSingletons.notificationsHeader, 3)
                // notificationPrefs is read from the current SettingsUiState; while it is null
                // only a loading row is added, and none of the preference, category or context
                // rows appear.
                val prefs = (uiState.value as SettingsUiState).notificationPrefs
                val controller = helper as SettingsController
                val context = extra as Context
                if (prefs == null) {
                    q0.f_2.n(lazy, null, SettingsSingletons.notificationsLoading, 3)
                } else {
                    val prefsRow = PairRow(prefs, 5, controller)
                    q0.f_2.n(lazy, null, T0.a_2(prefsRow, true, -856072033), 3)
                    val prefsEdit = SettingsRowItem(6, editState, prefs, profileState)
                    q0.f_2.n(lazy, null, T0.a_2(prefsEdit, true, 1780560534), 3)
                    val prefsState = PairRow(prefs, 6, editState)
                    q0.f_2.n(lazy, null, T0.a_2(prefsState, true, -351104553), 3)
                    // Category rows follow the key order of NotificationPrefs.DEFAULT_CATEGORIES,
                    // copied to a list so that size, keys and content type all index the same
                    // sequence.
                    val categories = NotificationPrefs.DEFAULT_CATEGORIES.keys.toList()
                    val categoryKeys = NotificationKeys(21)
                    val size = categories.size
                    val key = KeyedLookup(categoryKeys, 23, categories)
                    val type = KeyedContentType(categories, 22)
                    // Each category row gets the prefs and the controller, so toggles are routed
                    // through the SettingsController.
                    val row = ListRowContent(21, categories, prefs, controller)
                    lazy.o(size, key, type, T0.a_2(row, true, -632812321))
                    val contextRow = ContextRowItem(context, 3)
                    q0.f_2.n(lazy, null, T0.a_2(contextRow, true, 1812197656), 3)
                }
                // From here on the sections are added whether or not prefs has loaded.
                q0.f_2.n(lazy, null, SettingsSingletons.generalHeader, 3)
                val flag = enabled
                // The general toggle combines the enabled flag, the controller and the dialog
                // state.
                val toggle = OptionToggleItem(flag, controller, dialogState, 8)
                q0.f_2.n(lazy, null, T0.a_2(toggle, true, 901589950), 3)
                val link23 = NavigationRow(nav, 23)
                q0.f_2.n(lazy, null, T0.a_2(link23, true, -857769921), 3)
                val link24 = NavigationRow(nav, 24)
                q0.f_2.n(lazy, null, T0.a_2(link24, true, 1677837504), 3)
                // The support section is five NavigationRow entries numbered 25 to 29, all using
                // the same Navigator.
                q0.f_2.n(lazy, null, SettingsSingletons.supportHeader, 3)
                val link25 = NavigationRow(nav, 25)
                q0.f_2.n(lazy, null, T0.a_2(link25, true, -1840882238), 3)
                val link26 = NavigationRow(nav, 26)
                q0.f_2.n(lazy, null, T0.a_2(link26, true, 694725187), 3)
                val link27 = NavigationRow(nav, 27)
                q0.f_2.n(lazy, null, T0.a_2(link27, true, -1064634684), 3)
                val link28 = NavigationRow(nav, 28)
                q0.f_2.n(lazy, null, T0.a_2(link28, true, 1470972741), 3)
                val link29 = NavigationRow(nav, 29)
                q0.f_2.n(lazy, null, T0.a_2(link29, true, 1419761243), 3)
                // The about section holds two context-based rows, numbered 4 and 5.
                q0.f_2.n(lazy, null, SettingsSingletons.aboutHeader, 3)
                val contextRow4 = ContextRowItem(context, 4)
                q0.f_2.n(lazy, null, T0.a_2(contextRow4, true, -2098958499), 3)
                val contextRow5 = ContextRowItem(context, 5)
                q0.f_2.n(lazy, null, T0.a_2(contextRow5, true, 436648926), 3)
                q0.f_2.n(lazy, null, SettingsSingletons.advancedHeader, 3)
                // The advanced section pairs the ui and edit states in one row, then adds a row
                // bound to the edit state alone.
                val statesRow = StatePairRow(uiState, editState, 7)
                q0.f_2.n(lazy, null, T0.a_2(statesRow, true, 1212896480), 3)
                val editRow = StateRowItem(editState, 15)
                q0.f_2.n(lazy, null, T0.a_2(editRow, true, -546463391), 3)
                // The footer is always the last item in the settings list.
                q0.f_2.n(lazy, null, SettingsSingletons.footer, 3)
            }
        }
    }
}
