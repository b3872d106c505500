/*
 * Draws one of five screen bodies, chosen by variant: an activity list, an application list, a
 * letter list, a single checklist item, or a schedule list. Each constructor fixes the variant and
 * stores its arguments in the same loosely typed fields. invoke casts those fields back to the
 * types that variant's constructor stored. The four list variants show a loading placeholder while
 * their source list is null. Otherwise they derive filtered, grouped or sorted data, remember a
 * list-content lambda keyed on those inputs, and hand it to a lazy column. The checklist variant
 * lays out a column with a header row, an optional note and a row of action buttons, and remembers
 * their click handlers the same way.
 */
package app.activities.flow

import app.actions2.ActionHandler
import actions.FieldSelector
import actions.ListDefaults
import actions.Paddings
import calendar.CalendarModel
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.garvenex.LetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.jobs.common.Badge
import com.fenlelix.onecareer.feature.jobs.common.ChecklistAction
import com.fenlelix.onecareer.feature.jobs.common.ChecklistItem
import com.fenlelix.onecareer.feature.jobs.common.ChecklistLabel
import com.fenlelix.onecareer.feature.jobs.common.ChecklistSlots
import com.fenlelix.onecareer.feature.jobs.common.JobLinks
import com.fenlelix.onecareer.feature.jobs.common.JobSession
import com.fenlelix.onecareer.feature.jobs.common.Tone
import data.Entry
import font.Weights
import helpers.GroupHelpers
import jobs.JobWidgets
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.DataState
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Spacers
import letters.LetterListContent
import letters.LetterOrder
import letters.LetterStatus
import links.OpenLinkAction
import lists.LazyLists
import loading.TaskListBuilder
import material.Buttons
import material.MessageHost
import material.Texts
import material.TypeScale
import material.TypeScaleLocal
import app.money.DateFormat
import navigation.Navigator
import node.NodeOps
import ordering.ThenByComparator
import feature.applications.ui.ApplicationListContent
import pipeline.ApplicationOrder
import pipeline.ApplicationStatuses
import pipeline.RoundStatuses
import requests.RequestAction
import runtime.ComposerDefaults
import runtime.MutableStateValue
import runtime.NodeUpdater
import runtime.UiComposer
import schedule.ScheduleListContent
import scope.UiScope
import snapshots.StateSet
import strings.Strings
import text.StyleSpec
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/**
 * Works as a two-argument function of a composer and a changed-flags value. Which UI it emits
 * depends only on variant, which is a val, so one instance never switches between screens.
 */
class ScreenContent : (Any?, Any?) -> Any? {
    /**
     * Picks the branch in invoke: 0 is activities, 1 applications, 2 letters, 3 the checklist
     * item, and 4 or any other value the schedule list. Only the constructors set it, to a value
     * from 0 to 4.
     */
    val variant: Int
    /**
     * Holds the ChecklistItem for variant 3 and the caller's padding DataState for every other
     * variant.
     */
    val subject: Any
    val source: Any
    /**
     * handler, host, source and support each carry a different type per variant. The casts in
     * invoke must match the constructor that set the variant, or the cast throws.
     */
    val handler: Any
    val host: Any
    val scope: UiScope
    val support: Any
    val sideState: Any
    val lastState: Any
    /**
     * Its role changes by variant: it holds activity entries in variant 0 and the filter key in
     * variant 1. In variant 3 it is passed to the request action, and in variants 2 and 4 it is
     * passed to the list content.
     */
    val listState: MutableStateValue
    /**
     * Holds a MutableStateValue in variant 0 and the hidden-id StateSet in variant 2. Only
     * variants 1, 3 and 4 keep a Navigator here.
     */
    val navigator: Any
    /**
     * Holds the activity filter key in variant 0, application entries in variant 1 and the letter
     * filter in variant 2. In variant 3 a null value is what enables the two checklist buttons.
     */
    val filterState: MutableStateValue
    /**
     * Variant 1 reads rounds from it and variant 2 reads letter entries. Variant 4 only tests it
     * for null, and variants 0 and 3 pass it on.
     */
    val auxState: MutableStateValue
    /**
     * A MutableStateValue in variants 0 to 3. Variant 4 stores its second item ArrayList here
     * instead.
     */
    val payload: Any

