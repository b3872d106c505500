/*
 * Renders one of eight UI fragments from a single three-argument function object, chosen by the
 * kind field: a rule editor form, a stage board header, a record row with a dispute action, an
 * icon card, a picker save bar, a campus drive card, a coach chat panel, or a history entry
 * footer. Each constructor stores its inputs in the same six fields, and invoke casts them back
 * according to kind, so a value in the wrong slot fails only when the fragment renders. Every
 * branch draws through the composer passed as the second argument, emitting layout nodes and
 * remembered click handlers inside groups that must open and close in strict nesting order.
 */
package app.ui

import actions.RegisterLabel
import actions.SendAction
import campus.CampusLabels
import campus.DriveAction
import campus.OfferAction
import campus.RegistrationStatuses
import coach.CoachLabels
import coach.CoachModel
import coach.CoachState
import com.fenlelix.onecareer.feature.campus.CampusController
import com.fenlelix.onecareer.feature.campus.Drive
import com.fenlelix.onecareer.feature.campus.DriveRegistration
import com.fenlelix.onecareer.feature.coach.CoachMessage
import common.Notes
import components.Badges
import components.CoachParts
import components.SaveBar
import dates.MonthFormats
import editing.TextSetter
import events.EventSink
import history.EntryLabel
import history.HistoryEntry
import history.HistoryModel
import historyactions.EntryAction
import icons.VectorIcon
import input.KeyboardSpec
import java.time.LocalDate
import jsonfields.JsonFields
import kotlin.reflect.KFunction0
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.FixedPadding
import layout.FlowRows
import layout.LayoutOps
import layout.PaddingSpec
import layout.PanelColumnScope
import layout.RowPolicies
import layout.RowScopeObject
import lists.ListState
import material.Buttons
import material.Palette
import material.PaletteLocals
import material.SnackbarState
import material.TextFields
import material.Texts
import material.TypeScale
import material.TypeScaleLocals
import modifiers.Alignments
import modifiers.BlankModifier
import modifiers.ModifierOps
import money.Money
import nodes.NodeOps
import outlines.KeyHashes
import picker.PickerLabels
import picker.PickerModel
import picker.PickerState
import prefs.DisplayPrefs
import runtime.MutableHolder
import runtime.NodeUpdates
import runtime.SlotMarkers
import runtime.TextJoin
import runtime.UiComposer
import screens.CoachListContent
import screens.DisputeAction
import screens.ScreenLabels
import strings.TextPair
import support.ScreenTools
import tasks.TaskScope
import tones.Tone
import widgets.DateLabels
import widgets.EntryHeaders
import widgets.MessageList

/**
 * invoke takes three arguments. The first is a padding spec that only the coach panel reads. The
 * second is the composer that every branch draws into. The third is a number of change bits that
 * decides whether the body may be skipped. Every branch, including the two delegated methods,
 * returns Unit.
 */
class FeatureScreenLambda : Function3<Any?, Any?, Any?, Any> {
    /**
     * The typed constructors set this to a value from 1 to 6. A value of 0, or any other value,
     * comes only from the generic constructor, and invoke treats every value outside 0 to 6 as the
     * history entry footer.
     */
    @JvmField val kind: Int
    /**
     * The five state slots hold different things for each kind, so their names carry no fixed
     * meaning; the constructor assignments and the casts in invoke are the only record of which
     * slot holds what. enabled is the one typed input shared by all branches, though each branch
     * applies it to a different control.
     */
    @JvmField val secondaryState: Any?
    @JvmField val thirdState: Any?
    @JvmField val fourthState: Any?
    @JvmField val enabled: Boolean
    /**
     * Across kinds this slot holds a controller, tools, an event sink, a snackbar, a callback,
     * strings or a tag, depending on the constructor used.
     */
    @JvmField val fifthState: Any?
    @JvmField val primaryState: Any?

    constructor(
        pickerModel: PickerModel?,
        scope: TaskScope?,
        snackbar: SnackbarState?,
        enabled: Boolean,
        events: EventSink?,
        pickerState: MutableHolder?
    ) {
        // Picker save bar (kind 4). primaryState is the holder whose PickerState value supplies
        // the selection count. The model, scope, snackbar and event sink are captured by the back
        // and save handlers.
        kind = 4
        secondaryState = pickerModel
        thirdState = scope
        fourthState = snackbar
        this.enabled = enabled
        fifthState = events
        primaryState = pickerState
    }

    /**
     * Drive card (kind 5). registration may be null, which leaves only eligibility to show. A
     * non-null pendingAction makes the idle argument of every action button on the card false.
     * drive is cast without a null check in driveCard, so it must not be null.
     */
    constructor(
        drive: Drive?,
        prefs: DisplayPrefs?,
        registration: DriveRegistration?,
        enabled: Boolean,
        pendingAction: String?,
        controller: CampusController?
    ) {
        kind = 5
        primaryState = drive
        secondaryState = prefs
        thirdState = registration
        this.enabled = enabled
        fourthState = pendingAction
        fifthState = controller
    }

    /**
     * Coach panel (kind 6). The coach state holder and the coach model are cast without null
     * checks in coachPanel, so they must not be null. The draft holder must also be non-null
     * whenever the input row is shown.
     */
    constructor(
        listState: ListState?,
        enabled: Boolean,
        coachState: MutableHolder?,
        coachModel: CoachModel?,
        tools: ScreenTools?,
        inputState: MutableHolder?
    ) {
        kind = 6
        thirdState = listState
        this.enabled = enabled
        primaryState = coachState
        fourthState = coachModel
        fifthState = tools
        secondaryState = inputState
    }

    /**
     * Generic form for the kinds that have no typed constructor: the rule editor (0) and the
     * history footer (any value outside 0 to 6). The caller must place values so the casts in the
     * chosen branch succeed. For the rule editor, first through fourth are holders and fifth is a
     * two-argument function. For the history footer, first is a HistoryEntry. A mismatch throws
     * ClassCastException at render time.
     */
    constructor(
        first: Any?,
        enabled: Boolean,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        kind: Int
    ) {
        this.kind = kind
        primaryState = first
        this.enabled = enabled
        secondaryState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
    }

    /**
     * Icon card (kind 3). Title and subtitle are drawn as text, icon and tone feed the icon badge,
     * and tag feeds the tag badge. The casts accept null for each of them, and a blank subtitle or
     * tag is skipped.
     */
    constructor(
        title: String?,
        subtitle: String?,
        icon: VectorIcon?,
        tone: Tone?,
        tag: String?,
        enabled: Boolean
    ) {
        kind = 3
        primaryState = title
        secondaryState = subtitle
        thirdState = icon
        fourthState = tone
        fifthState = tag
        this.enabled = enabled
    }

