/*
 * Builds the content of several sheets and list rows as one three-argument composable callable
 * whose body is chosen by the integer kind that each of its four constructors sets. Every
 * constructor stores its arguments in the same generic fields, and invoke reads them back by slot,
 * so a field means something different for each kind. The second argument is always the composer
 * and the third the change flags; the first is read only by the pull-to-refresh kind, as content
 * padding. Kind 0 draws a file row with a status badge and draft actions, kind 1 wraps content in
 * pull-to-refresh, kind 2 hands off to renderItemSheet for a calendar item, and every other value
 * draws the apply form. Each click handler is kept in the composer's remembered slot and rebuilt
 * only when the inputs it is compared against change, or when the slot is still empty.
 */
package app.ui

import android.content.Context
import app.account.AccountViewModel
import app.account.status.CachedState
import app.ai.ui.FeedComposables
import app.ai.ui.HapticHelper
import app.assess.AssessLambda
import app.assess.ScreenBlocks
import app.calendar.ActionTask
import app.calendar.CalGroup
import app.calendar.CalRows
import app.calendar.CalendarComposablesTwo
import app.calendar.CalendarScreen
import app.calendar.CalendarUi
import app.calendar.RowHrefAction
import app.display.ActionCallback
import app.display.formatDateWithMonthName
import app.feature.Navigator
import app.forms.ApplicationStatusSheet
import app.evrevan.ApplyLabels
import app.evrevan.ClickHandler3
import app.evrevan.JobDetail
import app.evrevan.Pick
import app.evrevan.PickAction
import app.evrevan.SessionDefaults
import app.evrevan.NavigateAction
import app.jobs.NoArgLambda
import app.learn.AnswerLambda
import app.profile.ClickHandler
import app.profile.share.ContactSharingContent
import app.profile.share.ViewersLoader
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.InsetsHelper
import app.ui3.UiComponentsKt
import async.LaunchScope
import com.fenlelix.onecareer.feature.calendar.CalRow
import java.time.LocalDate
import java.util.Locale
import keys.KeyHashHelper
import lambdas.ComposableLambdas
import layout.BoxAlignment
import layout.BoxLayouts
import layout.ColumnLayout
import layout.ContentPadding
import layout.LayoutExtras
import layout.PlainBox
import layout.RowWeights
import material.ActionButton
import material.AppText
import material.InputField
import material.SnackbarHost2
import app.ui2.StateUpdater
import material.TypeScale
import material.TypographyLocal
import node.ComposeNodeInfo
import runtime.ActionHolder
import runtime.ComposeUtils
import runtime.NodeComposer
import runtime.Slots
import runtime.StateHolder
import semantics.RoleValue
import semantics.SemanticsModifiers
import shape.Shapes
import ui.Alignments
import ui.BaseModifier
import ui.ModifierFactory

/**
 * Each instance is fixed to one kind for its whole life, because kind and every captured field are
 * vals that only a constructor sets.
 */
class SheetContent : Function3<Any?, Any?, Any?, Unit> {

    // Captured values; their meaning depends on kind
    val kind: Int
    /**
     * Slot use by kind: first holds the drive (0), cached state (1), calendar row (2) or job (3);
     * flag holds editable, enabled, done or submitting in the same order.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?
    val ninth: Any?
    val tenth: Any?
    val eleventh: Any?
    val flag: Boolean

    /**
     * Sets kind 1. Arguments go to slots out of parameter order, so scope goes to seventh,
     * snackbar to tenth and sheetState to eighth. The kind 1 branch of invoke reads the same slots
     * back, so a change to this mapping must be made in both places.
     */
    constructor(state: CachedState, holder: ActionHolder, enabled: Boolean, scope: LaunchScope,
                snackbar: SnackbarHost2, haptics: HapticHelper, viewers: ViewersLoader, json: kotlinx.serialization.json.c_2,
                contentState: StateHolder, extraHolder: ActionHolder, dialogState: StateHolder, sheetState: StateHolder) {
        kind = 1
        first = state; second = holder; flag = enabled; seventh = scope; tenth = snackbar
        third = haptics; fifth = viewers; sixth = json
        fourth = contentState; ninth = extraHolder; eleventh = dialogState; eighth = sheetState
    }

    /**
     * Sets kind 0. member may be null, and it decides both the "Added" badge and whether the sync
     * button appears.
     */
    constructor(drive: DriveRef, candidate: CandidateRef, editable: Boolean, member: MemberRef?,
                uploading: StateHolder, onPrimary: () -> Unit, onSecondary: () -> Unit,
                scope: LaunchScope, api: ApiClient, onSynced: () -> Unit,
                snackbar: SnackbarHost2, actionState: StateHolder) {
        kind = 0
        first = drive; second = candidate; flag = editable; third = member
        fourth = uploading; fifth = onPrimary; sixth = onSecondary; seventh = scope; eighth = api
        ninth = onSynced; tenth = snackbar; eleventh = actionState
    }

    /**
     * Sets kind 2. place is nullable and is used both to hide a duplicate location line and to
     * decide whether the place button shows; done goes into flag.
     */
    constructor(row: CalRow, date: LocalDate, format: ActionCallback, calendar: CalendarUi,
                openAction: () -> Unit, navigator: Navigator, place: String?, done: Boolean,
                context: Context, onStart: () -> Unit, onSecondary: () -> Unit, group: CalGroup) {
        kind = 2
        first = row; second = date; third = format; fourth = calendar; fifth = openAction
        eleventh = navigator; seventh = place; flag = done; eighth = context
        sixth = onStart; ninth = onSecondary; tenth = group
    }