    /**
     * Builds the checklist variant. The three request strings go into source, handler and host,
     * and the session into support. The two link parts go into sideState and lastState, which
     * invoke joins into a fallback URL.
     */
    constructor(
        item: ChecklistItem,
        requestKey: String,
        requestLabel: String,
        requestDetail: String,
        scope: UiScope,
        session: JobSession,
        linkRoot: String,
        linkSection: String,
        listState: MutableStateValue,
        navigator: Navigator,
        filterState: MutableStateValue,
        auxState: MutableStateValue,
        payload: MutableStateValue,
    ) {
        variant = 3
        subject = item
        source = requestKey
        handler = requestLabel
        host = requestDetail
        this.scope = scope
        support = session
        sideState = linkRoot
        lastState = linkSection
        this.listState = listState
        this.navigator = navigator
        this.filterState = filterState
        this.auxState = auxState
        this.payload = payload
    }

    /**
     * Builds the activity variant. invoke reads entries from listState and the filter key from
     * filterState, and forwards the repository, handler, message host and date format to the list
     * content.
     */
    constructor(
        padding: DataState,
        scope: UiScope,
        repository: ActivityRepository,
        actionHandler: ActionHandler,
        messageHost: MessageHost,
        dateFormat: DateFormat,
        listState: MutableStateValue,
        filterState: MutableStateValue,
        auxState: MutableStateValue,
        payload: MutableStateValue,
        sideState: MutableStateValue,
        lastState: MutableStateValue,
        navigator: MutableStateValue,
    ) {
        variant = 0
        subject = padding
        this.scope = scope
        source = repository
        handler = actionHandler
        host = messageHost
        support = dateFormat
        this.listState = listState
        this.filterState = filterState
        this.auxState = auxState
        this.payload = payload
        this.sideState = sideState
        this.lastState = lastState
        this.navigator = navigator
    }

    /**
     * Builds the application variant. invoke takes entries from filterState, the filter key from
     * listState and rounds from auxState, so parameter names and their roles in invoke do not line
     * up one to one.
     */
    constructor(
        padding: DataState,
        scope: UiScope,
        repository: ApplicationRepository,
        navigator: Navigator,
        listState: MutableStateValue,
        messageHost: MessageHost,
        dateFormat: DateFormat,
        actionHandler: ActionHandler,
        filterState: MutableStateValue,
        auxState: MutableStateValue,
        payload: MutableStateValue,
        sideState: MutableStateValue,
        lastState: MutableStateValue,
    ) {
        variant = 1
        subject = padding
        this.scope = scope
        source = repository
        this.navigator = navigator
        this.listState = listState
        host = messageHost
        support = dateFormat
        handler = actionHandler
        this.filterState = filterState
        this.auxState = auxState
        this.payload = payload
        this.sideState = sideState
        this.lastState = lastState
    }

    /**
     * Builds the letter variant. The letter Navigator goes into handler and the hidden-id set into
     * navigator, and invoke reads them from those fields.
     */
    constructor(
        padding: DataState,
        scope: UiScope,
        repository: LetterRepository,
        listState: MutableStateValue,
        filterState: MutableStateValue,
        dateFormat: DateFormat,
        letterNavigator: Navigator,
        messageHost: MessageHost,
        auxState: MutableStateValue,
        hiddenIds: StateSet,
        payload: MutableStateValue,
        sideState: MutableStateValue,
        lastState: MutableStateValue,
    ) {
        variant = 2
        subject = padding
        this.scope = scope
        source = repository
        this.listState = listState
        this.filterState = filterState
        support = dateFormat
        handler = letterNavigator
        host = messageHost
        this.auxState = auxState
        navigator = hiddenIds
        this.payload = payload
        this.sideState = sideState
        this.lastState = lastState
    }

    /**
     * Builds the schedule variant from plain values: item lists, calendar, zone and instant. None
     * of these are states. auxState is only checked for null, to choose the loading view.
     */
    constructor(
        padding: DataState,
        firstItems: ArrayList<*>,
        items: List<*>,
        listState: MutableStateValue,
        filterState: MutableStateValue,
        calendar: CalendarModel,
        secondItems: ArrayList<*>,
        zone: ZoneId,
        now: Instant,
        scope: UiScope,
        navigator: Navigator,
        auxState: MutableStateValue,
        messageHost: MessageHost,
    ) {
        variant = 4
        subject = padding
        source = firstItems
        handler = items
        this.listState = listState
        this.filterState = filterState
        support = calendar
        payload = secondItems
        sideState = zone
        lastState = now
        this.scope = scope
        this.navigator = navigator
        this.auxState = auxState
        host = messageHost
    }