    /**
     * Stage board header (kind 1). items must be non-null, and tabs must contain a StageTab whose
     * key equals stage, or rendering throws. board and strings are used only when the bulk-move
     * button is shown.
     */
    constructor(
        items: ArrayList<*>?,
        tabs: ArrayList<*>?,
        enabled: Boolean,
        stage: String?,
        board: BoardModel?,
        strings: BoardStrings?
    ) {
        kind = 1
        primaryState = items
        secondaryState = tabs
        this.enabled = enabled
        thirdState = stage
        fourthState = board
        fifthState = strings
    }

    /**
     * Record row (kind 2). row is the record read field by field through JsonFields and must not
     * be null. dispute is an optional record whose presence replaces the dispute button with a
     * status note. rowState is handed only to the dispute handler.
     */
    constructor(
        row: kotlinx.serialization.json.c_2?,
        dispute: kotlinx.serialization.json.c_2?,
        enabled: Boolean,
        scope: TaskScope?,
        snackbar: SnackbarState?,
        rowState: MutableHolder?
    ) {
        kind = 2
        secondaryState = row
        thirdState = dispute
        this.enabled = enabled
        fourthState = scope
        fifthState = snackbar
        primaryState = rowState
    }

    /**
     * Draws the drive card body. It shows a header row with a status badge, then a company and
     * title heading, a detail line and any ineligibility reasons. Next comes a row holding the
     * register or withdraw buttons. For an offered registration it adds an offer line with accept
     * and decline buttons. p1 is not read.
     */
    private fun driveCard(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as UiComposer
        val changes = (p3 as Number).toInt()
        // When the change bits report nothing relevant and the composer allows skipping, the whole
        // body is skipped and the previous output stays. Otherwise every call below runs in the
        // order shown, because groups and nodes are matched by position.
        if ((changes and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val center = Alignments.centerVertically
            val modifier = BlankModifier.instance
            val headerPolicy = RowPolicies.of(Arrangements.rowStart, center, composer, 48)
            val headerHash = composer.keyHash
            val headerLocals = composer.currentLocalMap()
            val headerContent = ModifierOps.materialize(composer, modifier)
            val headerFactory = NodeOps.create
            // On first insertion a node is created from the factory; otherwise the existing node
            // is reused. The policy, local map and modifier are written on every pass. The key
            // hash is written only when inserting or when the remembered value differs. The node
            // stays open until the matching endGroup(true).
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(headerFactory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, NodeOps.setPolicy, headerPolicy)
            NodeUpdates.set(composer, NodeOps.setLocals, headerLocals)
            val headerSetHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != headerHash) {
                KeyHashes.update(headerHash, composer, headerHash, headerSetHash)
            }
            NodeUpdates.set(composer, NodeOps.setModifier, headerContent)
            // A null registration means the drive has none. That switches the badge to eligibility
            // and lets the register button appear.
            val registration = thirdState as DriveRegistration?
            val drive = primaryState as Drive
            if (registration != null) {
                // Each badge branch runs in its own keyed group. Switching between the registered
                // and unregistered badges therefore replaces the slot contents instead of reading
                // the other branch's stored state.
                composer.startGroup(1930818276)
                val statusLabel = RegistrationStatuses.label(registration.status)
                // The status picks the badge tone. For example, "placed" gives Tone.success and
                // "offer_declined" gives Tone.negative. Any status not listed here, including an
                // unknown one, falls to Tone.neutral.
                val tone = when (registration.status) {
                    "offered" -> Tone.positive
                    "offer_declined" -> Tone.negative
                    "placed" -> Tone.success
                    "rejected" -> Tone.negative
                    "withdrawn" -> Tone.negative
                    else -> Tone.neutral
                }
                Badges.statusBadge(statusLabel, tone, null, composer, 0, 4)
                composer.endGroup(false)
            } else {
                composer.startGroup(1930821054)
                // An unregistered drive shows eligibility instead. Eligible and dream gives
                // "Eligible · dream", eligible alone gives "Eligible", and anything else gives
                // "Not eligible" with a negative tone.
                Badges.statusBadge(
                    if (drive.check.eligible) {
                        if (drive.check.dream) "Eligible \u00b7 dream" else "Eligible"
                    } else {
                        "Not eligible"
                    },
                    if (drive.check.eligible) Tone.positive else Tone.negative, null, composer, 0, 4
                )
                composer.endGroup(false)
            }
            // Closes the header row node opened before the badge.
            composer.endGroup(true)
            // The heading joins company name and title with a middle dot between them.
            val heading = TextJoin.join(drive.companyName, " \u00b7 ", drive.title)
            val typeScale = TypeScaleLocals.local
            // Text styles are read from the type scale composition local at each use, so a change
            // to that local reaches every text on the card.
            val headingStyle = (composer.consume(typeScale) as TypeScale).titleMedium
            Texts.text(
                heading, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6.0f, 0.0f, 0.0f, 13), 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 48, 0, 65532
            )
            val role = drive.role
            val ctc = drive.ctc
            // The salary part exists only when ctc is set. It is converted to Double and formatted
            // with the drive's currency.
            val salary = if (ctc != null) {
                val amount = ctc.toDouble()
                Money.format(drive.currency, amount)
            } else {
                null
            }
            val prefs = secondaryState as DisplayPrefs?
            val driveDay = DateLabels.format(drive.driveDate, prefs)
            val closesDay = DateLabels.format(drive.registrationCloses, prefs)
            // Null parts drop out before joining. A role, no ctc, a drive date and a closing date
            // give "role · drive day · closes day". The closing part gets its "closes " prefix
            // only when a date was formatted.
            val details = listOfNotNull(role, salary, driveDay, if (closesDay != null) "closes $closesDay" else null)
                .joinToString(" \u00b7 ")
            // The detail line is coloured with the palette's onSurfaceVariant and uses the
            // bodyMedium style.
            val detailStyle = (composer.consume(typeScale) as TypeScale).bodyMedium
            Texts.text(
                details, null, (composer.consume(PaletteLocals.local) as Palette).onSurfaceVariant, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530
            )
            // The reasons group is opened even when nothing is listed, so the slot layout is the
            // same in both cases.
            composer.startGroup(1539740319)
            // Reasons are listed only for an ineligible drive with no registration, one bullet
            // line per reason. Once a registration exists, the status badge takes their place.
            if (registration == null && !drive.check.eligible) {
                for (reason in drive.check.reasons) {
                    Texts.text(
                        TextPair.join("\u2022 ", reason), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.consume(TypeScaleLocals.local) as TypeScale).bodyMedium, composer, 0, 0, 65534
                    )
                }
            }
            composer.endGroup(false)
            // The value 8 is shared by the action row's top padding and gap, the offer line's top
            // padding and the offer row's gap.
            val spacing = 8.0f
            val actionSpacing = Arrangements.spacedBy(spacing)
            val actionsModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
            val top = Alignments.top
            // The action row holds the register and withdraw buttons. Its factory and node setters
            // are kept in locals and reused for the offer row below.
            val actionsPolicy = RowPolicies.of(actionSpacing, top, composer, 6)
            val actionsHash = composer.keyHash
            val actionsLocals = composer.currentLocalMap()
            val actionsContent = ModifierOps.materialize(composer, actionsModifier)
            val factory = NodeOps.create
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeOps.setPolicy
            NodeUpdates.set(composer, setPolicy, actionsPolicy)
            val setLocals = NodeOps.setLocals
            NodeUpdates.set(composer, setLocals, actionsLocals)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != actionsHash) {
                KeyHashes.update(actionsHash, composer, actionsHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            NodeUpdates.set(composer, setModifier, actionsContent)
            composer.startGroup(1930848160)
            val eligible = drive.check.eligible
            val status = registration?.status
            val empty = SlotMarkers.empty
            val controller = fifthState as CampusController?
            val pendingAction = fourthState as String?
            if (eligible && enabled && (status == null || status == "withdrawn")) {
                // idle is true only when no action is pending. Every action button on the card
                // receives it the same way.
                val idle = pendingAction == null
                val buttonModifier = androidx.compose.foundation.layout.c_2.h(modifier, 48.0f, 0.0f, 2)
                composer.startGroup(1930850938)
                // The click handler is stored in the slot table. It is rebuilt only when the
                // controller or drive instance changes, or when the slot still holds the empty
                // marker on first composition. Reusing it otherwise spares the button a fresh
                // lambda on each pass.
                val registerChanged = composer.changedInstance(controller) or composer.changedInstance(drive)
                var onRegister = composer.rememberedValue()
                if (registerChanged || onRegister === empty) {
                    // One DriveAction class serves both register and withdraw. The last argument
                    // is 0 here and 1 for the withdraw handler.
                    onRegister = DriveAction(controller, drive, 0)
                    composer.updateRememberedValue(onRegister)
                }
                composer.endGroup(false)
                // The button label is a remembered composable built from the pending action and
                // the drive, not a fixed string.
                Buttons.primaryButton(
                    onRegister as () -> Unit, buttonModifier, idle, null, null, null, null, null, null,
                    ComposableLambdas.remember(440254612, RegisterLabel(pendingAction, 11, drive), composer), composer,
                    805306416, 504
                )
            }
            composer.endGroup(false)
            composer.startGroup(1930860686)
            val currentStatus = registration?.status
            // Withdraw appears whenever the registration status is in the withdrawable set. With
            // no registration, the lookup receives null.
            if (RegistrationStatuses.withdrawable.contains(currentStatus)) {
                val idle = pendingAction == null
                val buttonModifier = androidx.compose.foundation.layout.c_2.h(modifier, 48.0f, 0.0f, 2)
                composer.startGroup(1930862674)
                val withdrawChanged = composer.changedInstance(controller) or composer.changedInstance(drive)
                var onWithdraw = composer.rememberedValue()
                if (withdrawChanged || onWithdraw === empty) {
                    onWithdraw = DriveAction(controller, drive, 1)
                    composer.updateRememberedValue(onWithdraw)
                }
                composer.endGroup(false)
                Buttons.outlinedButton(
                    onWithdraw as () -> Unit, buttonModifier, idle, null, null, null, null, null, null,
                    CampusLabels.withdraw, composer, 805306416, 504
                )
            }
            composer.endGroup(false)
            // Closes the action row node.
            composer.endGroup(true)
            // The offer line and its buttons appear only while the registration status is exactly
            // "offered".
            if (registration != null && registration.status == "offered") {
                val offerCtc = registration.offerCtc
                // The offered amount is formatted with the drive's currency and prefixed by
                // "Offer: ".
                val offerText = TextPair.join("Offer: ", Money.format(drive.currency, offerCtc))
                val offerStyle = (composer.consume(TypeScaleLocals.local) as TypeScale).titleMedium
                Texts.text(
                    offerText, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, offerStyle, composer, 48, 0, 65532
                )
                // The offer row reuses the factory and setters captured for the action row. Only
                // its policy, locals, hash and modifier are new.
                val offerPolicy = RowPolicies.of(Arrangements.spacedBy(spacing), top, composer, 6)
                val offerHash = composer.keyHash
                val offerLocals = composer.currentLocalMap()
                val offerContent = ModifierOps.materialize(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.set(composer, setPolicy, offerPolicy)
                NodeUpdates.set(composer, setLocals, offerLocals)
                if (composer.inserting || composer.rememberedValue() != offerHash) {
                    KeyHashes.update(offerHash, composer, offerHash, setKeyHash)
                }
                NodeUpdates.set(composer, setModifier, offerContent)
                val acceptIdle = pendingAction == null
                val buttonHeight = 48.0f
                val acceptModifier = androidx.compose.foundation.layout.c_2.h(modifier, buttonHeight, 0.0f, 2)
                composer.startGroup(1930880378)
                // The accept and decline handlers are rebuilt when the controller instance or the
                // registration changes. OfferAction gets 0 for accept and 1 for decline.
                val acceptChanged = composer.changedInstance(controller) or composer.changed(registration)
                var onAccept = composer.rememberedValue()
                if (acceptChanged || onAccept === empty) {
                    onAccept = OfferAction(controller, registration, 0)
                    composer.updateRememberedValue(onAccept)
                }
                composer.endGroup(false)
                Buttons.primaryButton(
                    onAccept as () -> Unit, acceptModifier, acceptIdle, null, null, null, null, null, null,
                    CampusLabels.acceptOffer, composer, 805306416, 504
                )
                val declineIdle = pendingAction == null
                val declineModifier = androidx.compose.foundation.layout.c_2.h(modifier, buttonHeight, 0.0f, 2)
                composer.startGroup(1930889150)
                val declineChanged = composer.changedInstance(controller) or composer.changed(registration)
                var onDecline = composer.rememberedValue()
                if (declineChanged || onDecline === empty) {
                    onDecline = OfferAction(controller, registration, 1)
                    composer.updateRememberedValue(onDecline)
                }
                composer.endGroup(false)
                Buttons.outlinedButton(
                    onDecline as () -> Unit, declineModifier, declineIdle, null, null, null, null, null, null,
                    CampusLabels.declineOffer, composer, 805306416, 504
                )
                // Closes the offer row node.
                composer.endGroup(true)
            }
        }
        return Unit
    }

    /**
     * Draws the coach chat panel. It is a column padded by the spec in p1 that holds the message
     * list and an error line. While the session is enabled and has no summary, the column also
     * holds a draft field and finish and send buttons.
     */
    private fun coachPanel(p1: Any?, p2: Any?, p3: Any?): Any {
        val padding = p1 as PaddingSpec
        val composer = p2 as UiComposer
        val changes = (p3 as Number).toInt()
        // If the caller's change bits do not already say whether the padding changed, the composer
        // is asked and its answer is folded in. The skip test below then uses these merged bits.
        val dirty = if ((changes and 6) == 0) changes or (if (composer.changed(padding)) 4 else 2) else changes
        if ((dirty and 0x13) == 18 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BlankModifier.instance
            // The column modifier starts from the blank modifier, gets the padding from p1
            // applied, and is then passed through LayoutOps.insets.
            val columnModifier = LayoutOps.insets(
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), padding
                )
            )
            val columnPolicy = ColumnPolicies.of(Arrangements.columnTop, Alignments.start, composer, 0)
            val columnHash = composer.keyHash
            val columnLocals = composer.currentLocalMap()
            val columnContent = ModifierOps.materialize(composer, columnModifier)
            val factory = NodeOps.create
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeOps.setPolicy
            NodeUpdates.set(composer, setPolicy, columnPolicy)
            val setLocals = NodeOps.setLocals
            NodeUpdates.set(composer, setLocals, columnLocals)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                KeyHashes.update(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            NodeUpdates.set(composer, setModifier, columnContent)
            // The list modifier starts from the column scope's weighted() modifier, so the list
            // and the controls after it share the column.
            val listModifier = androidx.compose.foundation.layout.c_2.d(PanelColumnScope.weighted(), 1.0f)
            val inset = 16.0f
            // The list is padded by 16 on every side and spaces messages 10 apart.
            val contentPadding = FixedPadding(inset, inset, inset, inset)
            val messageSpacing = Arrangements.spacedBy(10.0f)
            composer.startGroup(-1627745991)
            // The list content is remembered and rebuilt when enabled, the coach state holder, the
            // model instance or the tools instance changes. CoachListContent captures all four.
            val active = enabled
            val activeChanged = composer.changedBoolean(active)
            val coachState = primaryState as MutableHolder
            val stateChanged = activeChanged or composer.changed(coachState)
            val coachModel = fourthState as CoachModel
            val modelChanged = stateChanged or composer.changedInstance(coachModel)
            val tools = fifthState as ScreenTools?
            val listChanged = modelChanged or composer.changedInstance(tools)
            var listContent = composer.rememberedValue()
            val empty = SlotMarkers.empty
            if (listChanged || listContent === empty) {
                listContent = CoachListContent(active, tools, coachModel, coachState)
                composer.updateRememberedValue(listContent)
            }
            composer.endGroup(false)
            val listState = thirdState as ListState?
            MessageList.list(
                listModifier, listState, contentPadding, false, messageSpacing, null, null, false,
                listContent as Function1<*, *>, composer, 24960, 232
            )
            // The error line is drawn after the list in every case, whether or not the input area
            // follows.
            CoachParts.errorLine((coachState.value as CoachState).error, composer, 0)
            composer.startGroup(-1627646493)
            // The input controls show only while enabled and before a summary exists. Once the
            // coach state carries a summary, only the list and the error line remain.
            if (active && (coachState.value as CoachState).summary == null) {
                val inputWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val edge = 12.0f
                // The value 12 is applied to the input row's modifier and twice more to the button
                // row's modifier below.
                val inputModifier = androidx.compose.foundation.layout.a_2.k(inputWidth, edge)
                val bottom = Alignments.bottom
                val inputPolicy = RowPolicies.of(Arrangements.rowStart, bottom, composer, 48)
                val inputHash = composer.keyHash
                val inputLocals = composer.currentLocalMap()
                val inputContent = ModifierOps.materialize(composer, inputModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.set(composer, setPolicy, inputPolicy)
                NodeUpdates.set(composer, setLocals, inputLocals)
                if (composer.inserting || composer.rememberedValue() != inputHash) {
                    KeyHashes.update(inputHash, composer, inputHash, setKeyHash)
                }
                NodeUpdates.set(composer, setModifier, inputContent)
                val rowScope = RowScopeObject.instance
                val inputState = secondaryState as MutableHolder
                val draft = inputState.value as String?
                val fieldModifier = rowScope.weight(modifier, 1.0f, true)
                composer.startGroup(-1074689325)
                val inputChanged = composer.changed(inputState)
                var onDraftChange = composer.rememberedValue()
                if (inputChanged || onDraftChange === empty) {
                    // TextSetter writes each typed change into the draft holder. It is rebuilt
                    // only when the holder itself changes.
                    onDraftChange = TextSetter(inputState, 4)
                    composer.updateRememberedValue(onDraftChange)
                }
                composer.endGroup(false)
                val placeholder = CoachLabels.placeholder
                TextFields.outlinedField(
                    draft, onDraftChange as (String) -> Unit, fieldModifier, false, false, null, null, placeholder, null,
                    null, null, null, null, false, null, null, null, false, 5, 0, null, null, null, composer, 12582912,
                    100663296, 0, 8126328
                )
                // Closes the input row node.
                composer.endGroup(true)
                val buttonsModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), edge, 0.0f, 2
                    ),
                    0.0f, 0.0f, 0.0f, edge, 7
                )
                val buttonsPolicy = RowPolicies.of(Arrangements.spacedBy(8.0f), Alignments.top, composer, 6)
                val buttonsHash = composer.keyHash
                val buttonsLocals = composer.currentLocalMap()
                val buttonsContent = ModifierOps.materialize(composer, buttonsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.set(composer, setPolicy, buttonsPolicy)
                NodeUpdates.set(composer, setLocals, buttonsLocals)
                if (composer.inserting || composer.rememberedValue() != buttonsHash) {
                    KeyHashes.update(buttonsHash, composer, buttonsHash, setKeyHash)
                }
                NodeUpdates.set(composer, setModifier, buttonsContent)
                composer.startGroup(-1074678524)
                // The finish handler is a method reference to coachModel.finish. It is remembered
                // per model instance and passed to the button directly as a KFunction0.
                val finishChanged = composer.changedInstance(coachModel)
                var finishRef = composer.rememberedValue()
                if (finishChanged || finishRef === empty) {
                    finishRef = coachModel::finish
                    composer.updateRememberedValue(finishRef)
                }
                val finishAction = finishRef as KFunction0<Unit>
                composer.endGroup(false)
                // Finishing needs at least one message from the user and no reply in flight.
                val canFinish = !(coachState.value as CoachState).busy &&
                    ((coachState.value as CoachState).messages as Iterable<*>).any {
                        (it as CoachMessage).role == "user"
                    }
                // Finish and send each get weight 1 in the button row.
                val finishModifier = rowScope.weight(modifier, 1.0f, true)
                Buttons.outlinedButton(
                    finishAction, finishModifier, canFinish, null, null, null, null, null, null, CoachLabels.finish,
                    composer, 805306368, 504
                )
                // Send is allowed only for a non-blank draft while the coach state is not busy.
                // For example, a draft of three spaces keeps it off.
                val canSend = !(inputState.value as String).isBlank() && !(coachState.value as CoachState).busy
                val sendModifier = rowScope.weight(modifier, 1.0f, true)
                composer.startGroup(-1074672647)
                val sendChanged = composer.changedInstance(coachModel) or composer.changed(inputState)
                var onSend = composer.rememberedValue()
                if (sendChanged || onSend === empty) {
                    // SendAction captures the model and the draft holder, and is rebuilt when
                    // either one changes.
                    onSend = SendAction(coachModel, 28, inputState)
                    composer.updateRememberedValue(onSend)
                }
                composer.endGroup(false)
                CoachParts.sendButton(6, 8, composer, sendModifier, onSend as () -> Unit, "Send", false, canSend)
                composer.endGroup(true)
            }
            composer.endGroup(false)
            // Closes the outer column node opened at the top of the panel.
            composer.endGroup(true)
        }
        return Unit
    }

    /**
     * Dispatches on kind. The blank modifier, the empty slot marker and the row scope are read
     * once here and shared by the inline branches. Kinds 5 and 6 go to their own methods.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifier = BlankModifier.instance
        val empty = SlotMarkers.empty
        val rowScope = RowScopeObject.instance
        // kind selects which screen fragment this instance renders
        return when (kind) {
            // Rule editor form. It shows a title field, then a lower and upper range row. Chip
            // rows follow for integrity, an optional trust band, decision, state and sort. A
            // cancel and save row closes the form.
            0 -> run {
                val composer = p2 as UiComposer
                val changes = (p3 as Number).toInt()
                if ((changes and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val draftState = primaryState as MutableHolder
                    // The title is read from the RuleDraft held by draftState on every pass, so
                    // the field always shows the holder's current value.
                    val title = (draftState.value as RuleDraft).title
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.startGroup(-1439826998)
                    val draftChanged = composer.changed(draftState)
                    var onTitleChange = composer.rememberedValue()
                    if (draftChanged || onTitleChange === empty) {
                        // DraftField writes into the holder it is given. Its trailing number
                        // differs per field: 4 for the title, 5 for the lower bound and 6 for the
                        // upper bound.
                        onTitleChange = DraftField(draftState, 4)
                        composer.updateRememberedValue(onTitleChange)
                    }
                    composer.endGroup(false)
                    TextFields.outlinedField(
                        title, onTitleChange as (String) -> Unit, fullWidth, false, false, null, RuleLabels.titleField,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 1573248, 12582912, 0, 8257464
                    )
                    val spacing = 8.0f
                    val rangeSpacing = Arrangements.spacedBy(spacing)
                    // The value 6 sets the range row's top padding and the spacing of every chip
                    // row.
                    val gap = 6.0f
                    val rangeModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                    val top = Alignments.top
                    val rangePolicy = RowPolicies.of(rangeSpacing, top, composer, 6)
                    val rangeHash = composer.keyHash
                    val rangeLocals = composer.currentLocalMap()
                    val rangeContent = ModifierOps.materialize(composer, rangeModifier)
                    val factory = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.setPolicy
                    NodeUpdates.set(composer, setPolicy, rangePolicy)
                    val setLocals = NodeOps.setLocals
                    NodeUpdates.set(composer, setLocals, rangeLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rangeHash) {
                        KeyHashes.update(rangeHash, composer, rangeHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdates.set(composer, setModifier, rangeContent)
                    val lowerState = secondaryState as MutableHolder
                    val lowerValue = lowerState.value as String?
                    val lowerKeyboard = KeyboardSpec(0, null, 3, 0, 123)
                    val lowerModifier = rowScope.weight(modifier, 1.0f, true)
                    composer.startGroup(-766806634)
                    val lowerChanged = composer.changed(lowerState)
                    var onLowerChange = composer.rememberedValue()
                    if (lowerChanged || onLowerChange === empty) {
                        onLowerChange = DraftField(lowerState, 5)
                        composer.updateRememberedValue(onLowerChange)
                    }
                    composer.endGroup(false)
                    TextFields.outlinedField(
                        lowerValue, onLowerChange as (String) -> Unit, lowerModifier, false, false, null,
                        RuleLabels.lowerField, null, null, null, null, null, null, false, null, lowerKeyboard, null, true,
                        0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696
                    )
                    val upperState = thirdState as MutableHolder
                    val upperValue = upperState.value as String?
                    val upperKeyboard = KeyboardSpec(0, null, 3, 0, 123)
                    val upperModifier = rowScope.weight(modifier, 1.0f, true)
                    composer.startGroup(-766799148)
                    val upperChanged = composer.changed(upperState)
                    var onUpperChange = composer.rememberedValue()
                    if (upperChanged || onUpperChange === empty) {
                        onUpperChange = DraftField(upperState, 6)
                        composer.updateRememberedValue(onUpperChange)
                    }
                    composer.endGroup(false)
                    TextFields.outlinedField(
                        upperValue, onUpperChange as (String) -> Unit, upperModifier, false, false, null,
                        RuleLabels.upperField, null, null, null, null, null, null, false, null, upperKeyboard, null, true,
                        0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696
                    )
                    composer.endGroup(true)
                    val typeScale = TypeScaleLocals.local
                    val integrityStyle = (composer.consume(typeScale) as TypeScale).labelLarge
                    Texts.text(
                        "Integrity", androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, integrityStyle, composer, 54,
                        0, 65532
                    )
                    // Each chip row is a remembered ChoiceChips lambda over the same draft holder.
                    // The rows are told apart by the trailing number: 2 for integrity, 3 for trust
                    // band, 4 for decision and 5 for state.
                    FlowRows.flowRow(
                        null, Arrangements.spacedBy(gap), null, 0, 0, null,
                        ComposableLambdas.remember(263564072, ChoiceChips(draftState, 2), composer), composer, 1572912, 61
                    )
                    composer.startGroup(-1439788812)
                    // The trust band label and chips appear only when enabled, but the group
                    // around them is opened either way.
                    if (enabled) {
                        val trustStyle = (composer.consume(typeScale) as TypeScale).labelLarge
                        Texts.text(
                            "Trust band",
                            androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, trustStyle, composer, 54, 0, 65532
                        )
                        FlowRows.flowRow(
                            null, Arrangements.spacedBy(gap), null, 0, 0, null,
                            ComposableLambdas.remember(-1468060243, ChoiceChips(draftState, 3), composer), composer,
                            1572912, 61
                        )
                    }
                    composer.endGroup(false)
                    val decisionStyle = (composer.consume(typeScale) as TypeScale).labelLarge
                    Texts.text(
                        "Decision", androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, decisionStyle, composer, 54, 0,
                        65532
                    )
                    FlowRows.flowRow(
                        null, Arrangements.spacedBy(gap), null, 0, 0, null,
                        ComposableLambdas.remember(-1504983727, ChoiceChips(draftState, 4), composer), composer, 1572912,
                        61
                    )
                    val stateStyle = (composer.consume(typeScale) as TypeScale).labelLarge
                    Texts.text(
                        "State", androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, stateStyle, composer, 54, 0, 65532
                    )
                    FlowRows.flowRow(
                        null, Arrangements.spacedBy(gap), null, 0, 0, null,
                        ComposableLambdas.remember(2115916784, ChoiceChips(draftState, 5), composer), composer, 1572912,
                        61
                    )
                    val sortStyle = (composer.consume(typeScale) as TypeScale).labelLarge
                    Texts.text(
                        "Sort", androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sortStyle, composer, 54, 0, 65532
                    )
                    val sortSpacing = Arrangements.spacedBy(gap)
                    val sortState = fourthState as MutableHolder
                    // The sort chips read the separate sort holder and the enabled flag rather
                    // than the draft.
                    FlowRows.flowRow(
                        null, sortSpacing, null, 0, 0, null,
                        ComposableLambdas.remember(1441849999, SortChips(enabled, sortState, 0), composer), composer,
                        1572912, 61
                    )
                    val actionsModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13
                    )
                    val actionsPolicy = RowPolicies.of(Arrangements.rowSpread, top, composer, 6)
                    val actionsHash = composer.keyHash
                    val actionsLocals = composer.currentLocalMap()
                    val actionsContent = ModifierOps.materialize(composer, actionsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, setPolicy, actionsPolicy)
                    NodeUpdates.set(composer, setLocals, actionsLocals)
                    if (composer.inserting || composer.rememberedValue() != actionsHash) {
                        KeyHashes.update(actionsHash, composer, actionsHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, setModifier, actionsContent)
                    composer.startGroup(-766715377)
                    // fifthState must be a two-argument function here. Cancel wraps it in
                    // DismissAction, which is rebuilt only when that function changes.
                    val onDone = fifthState as Function2<*, *, *>
                    val doneChanged = composer.changed(onDone)
                    var onCancel = composer.rememberedValue()
                    if (doneChanged || onCancel === empty) {
                        onCancel = DismissAction(onDone, 0)
                        composer.updateRememberedValue(onCancel)
                    }
                    composer.endGroup(false)
                    Buttons.textButton(
                        onCancel as () -> Unit, null, false, null, null, null, null, null, null, RuleLabels.cancel,
                        composer, 805306368, 510
                    )
                    composer.startGroup(-766712573)
                    val saveDoneChanged = composer.changed(onDone)
                    val saveDraftChanged = saveDoneChanged or composer.changed(draftState)
                    val saveLowerChanged = saveDraftChanged or composer.changed(lowerState)
                    val saveUpperChanged = saveLowerChanged or composer.changed(upperState)
                    // Save depends on five inputs: the completion function and four holders. A
                    // change in any one of them rebuilds the handler.
                    val saveChanged = saveUpperChanged or composer.changed(sortState)
                    var onSave = composer.rememberedValue()
                    if (saveChanged || onSave === empty) {
                        onSave = SaveRuleAction(onDone, draftState, lowerState, upperState, sortState, 1)
                        composer.updateRememberedValue(onSave)
                    }
                    composer.endGroup(false)
                    Buttons.button(
                        onSave as () -> Unit, null, false, null, null, null, null, null, null, RuleLabels.save, composer,
                        805306368, 510
                    )
                    // Closes the cancel and save row node.
                    composer.endGroup(true)
                }
                Unit
            }

            // Stage board header. It shows a count of the items in the selected stage and, when
            // allowed, a bulk-move button.
            1 -> run {
                val composer = p2 as UiComposer
                val changes = (p3 as Number).toInt()
                if ((changes and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val headerModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 16.0f, 0.0f, 2
                    )
                    val center = Alignments.centerVertically
                    val headerPolicy = RowPolicies.of(Arrangements.rowStart, center, composer, 48)
                    val headerHash = composer.keyHash
                    val headerLocals = composer.currentLocalMap()
                    val headerContent = ModifierOps.materialize(composer, headerModifier)
                    val factory = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.setPolicy, headerPolicy)
                    NodeUpdates.set(composer, NodeOps.setLocals, headerLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        KeyHashes.update(headerHash, composer, headerHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, NodeOps.setModifier, headerContent)
                    val items = primaryState as ArrayList<*>
                    val count = items.size
                    val stage = thirdState as String?
                    val tab = (secondaryState as ArrayList<*>).first { (it as StageTab).key == stage } as StageTab
                    // For example, three items in a tab labelled Review give "3 in Review".
                    val countText = "$count in ${tab.label}"
                    val countStyle = (composer.consume(TypeScaleLocals.local) as TypeScale).labelLarge
                    Texts.text(
                        countText, rowScope.weight(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, countStyle, composer, 0, 0, 65532
                    )
                    composer.startGroup(743447264)
                    // Bulk move is offered only when enabled, the item list is not empty, and the
                    // stage is not "__closed".
                    if (enabled && !items.isEmpty() && stage != "__closed") {
                        composer.startGroup(743449671)
                        val board = fourthState as BoardModel?
                        val boardChanged = composer.changedInstance(board) or composer.changedInstance(items)
                        var onBulkMove = composer.rememberedValue()
                        if (boardChanged || onBulkMove === empty) {
                            // BulkMoveAction captures the board and the item list, and is rebuilt
                            // when either instance changes.
                            onBulkMove = BulkMoveAction(board, 5, items)
                            composer.updateRememberedValue(onBulkMove)
                        }
                        composer.endGroup(false)
                        val strings = fifthState as BoardStrings?
                        Buttons.textButton(
                            onBulkMove as () -> Unit, null, false, null, null, null, null, null, null,
                            ComposableLambdas.remember(-1596681264, BulkMoveLabel(strings, 7, items), composer), composer,
                            805306368, 510
                        )
                    }
                    composer.endGroup(false)
                    composer.endGroup(true)
                }
                Unit
            }

            // Record row. It shows a humanized kind title and a source and date line. Below them
            // comes exactly one of: an exclusion note, a dispute status note, or a dispute button.
            2 -> run {
                val composer = p2 as UiComposer
                val changes = (p3 as Number).toInt()
                if ((changes and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val row = secondaryState as kotlinx.serialization.json.c_2
                    val kindLabel = JsonFields.humanize(JsonFields.text("kind", row))
                    val typeScale = TypeScaleLocals.local
                    Texts.text(
                        kindLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typeScale) as TypeScale).titleSmall, composer, 0, 0, 65534
                    )
                    val source = JsonFields.humanize(JsonFields.text("source_type", row))
                    val createdAt = JsonFields.text("created_at", row)
                    Texts.text(
                        listOfNotNull(
                            source,
                            Notes.dateLabel(if (createdAt != null) createdAt.take(10) else null, composer)
                        ).joinToString(" \u00b7 "),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typeScale) as TypeScale).bodySmall, composer, 0, 0, 65534
                    )
                    // Only an explicit true excludes the row. A false or missing flag falls
                    // through to the dispute checks.
                    if (JsonFields.flag("excluded", row) == true) {
                        composer.startGroup(-1523855182)
                        val reason = JsonFields.text("excluded_reason", row)
                        // Without a stored reason, the note reads "Excluded: no longer counts".
                        Notes.note("Excluded: " + (reason ?: "no longer counts"), null, composer, 0, 2)
                        composer.endGroup(false)
                    } else {
                        // An existing dispute shows its humanized status in place of the button,
                        // so a disputed row offers no second dispute button.
                        val dispute = thirdState as kotlinx.serialization.json.c_2?
                        if (dispute != null) {
                            composer.startGroup(-1523851234)
                            Notes.note(
                                TextPair.join("Dispute: ", JsonFields.humanize(JsonFields.text("status", dispute))), null,
                                composer, 0, 2
                            )
                            composer.endGroup(false)
                        } else {
                            composer.startGroup(-1523848014)
                            composer.startGroup(-1523847384)
                            // The dispute handler is rebuilt when enabled, the row, the scope or
                            // the snackbar changes.
                            val rowChanged = composer.changedBoolean(enabled) or composer.changedInstance(row)
                            val scope = fourthState as TaskScope?
                            val disputeChanged = rowChanged or composer.changedInstance(scope) or
                                composer.changed(fifthState as SnackbarState?)
                            var onDispute = composer.rememberedValue()
                            if (disputeChanged || onDispute === empty) {
                                val rowState = primaryState as MutableHolder?
                                val snackbar = fifthState as SnackbarState?
                                onDispute = DisputeAction(enabled, row, rowState, scope, snackbar)
                                composer.updateRememberedValue(onDispute)
                            }
                            composer.endGroup(false)
                            Buttons.textButton(
                                onDispute as () -> Unit, null, false, null, null, null, null, null, null,
                                ScreenLabels.dispute, composer, 805306368, 510
                            )
                            composer.endGroup(false)
                        }
                    }
                }
                Unit
            }

            // Icon card. It shows a header row with an icon badge, a weighted spacer and an
            // optional tag badge, then a title and an optional subtitle.
            3 -> run {
                val composer = p2 as UiComposer
                val changes = (p3 as Number).toInt()
                if ((changes and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val top = Alignments.top
                    val headerPolicy = RowPolicies.of(Arrangements.rowStart, top, composer, 48)
                    val headerHash = composer.keyHash
                    val headerLocals = composer.currentLocalMap()
                    val headerContent = ModifierOps.materialize(composer, modifier)
                    val factory = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.setPolicy, headerPolicy)
                    NodeUpdates.set(composer, NodeOps.setLocals, headerLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        KeyHashes.update(headerHash, composer, headerHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, NodeOps.setModifier, headerContent)
                    Badges.iconBadge(thirdState as VectorIcon?, fourthState as Tone?, 0.0f, composer, 0, 4)
                    // The spacer takes weight 1 between the icon and the tag.
                    LayoutOps.spacer(composer, rowScope.weight(modifier, 1.0f, true))
                    composer.startGroup(-210975594)
                    val tag = fifthState as String?
                    if (tag != null && !tag.isBlank()) {
                        Badges.tagBadge(tag, enabled, null, composer, 0)
                    }
                    composer.endGroup(false)
                    // Closes the header row node. The title and subtitle follow outside it, after
                    // a spacer.
                    composer.endGroup(true)
                    LayoutOps.spacer(
                        composer, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 12.0f, 0.0f, 0.0f, 13)
                    )
                    val typeScale = TypeScaleLocals.local
                    val titleStyle = (composer.consume(typeScale) as TypeScale).titleMedium
                    Texts.text(
                        primaryState as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        titleStyle, composer, 0, 3120, 55294
                    )
                    val subtitle = secondaryState as String?
                    if (subtitle != null && !subtitle.isBlank()) {
                        val subtitleStyle = (composer.consume(typeScale) as TypeScale).bodySmall
                        val subtitleColor = (composer.consume(PaletteLocals.local) as Palette).onSurfaceVariant
                        Texts.text(
                            secondaryState as String?, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 2,
                            false, 2, 0, null, subtitleStyle, composer, 0, 3120, 55290
                        )
                    }
                }
                Unit
            }

            // Picker save bar. It shows a back button, a weighted spacer, and a save button
            // labelled with the number of selected items.
            4 -> run {
                val composer = p2 as UiComposer
                val changes = (p3 as Number).toInt()
                if ((changes and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val center = Alignments.centerVertically
                    val barPolicy = RowPolicies.of(Arrangements.rowStart, center, composer, 48)
                    val barHash = composer.keyHash
                    val barLocals = composer.currentLocalMap()
                    val barContent = ModifierOps.materialize(composer, modifier)
                    val factory = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.setPolicy, barPolicy)
                    NodeUpdates.set(composer, NodeOps.setLocals, barLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != barHash) {
                        KeyHashes.update(barHash, composer, barHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, NodeOps.setModifier, barContent)
                    composer.startGroup(-2022720688)
                    val pickerModel = secondaryState as PickerModel?
                    val modelChanged = composer.changedInstance(pickerModel)
                    val scope = thirdState as TaskScope?
                    val scopeChanged = modelChanged or composer.changedInstance(scope)
                    val snackbar = fourthState as SnackbarState?
                    val backChanged = scopeChanged or composer.changed(snackbar)
                    var onBack = composer.rememberedValue()
                    // PickerCancel captures the model, scope and snackbar, and is rebuilt when any
                    // of them changes.
                    if (backChanged || onBack === empty) {
                        onBack = PickerCancel(pickerModel, scope, snackbar, 23)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endGroup(false)
                    Buttons.textButton(
                        onBack as () -> Unit, androidx.compose.foundation.layout.c_2.f(modifier, 48.0f), false, null, null,
                        null, null, null, null, PickerLabels.back, composer, 805306416, 508
                    )
                    LayoutOps.spacer(composer, rowScope.weight(modifier, 1.0f, true))
                    // The selection map is read from the current picker state on every pass, so
                    // the label follows it without any remembered copy.
                    val selection = ((primaryState as MutableHolder).value as PickerState).selection as Map<*, *>
                    // Only entries whose value is true are counted. A map with a to true, b to
                    // false and c to true yields "Save 2 items".
                    val selectedCount = selection.count { it.value as Boolean }
                    val saveText = "Save $selectedCount items"
                    composer.startGroup(-2022712284)
                    val saveModelChanged = composer.changedInstance(pickerModel)
                    val events = fifthState as EventSink?
                    val saveChanged = saveModelChanged or composer.changed(events) or composer.changedInstance(scope) or
                        composer.changed(snackbar)
                    var onSave = composer.rememberedValue()
                    if (saveChanged || onSave === empty) {
                        // PickerSave also captures the event sink, so a change in the sink
                        // rebuilds this handler as well.
                        onSave = PickerSave(pickerModel, events, scope, snackbar, 17)
                        composer.updateRememberedValue(onSave)
                    }
                    composer.endGroup(false)
                    // The last argument is this instance's enabled flag, while the label carries
                    // the count computed above.
                    SaveBar.saveButton(0, 6, composer, null, onSave as () -> Unit, saveText, false, enabled)
                    composer.endGroup(true)
                }
                Unit
            }

            // Kinds 5 and 6 pass all three arguments through. The drive card ignores p1, while the
            // coach panel reads it as padding.
            5 -> driveCard(p1, p2, p3)
            6 -> coachPanel(p1, p2, p3)
            else -> run {
                // History entry footer, used for any kind not matched above. It draws the entry
                // header, then a row with the formatted month and an action button.
                val composer = p2 as UiComposer
                val changes = (p3 as Number).toInt()
                if ((changes and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = primaryState as HistoryEntry
                    EntryHeaders.header(entry, false, composer, 0, 2)
                    val center = Alignments.centerVertically
                    val footerPolicy = RowPolicies.of(Arrangements.rowStart, center, composer, 48)
                    val footerHash = composer.keyHash
                    val footerLocals = composer.currentLocalMap()
                    val footerContent = ModifierOps.materialize(composer, modifier)
                    val factory = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.setPolicy, footerPolicy)
                    NodeUpdates.set(composer, NodeOps.setLocals, footerLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != footerHash) {
                        KeyHashes.update(footerHash, composer, footerHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, NodeOps.setModifier, footerContent)
                    // month may be null, and a null or blank value yields an empty label.
                    val month = entry.month
                    val monthText = if (month != null && !month.isBlank()) {
                        // A bare "yyyy-MM" value is read as the first day of that month.
                        val isoDate = if (month.length == 7) month + "-01" else month.take(10)
                        // A value other than seven characters keeps only its first ten, so a full
                        // timestamp parses as its date. If parsing throws, the raw month string is
                        // shown unchanged.
                        runCatching { LocalDate.parse(isoDate).format(MonthFormats.display) }.getOrDefault(month)
                    } else {
                        ""
                    }
                    val monthStyle = (composer.consume(TypeScaleLocals.local) as TypeScale).labelSmall
                    Texts.text(
                        monthText, rowScope.weight(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, monthStyle, composer, 0, 0, 65532
                    )
                    // The action button is usable only when the entry is not locked and this
                    // instance is enabled.
                    val actionEnabled = !entry.locked && enabled
                    val actionModifier = androidx.compose.foundation.layout.c_2.f(modifier, 48.0f)
                    composer.startGroup(835455379)
                    val events = secondaryState as EventSink?
                    val eventsChanged = composer.changed(events)
                    val historyModel = thirdState as HistoryModel?
                    val entryChanged = eventsChanged or composer.changedInstance(historyModel) or
                        composer.changedInstance(entry)
                    val scope = fourthState as TaskScope?
                    val scopeChanged = entryChanged or composer.changedInstance(scope)
                    val snackbar = fifthState as SnackbarState?
                    val actionChanged = scopeChanged or composer.changed(snackbar)
                    var onEntryAction = composer.rememberedValue()
                    if (actionChanged || onEntryAction === empty) {
                        // EntryAction captures the events, model, entry, scope and snackbar, and
                        // is rebuilt when any of them changes.
                        onEntryAction = EntryAction(events, historyModel, entry, scope, snackbar)
                        composer.updateRememberedValue(onEntryAction)
                    }
                    composer.endGroup(false)
                    // The button label is a remembered composable built from the entry.
                    Buttons.textButton(
                        onEntryAction as () -> Unit, actionModifier, actionEnabled, null, null, null, null, null, null,
                        ComposableLambdas.remember(-435039825, EntryLabel(entry, 1), composer), composer, 805306416, 504
                    )
                    // Closes the footer row node.
                    composer.endGroup(true)
                }
                Unit
            }
        }
    }
}