    /**
     * Sets kind 3. The else branch of invoke handles it, so any kind other than 0, 1 or 2 would
     * also draw the apply sheet. garveNex is the list of cover letter picks that the sheet offers.
     */
    constructor(job: JobDetail, resumes: List<*>, navigator: Navigator, garveNex: List<*>,
                onApply: Function4<*, *, *, *, *>, submitting: Boolean, selectedResume: StateHolder,
                selectedCover: StateHolder, note: StateHolder, shared: StateHolder,
                consent: StateHolder, error: StateHolder) {
        kind = 3
        first = job; second = resumes; third = navigator; fifth = garveNex; sixth = onApply
        flag = submitting; fourth = selectedResume; eleventh = selectedCover; ninth = note
        seventh = shared; eighth = consent; tenth = error
    }

    /**
     * Dispatches on kind. Every branch casts any2 to the composer and any3 to a Number for its
     * change flags, so calling with other types throws a ClassCastException.
     */
    override fun invoke(any1: Any?, any2: Any?, any3: Any?): Unit = when (kind) {
        // File row with its draft actions
        0 -> run {
            val composer = any2 as NodeComposer
            val changedFlags = (any3 as Number).toInt()
            // The whole row is skipped only when the flags masked with 17 equal exactly 16 and the
            // composer also reports that it is skipping. In every other case the row is emitted
            // again.
            if ((changedFlags and 17) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val weights = RowWeights.INSTANCE
                val base = BaseModifier.INSTANCE
                val setModifier = ComposeNodeInfo.setModifier
                val setKeyHash = ComposeNodeInfo.setKeyHash
                val nodeFactory = ComposeNodeInfo.nodeFactory
                val setPolicy = ComposeNodeInfo.setMeasurePolicy
                val setLocals = ComposeNodeInfo.setLocals
                val rowAlignment = Alignments.CENTER_VERTICALLY
                // The row's children start at the left edge and are centred vertically.
                val rowPolicy = BoxLayouts.measurePolicy(BoxAlignment.START, rowAlignment, composer, 48)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierFactory.materialize(composer, base)
                // Opens the row node, creating it while inserting and reusing it otherwise. Then
                // policy, locals, key hash and modifier are applied in that order, and the same
                // sequence repeats for every layout node in this class.
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
                ComposeUtils.update(composer, setPolicy, rowPolicy)
                ComposeUtils.update(composer, setLocals, locals)
                // The key hash setter runs only when inserting or when the remembered value
                // differs from the current compound key hash, so an unchanged node does not get it
                // again.
                if (!composer.inserting && composer.rememberedValue() == keyHash) Unit else KeyHashHelper.update(keyHash, composer, keyHash, setKeyHash)
                ComposeUtils.update(composer, setModifier, materialized)
                val drive = first as DriveRef
                val userName = drive.name
                val titleStyle = (composer.consume(TypographyLocal.LOCAL) as TypeScale).titleSmall
                // The name gets weight 1.0, so it takes the row's spare width and any badge after
                // it sits at the row's end.
                AppText.text(userName, weights.weight(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
                val member = third as MemberRef?
                if (member != null) {
                    composer.startReplaceGroup(1963308032)
                    AppCard.badge("Added", Accent.DONE, null, composer, 54, 4)
                    composer.end(false)
                } else if (((fourth as StateHolder).value as Set<*>).contains(drive.id)) {
                    composer.startReplaceGroup(1963310600)
                    AppCard.badge("Uploading", Accent.WARNING, null, composer, 54, 4)
                    composer.end(false)
                } else {
                    // The empty branch still opens and closes its own group, so each of the three
                    // outcomes leaves the same group nesting behind.
                    composer.startReplaceGroup(733150814)
                    composer.end(false)
                }
                // Closes the row node, so the subtitle that follows is a sibling of the row and
                // not inside it.
                composer.end(true)
                SubtitleText.render(drive.meta, null, composer, 0, 2)
                val candidate = second as CandidateRef
                // Action buttons appear only when the candidate status is exactly "draft" or
                // "needs_info" and flag (editable) is true. For example, status "submitted", or
                // editable false, draws no button row at all.
                if (listOf("draft", "needs_info")
                        .contains(candidate.status) && flag) {
                    // The button row gets a top offset of 6 and lays its children out with 8 units
                    // between them.
                    val buttonRowModifier = androidx.compose.foundation.layout.a_2.o(base, 0f, 6f, 0f, 0f, 13)
                    val buttonRowPolicy = BoxLayouts.measurePolicy(BoxAlignment.spacedBy(8f), Alignments.TOP, composer, 6)
                    val buttonRowKeyHash = composer.compoundKeyHash
                    val buttonRowLocals = composer.currentLocals()
                    val buttonRowMaterialized = ModifierFactory.materialize(composer, buttonRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
                    ComposeUtils.update(composer, setPolicy, buttonRowPolicy)
                    ComposeUtils.update(composer, setLocals, buttonRowLocals)
                    if (!composer.inserting && composer.rememberedValue() == buttonRowKeyHash) Unit else KeyHashHelper.update(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash)
                    ComposeUtils.update(composer, setModifier, buttonRowMaterialized)
                    composer.startReplaceGroup(1963320830)
                    val driveRef = first as DriveRef
                    val driveChanged = composer.changed(driveRef)
                    val onPrimary = fifth as () -> Unit
                    val primaryChanged = driveChanged or composer.changed(onPrimary)
                    var cachedPrimary = composer.rememberedValue()
                    val empty = Slots.EMPTY
                    val actionState = eleventh as StateHolder
                    // Rebuilt when the drive or the onPrimary callback changed, or when the slot
                    // has never been filled.
                    if (primaryChanged || cachedPrimary == empty) {
                        // Both draft buttons use SetValueAction with the same drive and action
                        // state; only the callback and the trailing 0 or 1 tell them apart.
                        cachedPrimary = SetValueAction(driveRef, onPrimary, actionState, 0)
                        composer.updateRememberedValue(cachedPrimary)
                    }
                    val onPrimaryClick = cachedPrimary as () -> Unit
                    composer.end(false)
                    // Buttons in this row receive the base modifier with its value 48 applied
                    // through the same helper.
                    ActionButton.filled(onPrimaryClick, androidx.compose.foundation.layout.c_2.h(base, 48f, 0f, 2), false, null, null, null, null, null, null, DraftActionLabels.primary, composer, 805306416, 508)
                    composer.startReplaceGroup(1963329438)
                    val driveChangedAgain = composer.changed(driveRef)
                    val onSecondary = sixth as () -> Unit
                    val secondaryChanged = driveChangedAgain or composer.changed(onSecondary)
                    var cachedSecondary = composer.rememberedValue()
                    if (secondaryChanged || cachedSecondary == empty) {
                        cachedSecondary = SetValueAction(driveRef, onSecondary, actionState, 1)
                        composer.updateRememberedValue(cachedSecondary)
                    }
                    val onSecondaryClick = cachedSecondary as () -> Unit
                    composer.end(false)
                    ActionButton.outlined(onSecondaryClick, androidx.compose.foundation.layout.c_2.h(base, 48f, 0f, 2), false, null, null, null, null, null, null, DraftActionLabels.secondary, composer, 805306416, 508)
                    // The sync button sits inside the draft condition, so it needs a non-null
                    // member as well as a draft or needs_info status and editable true.
                    composer.startReplaceGroup(1963337787)
                    if (member != null) {
                        composer.startReplaceGroup(1963338861)
                        val scope = seventh as LaunchScope
                        val scopeChanged = composer.changedInstance(scope)
                        val api = eighth as ApiClient
                        // Scope, api and candidate are compared by instance, while drive and
                        // member are compared with changed. Any difference among them, onSynced or
                        // the snackbar rebuilds the sync handler.
                        val inputsChanged = scopeChanged or composer.changedInstance(api) or composer.changedInstance(candidate) or composer.changed(driveRef) or composer.changed(member)
                        val onSynced = ninth as () -> Unit
                        val syncedChanged = inputsChanged or composer.changed(onSynced)
                        val snackbar = tenth as SnackbarHost2
                        val anyChanged = syncedChanged or composer.changed(snackbar)
                        var cachedSync = composer.rememberedValue()
                        if (anyChanged || cachedSync == empty) {
                            // The rebuilt handler captures the scope, api, candidate, drive,
                            // member, completion callback and snackbar it was built with.
                            cachedSync = LaunchSyncAction(scope, api, candidate, driveRef, member, onSynced, snackbar)
                            composer.updateRememberedValue(cachedSync)
                        }
                        val onSyncClick = cachedSync as () -> Unit
                        composer.end(false)
                        ActionButton.outlined(onSyncClick, androidx.compose.foundation.layout.c_2.h(base, 48f, 0f, 2), false, null, null, null, null, null, null, DraftActionLabels.sync, composer, 805306416, 508)
                    }
                    composer.end(false)
                    // Closes the button row node. It is opened and closed only inside the draft
                    // condition, so the branch without buttons leaves the nesting unchanged.
                    composer.end(true)
                }
            }
        }
        // Content under pull to refresh
        1 -> run {
            val pad = any1 as ContentPadding
            val composer = any2 as NodeComposer
            val changedFlags = (any3 as Number).toInt()
            // Record whether the padding changed when the caller left it open
            val flags = if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(pad)) 4 else 2) else changedFlags
            // After the padding bit is filled in, the content is skipped only when the flags
            // masked with 19 equal exactly 18 and the composer is skipping.
            if ((flags and 19) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val state = first as CachedState
                // The refresh indicator shows only when a refresh is running and data is already
                // loaded. With refreshing true but data null, refreshing is false and no spinner
                // appears on the first load.
                val refreshing = state.refreshing && state.data != null
                composer.startReplaceGroup(558489648)
                var cachedRefresh = composer.rememberedValue()
                // The refresh handler is built once, on the first composition, and not rebuilt
                // later, even if the holder in second changes.
                if (cachedRefresh == Slots.EMPTY) {
                    val refreshHolder = second as ActionHolder
                    cachedRefresh = ClickHandler(refreshHolder, 11)
                    composer.updateRememberedValue(cachedRefresh)
                }
                val onRefresh = cachedRefresh as () -> Unit
                composer.end(false)
                val scope = seventh as LaunchScope
                val sheetState = eighth as StateHolder
                val enabled = flag
                val snackbar = tenth as SnackbarHost2
                val haptics = third as HapticHelper
                val viewers = fifth as ViewersLoader
                val json = sixth as kotlinx.serialization.json.c_2
                val holder = second as ActionHolder
                val contentState = fourth as StateHolder
                val extraHolder = ninth as ActionHolder
                val dialogState = eleventh as StateHolder
                // The inner content lambda is remembered under its own key and gets the padding
                // plus every captured value of this kind, so all of the screen's state goes into
                // ContactSharingContent.
                FeedComposables.PullRefreshContent(refreshing, onRefresh, null, ComposableLambdas.rememberLambda(-654146283, ContactSharingContent(state, pad, enabled, scope, snackbar, haptics, viewers, json, holder, contentState, extraHolder, dialogState, sheetState), composer), composer, 3120, 4)
            }
        }
        // Calendar item sheet
        2 -> renderItemSheet(any1, any2, any3)
        // Apply sheet
        else -> run {
            val composer = any2 as NodeComposer
            val changedFlags = (any3 as Number).toInt()
            if ((changedFlags and 17) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val base = BaseModifier.INSTANCE
                // The sheet column takes system insets, horizontal padding of 20 and bottom
                // padding of 28, with children stacked from the top and aligned to the start.
                val sheetModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.a_2.m(InsetsHelper.pad(base, InsetsHelper.insets(composer)), 20f, 0f, 2), 0f, 0f, 0f, 28f, 7)
                val columnPolicy = ColumnLayout.measurePolicy(BoxAlignment.TOP, Alignments.START, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierFactory.materialize(composer, sheetModifier)
                composer.startReusableNode()
                val nodeFactory = ComposeNodeInfo.nodeFactory
                if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
                val setPolicy = ComposeNodeInfo.setMeasurePolicy
                ComposeUtils.update(composer, setPolicy, columnPolicy)
                val setLocals = ComposeNodeInfo.setLocals
                ComposeUtils.update(composer, setLocals, locals)
                val setKeyHash = ComposeNodeInfo.setKeyHash
                if (!composer.inserting && composer.rememberedValue() == keyHash) Unit else KeyHashHelper.update(keyHash, composer, keyHash, setKeyHash)
                val setModifier = ComposeNodeInfo.setModifier
                ComposeUtils.update(composer, setModifier, materialized)
                composer.startReplaceGroup(-1693276617)
                val job = first as JobDetail
                // The title joins "Apply to " and the employer directly, so a null or empty
                // employer shows up as it is.
                AppText.text("Apply to " + job.employer, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(TypographyLocal.LOCAL) as TypeScale).titleLarge, composer, 0, 0, 65534)
                composer.startReplaceGroup(-1717189357)
                val resumes = second as List<*>
                // With no resumes the sheet shows only a message and a button to create one; the
                // pickers, note, consent and Apply button are left out.
                if (resumes.isEmpty()) {
                    LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, 8f))
                    AppText.text("You need a resume first.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    composer.startReplaceGroup(-1717184569)
                    val navigator = third as Navigator
                    val navigatorChanged = composer.changedInstance(navigator)
                    var cachedCreate = composer.rememberedValue()
                    if (navigatorChanged || cachedCreate == Slots.EMPTY) {
                        // The create-resume handler is rebuilt only when the navigator instance
                        // changes.
                        cachedCreate = NavigateAction(navigator, 15)
                        composer.updateRememberedValue(cachedCreate)
                    }
                    val onCreateResume = cachedCreate as () -> Unit
                    composer.end(false)
                    ActionButton.outlined(onCreateResume, null, false, null, null, null, null, null, null, ApplyLabels.createResumeLabel, composer, 805306368, 510)
                    // The first of these two ends closes the group opened just before the empty
                    // check, and the second closes the group opened for the title, so both
                    // branches end with the same nesting.
                    composer.end(false)
                    composer.end(false)
                } else {
                    // Closes the group opened before the empty check at once, so the whole form
                    // below is outside it. Its matching end for the title group comes just before
                    // the column closes.
                    composer.end(false)
                    LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, 12f))
                    AnswerLambda.sectionLabel("Resume to share", null, composer, 6, 2)
                    composer.startReplaceGroup(-1717177339)
                    // Each resume is cast to Pick, and a list entry of any other type throws. A
                    // resume counts as selected only when its id equals the held string, so a null
                    // selection leaves every row unselected.
                    val iterator = (resumes as Iterable<*>).iterator()
                    val selectedResume = fourth as StateHolder
                    while (iterator.hasNext()) {
                        val resume = iterator.next() as Pick
                        val label = resume.label
                        val selected = (selectedResume.value as String?) == resume.id
                        // Each resume gets its own group with its own remembered handler, rebuilt
                        // only when that resume object changes.
                        composer.startReplaceGroup(-2090306959)
                        val resumeChanged = composer.changed(resume)
                        var cachedSelect = composer.rememberedValue()
                        if (resumeChanged or (cachedSelect == Slots.EMPTY)) {
                            // Resume and cover pickers share PickAction and differ only in the
                            // holder passed and the trailing 0 or 1.
                            cachedSelect = PickAction(resume, selectedResume, 0)
                            composer.updateRememberedValue(cachedSelect)
                        }
                        val onSelect = cachedSelect as () -> Unit
                        composer.end(false)
                        ApplicationStatusSheet.radioRow(label, selected, onSelect, composer, 0)
                    }
                    composer.end(false)
                    LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, 8f))
                    AnswerLambda.sectionLabel("Cover letter (optional)", null, composer, 6, 2)
                    val selectedCover = eleventh as StateHolder
                    // "None" counts as selected exactly when no cover id is held, and its handler
                    // is created once on the selected-cover holder.
                    val noneSelected = (selectedCover.value as String?) == null
                    composer.startReplaceGroup(-1717170734)
                    var cachedNone = composer.rememberedValue()
                    if (cachedNone == Slots.EMPTY) {
                        cachedNone = NoArgLambda(selectedCover, 29)
                        composer.updateRememberedValue(cachedNone)
                    }
                    val onNone = cachedNone as () -> Unit
                    composer.end(false)
                    ApplicationStatusSheet.radioRow("None", noneSelected, onNone, composer, 390)
                    composer.startReplaceGroup(-1717169467)
                    // Cover choices come from the list stored in fifth, and each one is selected
                    // when its id equals the selected-cover value.
                    for (cover in (fifth as List<Pick>)) {
                        val label = cover.label
                        val selected = (selectedCover.value as String?) == cover.id
                        composer.startReplaceGroup(-2090299087)
                        val coverChanged = composer.changed(cover)
                        var cachedCover = composer.rememberedValue()
                        if (coverChanged or (cachedCover == Slots.EMPTY)) {
                            cachedCover = PickAction(cover, selectedCover, 1)
                            composer.updateRememberedValue(cachedCover)
                        }
                        val onCover = cachedCover as () -> Unit
                        composer.end(false)
                        ApplicationStatusSheet.radioRow(label, selected, onCover, composer, 0)
                    }
                    composer.end(false)
                    AnswerLambda.hint("It is linked to this application in your Cover letters.", null, composer, 6, 2)
                    LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, 8f))
                    val note = ninth as StateHolder
                    val value = note.value as String?
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(base, 1f)
                    composer.startReplaceGroup(-1717162203)
                    var cachedChange = composer.rememberedValue()
                    if (cachedChange == Slots.EMPTY) {
                        // The note field's change callback is created once with the note holder
                        // and used as a one-argument function.
                        cachedChange = AccountViewModel(note, 6)
                        composer.updateRememberedValue(cachedChange)
                    }
                    val onValueChange = cachedChange as Function1<*, *>
                    composer.end(false)
                    val fieldLabel = ApplyLabels.noteLabel
                    // The note field spans the full width and shows the note label text from
                    // ApplyLabels.
                    InputField.field(value, onValueChange, fieldModifier, false, false, null, fieldLabel, null, null, null, null, null, null, false, null, null, null, false, 0, 2, null, null, null, composer, 1573296, 805306368, 0, 7864248)
                    LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, 8f))
                    AnswerLambda.sectionLabel("Also share from your profile", null, composer, 6, 2)
                    composer.startReplaceGroup(-1717153374)
                    val shared = seventh as StateHolder
                    // Share options are read as pairs of key and label, and every entry must be a
                    // Pair with String parts or the cast throws.
                    val optionIterator = (SessionDefaults.shareOptions as Iterable<*>).iterator()
                    while (optionIterator.hasNext()) {
                        val option = optionIterator.next() as Pair<*, *>
                        val key = option.first as String
                        val optionLabel = option.second as String
                        val rowAlignment = Alignments.CENTER_VERTICALLY
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(base, 1f)
                        val role = RoleValue(1)
                        composer.startReplaceGroup(-2090279724)
                        val keyChanged = composer.changed(key)
                        var cachedToggle = composer.rememberedValue()
                        if (keyChanged or (cachedToggle == Slots.EMPTY)) {
                            // The toggle handler is rebuilt when the option key changes, and it
                            // captures the shared holder along with the key.
                            cachedToggle = ClickHandler2(key, shared, 26)
                            composer.updateRememberedValue(cachedToggle)
                        }
                        val onToggle = cachedToggle as () -> Unit
                        composer.end(false)
                        // The click goes on the whole row modifier, so tapping the label toggles
                        // the option just as tapping the box does.
                        val clickableRow = androidx.compose.foundation.a_2.e(rowModifier, false, null, role, onToggle, 3)
                        val rowPolicy = BoxLayouts.measurePolicy(BoxAlignment.START, rowAlignment, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentLocals()
                        val rowMaterialized = ModifierFactory.materialize(composer, clickableRow)
                        composer.startReusableNode()
                        val rowFactory = ComposeNodeInfo.nodeFactory
                        if (composer.inserting) composer.createNode(rowFactory) else composer.useNode()
                        ComposeUtils.update(composer, ComposeNodeInfo.setMeasurePolicy, rowPolicy)
                        ComposeUtils.update(composer, ComposeNodeInfo.setLocals, rowLocals)
                        if (!composer.inserting && composer.rememberedValue() == rowKeyHash) Unit else KeyHashHelper.update(rowKeyHash, composer, rowKeyHash, ComposeNodeInfo.setKeyHash)
                        ComposeUtils.update(composer, ComposeNodeInfo.setModifier, rowMaterialized)
                        // The box is checked exactly when the shared set contains this option's
                        // key.
                        StateUpdater.checkbox((shared.value as Set<*>).contains(key), null, null, false, null, null, composer, 48, 60)
                        AppText.text(optionLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        composer.end(true)
                    }
                    composer.end(false)
                    val consentAlignment = Alignments.TOP
                    // The consent row spans the full width, with an 8 unit top offset and children
                    // aligned to the top.
                    val consentModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.d(base, 1f), 0f, 8f, 0f, 0f, 13)
                    val consentRole = RoleValue(1)
                    composer.startReplaceGroup(-1717137961)
                    var cachedConsent = composer.rememberedValue()
                    val consent = eighth as StateHolder
                    if (cachedConsent == Slots.EMPTY) {
                        // The consent handler is created once around the consent holder and not
                        // rebuilt later.
                        cachedConsent = ClickHandler3(consent, 0)
                        composer.updateRememberedValue(cachedConsent)
                    }
                    val onConsent = cachedConsent as () -> Unit
                    composer.end(false)
                    val consentClickable = androidx.compose.foundation.a_2.e(consentModifier, false, null, consentRole, onConsent, 3)
                    val consentPolicy = BoxLayouts.measurePolicy(BoxAlignment.START, consentAlignment, composer, 48)
                    val consentKeyHash = composer.compoundKeyHash
                    val consentLocals = composer.currentLocals()
                    val consentMaterialized = ModifierFactory.materialize(composer, consentClickable)
                    composer.startReusableNode()
                    val consentFactory = ComposeNodeInfo.nodeFactory
                    if (composer.inserting) composer.createNode(consentFactory) else composer.useNode()
                    ComposeUtils.update(composer, ComposeNodeInfo.setMeasurePolicy, consentPolicy)
                    ComposeUtils.update(composer, ComposeNodeInfo.setLocals, consentLocals)
                    if (!composer.inserting && composer.rememberedValue() == consentKeyHash) Unit else KeyHashHelper.update(consentKeyHash, composer, consentKeyHash, ComposeNodeInfo.setKeyHash)
                    ComposeUtils.update(composer, ComposeNodeInfo.setModifier, consentMaterialized)
                    StateUpdater.checkbox(consent.value as Boolean, null, null, false, null, null, composer, 48, 60)
                    LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.r(base, 4f))
                    // The consent wording adds " and cover letter" only while a cover is selected.
                    // With no cover and employer X it reads "Share a copy of this resume with X
                    // for this role." followed by the fixed sentence.
                    val s = "Share a copy of this resume" + (if ((selectedCover.value as String?) != null) " and cover letter" else "") + " with " + job.employer + " for this role. They never see your documents, Vault, salary expectations or other records."
                    val l = (composer.consume(TypographyLocal.LOCAL) as TypeScale).bodySmall
                    AppText.text(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, l, composer, 0, 0, 65534)
                    // Closes the consent row node, so the error text and Apply button come after
                    // it in the column.
                    composer.end(true)
                    val error = tenth as StateHolder
                    // The error holder's value is passed on even when it is null.
                    UiComponentsKt.errorText(error.value as String?, composer, 0)
                    LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.f(base, 12f))
                    val applyModifier = androidx.compose.foundation.layout.c_2.d(base, 1f)
                    composer.startReplaceGroup(-1717118575)
                    val onApply = sixth as Function4<*, *, *, *, *>
                    val applyChanged = composer.changed(onApply)
                    var cachedApply = composer.rememberedValue()
                    if (applyChanged or (cachedApply == Slots.EMPTY)) {
                        // The apply handler is rebuilt only when onApply changes. It is given the
                        // holders themselves, so a change to their values does not rebuild it.
                        cachedApply = SheetContentArgs(onApply, selectedResume, error, consent, selectedCover, note, shared, 17)
                        composer.updateRememberedValue(cachedApply)
                    }
                    val onApplyClick = cachedApply as () -> Unit
                    composer.end(false)
                    // flag, which holds the submitting value, is passed straight to the Apply
                    // button together with the full-width modifier.
                    UiComponentsKt.primaryButton(390, 16, composer, applyModifier, onApplyClick, "Apply", flag, false)
                    composer.end(false)
                }
                composer.end(true)
            }
        }
    }

    /**
     * Draws a calendar item sheet as a column with 10 units between children. It holds a header
     * with a group dot and label, the title, a date and time line, status chips, optional detail,
     * location and clash note, and then the action buttons.
     */
    private fun renderItemSheet(any1: Any?, any2: Any?, any3: Any?) {
        val composer = any2 as NodeComposer
        val changedFlags = (any3 as Number).toInt()
        // The same skip rule as the other kinds applies. The early return comes before any group
        // or node is opened, so nothing needs to be closed on that path.
        if ((changedFlags and 17) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val base = BaseModifier.INSTANCE
        // The column fills the width, takes system insets, horizontal padding of 20 and bottom
        // padding of 16, and is then wrapped by withInsets.
        val sheetModifier = LayoutExtras.withInsets(androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.a_2.m(InsetsHelper.pad(androidx.compose.foundation.layout.c_2.d(base, 1.0f), InsetsHelper.insets(composer)), 20f, 0f, 2), 0f, 0f, 0f, 16f, 7))
        val columnPolicy = ColumnLayout.measurePolicy(BoxAlignment.spacedBy(10f), Alignments.START, composer, 6)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentLocals()
        val materialized = ModifierFactory.materialize(composer, sheetModifier)
        composer.startReusableNode()
        val nodeFactory = ComposeNodeInfo.nodeFactory
        if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
        val setPolicy = ComposeNodeInfo.setMeasurePolicy
        ComposeUtils.update(composer, setPolicy, columnPolicy)
        val setLocals = ComposeNodeInfo.setLocals
        ComposeUtils.update(composer, setLocals, locals)
        val setKeyHash = ComposeNodeInfo.setKeyHash
        if (!composer.inserting && composer.rememberedValue() == keyHash) Unit else KeyHashHelper.update(keyHash, composer, keyHash, setKeyHash)
        val setModifier = ComposeNodeInfo.setModifier
        ComposeUtils.update(composer, setModifier, materialized)

        // Header row: group dot and group label
        val headerAlignment = Alignments.CENTER_VERTICALLY
        val headerPolicy = BoxLayouts.measurePolicy(BoxAlignment.START, headerAlignment, composer, 48)
        val headerKeyHash = composer.compoundKeyHash
        val headerLocals = composer.currentLocals()
        val headerMaterialized = ModifierFactory.materialize(composer, base)
        composer.startReusableNode()
        val headerFactory = ComposeNodeInfo.nodeFactory
        if (composer.inserting) composer.createNode(headerFactory) else composer.useNode()
        ComposeUtils.update(composer, ComposeNodeInfo.setMeasurePolicy, headerPolicy)
        ComposeUtils.update(composer, ComposeNodeInfo.setLocals, headerLocals)
        if (!composer.inserting && composer.rememberedValue() == headerKeyHash) Unit else KeyHashHelper.update(headerKeyHash, composer, headerKeyHash, ComposeNodeInfo.setKeyHash)
        ComposeUtils.update(composer, ComposeNodeInfo.setModifier, headerMaterialized)

        val row = first as CalRow
        val grp = row.getGrp()
        // The dot is a 10-unit box filled with the colour CalendarScreen picks for the row's group
        // and clipped to the dot shape.
        val dot = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.n(base, 10f), CalendarScreen.groupColor(grp, composer), Shapes.DOT)
        PlainBox.render(dot, composer, 0)
        LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.r(base, 8f))
        val group = tenth as CalGroup
        // Upper-casing with Locale.ROOT keeps the group label independent of the device language,
        // so a label such as "title" becomes "TITLE" and not a locale-specific form.
        val upperCase = group.label.uppercase(Locale.ROOT)
        val labelStyle = ActionButton.typography(composer).labelMedium
        AppText.text(upperCase, null, ActionButton.colors(composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
        composer.end(true)

        // Title
        val title = row.getTitle()
        val titleStyle = ActionButton.typography(composer).headlineSmall
        composer.startReplaceGroup(-758430942)
        var cachedSemantics = composer.rememberedValue()
        if (cachedSemantics == Slots.EMPTY) {
            // The semantics block for the title is created once and reused on every composition.
            cachedSemantics = AssessLambda(18)
            composer.updateRememberedValue(cachedSemantics)
        }
        val semanticsBlock = cachedSemantics as Function1<*, *>
        composer.end(false)
        val titleModifier = SemanticsModifiers.semantics(base, false, semanticsBlock)
        AppText.text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)

        // Date, time and zone
        val date = second as LocalDate
        val format = third as ActionCallback
        val dateText = formatDateWithMonthName(date, format, true)
        val calendar = fourth as CalendarUi
        val timeText = CalendarScreen.timeLabel(row, calendar.zone, format)
        // The zone suffix is left off for all-day items and for items without a start time.
        // Otherwise underscores in the zone id become spaces, so America/New_York yields "
        // (America/New York)".
        val zoneText = if (row.getAllDay() || row.getStartsAt() == null) "" else " (" + calendar.zone.getId().replace('_', ' ') + ")"
        // Date and time are joined by a middle dot, and the zone suffix follows the time directly.
        val whenText = "$dateText \u00b7 $timeText$zoneText"
        val whenStyle = ActionButton.typography(composer).bodyMedium
        AppText.text(whenText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, whenStyle, composer, 0, 0, 65534)

        // Status row
        val chipPolicy = BoxLayouts.measurePolicy(BoxAlignment.spacedBy(6f), Alignments.TOP, composer, 6)
        val chipKeyHash = composer.compoundKeyHash
        val chipLocals = composer.currentLocals()
        val chipMaterialized = ModifierFactory.materialize(composer, base)
        composer.startReusableNode()
        // The chip row reuses the node factory read for the header, which is the same
        // ComposeNodeInfo.nodeFactory value.
        if (composer.inserting) composer.createNode(headerFactory) else composer.useNode()
        ComposeUtils.update(composer, ComposeNodeInfo.setMeasurePolicy, chipPolicy)
        ComposeUtils.update(composer, ComposeNodeInfo.setLocals, chipLocals)
        if (!composer.inserting && composer.rememberedValue() == chipKeyHash) Unit else KeyHashHelper.update(chipKeyHash, composer, chipKeyHash, ComposeNodeInfo.setKeyHash)
        ComposeUtils.update(composer, ComposeNodeInfo.setModifier, chipMaterialized)

        val status = row.getStatus()
        // A blank status shows "Scheduled". Otherwise underscores become spaces and the first
        // character is upper-cased, so "no_show" becomes "No show".
        val statusLabel = if (status.isBlank()) "Scheduled" else {
            val spaced = status.replace('_', ' ')
            if (spaced.length > 0) {
                val firstChar = spaced[0].toString()
                firstChar.uppercase().toString() + spaced.substring(1)
            } else spaced
        }
        // The status chip uses the done accent when the item is done and the neutral accent
        // otherwise.
        UiComponentsKt.statusChip(statusLabel, if (flag) Accent.DONE else Accent.NEUTRAL, null, composer, 0, 4)
        composer.startReplaceGroup(-1971944238)
        // "Needs action" shows only for an item that needs action and is not done.
        if (row.getNeedsAction() && !flag) {
            UiComponentsKt.statusChip("Needs action", Accent.ATTENTION, null, composer, 54, 4)
        }
        composer.end(false)
        composer.startReplaceGroup(-1971941718)
        // The clash chip and the clash note further down both depend on whether clashIds contains
        // this row's id.
        if (calendar.clashIds().contains(row.getId())) {
            UiComponentsKt.statusChip("Clash", Accent.WARNING, null, composer, 54, 4)
        }
        composer.end(false)
        composer.startReplaceGroup(-1971939450)
        if (row.isMandatory()) {
            UiComponentsKt.statusChip("Required", Accent.REQUIRED, null, composer, 54, 4)
        }
        composer.end(false)
        composer.end(true)

        val detail: String? = row.getDetail()
        // A blank detail is treated like null, so no empty text line is drawn.
        val shownDetail: String? = (if (detail == null) null else (if (detail.isBlank()) null else detail))
        composer.startReplaceGroup(-758408218)
        if (shownDetail != null) {
            val detailStyle = ActionButton.typography(composer).bodyMedium
            AppText.text(shownDetail, null, ActionButton.colors(composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530)
        }
        composer.end(false)
        var location: String? = row.getLocation()
        val place = seventh as String?
        if (location == null || location.isBlank() || location == place) location = null
        composer.startReplaceGroup(-758402440)
        if (location != null) {
            val locationStyle = ActionButton.typography(composer).bodyMedium
            AppText.text("\uD83D\uDCCD " + location, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, locationStyle, composer, 0, 0, 65534)
        }
        composer.end(false)
        composer.startReplaceGroup(-758399675)
        if (calendar.clashIds().contains(row.getId())) {
            val warningStyle = ActionButton.typography(composer).bodySmall
            AppText.text("This overlaps another timed item. Open both to move one, or ask the organiser for another slot.", null, ActionButton.colors(composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle, composer, 6, 0, 65530)
        }
        composer.end(false)
        // Leaves a 4 unit gap between the item details and the buttons.
        LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.n(base, 4f))

        // Actions
        composer.startReplaceGroup(-758388153)
        val openAction = fifth as () -> Unit
        val openChanged = composer.changed(openAction)
        val navigator = eleventh as Navigator
        val navigatorChanged = openChanged or composer.changedInstance(navigator)
        val rowChanged = composer.changed(row)
        var cachedOpen = composer.rememberedValue()
        // The open-record handler is rebuilt when the open action, the navigator instance or the
        // row changes. It shares RowHrefAction with the link button and differs only by the
        // trailing 0.
        if (navigatorChanged or rowChanged or (cachedOpen == Slots.EMPTY)) {
            cachedOpen = RowHrefAction(openAction, navigator, row, 0)
            composer.updateRememberedValue(cachedOpen)
        }
        val onOpenRecord = cachedOpen as () -> Unit
        composer.end(false)
        UiComponentsKt.primaryButton(6, 28, composer, null, onOpenRecord, "Open record", false, false)

        composer.startReplaceGroup(-758383941)
        val context = eighth as Context
        // The place button appears only when a place exists and the item is not done.
        if (place != null && !flag) {
            composer.startReplaceGroup(-758382475)
            val placeChanged = composer.changedInstance(context) or composer.changedInstance(navigator) or composer.changed(place)
            var cachedPlace = composer.rememberedValue()
            if (placeChanged or (cachedPlace == Slots.EMPTY)) {
                // The place handler captures the context, navigator and place, and is rebuilt when
                // any of them changes.
                cachedPlace = ActionTask(context, navigator, place, 1)
                composer.updateRememberedValue(cachedPlace)
            }
            val onPlace = cachedPlace as () -> Unit
            composer.end(false)
            ActionButton.filled(onPlace, androidx.compose.foundation.layout.c_2.d(base, 1f), false, null, null, null, null, null, null, CalendarComposablesTwo.placeLabel, composer, 805306416, 508)
        }
        composer.end(false)

        composer.startReplaceGroup(-758376072)
        val rowDefaults = CalRows.defaults
        // Start is offered only for rows whose source type is "activity", that have a source id,
        // and whose status is not completed, cancelled or attended. For example, an activity row
        // with status "attended" gets no Start button.
        val canStartEventNow = row.getSourceType() == "activity" && row.getSourceId() != null &&
            !listOf("completed", "cancelled", "attended").contains(row.getStatus())
        if (canStartEventNow) {
            val id = row.getId()
            // The Start button is disabled while the calendar's pendingId equals this row's id,
            // and stays enabled for every other row.
            val startEnabled = calendar.pendingId != id
            val startModifier = androidx.compose.foundation.layout.c_2.d(base, 1f)
            val startLabel = ComposableLambdas.rememberLambda(-1469159554, ScreenBlocks(calendar, 5, row), composer)
            // The start callback from sixth is passed as it is, without a remembered wrapper, and
            // its label is a lambda remembered under its own key.
            ActionButton.filled(sixth as () -> Unit, startModifier, startEnabled, null, null, null, null, null, null, startLabel, composer, 805306416, 504)
        }
        composer.end(false)

        composer.startReplaceGroup(-758364792)
        // The export handler is rebuilt when the context, row, calendar or navigator changes.
        val exportChanged = composer.changedInstance(context) or composer.changed(row) or composer.changedInstance(calendar) or composer.changedInstance(navigator)
        var cachedExport = composer.rememberedValue()
        if (exportChanged or (cachedExport == Slots.EMPTY)) {
            cachedExport = ContextAction(context, row, calendar, navigator, 21)
            composer.updateRememberedValue(cachedExport)
        }
        val onExport = cachedExport as () -> Unit
        composer.end(false)
        ActionButton.filled(onExport, androidx.compose.foundation.layout.c_2.d(base, 1f), false, null, null, null, null, null, null, CalendarComposablesTwo.exportLabel, composer, 805306416, 508)

        val secondaryModifier = androidx.compose.foundation.layout.c_2.d(base, 1f)
        val onSecondary = ninth as () -> Unit
        val secondaryLabel = CalendarComposablesTwo.secondaryLabel
        // The secondary outlined button is always shown and takes the callback from ninth
        // directly.
        ActionButton.outlined(onSecondary, secondaryModifier, false, null, null, null, null, null, null, secondaryLabel, composer, 805306416, 508)

        composer.startReplaceGroup(-758349900)
        // The link button appears only when the row has an href. Its handler is rebuilt on the
        // same inputs as open record, but it is built with the trailing 1.
        if (row.getHref() != null) {
            composer.startReplaceGroup(-758348741)
            val linkChanged = composer.changed(openAction) or composer.changedInstance(navigator) or composer.changed(row)
            var cachedLink = composer.rememberedValue()
            if (linkChanged or (cachedLink == Slots.EMPTY)) {
                cachedLink = RowHrefAction(openAction, navigator, row, 1)
                composer.updateRememberedValue(cachedLink)
            }
            val onLink = cachedLink as () -> Unit
            composer.end(false)
            ActionButton.outlined(onLink, androidx.compose.foundation.layout.c_2.d(base, 1f), false, null, null, null, null, null, null, CalendarComposablesTwo.linkLabel, composer, 805306416, 508)
        }
        composer.end(false)
        // Closes the outer column node that was opened at the top of this method.
        composer.end(true)
    }
}