    /**
     * Every branch begins with the same skip test. When the low two bits of changedArg equal 2 and
     * the composer reports it can skip, the branch only skips to its group end. All casts are
     * unchecked and assume the field types that the matching constructor stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The shared root modifier. Branches add padding, weight or size to it instead of building
        // their own.
        val modifier = ModifierRoot.instance
        // The sentinel a never-written composer slot returns. Each remember step compares against
        // it by identity to decide whether to create and store a value.
        val empty = ComposerDefaults.empty
        when (variant) {
            0 -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // A null list means data has not arrived, so only the loading placeholder is
                    // drawn. An empty list takes the full path and produces no sections.
                    val entries = listState.value as List<*>?
                    if (entries == null) {
                        // The loading and content branches open groups with different keys. The
                        // single endGroup after the if/else closes whichever one was opened.
                        composer.startGroup(1636103599)
                        TaskListBuilder.loading(null, 0, false, composer, 0, 7)
                    } else {
                        composer.startGroup(-820214569)
                        // today is read once per pass, so the "today" filter and the date grouping
                        // below use the same day.
                        val today = LocalDate.now()
                        // open drops done rows. It is also handed to the list content whatever
                        // filter is active.
                        val open = entries.filter { !((it as Entry).row as ActivityRow).done }
                        // "today" keeps open rows whose day is set and not after today. If today
                        // is day 10, rows dated day 9 or 10 stay, and rows dated day 11 or with no
                        // day are dropped. "done" keeps done rows from all entries. null or any
                        // other key falls back to open.
                        val filtered = when (filterState.value as String?) {
                            "today" -> open.filter { entry ->
                                val day = ((entry as Entry).row as ActivityRow).day
                                day != null && !day.isAfter(today)
                            }
                            "done" -> entries.filter { ((it as Entry).row as ActivityRow).done }
                            else -> open
                        }
                        // selectors for a row's status, due date and pinned flag
                        composer.startGroup(1636116786)
                        // Each selector is created once and stored in its composer slot, so later
                        // passes reuse the same function objects.
                        var statusSelector = composer.rememberedValue()
                        if (statusSelector === empty) {
                            statusSelector = FieldSelector(27)
                            composer.updateRememberedValue(statusSelector)
                        }
                        val statusOf = statusSelector as (Any?) -> Any?
                        var dueSelector = GroupHelpers.swapAndRemember(1636117455, composer, false)
                        if (dueSelector === empty) {
                            dueSelector = FieldSelector(28)
                            composer.updateRememberedValue(dueSelector)
                        }
                        val dueOf = dueSelector as (Any?) -> Any?
                        var pinnedSelector = GroupHelpers.swapAndRemember(1636118042, composer, false)
                        if (pinnedSelector === empty) {
                            pinnedSelector = FieldSelector(29)
                            composer.updateRememberedValue(pinnedSelector)
                        }
                        val pinnedOf = pinnedSelector as (Any?) -> Any?
                        composer.endGroup(false)
                        // Rows whose selected status is in ActivityGroups.finishedStatuses go to
                        // the DONE section unsorted, whatever their due date. The rest are grouped
                        // by due date.
                        val (finished, pending) = filtered.partition {
                            (statusOf(it) as String?) in ActivityGroups.finishedStatuses
                        }
                        // With today as day 10: a null due date goes to NO_DATE, day 9 to OVERDUE,
                        // day 10 to TODAY and day 11 to UPCOMING.
                        val byDate = pending.groupBy { entry ->
                            val due = dueOf(entry) as LocalDate?
                            if (due == null) {
                                ItemStyle.NO_DATE
                            } else if (due.isBefore(today)) {
                                ItemStyle.OVERDUE
                            } else if (due.equals(today)) {
                                ItemStyle.TODAY
                            } else {
                                ItemStyle.UPCOMING
                            }
                        }
                        // This one comparator, built from the pinned and due selectors, sorts
                        // every date section. It is rebuilt on each pass.
                        val order = ThenByComparator(PinnedComparator(0, pinnedOf), dueOf)
                        // Sections follow the declaration order of ItemStyle, and styles with no
                        // rows are dropped. An empty filtered list therefore yields no sections at
                        // all.
                        val sections = ItemStyle.values().mapNotNull { style ->
                            val items = if (style == ItemStyle.DONE) {
                                finished
                            } else {
                                (byDate[style] ?: emptyList()).sortedWith(order)
                            }
                            if (items.isEmpty()) null else Pair(style, items)
                        }
                        // Merges the caller's padding with the list's default content padding.
                        // Every list variant does the same.
                        val padding = Paddings.combine(subject as DataState, ListDefaults.contentPadding, composer)
                        val spacing = Arrangements.spacedBy(ListDefaults.itemSpacing)
                        composer.startGroup(1636127603)
                        val repository = source as ActivityRepository
                        val actionHandler = handler as ActionHandler
                        val messageHost = host as MessageHost
                        val dateFormat = support as DateFormat
                        // Using or instead of || runs every change check on each pass rather than
                        // stopping at the first true one. Derived lists and objects are checked by
                        // instance, while the handler, host and date format use plain changed.
                        val changed = composer.changedInstance(open) or composer.changedInstance(today) or
                            composer.changedInstance(sections) or composer.changedInstance(scope) or
                            composer.changedInstance(repository) or composer.changed(actionHandler) or
                            composer.changed(messageHost) or composer.changed(dateFormat)
                        var content = composer.rememberedValue()
                        // The content lambda is rebuilt only when a tracked input changed or
                        // nothing was stored yet. Otherwise the stored lambda is reused.
                        if (changed || content === empty) {
                            content = ActivityListContent(
                                sections, auxState, payload as MutableStateValue, open, today, filterState,
                                sideState as MutableStateValue, scope, repository, actionHandler, messageHost,
                                lastState as MutableStateValue, navigator as MutableStateValue, dateFormat,
                            )
                            composer.updateRememberedValue(content)
                        }
                        val listContent = content as (Any?) -> Any?
                        composer.endGroup(false)
                        LazyLists.column(null, null, padding, false, spacing, null, null, false, listContent, composer, 0, 235)
                    }
                    composer.endGroup(false)
                }
            }
            1 -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Here filterState carries the application entries and listState the filter
                    // key. Null entries show the loading placeholder.
                    val entries = filterState.value as List<*>?
                    if (entries == null) {
                        composer.startGroup(201368559)
                        TaskListBuilder.loading(null, 0, false, composer, 0, 7)
                    } else {
                        composer.startGroup(1947643043)
                        // Counts rows per status. For example, statuses applied, applied, offer
                        // give applied 2 and offer 1.
                        val statuses = entries.map { ((it as Entry).row as AppRow).status }
                        val counts = statuses.groupingBy { it }.eachCount()
                        // Produces one count per option key, taken from the first element of each
                        // pair in ApplicationStatuses.options. Options with no rows get 0, and
                        // statuses not among the options are left out.
                        val countByOption = (ApplicationStatuses.options as Iterable<Pair<*, *>>).associateBy(
                            { it.first as String },
                            { counts[it.first as String] ?: 0 },
                        )
                        // A row is open if its status is neither "saved" nor a closed one. With
                        // statuses saved, applied and one closed status, openCount is 1.
                        val openCount = statuses.count { it != "saved" && !ApplicationStatuses.closed.contains(it) }
                        // The filter key must be a non-null String here, or this cast throws.
                        val filter = listState.value as String
                        // "all" shows every row and "closed" only closed statuses. "active" shows
                        // every non-closed status, saved included. Any other key is compared with
                        // the row status after closed statuses are renamed "closed", so closed
                        // rows never match a specific non-closed key.
                        val visible: List<Any?> = when (filter) {
                            "all" -> entries
                            "closed" -> entries.filter {
                                ApplicationStatuses.closed.contains(((it as Entry).row as AppRow).status)
                            }
                            "active" -> entries.filter {
                                !ApplicationStatuses.closed.contains(((it as Entry).row as AppRow).status)
                            }
                            else -> entries.filter { entry ->
                                var status = ((entry as Entry).row as AppRow).status
                                if (ApplicationStatuses.closed.contains(status)) {
                                    status = "closed"
                                }
                                status.equals(listState.value as String)
                            }
                        }
                        // Only the visible rows are sorted. entries keeps its own order for the
                        // counts and the company map.
                        val sorted = visible.sortedWith(ApplicationOrder(2))
                        // auxState must hold a non-null list of round entries whenever entries is
                        // non-null, because this cast has no null branch.
                        val rounds = (auxState.value as List<*>).map { (it as Entry).row as RoundRow }
                        val now = Instant.now()
                        // active rounds from the last three hours
                        val recent = rounds.filter { round ->
                            if (!RoundStatuses.isActive(round.status)) {
                                false
                            } else {
                                val at = round.at
                                // The cutoff is now minus 10800 seconds. A round two hours ago
                                // passes, while one four hours ago or with no time does not.
                                // isAfter is strict, so a round exactly at the cutoff is excluded.
                                at != null && at.isAfter(now.minusSeconds(10800L))
                            }
                        }
                        // Takes the first recent round under ApplicationOrder(3). It is null when
                        // no active round falls in the window.
                        val nextRound = recent.sortedWith(ApplicationOrder(3)).firstOrNull()
                        // Maps entry id to company across all entries, not only the visible ones.
                        // If ids repeat, the later entry wins.
                        val companies = entries.associateBy(
                            { (it as Entry).id },
                            { ((it as Entry).row as AppRow).company },
                        )
                        val padding = Paddings.combine(subject as DataState, ListDefaults.contentPadding, composer)
                        val spacing = Arrangements.spacedBy(ListDefaults.itemSpacing)
                        composer.startGroup(201400491)
                        val repository = source as ApplicationRepository
                        val nav = navigator as Navigator
                        val messageHost = host as MessageHost
                        val dateFormat = support as DateFormat
                        val actionHandler = handler as ActionHandler
                        // openCount is compared by value through changedInt. listState is compared
                        // as the state object itself, not its current string.
                        val changed = composer.changedInstance(entries) or composer.changedInstance(scope) or
                            composer.changedInstance(repository) or composer.changed(nextRound) or
                            composer.changedInstance(companies) or composer.changedInstance(nav) or
                            composer.changedInt(openCount) or composer.changed(listState) or
                            composer.changedInstance(countByOption) or composer.changedInstance(sorted) or
                            composer.changed(messageHost) or composer.changed(dateFormat) or
                            composer.changed(actionHandler)
                        var content = composer.rememberedValue()
                        if (changed || content === empty) {
                            content = ApplicationListContent(
                                entries, nextRound, sorted, payload as MutableStateValue, scope, repository,
                                sideState as MutableStateValue, companies, nav, openCount, listState, countByOption,
                                lastState as MutableStateValue, messageHost, actionHandler, dateFormat,
                            )
                            composer.updateRememberedValue(content)
                        }
                        val listContent = content as (Any?) -> Any?
                        composer.endGroup(false)
                        LazyLists.column(null, null, padding, false, spacing, null, null, false, listContent, composer, 0, 235)
                    }
                    composer.endGroup(false)
                }
            }
            2 -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Letter entries come from auxState, and the set of hidden ids sits in
                    // navigator.
                    val entries = auxState.value as List<*>?
                    val letters = entries
                        ?.filter { !(navigator as StateSet).contains((it as Entry).id) }
                        ?.sortedWith(LetterOrder())
                    // letters is null only while auxState is null. Hidden ids are removed and the
                    // rest sorted before any filtering, so the visible subset keeps the
                    // LetterOrder order.
                    if (letters == null) {
                        composer.startGroup(830790095)
                        TaskListBuilder.loading(null, 0, false, composer, 0, 7)
                    } else {
                        composer.startGroup(-15253293)
                        // "all" keeps every letter that is not hidden. Any other value, null
                        // included, keeps letters whose LetterStatus key equals it. Rows are
                        // compared by that mapped key, not by their raw status string.
                        val visible = if ((filterState.value as String?) == "all") {
                            letters
                        } else {
                            letters.filter { entry ->
                                val status = LetterStatus.from(((entry as Entry).row as LetterRow).status)
                                status.key.equals(filterState.value as String?)
                            }
                        }
                        val padding = Paddings.combine(subject as DataState, ListDefaults.contentPadding, composer)
                        val spacing = Arrangements.spacedBy(ListDefaults.itemSpacing)
                        composer.startGroup(830799873)
                        val repository = source as LetterRepository
                        val dateFormat = support as DateFormat
                        val letterNavigator = handler as Navigator
                        val messageHost = host as MessageHost
                        // Both the full sorted list and the visible subset are tracked, along with
                        // the listState and filterState objects.
                        val changed = composer.changedInstance(letters) or composer.changedInstance(scope) or
                            composer.changedInstance(repository) or composer.changed(listState) or
                            composer.changed(filterState) or composer.changedInstance(visible) or
                            composer.changed(dateFormat) or composer.changedInstance(letterNavigator) or
                            composer.changed(messageHost)
                        var content = composer.rememberedValue()
                        if (changed || content === empty) {
                            // Receives the same StateSet that filtered out hidden letters above.
                            content = LetterListContent(
                                letters, visible, payload as MutableStateValue, scope, repository,
                                sideState as MutableStateValue, listState, filterState, dateFormat, letterNavigator,
                                messageHost, lastState as MutableStateValue, navigator as StateSet,
                            )
                            composer.updateRememberedValue(content)
                        }
                        val listContent = content as (Any?) -> Any?
                        composer.endGroup(false)
                        LazyLists.column(null, null, padding, false, spacing, null, null, false, listContent, composer, 0, 235)
                    }
                    composer.endGroup(false)
                }
            }
            3 -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // column holding the header row, the note and the action row
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 8f, 1)
                    // The column, header row and action row are each emitted as a node. A layout
                    // policy, the key hash, current locals and a materialized modifier are read
                    // before startNode, then written into the node through NodeUpdater.
                    val columnPolicy = ColumnPolicies.policy(Arrangements.top, Alignments.columnStart, composer, 0)
                    val columnKey = composer.keyHash
                    val columnLocals = composer.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composer, paddedModifier)
                    val create = NodeOps.create
                    composer.startNode()
                    // A node is created while inserting and reused on later passes. The property
                    // writes that follow run in both cases.
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.reuseNode()
                    }
                    val setPolicy = NodeOps.setPolicy
                    NodeUpdater.set(setPolicy, composer, columnPolicy)
                    val setLocals = NodeOps.setLocals
                    NodeUpdater.set(setLocals, composer, columnLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only when inserting or when the stored value differs
                    // from the current one, so an unchanged node skips this write.
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(setModifier, composer, columnModifier)
                    // The header row holds the title, then a spacer and the badge. The row closes
                    // at endGroup(true) after the badge.
                    val headerPolicy = RowPolicies.policy(Arrangements.start, Alignments.headerRowAlignment, composer, 48)
                    val headerKey = composer.keyHash
                    val headerLocals = composer.currentLocals()
                    val headerModifier = ModifierMaterializer.materialize(composer, modifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(setPolicy, composer, headerPolicy)
                    NodeUpdater.set(setLocals, composer, headerLocals)
                    if (composer.inserting || composer.rememberedValue() != headerKey) {
                        androidx.datastore.preferences.protobuf.P_2.t(headerKey, composer, headerKey, setKeyHash)
                    }
                    NodeUpdater.set(setModifier, composer, headerModifier)
                    val rowScope = RowScopeImpl.instance
                    val item = subject as ChecklistItem
                    val title = item.title
                    // Copies the body style of the current TypeScaleLocal, passing Weights.strong
                    // as the weight.
                    val titleStyle = StyleSpec.copyOf(
                        (composer.consume(TypeScaleLocal.key) as TypeScale).bodyStyle, 0L, 0L, Weights.strong, null,
                        0L, 0, 0L, null, null, 16777211,
                    )
                    // Weight 1 with fill true lets the title take whatever width the spacer and
                    // badge leave.
                    Texts.text(
                        title, rowScope.weight(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.r(modifier, 6f))
                    val level = item.level
                    val required = item.required
                    val label: String
                    // Required takes priority over level, so a required item shows "Required"
                    // whatever its level. Otherwise a non-empty level is shown capitalized, as
                    // "warning" becomes "Warning", and an empty level gives an empty label.
                    if (required) {
                        label = "Required"
                    } else if (level.length > 0) {
                        // level with its first letter upper-cased
                        val builder = StringBuilder()
                        io.github.jan.supabase.realtime.a_2.v(
                            io.github.jan.supabase.realtime.a_2.j(
                                level, 0,
                                "null cannot be cast to non-null type java.lang.String",
                            ),
                            Locale.ROOT, "toUpperCase(...)", builder,
                        )
                        label = io.github.jan.supabase.realtime.a_2.k(level, 1, "substring(...)", builder)
                    } else {
                        label = level
                    }
                    // Tone is BAD for required items or level "blocker", WARN for "warning", and
                    // INFO for anything else, empty included. Example: not required with level
                    // "info" gives "Info" in tone INFO.
                    val tone = if (!required && level != "blocker") {
                        if (level == "warning") Tone.WARN else Tone.INFO
                    } else {
                        Tone.BAD
                    }
                    JobWidgets.badge(Badge(label, tone, null), null, composer, 0)
                    composer.endGroup(true)
                    composer.startGroup(1571865903)
                    val note = item.note
                    // Blank or whitespace-only notes are not drawn. The surrounding group opens
                    // either way, so the group structure stays the same.
                    if (!note.isBlank()) {
                        JobWidgets.note(note, null, composer, 0, 2)
                    }
                    composer.endGroup(false)
                    val actionPolicy = RowPolicies.policy(Arrangements.spacedBy(4f), Alignments.rowAlignment, composer, 6)
                    val actionKey = composer.keyHash
                    val actionLocals = composer.currentLocals()
                    val actionModifier = ModifierMaterializer.materialize(composer, modifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(setPolicy, composer, actionPolicy)
                    NodeUpdater.set(setLocals, composer, actionLocals)
                    if (composer.inserting || composer.rememberedValue() != actionKey) {
                        androidx.datastore.preferences.protobuf.P_2.t(actionKey, composer, actionKey, setKeyHash)
                    }
                    NodeUpdater.set(setModifier, composer, actionModifier)
                    val action = item.action
                    val type = action.type
                    // The two link parts feed both the fallback URL and the inputs of the
                    // checklist actions.
                    val linkRoot = sideState as String
                    val linkSection = lastState as String
                    // "upload", "link", "open" and "field" need a URL. The action's own url wins,
                    // else the base link is joined with path, and with neither no button is shown.
                    // "ask_hr" and "ask_contact" always get a request button. Every other type,
                    // "task" included, gets only an empty group.
                    when (type) {
                        "upload", "link", "open", "field" -> {
                            composer.startGroup(1882971870)
                            var url = action.url
                            if (url == null) {
                                val path = action.path
                                if (path != null) {
                                    url = Strings.concat(JobLinks.base(linkRoot, linkSection), path)
                                } else {
                                    url = null
                                }
                            }
                            if (url != null) {
                                composer.startGroup(1834384435)
                                val nav = navigator as Navigator
                                // The open-link handler is rebuilt when the navigator instance or
                                // the resolved URL changes.
                                val changed = composer.changedInstance(nav) or composer.changed(url)
                                var onClick = composer.rememberedValue()
                                if (changed || onClick === empty) {
                                    onClick = OpenLinkAction(nav, url, 13)
                                    composer.updateRememberedValue(onClick)
                                }
                                val openLink = onClick as () -> Any?
                                composer.endGroup(false)
                                Buttons.textButton(
                                    openLink, null, false, null, null, null, null, null, null,
                                    ComposableLambdas.create(584279842, ChecklistLabel(item, 1), composer),
                                    composer, 805306368, 510,
                                )
                            }
                            composer.endGroup(false)
                        }
                        "ask_hr", "ask_contact" -> {
                            composer.startGroup(1882963632)
                            composer.startGroup(1882964239)
                            // In this variant, source, handler and host hold the three request
                            // strings from the constructor.
                            val requestKey = source as String
                            val requestLabel = handler as String
                            val requestDetail = host as String
                            val changed = composer.changed(item) or composer.changed(requestKey) or
                                composer.changed(requestLabel) or composer.changed(requestDetail)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === empty) {
                                onClick = RequestAction(item, requestKey, requestLabel, requestDetail, listState, 13)
                                composer.updateRememberedValue(onClick)
                            }
                            val request = onClick as () -> Any?
                            composer.endGroup(false)
                            Buttons.textButton(
                                request, null, false, null, null, null, null, null, null,
                                ComposableLambdas.create(674395537, ChecklistLabel(item, 0), composer),
                                composer, 805306368, 510,
                            )
                            composer.endGroup(false)
                        }
                        else -> {
                            composer.startGroup(-1757230652)
                            composer.endGroup(false)
                        }
                    }
                    composer.startGroup(1882979171)
                    // The primary button shows for every type except "task", and the secondary
                    // button for every item that is not required. A required "task" item therefore
                    // shows neither.
                    val isTask = type == "task"
                    val session = support as JobSession
                    val stepState = payload as MutableStateValue
                    if (!isTask) {
                        // The button is enabled only while filterState holds null. Any non-null
                        // value disables it, and the secondary button uses the same rule.
                        val enabled = (filterState.value as String?) == null
                        composer.startGroup(1882981189)
                        val changed = composer.changed(item) or composer.changedInstance(scope) or
                            composer.changedInstance(session) or composer.changed(linkRoot) or
                            composer.changed(linkSection)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            // The two checklist actions share the same inputs and differ only in
                            // their last argument: 0 here, 1 for the secondary button.
                            onClick = ChecklistAction(
                                item, scope, filterState, session, linkRoot, linkSection, auxState, stepState, 0,
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        val primaryAction = onClick as () -> Any?
                        composer.endGroup(false)
                        Buttons.textButton(
                            primaryAction, null, enabled, null, null, null, null, null, null,
                            ChecklistSlots.primary, composer, 805306368, 506,
                        )
                    }
                    composer.endGroup(false)
                    composer.startGroup(1882994597)
                    if (!required) {
                        val enabled = (filterState.value as String?) == null
                        composer.startGroup(1882996710)
                        // Uses the same change checks as the primary action, so both handlers are
                        // rebuilt under the same conditions.
                        val changed = composer.changed(item) or composer.changedInstance(scope) or
                            composer.changedInstance(session) or composer.changed(linkRoot) or
                            composer.changed(linkSection)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            onClick = ChecklistAction(
                                item, scope, filterState, session, linkRoot, linkSection, auxState, stepState, 1,
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        val secondaryAction = onClick as () -> Any?
                        composer.endGroup(false)
                        Buttons.textButton(
                            secondaryAction, null, enabled, null, null, null, null, null, null,
                            ChecklistSlots.secondary, composer, 805306368, 506,
                        )
                    }
                    // When this runs, none of the calls above has closed the secondary-action
                    // group, the action row or the outer column.
                    GroupHelpers.endGroups(composer, false, true, true)
                }
            }
            else -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // This group is closed inside each branch. In the content path it ends before
                    // the lazy column is emitted.
                    composer.startGroup(-532341646)
                    val padding = subject as DataState
                    // auxState is only tested for null here. The lists actually drawn come from
                    // the constructor values held in source, handler and payload.
                    if ((auxState.value as List<*>?) == null) {
                        // The loading view gets the caller's padding through the modifier, without
                        // the list's default content padding.
                        TaskListBuilder.loading(
                            androidx.compose.foundation.layout.a_2.k(modifier, padding), 0, false, composer, 384, 2,
                        )
                        composer.endGroup(false)
                    } else {
                        composer.endGroup(false)
                        val combined = Paddings.combine(padding, ListDefaults.contentPadding, composer)
                        // Item spacing is 4 here, not the ListDefaults.itemSpacing used by the
                        // other list variants.
                        val spacing = Arrangements.spacedBy(4f)
                        composer.startGroup(-532332563)
                        val firstItems = source as ArrayList<*>
                        val items = handler as List<*>
                        val calendar = support as CalendarModel
                        val secondItems = payload as ArrayList<*>
                        val zone = sideState as ZoneId
                        val now = lastState as Instant
                        val nav = navigator as Navigator
                        // now and zone are fixed when the instance is built, so their checks only
                        // fire when a new ScreenContent replaces this one. listState and
                        // filterState are checked by state object, not by value.
                        val changed = composer.changedInstance(firstItems) or composer.changedInstance(items) or
                            composer.changed(listState) or composer.changed(filterState) or
                            composer.changedInstance(calendar) or composer.changedInstance(secondItems) or
                            composer.changedInstance(zone) or composer.changedInstance(now) or
                            composer.changedInstance(scope) or composer.changedInstance(nav)
                        var content = composer.rememberedValue()
                        if (changed || content === empty) {
                            // The argument order differs from the field order: items goes first,
                            // then secondItems, listState and firstItems.
                            content = ScheduleListContent(
                                items, secondItems, listState, firstItems, filterState, calendar, zone, now, scope,
                                nav, host as MessageHost,
                            )
                            composer.updateRememberedValue(content)
                        }
                        val listContent = content as (Any?) -> Any?
                        composer.endGroup(false)
                        LazyLists.column(null, null, combined, false, spacing, null, null, false, listContent, composer, 24576, 235)
                    }
                }
            }
        }
        // Every variant returns Unit. All output goes through the composer.
        return Unit
    }
}
