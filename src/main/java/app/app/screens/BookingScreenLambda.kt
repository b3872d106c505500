/*
 * Draws one of six screen bodies behind a single three-argument function object, and the integer
 * kind set by whichever secondary constructor built the object picks the body. Each constructor
 * stores its nine arguments in a fixed order across the eight captured slots and the flag. So each
 * branch of invoke can only cast its slots correctly when the object came from the matching
 * constructor. invoke takes a content parameter, the composer and a change bitmask, and then
 * either skips the whole group or emits layout nodes, remembered callbacks and widgets. Click and
 * toggle handlers are cached in the composer's remembered slots and rebuilt only when a value they
 * close over reports a change.
 */
package app.screens

import account.AccountService
import actions.BookingCallback
import android.content.Context
import androidx.datastore.preferences.protobuf.P_2
import async.TaskScope
import bookings.ActionLabel
import bookings.BookingAction
import bookings.BookingButtonLabels
import bookings.BookingStatus
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.MentorsController
import components.AppIcons
import components.Indicators
import components.ListWidgets
import components.LoadingButtons
import data.DataSource
import data.StateLabel
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.json.JsonObject
import labels.JoinLabel
import lambdas.ComposableLambdas
import launch.FileLauncher
import layout.Arrangements
import layout.ColumnContentScope
import layout.ColumnLayout
import layout.ContentPadding
import layout.FlowRowContentScope
import layout.LayoutKeys
import layout.RowLayout
import layout.RowScopeImpl
import layout.Spacers
import material.Buttons
import material.Chips
import material.HeaderBars
import material.Icons
import material.MessageHost
import material.Palette
import material.PaletteLocals
import material.TextFields
import material.Texts
import material.TypeScale
import material.TypeScaleLocals
import modifiers.ModifierLambda
import nav.NavEntry
import nav.Navigator
import node.NodeOps
import notices.OfflineNotice
import offline.OfflineCopy
import profile.ProfileListContent
import profile.ProfileModel
import routing.Router
import runtime.ComposerMarkers
import runtime.MutableValue
import runtime.NodeUpdates
import runtime.StateHolder
import runtime.UiComposer
import sessions.RouterAction
import settings.OfflineToggleAction
import settings.SettingsAction
import shell.Dimens
import shell.ExportAction
import shell.HostController
import shell.Paddings
import tasks.TaskRepository
import ui.Alignments
import ui.ModifierRoot
import ui.Modifiers
import vault.VaultItem
import vault.VaultStore
import widgets.Captions
import widgets.ScrollLists
import widgets.Scrolling

/**
 * Composable content lambdas of several screens; [kind] selects which body runs.
 */
class BookingScreenLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val flag: Boolean,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val captured5: Any?,
    @JvmField val captured6: Any?,
    @JvmField val captured7: Any?,
    @JvmField val captured8: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the kind 2 profile-list body. The slots are filled as follows: padding goes to
     * captured1, dataSource to captured2, enabled to flag, scope to captured3, messageHost to
     * captured4, profile to captured5, router to captured6, intState to captured7 and listState to
     * captured8. Branch 2 of invoke casts the slots back in exactly this order.
     */
    constructor(
        profile: ProfileModel,
        messageHost: MessageHost,
        listState: MutableValue<*>,
        intState: StateHolder,
        scope: TaskScope,
        dataSource: DataSource,
        padding: ContentPadding,
        router: Router,
        enabled: Boolean
    ) : this(2, padding, dataSource, enabled, scope, messageHost, profile, router, intState, listState)

    /**
     * Builds the kind 1 task form. The slots are filled as follows: scope goes to captured1,
     * notesState to captured2, enabled to flag, dueState to captured3, repository to captured4,
     * onSaved to captured5, savingState to captured6, onDone to captured7 and titleState to
     * captured8. Reordering either this list or the casts in branch 1 causes a ClassCastException
     * at the first recomposition.
     */
    constructor(
        onDone: () -> Unit,
        onSaved: Function1<*, *>,
        titleState: MutableValue<*>,
        notesState: MutableValue<*>,
        dueState: MutableValue<*>,
        savingState: MutableValue<*>,
        scope: TaskScope,
        repository: TaskRepository,
        enabled: Boolean
    ) : this(1, scope, notesState, enabled, dueState, repository, onSaved, savingState, onDone, titleState)

    /**
     * Builds the kind 4 booking-actions body. The slots are filled as follows: status goes to
     * captured1, now to captured2, enabled to flag, context to captured3, controller to captured4,
     * actions to captured5, router to captured6, busyKey to captured7 and booking to captured8.
     * busyKey is the only slot that may hold null.
     */
    constructor(
        status: BookingStatus,
        booking: Booking,
        router: Router,
        enabled: Boolean,
        now: Instant,
        context: Context,
        controller: MentorsController,
        actions: ArrayList<*>,
        busyKey: String?
    ) : this(4, status, now, enabled, context, controller, actions, router, busyKey, booking)

    /**
     * Builds the kind 0 shell body. The slots are filled as follows: host goes to captured1,
     * readyState to captured2, showHeader to flag, countState to captured3, entries to captured4,
     * entry to captured5, router to captured6, navigator to captured7 and headerState to
     * captured8.
     */
    constructor(
        showHeader: Boolean,
        host: HostController,
        headerState: MutableValue<*>,
        entries: List<*>,
        entry: NavEntry,
        navigator: Navigator,
        router: Router,
        readyState: MutableValue<*>,
        countState: MutableValue<*>
    ) : this(0, host, readyState, showHeader, countState, entries, entry, router, navigator, headerState)

    /**
     * Builds the kind 3 offline-copy row. The slots are filled as follows: host goes to captured1,
     * busyState to captured2, enabled to flag, scope to captured3, store to captured4, context to
     * captured5, messageHost to captured6, item to captured7 and copyState to captured8.
     */
    constructor(
        enabled: Boolean,
        scope: TaskScope,
        store: VaultStore,
        context: Context,
        item: VaultItem,
        host: HostController,
        messageHost: MessageHost,
        copyState: MutableValue<*>,
        busyState: MutableValue<*>
    ) : this(3, host, busyState, enabled, scope, store, context, messageHost, item, copyState)

    /**
     * Builds the kind 5 data-export card. The slots are filled as follows: host goes to captured1,
     * resultState to captured2, online to flag, scope to captured3, account to captured4, launcher
     * to captured5, context to captured6, messageHost to captured7 and taskState to captured8.
     */
    constructor(
        online: Boolean,
        scope: TaskScope,
        account: AccountService,
        launcher: FileLauncher,
        host: HostController,
        messageHost: MessageHost,
        context: Context,
        taskState: MutableValue<*>,
        resultState: MutableValue<*>
    ) : this(5, host, resultState, online, scope, account, launcher, context, messageHost, taskState)

    /**
     * Called with the content parameter, the composer and a change bitmask, in that order. Every
     * branch casts param2 to UiComposer and param3 to Number, so a caller passing anything else
     * fails at the cast. The meaning of param1 depends on the kind: ContentPadding for kind 0,
     * JsonObject for kind 2, and a layout scope for the rest.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        // Sentinel for a remembered slot that has never been written. It is compared by identity,
        // so a cached callback is built on first composition even when no keyed input reports a
        // change.
        val empty = ComposerMarkers.EMPTY
        val modifier = ModifierRoot.EMPTY
        // The primary constructor is private, so kind only ever takes a value from 0 to 5. The
        // else branch therefore serves only the kind 5 export card.
        when (kind) {
            0 -> {
                val padding = param1 as ContentPadding
                val composer = param2 as UiComposer
                val changed = (param3 as Number).toInt()
                // Only ContentPadding is checked here. When neither bit of mask 6 is set in
                // changed, the composer is asked directly: 4 is ORed in if padding changed and 2
                // if it did not. When either bit is already set, the caller's bits are kept.
                val dirty = if ((6 and changed) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                // Skips only when bits 16 and 2 are set, bit 1 is clear, and the composer allows
                // skipping. For example, changed 16 with unchanged padding gives dirty 18, and 18
                // and 0x13 is 18, so the group is skipped. Changed padding gives dirty 20, which
                // masks to 16, so the body recomposes.
                if ((dirty and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The padding is applied to the outer row's modifier here. It is also handed
                    // to ModifierLambda inside composed below, so a new padding value affects both
                    // layers.
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), padding
                    )
                    val layoutKey = LayoutKeys.DEFAULT
                    val composedModifier = Modifiers.composed(rowModifier, ModifierLambda(8, padding))
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, Alignments.top, composer, 0)
                    // The key hash, local map and materialized modifier are read before
                    // startReusableNode. They describe the position where the row node is about to
                    // be emitted and are written onto that node just below.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = Modifiers.materialize(composer, composedModifier)
                    val nodeFactory = NodeOps.factory
                    // Opens the row node. A node is created only while the composer is inserting,
                    // and otherwise the existing node is reused. This node stays open until the
                    // second of the two closing endGroup(true) calls at the end of the branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    // Measure policy, local map and modifier are pushed through NodeUpdates.update
                    // on every pass, so the node always carries the latest values.
                    NodeUpdates.update(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    NodeUpdates.update(setLocalMap, composer, rowLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written when the node is new or when the remembered hash
                    // differs from the current compoundKeyHash. A hash that has not moved costs no
                    // update.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdates.update(setModifier, composer, rowMaterialized)
                    val rowScope = RowScopeImpl.INSTANCE
                    // The conditional header sits in its own replace group, so the slot table
                    // keeps the same shape whether flag is true or false. endGroup(false) below
                    // closes it on both paths.
                    composer.startReplaceGroup(-884045034)
                    val navigator = captured7 as Navigator
                    // flag is showHeader for this kind. When it is false, neither the title nor
                    // the header content lambda is remembered or drawn.
                    if (flag) {
                        val headerState = captured8 as MutableValue<*>
                        val host = captured1 as HostController
                        // rememberLambda is called with a fixed integer key. The header title and
                        // content are therefore cached per call site, and the same objects are
                        // returned on later passes.
                        val title = ComposableLambdas.rememberLambda(1869533669, HeaderTitle(host, headerState, 0), composer)
                        val entries = captured4 as List<*>
                        val entry = captured5 as NavEntry
                        HeaderBars.headerBar(
                            null, 0L, 0L, title, null,
                            ComposableLambdas.rememberLambda(-1962096605, HeaderContent(entries, entry, host, navigator, 0), composer),
                            composer, 199680
                        )
                    }
                    composer.endGroup(false)
                    // The column takes weight 1 inside the row with fill set to true, so it
                    // occupies the width left after the optional header bar.
                    val columnModifier = rowScope.weight(modifier, 1.0f, true)
                        .then(androidx.compose.foundation.layout.c_2.b)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = Modifiers.materialize(composer, columnModifier)
                    // The column node follows the same create-or-reuse protocol as the row. It
                    // reuses nodeFactory and the setter objects already read for the row.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.update(setMeasurePolicy, composer, columnPolicy)
                    NodeUpdates.update(setLocalMap, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        P_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeUpdates.update(setModifier, composer, columnMaterialized)
                    val readyState = captured2 as MutableValue<*>
                    // The indicator receives the negation of readyState. It is passed true while
                    // readyState holds false and false once readyState holds true.
                    Indicators.indicator(0, composer, !(readyState.value as Boolean))
                    composer.startReplaceGroup(1088555745)
                    val countState = captured3 as MutableValue<*>
                    // The badge is composed only for a positive count. A count of 0 or a negative
                    // value emits nothing, while a count of 3 passes 3 to countBadge together with
                    // the ready flag.
                    if ((countState.value as Number).toInt() > 0) {
                        ListWidgets.countBadge((countState.value as Number).toInt(), 0, composer, readyState.value as Boolean)
                    }
                    composer.endGroup(false)
                    val contentModifier = ColumnContentScope.defaultModifier()
                    // The main content is drawn below the indicator and the optional badge. It is
                    // given the navigator from captured7 and the router from captured6.
                    ListWidgets.mainContent(navigator, captured6 as Router, contentModifier, composer, 64)
                    // The first endGroup(true) closes the column node and the second closes the
                    // row node, matching the two startReusableNode calls in reverse order.
                    composer.endGroup(true)
                    composer.endGroup(true)
                }
            }
            // Task form: a title field, a notes field, a scrollable row of due-date chips and a
            // Save button, stacked in the receiving column scope.
            1 -> {
                param1 as ColumnContentScope
                val composer = param2 as UiComposer
                val changed = (param3 as Number).toInt()
                // Unlike kind 0, this kind computes no dirty bits of its own. The bitmask is used
                // as passed: changed 16 with skipping allowed skips the group, while changed 17
                // recomposes.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val titleState = captured8 as MutableValue<*>
                    val title = titleState.value as String
                    val titleModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The title setter has no key, so it is created once from the empty sentinel
                    // and reused for the life of this slot. That is valid only while titleState
                    // stays the same holder object.
                    composer.startReplaceGroup(1331587384)
                    var titleChange = composer.rememberedValue()
                    if (titleChange === empty) {
                        titleChange = StateSetter(titleState, 3)
                        composer.updateRememberedValue(titleChange)
                    }
                    val onTitleChange = titleChange as (String) -> Unit
                    composer.endGroup(false)
                    // The field shows titleState's current string and writes edits back through
                    // the remembered StateSetter. The next recomposition then reads the new value.
                    TextFields.textField(
                        title, onTitleChange, titleModifier, false, false, null, TaskSheetLabels.TITLE, null, null, null,
                        null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296,
                        12582912, 0, 8257464
                    )
                    // The same 8f gap is used for both spacers between the fields and for the
                    // spacing between chips in the date row.
                    val gap = 8f
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    val notesState = captured2 as MutableValue<*>
                    val notes = notesState.value as String
                    val notesModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.startReplaceGroup(1331593081)
                    var notesChange = composer.rememberedValue()
                    if (notesChange === empty) {
                        // The notes setter is built like the title setter but with code 4. It is
                        // cached without keys in the same way.
                        notesChange = StateSetter(notesState, 4)
                        composer.updateRememberedValue(notesChange)
                    }
                    val onNotesChange = notesChange as (String) -> Unit
                    composer.endGroup(false)
                    TextFields.textField(
                        notes, onNotesChange, notesModifier, false, false, null, TaskSheetLabels.NOTES, null, null, null,
                        null, null, null, false, null, null, null, false, 0, 2, null, null, null, composer, 1573296,
                        805306368, 0, 7864248
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    // The chip row scrolls horizontally over a scroll state remembered by the
                    // composer, so its position survives recomposition.
                    val chipsModifier = Scrolling.scrollable(modifier, Scrolling.rememberScrollState(composer))
                    val chipsPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(gap), Alignments.top, composer, 6)
                    val chipsKeyHash = composer.compoundKeyHash
                    val chipsLocals = composer.currentLocalMap()
                    val chipsMaterialized = Modifiers.materialize(composer, chipsModifier)
                    val nodeFactory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.update(NodeOps.setMeasurePolicy, composer, chipsPolicy)
                    NodeUpdates.update(NodeOps.setLocalMap, composer, chipsLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != chipsKeyHash) {
                        P_2.t(chipsKeyHash, composer, chipsKeyHash, setKeyHash)
                    }
                    NodeUpdates.update(NodeOps.setModifier, composer, chipsMaterialized)
                    // The date is read on every recomposition, and the chip dates are computed
                    // from it. Tomorrow is today plus 1 day, Next week is today plus 7 days, and
                    // No date is null.
                    val today = LocalDate.now()
                    composer.startReplaceGroup(-1327192100)
                    val options = listOf(
                        "Today" to today,
                        "Tomorrow" to today.plusDays(1L),
                        "Next week" to today.plusDays(7L),
                        "No date" to null
                    )
                    // A chip is selected when dueState equals that option's date. A null dueState
                    // therefore selects only the No date chip, and a date matching none of the
                    // options selects no chip.
                    for ((label, date) in options) {
                        val dueState = captured3 as MutableValue<*>
                        val selected = (dueState.value as LocalDate?) == date
                        composer.startReplaceGroup(-527655767)
                        // The click handler is keyed on the chip's date. It is rebuilt when
                        // today's value moves, so a chip never writes a date from an earlier day
                        // into dueState.
                        val dateChanged = composer.changedInstance(date)
                        var click = composer.rememberedValue()
                        if (dateChanged || click === empty) {
                            click = DateChipClick(date, dueState, 0)
                            composer.updateRememberedValue(click)
                        }
                        val onClick = click as () -> Unit
                        composer.endGroup(false)
                        Chips.filterChip(
                            selected, onClick, ComposableLambdas.rememberLambda(-749694396, ChipLabel(label, 0), composer),
                            null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088
                        )
                    }
                    // The first call closes the chip loop's replace group, and endGroup(true) then
                    // closes the scrolling row node.
                    composer.endGroup(false)
                    composer.endGroup(true)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, 16f))
                    val saving = (captured6 as MutableValue<*>).value as Boolean
                    // hasTitle is false for an empty or whitespace-only title, for example three
                    // spaces. It is passed to loadingButton together with the saving flag.
                    val hasTitle = !(titleState.value as String).isBlank()
                    composer.startReplaceGroup(1331616272)
                    val scope = captured1 as TaskScope
                    val scopeChanged = composer.changedInstance(scope)
                    val repository = captured4 as TaskRepository
                    // The save handler is rebuilt when scope, repository, flag, onSaved or onDone
                    // changes. The title, notes, due and saving holders are captured but not
                    // compared, so replacing one of those holder objects leaves the old one bound.
                    val saveChanged = scopeChanged or composer.changedInstance(repository) or composer.changed(flag) or
                        composer.changed(captured5 as Function1<*, *>) or composer.changed(captured7 as () -> Unit)
                    var save = composer.rememberedValue()
                    if (saveChanged || save === empty) {
                        val enabled = flag
                        val savedTitleState = captured8 as MutableValue<*>
                        val savingState = captured6 as MutableValue<*>
                        val onSaved = captured5 as Function1<*, *>
                        val onDone = captured7 as () -> Unit
                        val savedNotesState = captured2 as MutableValue<*>
                        val savedDueState = captured3 as MutableValue<*>
                        // The save action receives all three field states, the saving state, the
                        // repository, the scope, both callbacks and flag. It reads the field
                        // values at click time rather than at composition time.
                        save = SaveTaskAction(
                            onDone, onSaved, savingState, savedTitleState, savedNotesState, savedDueState, scope,
                            repository, enabled
                        )
                        composer.updateRememberedValue(save)
                    }
                    val onSave = save as () -> Unit
                    composer.endGroup(false)
                    LoadingButtons.loadingButton(6, 2, onSave, composer, null, "Save", saving, hasTitle)
                }
            }
            // Profile list built from a JSON object. No skip check is made here, so this branch
            // composes fully on every call.
            2 -> {
                val data = param1 as JsonObject
                val composer = param2 as UiComposer
                (param3 as Number).toInt()
                val user = data["user"]
                // userObject is the "user" member only when that member is itself a JsonObject. A
                // missing key, a string or an array all give null, and the content builder is
                // passed null in those cases.
                val userObject = if (user is JsonObject) user else null
                val listModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val basePadding = Dimens.contentPadding
                // List padding is the caller's ContentPadding combined with the shared
                // Dimens.contentPadding through Paddings.plus.
                val listPadding = Paddings.plus(captured1 as ContentPadding, basePadding, composer)
                val startArrangement = Arrangements.start
                val spacing = Arrangements.spacedBy(Dimens.itemSpacing)
                composer.startReplaceGroup(-1362455039)
                // The content builder is keyed on dataSource, userObject, data, flag, scope,
                // messageHost, profile and router. intState and listState are captured but not
                // compared.
                val dataChanged = composer.changedInstance(captured2 as DataSource) or
                    composer.changedInstance(userObject) or composer.changedInstance(data) or composer.changed(flag)
                val scope = captured3 as TaskScope
                val contentChanged = dataChanged or composer.changedInstance(scope) or
                    composer.changed(captured4 as MessageHost) or composer.changedInstance(captured5 as ProfileModel) or
                    composer.changedInstance(captured6 as Router)
                var content = composer.rememberedValue()
                if (contentChanged || content === empty) {
                    val profile = captured5 as ProfileModel
                    val intState = captured7 as StateHolder
                    val dataSource = captured2 as DataSource
                    val enabled = flag
                    val messageHost = captured4 as MessageHost
                    val listState = captured8 as MutableValue<*>
                    val router = captured6 as Router
                    // ProfileListContent receives every captured value together with the JSON
                    // data. It is cached and handed to lazyList as the item-building function.
                    content = ProfileListContent(
                        dataSource, data, userObject, enabled, scope, messageHost, profile, intState, listState, router
                    )
                    composer.updateRememberedValue(content)
                }
                val listContent = content as Function1<*, *>
                composer.endGroup(false)
                ScrollLists.lazyList(
                    listModifier, null, listPadding, false, spacing, null, null, false, listContent, composer, 24582, 234
                )
            }
            // Offline-copy row: a leading icon, a title and caption column, and a trailing control
            // driven by whether a copy exists.
            3 -> {
                param1 as ColumnContentScope
                val composer = param2 as UiComposer
                val changed = (param3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val inset = 12f
                    // The 12f inset is applied to both the row and the text column, so the two use
                    // the same spacing.
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(modifier, inset, 0.0f, 2)
                    val centered = Alignments.centerVertically
                    // Children of the row are centered vertically, so the icon and trailing
                    // control line up with the two-line text block.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centered, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = Modifiers.materialize(composer, rowModifier)
                    val nodeFactory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    NodeUpdates.update(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    NodeUpdates.update(setLocalMap, composer, rowLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdates.update(setModifier, composer, rowMaterialized)
                    val rowScope = RowScopeImpl.INSTANCE
                    Icons.icon(AppIcons.offline(), null, null, 0L, composer, 48, 12)
                    // The text column takes weight 1 with fill true. It absorbs the width left
                    // between the icon and the trailing control.
                    val textModifier = androidx.compose.foundation.layout.a_2.n(
                        rowScope.weight(modifier, 1.0f, true), inset, 0.0f, 2
                    )
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = Modifiers.materialize(composer, textModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.update(setMeasurePolicy, composer, columnPolicy)
                    NodeUpdates.update(setLocalMap, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        P_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeUpdates.update(setModifier, composer, columnMaterialized)
                    Texts.text(
                        "Keep on this phone", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.consume(TypeScaleLocals.LOCAL) as TypeScale).titleSmall, composer, 6, 0, 65534
                    )
                    Captions.caption("Encrypted copy; opens without internet.", null, composer, 6, 2)
                    // Closes the text column node. The trailing control below is therefore emitted
                    // as a sibling inside the row rather than inside the column.
                    composer.endGroup(true)
                    val copyState = captured8 as MutableValue<*>
                    // hasCopy is true exactly when copyState holds a non-null OfflineCopy.
                    val hasCopy = (copyState.value as OfflineCopy?) != null
                    val busyState = captured2 as MutableValue<*>
                    // canToggle requires busyState to be false. Beyond that, a copy must already
                    // exist or flag must be true. For example, with busy false, no copy and flag
                    // false the result is false, while with busy false, a copy present and flag
                    // false the result is true.
                    val canToggle = !(busyState.value as Boolean) && ((copyState.value as OfflineCopy?) != null || flag)
                    composer.startReplaceGroup(1210301414)
                    val scope = captured3 as TaskScope
                    // Change checks are ORed link by link, so any one of scope, store, context,
                    // item, host or messageHost changing rebuilds the toggle handler.
                    val scopeChanged = composer.changedInstance(scope)
                    val store = captured4 as VaultStore
                    val storeChanged = scopeChanged or composer.changedInstance(store)
                    val context = captured5 as Context
                    val contextChanged = storeChanged or composer.changedInstance(context)
                    val item = captured7 as VaultItem
                    val itemChanged = contextChanged or composer.changedInstance(item)
                    val host = captured1 as HostController
                    val hostChanged = itemChanged or composer.changed(host)
                    val messageHost = captured6 as MessageHost
                    val toggleChanged = hostChanged or composer.changed(messageHost)
                    var toggle = composer.rememberedValue()
                    if (toggleChanged || toggle === empty) {
                        // OfflineToggleAction also receives busyState. That lets it change the
                        // same state holder that canToggle reads.
                        toggle = OfflineToggleAction(scope, busyState, store, context, item, host, messageHost)
                        composer.updateRememberedValue(toggle)
                    }
                    val onToggle = toggle as (Boolean) -> Unit
                    composer.endGroup(false)
                    // The trailing control is given hasCopy, the remembered handler and canToggle,
                    // in that order among its arguments.
                    androidx.compose.material3.a_2.a(hasCopy, onToggle, null, null, canToggle, null, null, composer, 0, 108)
                    // Closes the outer row node opened at the top of this branch.
                    composer.endGroup(true)
                }
            }
            // Booking action buttons in a flow row: an optional join button, an optional upcoming
            // button, then one button per entry in the actions list.
            4 -> {
                param1 as FlowRowContentScope
                val composer = param2 as UiComposer
                val changed = (param3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-564968302)
                    val accepted = BookingStatus.ACCEPTED
                    val status = captured1 as BookingStatus
                    val booking = captured8 as Booking
                    // The join button is shown only when status is ACCEPTED and booking.sessionId
                    // is non-null. Any other status, or a missing session, shows no join button.
                    if (status == accepted && booking.sessionId != null) {
                        val joinModifier = androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2)
                        composer.startReplaceGroup(-564965292)
                        val router = captured6 as Router
                        // The join handler is keyed on router and booking. It routes with code 17
                        // and the booking.
                        val joinChanged = composer.changedInstance(router) or composer.changedInstance(booking)
                        var join = composer.rememberedValue()
                        if (joinChanged || join === empty) {
                            join = RouterAction(router, 17, booking)
                            composer.updateRememberedValue(join)
                        }
                        val onJoin = join as () -> Unit
                        composer.endGroup(false)
                        val enabled = flag
                        // The join button's enabled state comes straight from flag, and its label
                        // lambda is built from flag as well.
                        Buttons.filledButton(
                            onJoin, joinModifier, enabled, null, null, null, null, null, null,
                            ComposableLambdas.rememberLambda(788539789, JoinLabel(11, enabled), composer), composer,
                            805306416, 504
                        )
                    }
                    composer.endGroup(false)
                    composer.startReplaceGroup(-564957454)
                    val controller = captured4 as MentorsController
                    // booking.start must be strictly after now. A booking starting one hour from
                    // now shows the button, while one starting exactly at now does not, because
                    // isAfter is false for equal instants.
                    if (status == accepted && booking.start.isAfter(captured2 as Instant)) {
                        composer.startReplaceGroup(-564954942)
                        val context = captured3 as Context
                        val upcomingChanged = composer.changedInstance(context) or composer.changedInstance(booking) or
                            composer.changedInstance(controller)
                        var upcoming = composer.rememberedValue()
                        if (upcomingChanged || upcoming === empty) {
                            // Built with code 19 from context, booking and controller. The handler
                            // is rebuilt when any of those three changes.
                            upcoming = BookingCallback(19, context, booking, controller)
                            composer.updateRememberedValue(upcoming)
                        }
                        val onUpcoming = upcoming as () -> Unit
                        composer.endGroup(false)
                        Buttons.outlinedButton(
                            onUpcoming, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2), false, null,
                            null, null, null, null, null, BookingButtonLabels.UPCOMING, composer, 805306416, 508
                        )
                    }
                    composer.endGroup(false)
                    // Each action gets its own replace group with the same key, and its click
                    // handler is keyed on controller, action and booking. This keeps each action's
                    // remembered slot in step with its position in the list.
                    for (entry in captured5 as ArrayList<*>) {
                        val action = entry as BookingAction
                        composer.startReplaceGroup(354696116)
                        val actionChanged = composer.changedInstance(controller) or composer.changed(action) or
                            composer.changedInstance(booking)
                        var click = composer.rememberedValue()
                        if (actionChanged || click === empty) {
                            // Code 20 binds the controller, this action and the booking. The
                            // controller receives the action that was tapped.
                            click = BookingCallback(20, controller, action, booking)
                            composer.updateRememberedValue(click)
                        }
                        val onAction = click as () -> Unit
                        composer.endGroup(false)
                        // ACCEPT and COMPLETE are drawn as filled buttons, and every other action
                        // as an outlined button. The continue skips the filled path for
                        // non-primary actions.
                        val acceptAction = BookingAction.ACCEPT
                        val busyKey = captured7 as String?
                        if (action != acceptAction && action != BookingAction.COMPLETE) {
                            // The outlined and filled paths use different replace-group keys. An
                            // action that changes style then gets fresh slots instead of reusing
                            // the other style's.
                            composer.startReplaceGroup(-1889007361)
                            // idle is passed where the join button passes enabled. Any non-null
                            // busyKey therefore disables every action button at once.
                            val idle = busyKey == null
                            Buttons.outlinedButton(
                                onAction, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2), idle, null,
                                null, null, null, null, null,
                                ComposableLambdas.rememberLambda(-1229329714, ActionLabel(action, 1), composer), composer,
                                805306416, 504
                            )
                            composer.endGroup(false)
                            continue
                        }
                        composer.startReplaceGroup(-1889145156)
                        val idle = busyKey == null
                        Buttons.filledButton(
                            onAction, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2), idle, null, null,
                            null, null, null, null,
                            ComposableLambdas.rememberLambda(1468617381, ActionLabel(action, 0), composer), composer,
                            805306416, 504
                        )
                        composer.endGroup(false)
                    }
                }
            }
            else -> {
                // Data export card: a heading, an explanation, an offline notice when needed, the
                // export button, a text button and a daily-limit note.
                param1 as ColumnContentScope
                val composer = param2 as UiComposer
                val changed = (param3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The typography local is read once and reused for each text style consumed
                    // below.
                    val typeScaleLocal = TypeScaleLocals.LOCAL
                    Texts.text(
                        "Download my data", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.consume(typeScaleLocal) as TypeScale).titleMedium, composer, 6, 0, 65534
                    )
                    Texts.text(
                        "Everything you own on Fieldstone as one file (JSON). Your files stay in your Vault \u2014 open them from there.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typeScaleLocal) as TypeScale).bodyMedium, composer, 6, 0, 65534
                    )
                    composer.startReplaceGroup(1719049844)
                    // flag is the online value for this kind. When offline, the notice is shown
                    // inside its own replace group, so the slot layout stays stable when
                    // connectivity changes.
                    if (!flag) {
                        OfflineNotice.show(null, null, composer, 0, 3)
                    }
                    composer.endGroup(false)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    val taskState = captured8 as MutableValue<*>
                    // The label and exporting flag both test whether taskState equals "export".
                    // That value gives the building label and a loading button, while any other
                    // value gives the plain label.
                    val label = if ((taskState.value as String?) == "export") "Building your file\u2026" else "Download my data"
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val exporting = (taskState.value as String?) == "export"
                    // Export is allowed only while online and with no task recorded. A taskState
                    // of "export" or any other non-null string blocks it, as does being offline.
                    val canExport = flag && (taskState.value as String?) == null
                    composer.startReplaceGroup(1719058112)
                    val scope = captured3 as TaskScope
                    val scopeChanged = composer.changedInstance(scope)
                    val account = captured4 as AccountService
                    // The export handler is rebuilt when scope, account, launcher, host or
                    // messageHost changes.
                    val accountChanged = scopeChanged or composer.changedInstance(account) or
                        composer.changedInstance(captured5 as FileLauncher) or composer.changed(captured1 as HostController)
                    val messageHost = captured7 as MessageHost
                    val exportChanged = accountChanged or composer.changed(messageHost)
                    var export = composer.rememberedValue()
                    if (exportChanged || export === empty) {
                        val launcher = captured5 as FileLauncher
                        val resultState = captured2 as MutableValue<*>
                        val exportTaskState = captured8 as MutableValue<*>
                        val host = captured1 as HostController
                        val exportMessageHost = captured7 as MessageHost
                        // ExportAction receives taskState and resultState. It can mark the running
                        // task and store its outcome in the same holders this branch reads.
                        export = ExportAction(scope, exportTaskState, account, launcher, resultState, host, exportMessageHost)
                        composer.updateRememberedValue(export)
                    }
                    val onExport = export as () -> Unit
                    composer.endGroup(false)
                    LoadingButtons.loadingButton(48, 0, onExport, composer, buttonModifier, label, exporting, canExport)
                    // The text button uses the same rule as export, so the two can never both
                    // start while a task is recorded.
                    val secondaryEnabled = flag && (taskState.value as String?) == null
                    val secondaryModifier = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                    composer.startReplaceGroup(1719071061)
                    // The secondary handler is keyed on scope, account, context and messageHost.
                    // It is rebuilt when any of these changes.
                    val secondaryChanged = composer.changedInstance(scope) or composer.changedInstance(account) or
                        composer.changedInstance(captured6 as Context) or composer.changed(messageHost)
                    var secondary = composer.rememberedValue()
                    if (secondaryChanged || secondary === empty) {
                        val secondaryTaskState = captured8 as MutableValue<*>
                        val context = captured6 as Context
                        val secondaryMessageHost = captured7 as MessageHost
                        // SettingsAction is given code 25 with the shared taskState. Its running
                        // task therefore also disables both buttons through the null check.
                        secondary = SettingsAction(scope, secondaryTaskState, account, context, secondaryMessageHost, 25)
                        composer.updateRememberedValue(secondary)
                    }
                    val onSecondary = secondary as () -> Unit
                    composer.endGroup(false)
                    // The button label lambda is built by StateLabel from taskState with code 28.
                    // It is remembered under a fixed key.
                    Buttons.textButton(
                        onSecondary, secondaryModifier, secondaryEnabled, null, null, null, null, null, null,
                        ComposableLambdas.rememberLambda(965653003, StateLabel(taskState, 28), composer), composer,
                        805306416, 504
                    )
                    val noteStyle = (composer.consume(typeScaleLocal) as TypeScale).bodySmall
                    // The note is drawn in the palette's onSurfaceVariant color with the bodySmall
                    // style, while the other texts keep their default color.
                    Texts.text(
                        "You can do this up to 5 times a day.", null,
                        (composer.consume(PaletteLocals.LOCAL) as Palette).onSurfaceVariant, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 6, 0, 65530
                    )
                }
            }
        }
        // Every kind, including a skipped group, returns Unit, so callers get no value from this
        // function.
        return Unit
    }
}
