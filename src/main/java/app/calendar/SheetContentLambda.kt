/*
 * Draws one of three screens from a single three-argument function object, chosen by kind, which
 * each constructor fixes at 0, 1 or 2. Every constructor packs its arguments into the same sixteen
 * fields, so what a field holds depends on kind: one slot may hold a LocalDate, a list state or a
 * SignatureState. invoke casts its three arguments and skips drawing when the status check and
 * composer.C() both pass. Otherwise it emits nested layout nodes, reads the state holders and
 * wires callbacks that write back into them. Each callback is rebuilt only when a compared input
 * reports a change or the read-back value is the empty marker; invoke always returns Unit.
 */
package app.calendar

import H0.D4_2
import H0.L7_2
import H0.M0_2
import H0.M7_2
import H0.b7_2
import H0.u3_2
import H0.x5_2
import H0.y5_2

import H4.L5_2
import H4.j0_2
import H4.k0_2
import H4.t7_2

import actions.ClearAction
import actions.DialogContent
import actions.ValueContent

import android.content.Context
import android.graphics.Bitmap

import attachments.PickerItem

import capture.PadController

import chips.StateToggle
import chips.ValueSelectAction

import components.Controls
import components.Status

import composition.StateReads

import dismiss.ClearStateAction

import files.Attachment
import files.EntryComparator
import files.FileCollection
import files.FileComposables
import files.FileEntry
import files.FileItem
import files.FileListContent
import files.FileOverview
import files.FileSets
import files.FilesViewModel
import files.RefreshReference
import files.ScrollEffect
import files.TargetContent
import files.ZipResult

import forms.SubmitSheet

import grouping.Groups

import inputs.TextStateSetter

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

import kotlin.reflect.KFunction

import p0.f0_2
import p0.p0_2

import pickers.EntryPicker

import screens.ConfirmContent
import screens.EventStore
import screens.Refreshable
import screens.SelectionAction

import shared.IntContent
import shared.PairedStateSetter
import shared.StateContent
import shared.TextContent

import signature.ResetAction

import signing.SignatureComposables
import signing.SignatureEditor
import signing.SignatureRepository
import signing.SignatureState

import sorting.ItemSelectors

import texts.CardText

import uistate.Failed
import uistate.LoadState
import uistate.Loaded
import uistate.Loading

/**
 * Composable content shared by three screens; [kind] selects which one is drawn:
 * 0 = the new-entry sheet, 1 = the file list with its dialogs, 2 = the signature card.
 */
class SheetContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Kind 0: the selected type key ("task", "meeting" or "reminder"). Kind 1: the LoadState that
     * drives the list. Kind 2: a Boolean that, once true, hides the saved signature so a new one
     * can be drawn.
     */
    val typeState: L0.b0_2
    /**
     * Kind 0: nullable text whose presence means a time is set; it decides whether the clear
     * button and the timed reminder options appear. Kind 1: compared against "attach:<id>" and
     * "submit:<id>" to flag work in progress. Kind 2: equals "sig" while drawing.
     */
    val actionState: L0.b0_2
    /**
     * Kind 0: the title text. Kind 1: a Pair of FileItem and FileCollection that opens the add
     * dialog whenever it is non-null. Kind 2: passed to SignatureEditor.
     */
    val detailState: L0.b0_2
    /**
     * Kind 0: the title error text; any non-null value marks the title field as failed. Kind 1:
     * the FileItem whose submit sheet is shown. Kind 2: passed to SignatureEditor.
     */
    val shareState: L0.b0_2
    /**
     * Kind 0: the chosen reminder offset as Int?, with null meaning no reminder. Kind 1: a Pair of
     * FileItem and ZipResult for the ZIP dialog. Kind 2: passed to SignatureEditor.
     */
    val titleState: L0.b0_2
    /**
     * Kind 0: the free-text custom duration. Kind 1: the picker target, a Pair whose second
     * element is the FileCollection. Kind 2: passed to SignatureEditor.
     */
    val notesState: L0.b0_2
    /**
     * Kind 0: the notes text. Kind 1: handed to the add dialog content as its busy holder. Kind 2:
     * passed to SignatureEditor.
     */
    val zipState: L0.b0_2
    /**
     * Kind 0: the selected preset duration in minutes, read as a Number. Kind 1: the FileItem
     * waiting for confirmation. Kind 2: passed to SignatureEditor.
     */
    val extraState: L0.b0_2
    /**
     * Kind 0: the holder toggled by the date button, cast to L0.b0_2. Kind 1: the FilesViewModel.
     * Kind 2: the thirteenth holder passed to SignatureEditor.
     */
    val viewModel: Any
    /**
     * Kind 0: the holder toggled by the time button. Kind 1: the String key shared by the scroll
     * effect and the list content. Kind 2: the last holder passed to SignatureEditor.
     */
    val label: Any
    /**
     * Kind 0: the LocalDate shown on the date button. Kind 1: the q0.u_2 given to ScrollEffect and
     * FileListContent. Kind 2: the SignatureState whose bitmap decides which card is shown.
     */
    val dataHolder: Any
    /**
     * Kind 0: the LocalTime. Kind 1: the Context. Kind 2: the PadController.
     */
    val contextOrTime: Any
    /**
     * Kind 0: the ZoneId handed to SaveAction. Kind 1: the add dialog's confirm callback. Kind 2:
     * the SignatureRepository.
     */
    val secondary: Any
    /**
     * Kind 0: the EventStore. Kind 1: the add dialog's cancel callback. Kind 2: the signer name.
     */
    val owner: Any
    /**
     * Kind 0: the save callback. Kind 1: the d.h_2 launcher for the ZIP dialog. Kind 2: the
     * Context.
     */
    val dialogHost: Any
    /**
     * Set only by the constructors; invoke treats 0 and 1 explicitly and draws the signature card
     * for any other value.
     */
    val kind: Int

    /**
     * invoke reads each slot by position, not by these parameter names. The value passed as
     * reminderState ends up driving the duration chips, titleState the reminder chips, notesState
     * the custom duration field, zipState the notes, durationState the date button and flagState
     * the time button.
     */
    constructor(
        typeState: L0.b0_2,
        actionState: L0.b0_2,
        detailState: L0.b0_2,
        shareState: L0.b0_2,
        titleState: L0.b0_2,
        notesState: L0.b0_2,
        zipState: L0.b0_2,
        date: LocalDate,
        time: LocalTime,
        reminderState: L0.b0_2,
        zone: ZoneId,
        handler: EventStore,
        onSave: (Any?) -> Any?,
        durationState: L0.b0_2,
        flagState: L0.b0_2,
    ) {
        kind = 0
        this.typeState = typeState
        this.actionState = actionState
        this.detailState = detailState
        this.shareState = shareState
        this.titleState = titleState
        this.notesState = notesState
        this.zipState = zipState
        // date and time are kept as plain vals, so this object always shows and saves the values
        // it was built with; a different date or time needs a new instance.
        dataHolder = date
        contextOrTime = time
        extraState = reminderState
        secondary = zone
        owner = handler
        dialogHost = onSave
        viewModel = durationState
        label = flagState
    }

    /**
     * The two callbacks and the launcher are stored in untyped slots and cast back when the
     * dialogs are drawn. onConfirm and onCancel are used only by the add dialog, and the launcher
     * only by the ZIP dialog.
     */
    constructor(
        viewModel: FilesViewModel,
        label: String,
        listState: q0.u_2,
        contentState: L0.b0_2,
        actionState: L0.b0_2,
        context: Context,
        addState: L0.b0_2,
        submitState: L0.b0_2,
        zipResultState: L0.b0_2,
        onConfirm: () -> Any?,
        onCancel: () -> Any?,
        pickerState: L0.b0_2,
        busyState: L0.b0_2,
        launcher: d.h_2,
        confirmState: L0.b0_2,
    ) {
        kind = 1
        this.viewModel = viewModel
        this.label = label
        dataHolder = listState
        typeState = contentState
        this.actionState = actionState
        contextOrTime = context
        detailState = addState
        shareState = submitState
        titleState = zipResultState
        secondary = onConfirm
        owner = onCancel
        notesState = pickerState
        zipState = busyState
        dialogHost = launcher
        extraState = confirmState
    }

    /**
     * The PadController arrives as repository and the SignatureRepository as scope. All ten
     * holders are stored so they can be handed on to SignatureEditor when the drawing area is
     * built.
     */
    constructor(
        signSetup: SignatureState,
        repository: PadController,
        scope: SignatureRepository,
        signerName: String,
        context: Context,
        signatureState: L0.b0_2,
        savedState: L0.b0_2,
        busyState: L0.b0_2,
        dialogState: L0.b0_2,
        errorState: L0.b0_2,
        deviceState: L0.b0_2,
        successState: L0.b0_2,
        cancelState: L0.b0_2,
        retryState: L0.b0_2,
        clearState: L0.b0_2,
    ) {
        kind = 2
        dataHolder = signSetup
        contextOrTime = repository
        secondary = scope
        owner = signerName
        dialogHost = context
        typeState = signatureState
        actionState = savedState
        detailState = busyState
        shareState = dialogState
        titleState = errorState
        notesState = deviceState
        zipState = successState
        extraState = cancelState
        viewModel = retryState
        label = clearState
    }

    /**
     * setup is the scope receiver, p0.x_2 for kinds 0 and 2 and f0_2 padding for kind 1. handler
     * is cast to the composer, and status is an integer that is masked before the decision to
     * draw.
     */
    override fun invoke(setup: Any?, handler: Any?, status: Any?): Any? {
        val modifier = X0.n_2.b
        // Every callback check below compares the read-back value with this marker by identity;
        // when they match, that slot has not received a callback yet.
        val empty = L0.l_2.a
        when (kind) {
            0 -> {
                // The cast only checks the receiver type; the scope value itself is not used
                // further in this branch.
                setup as p0.x_2
                val composer = handler as L0.p_2
                val changed = (status as Number).toInt()
                // Drawing is skipped only when status masked with 0x11 equals exactly 16 and
                // composer.C() is true. For example, status 16 can skip, while 17 (17 and 0x11 =
                // 17) or 0 always draws.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Built inside out: k0_2 wraps the base modifier first, then the 20f and 24f
                    // values are layered on, so the column gets all three.
                    val columnModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.a_2.n(k0_2.c(modifier, k0_2.b(composer)), 20f, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, 24f, 7
                    )
                    val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    // The hash and locals are read before the node is started, so they can be
                    // applied right after it.
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnContent = X0.a_2.d(composer, columnModifier)
                    val nodeFactory = w1.j.b
                    // Node setup follows a fixed order: a0(), then m(nodeFactory) or j0()
                    // depending on O, then the policy, locals, hash and modifier setters. The row,
                    // duration and reminder blocks below repeat this order, and each block ends
                    // later with composer.q(true).
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = w1.j.f
                    L0.d_2.c0(setPolicy, composer, columnPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, columnLocals)
                    val setHash = w1.j.g
                    // The hash setter runs only when O is true or the read-back value differs from
                    // columnHash.
                    if (composer.O || composer.L() != columnHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, columnContent)
                    // Each pair holds a stored key and a shown label. typeState holds the key, for
                    // example "meeting", and that key is what the later checks compare against.
                    val types = listOf(Pair("task", "Task"), Pair("meeting", "Meeting"), Pair("reminder", "Reminder"))
                    val type = typeState
                    val selectedType = type.value as String?
                    composer.W(904984463)
                    // PairedStateSetter is built over both the type holder and actionState with
                    // the literal 8. It is rebuilt when either holder reports a change.
                    val typeChanged = composer.g(type) or composer.g(actionState)
                    var onTypeSelected = composer.L()
                    if (typeChanged || onTypeSelected === empty) {
                        onTypeSelected = PairedStateSetter(type, actionState, 8)
                        composer.g0(onTypeSelected)
                    }
                    val onTypeSelectedFn = onTypeSelected as (Any?) -> Any?
                    composer.q(false)
                    Controls.choiceRow(types, selectedType, onTypeSelectedFn, null, composer, 6, 8)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 14f))
                    val titleInput = detailState
                    val titleText = titleInput.value as String?
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val errorState = shareState
                    // A non-null string in errorState both flags the title field as failed and
                    // becomes its supporting text. With null, hasError is false and supporting
                    // stays null.
                    val hasError = (errorState.value as String?) != null
                    val errorText = errorState.value as String?
                    composer.W(904997829)
                    val supporting: T0.a_2? = if (errorText == null) {
                        null
                    } else {
                        T0.b_2.c(-812491772, TextContent(errorText, 20), composer)
                    }
                    composer.q(false)
                    val keyboard = x0.V_2(3, null, 0, 0, 126)
                    composer.W(904989171)
                    // The title callback is built over the title and error holders with the
                    // literal 9, and is rebuilt if either holder changes.
                    val titleChanged = composer.g(titleInput) or composer.g(errorState)
                    var onTitleChange = composer.L()
                    if (titleChanged || onTitleChange === empty) {
                        onTitleChange = PairedStateSetter(titleInput, errorState, 9)
                        composer.g0(onTitleChange)
                    }
                    val onTitleChangeFn = onTitleChange as (Any?) -> Any?
                    composer.q(false)
                    // The field's label content is built from the type holder rather than from a
                    // fixed string, and the error flag and supporting content computed above are
                    // passed into the same call.
                    D4_2.b(
                        titleText, onTitleChangeFn, fullWidth, false, false, null,
                        T0.b_2.c(1614859551, StateContent(type, 17), composer), null,
                        null, null, null, null, supporting, hasError, null, keyboard, null, true, 0, 0, null, null, null,
                        composer, 1573248, 12779520, 0, 8212408
                    )
                    // This 8f gap is reused for every spacer and row spacing below, up to the 12f
                    // spacer before Save.
                    val gap = 8f
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    val rowSpacing = p0.m_2.g(gap)
                    val centerVertically = X0.b_2.X
                    val rowPolicy = p0.m0_2.b(rowSpacing, centerVertically, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowContent = X0.a_2.d(composer, modifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setPolicy, composer, rowPolicy)
                    L0.d_2.c0(setLocals, composer, rowLocals)
                    if (composer.O || composer.L() != rowHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(rowHash, composer, rowHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, rowContent)
                    val rowScope = p0_2.a
                    composer.W(-81828513)
                    // viewModel is cast to a state holder here because kind 0 keeps the date
                    // toggle in that slot. The button's click callback is a StateToggle over it.
                    val datePickerState = viewModel as L0.b0_2
                    val datePickerChanged = composer.g(datePickerState)
                    var onDateClick = composer.L()
                    if (datePickerChanged || onDateClick === empty) {
                        onDateClick = StateToggle(datePickerState, 6)
                        composer.g0(onDateClick)
                    }
                    val onDateClickFn = onDateClick as () -> Any?
                    composer.q(false)
                    val dateButtonModifier = rowScope.b(modifier, 1.0f, true)
                    // The date button shows the constructor's date. Clicking it acts on the toggle
                    // holder, not on this value.
                    val date = dataHolder as LocalDate
                    u3_2.m(
                        onDateClickFn, dateButtonModifier, false, null, null, null, null, null, null,
                        T0.b_2.c(-657735333, ValueContent(8, date), composer), composer, 805306368, 508
                    )
                    composer.W(-81820737)
                    // label holds the time toggle in kind 0, mirroring the date button above with
                    // StateToggle's literal 7.
                    val timePickerState = label as L0.b0_2
                    val timePickerChanged = composer.g(timePickerState)
                    var onTimeClick = composer.L()
                    if (timePickerChanged || onTimeClick === empty) {
                        onTimeClick = StateToggle(timePickerState, 7)
                        composer.g0(onTimeClick)
                    }
                    val onTimeClickFn = onTimeClick as () -> Any?
                    composer.q(false)
                    val timeButtonModifier = rowScope.b(modifier, 1.0f, true)
                    val time = contextOrTime as LocalTime
                    u3_2.m(
                        onTimeClickFn, timeButtonModifier, false, null, null, null, null, null, null,
                        T0.b_2.c(666225362, ValueContent(9, time), composer), composer, 805306368, 508
                    )
                    // timeText is actionState read through StateReads. A null value means no time
                    // has been chosen, and in that case neither the clear button nor the timed
                    // reminder options are shown.
                    val timeText = StateReads.read(composer, true, 905022261, actionState) as String?
                    val reminderState = titleState
                    // A set time can be cleared again, except for meetings
                    if (timeText != null && (type.value as String?) != "meeting") {
                        composer.W(905024092)
                        // The clear callback gets the reminder holder as well as actionState, and
                        // is rebuilt when either one changes.
                        val clearChanged = composer.g(actionState) or composer.g(reminderState)
                        var onClearTime = composer.L()
                        if (clearChanged || onClearTime === empty) {
                            onClearTime = ClearAction(actionState, reminderState, 6)
                            composer.g0(onClearTime)
                        }
                        val onClearTimeFn = onClearTime as () -> Any?
                        composer.q(false)
                        u3_2.o(
                            onClearTimeFn, null, false, null, null, null, null, null, null,
                            SheetComposables.clearContent, composer, 805306368, 510
                        )
                    }
                    // Duration chips and the custom duration field are drawn only when the type
                    // read through StateReads is exactly "meeting".
                    val isMeeting = (StateReads.read(composer, false, 905027555, type) as String?) == "meeting"
                    val customDurationState = notesState
                    val durationState = extraState
                    if (isMeeting) {
                        p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                        b7_2.b(
                            "How long?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, (composer.l(M7_2.a) as L7_2).m, composer, 6, 0, 65534
                        )
                        // The duration chips use a second row that copies the spacing and vertical
                        // alignment of the date and time row.
                        val durationPolicy = p0.m0_2.b(p0.m_2.g(gap), centerVertically, composer, 6)
                        val durationHash = composer.P
                        val durationLocals = composer.n()
                        val durationContent = X0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setPolicy, composer, durationPolicy)
                        L0.d_2.c0(setLocals, composer, durationLocals)
                        if (composer.O || composer.L() != durationHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(durationHash, composer, durationHash, setHash)
                        }
                        L0.d_2.c0(setModifier, composer, durationContent)
                        composer.W(-81799585)
                        // These are fixed presets in minutes. A chip counts as selected when
                        // durationState's number equals its preset, so a stored 45 highlights only
                        // the 45 chip and a stored 20 highlights none.
                        for (minutes in listOf(15, 30, 45, 60, 90)) {
                            val selected = (durationState.value as Number).toInt() == minutes
                            composer.W(14495099)
                            // minutes is part of the change check, so each chip keeps its own
                            // DurationSelect bound to its own preset.
                            val chipChanged = composer.g(durationState) or composer.e(minutes)
                            var onChipClick = composer.L()
                            if (chipChanged || onChipClick === empty) {
                                onChipClick = DurationSelect(minutes, 0, durationState)
                                composer.g0(onChipClick)
                            }
                            val onChipClickFn = onChipClick as () -> Any?
                            composer.q(false)
                            M0_2.c(
                                selected, onChipClickFn, T0.b_2.c(1361635654, IntContent(minutes, 3), composer), null,
                                false, null, null, null, null, null, null, null, composer, 384, 0, 4088
                            )
                        }
                        composer.q(false)
                        composer.q(true)
                        // The custom duration text lives in a separate holder from the chips, and
                        // both holders are passed to SaveAction.
                        val customDuration = customDurationState.value as String?
                        val durationFieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        composer.W(905043336)
                        val customChanged = composer.g(customDurationState)
                        var onCustomChange = composer.L()
                        if (customChanged || onCustomChange === empty) {
                            onCustomChange = TextStateSetter(customDurationState, 15)
                            composer.g0(onCustomChange)
                        }
                        val onCustomChangeFn = onCustomChange as (Any?) -> Any?
                        composer.q(false)
                        D4_2.b(
                            customDuration, onCustomChangeFn, durationFieldModifier, false, false, null,
                            SheetComposables.durationLabel, null, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12582912, 0,
                            8257464
                        )
                    }
                    composer.q(false)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    b7_2.b(
                        "Remind me", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(M7_2.a) as L7_2).m, composer, 6, 0, 65534
                    )
                    val remindPolicy = p0.m0_2.b(p0.m_2.g(gap), centerVertically, composer, 6)
                    val remindHash = composer.P
                    val remindLocals = composer.n()
                    val remindContent = X0.a_2.d(composer, modifier)
                    val remindFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(remindFactory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, remindPolicy)
                    L0.d_2.c0(w1.j.e, composer, remindLocals)
                    val remindSetHash = w1.j.g
                    if (composer.O || composer.L() != remindHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(remindHash, composer, remindHash, remindSetHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, remindContent)
                    // Without a time only a morning reminder is offered
                    val reminderOptions = if ((actionState.value as String?) == null) {
                        // With no time set, the only choice besides null is 0, labelled as a
                        // morning reminder.
                        listOf(Pair(null, "No"), Pair(0, "That morning at 9"))
                    } else {
                        // With a time set, the values are minutes matching their labels: 10, 60
                        // for one hour, and 1440 = 24 × 60 for one day.
                        listOf(
                            Pair(null, "No"),
                            Pair(10, "10 min before"),
                            Pair(60, "1 h before"),
                            Pair(1440, "1 day before")
                        )
                    }
                    composer.W(-81773993)
                    for (option in reminderOptions) {
                        val minutes = option.first
                        val text = option.second
                        // The null option is selected whenever the holder is null, so "No" shows
                        // as chosen by default. If actionState turns null while 60 is stored, the
                        // morning list has no 60 and no chip appears selected.
                        val selected = (reminderState.value as Int?) == minutes
                        composer.W(14521465)
                        // Both the holder and the option value take part in the check, so each
                        // option keeps its own ValueSelectAction.
                        val optionChanged = composer.g(reminderState) or composer.g(minutes)
                        var onOptionClick = composer.L()
                        if (optionChanged || onOptionClick === empty) {
                            onOptionClick = ValueSelectAction(minutes, 4, reminderState)
                            composer.g0(onOptionClick)
                        }
                        val onOptionClickFn = onOptionClick as () -> Any?
                        composer.q(false)
                        M0_2.c(
                            selected, onOptionClickFn, T0.b_2.c(-1865226650, TextContent(text, 21), composer), null,
                            false, null, null, null, null, null, null, null, composer, 384, 0, 4088
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    val notesInput = zipState
                    val notesText = notesInput.value as String?
                    composer.W(905068539)
                    // The notes callback depends only on the notes holder and is rebuilt when that
                    // holder changes.
                    val notesChanged = composer.g(notesInput)
                    var onNotesChange = composer.L()
                    if (notesChanged || onNotesChange === empty) {
                        onNotesChange = TextStateSetter(notesInput, 16)
                        composer.g0(onNotesChange)
                    }
                    val onNotesChangeFn = onNotesChange as (Any?) -> Any?
                    composer.q(false)
                    Controls.noteField(
                        notesText, onNotesChangeFn, "Notes (optional)", null, 2, 2000, false, null, null, false,
                        composer, 221568, 968
                    )
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 12f))
                    val saveModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(905074616)
                    // Every argument later passed to SaveAction appears in this check: the seven
                    // holders, date, time, zone, the error holder, the store and onSave. A change
                    // to any of them rebuilds the action, so it never keeps an earlier captured
                    // object.
                    val inputsChanged = composer.g(type) or composer.g(titleInput) or composer.i(date) or
                        composer.i(time) or composer.g(durationState) or composer.g(customDurationState) or
                        composer.g(notesInput) or composer.g(reminderState)
                    val zone = secondary as ZoneId
                    val zoneChanged = inputsChanged or composer.i(zone) or composer.g(errorState)
                    val store = owner as EventStore
                    val storeChanged = zoneChanged or composer.g(store)
                    val onSave = dialogHost as (Any?) -> Any?
                    val anyChanged = storeChanged or composer.g(onSave)
                    var saveAction = composer.L()
                    if (anyChanged || saveAction === empty) {
                        // SaveAction receives the holders themselves rather than their current
                        // values, together with the captured date, time, zone, store and save
                        // callback.
                        saveAction = SaveAction(
                            date, time, zone, store, onSave, type, titleInput, durationState, customDurationState,
                            notesInput, reminderState, errorState
                        )
                        composer.g0(saveAction)
                    }
                    val saveActionFn = saveAction as () -> Any?
                    composer.q(false)
                    // The Save button spans the full width, below a 12f spacer instead of the
                    // usual 8f gap.
                    Controls.primaryButton(54, 12, saveActionFn, composer, saveModifier, "Save", false, false)
                    composer.q(true)
                }
            }

            1 -> {
                // In this branch the first argument is the padding, and it is applied to the
                // loading, failure and list content.
                val padding = setup as f0_2
                val composer = handler as L0.p_2
                val changed = (status as Number).toInt()
                // When status and 6 is 0, 4 is added if composer.g(padding) is true and 2
                // otherwise. Example: status 16 with false gives 18, and 18 and 0x13 = 18, so
                // drawing can be skipped. With true it gives 20, and 20 and 0x13 = 16, so drawing
                // proceeds.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Exactly three states are drawn: Loading, Failed and Loaded. Null or any
                    // other LoadState subtype reaches the throw below.
                    val uiState = typeState.value as LoadState?
                    if (uiState is Loading) {
                        composer.W(-314562960)
                        // The loading indicator gets the padded modifier with a further 16f
                        // applied.
                        Status.loading(
                            5,
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.a_2.k(modifier, padding), 16f
                            ),
                            composer,
                            6,
                            0
                        )
                        composer.q(false)
                    } else {
                        val isFailed = uiState is Failed
                        // The cast runs for both the Failed and Loaded paths, so kind 1 requires a
                        // FilesViewModel in this slot.
                        val filesViewModel = viewModel as FilesViewModel
                        if (isFailed) {
                            composer.W(-314560302)
                            val error = (uiState as Failed).error
                            composer.W(-314559737)
                            val viewModelChanged = composer.i(filesViewModel)
                            var onRetry = composer.L()
                            if (viewModelChanged || onRetry === empty) {
                                // The retry callback wraps filesViewModel's refresh as a callable
                                // reference. It is rebuilt only when the view model instance
                                // changes.
                                onRetry = RefreshReference(
                                    0, filesViewModel, FilesViewModel::class.java, "refresh", "refresh()V", 0, 0
                                )
                                composer.g0(onRetry)
                            }
                            // It is cast first to KFunction and then to a zero-argument function
                            // type, because that is what Status.failure takes.
                            val retry = onRetry as KFunction<*>
                            composer.q(false)
                            Status.failure(
                                0, 0, retry as () -> Any?, composer,
                                androidx.compose.foundation.layout.a_2.k(modifier, padding), error
                            )
                            composer.q(false)
                        } else {
                            if (uiState !is Loaded) {
                                // Reached only when uiState is none of the three handled states;
                                // whatever Groups.noBranch returns is thrown.
                                throw Groups.noBranch(-314558983, composer, false)
                            }
                            composer.W(-1161181808)
                            val overview = uiState.data as FileOverview
                            val items = overview.items as Iterable<Any?>
                            composer.W(-314554116)
                            // Both selectors are built once with no change check, since
                            // ItemSelectors takes only a literal and captures nothing from this
                            // object.
                            var firstSelector = composer.L()
                            if (firstSelector === empty) {
                                firstSelector = ItemSelectors(11)
                                composer.g0(firstSelector)
                            }
                            val firstSelectorFn = firstSelector as (Any?) -> Any?
                            var secondSelector = Groups.remembered(-314552046, composer, false)
                            if (secondSelector === empty) {
                                secondSelector = ItemSelectors(12)
                                composer.g0(secondSelector)
                            }
                            val secondSelectorFn = secondSelector as (Any?) -> Any?
                            composer.q(false)
                            // sortedWith returns a new list each time this branch runs, using the
                            // comparator t7_2.a builds from the two selectors. items itself is
                            // left unchanged.
                            val sorted = items.sortedWith(t7_2.a(firstSelectorFn, secondSelectorFn))
                            val count = sorted.size
                            composer.W(-314549420)
                            // The scroll effect is rebuilt when the sorted list, the key or the
                            // list state reports a change. key and count are passed together with
                            // it to L0.d_2.g.
                            val listChanged = composer.i(sorted)
                            val key = label as String?
                            val keyChanged = listChanged or composer.g(key)
                            val listState = dataHolder as q0.u_2
                            val stateChanged = keyChanged or composer.g(listState)
                            var scrollEffect = composer.L()
                            if (stateChanged || scrollEffect === empty) {
                                scrollEffect = ScrollEffect(sorted, listState, key, null)
                                composer.g0(scrollEffect)
                            }
                            val scrollEffectFn = scrollEffect as (Any?, Any?) -> Any?
                            composer.q(false)
                            L0.d_2.g(key, count, scrollEffectFn, composer)
                            composer.W(-314543257)
                            val refreshChanged = composer.i(filesViewModel)
                            var onRefresh = composer.L()
                            if (refreshChanged || onRefresh === empty) {
                                // This is a second reference to the same refresh method, for the
                                // refresh container. It differs from the retry reference only in
                                // its last argument.
                                onRefresh = RefreshReference(
                                    0, filesViewModel, FilesViewModel::class.java, "refresh", "refresh()V", 0, 1
                                )
                                composer.g0(onRefresh)
                            }
                            val refresh = onRefresh as KFunction<*>
                            composer.q(false)
                            val onRefreshFn = refresh as () -> Any?
                            val contentModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                            // The list content gets the same list state and key as the scroll
                            // effect, plus the very holders the dialogs below read. A non-null
                            // value in any of them shows the matching dialog.
                            val submitState = shareState
                            val zipResultState = titleState
                            val contentListState = dataHolder as q0.u_2
                            val contentKey = label as String?
                            val attachState = actionState
                            val context = contextOrTime as Context
                            val addState = detailState
                            val listContent = T0.b_2.c(
                                802666940,
                                FileListContent(
                                    contentListState, sorted, contentKey, attachState, filesViewModel, context,
                                    addState, submitState, zipResultState
                                ),
                                composer
                            )
                            // The refreshing flag comes from the Loaded state itself, not from a
                            // separate holder.
                            Refreshable.box(uiState.refreshing, onRefreshFn, contentModifier, listContent, composer, 3072, 0)
                            // detailState holds a Pair of the FileItem and the target
                            // FileCollection. For example, a collection titled Tax gives the
                            // dialog title Add to “Tax”.
                            val addTarget = detailState.value as Pair<*, *>?
                            composer.W(-314499734)
                            if (addTarget != null) {
                                val item = addTarget.first as FileItem
                                val collection = addTarget.second as FileCollection
                                val dialogTitle = "Add to \u201c" + collection.title + "\u201d"
                                composer.W(-393442580)
                                var onDismiss = composer.L()
                                val addDialogState = detailState
                                // The dismiss callback is built only once, because detailState is
                                // a val and can never point at another holder.
                                if (onDismiss === empty) {
                                    onDismiss = ClearStateAction(addDialogState, 18)
                                    composer.g0(onDismiss)
                                }
                                val onDismissFn = onDismiss as () -> Any?
                                composer.q(false)
                                val onConfirm = secondary as () -> Any?
                                val onCancel = owner as () -> Any?
                                val pickerState = notesState
                                val busyState = zipState
                                // The dialog content receives the collection, the item, the
                                // confirm and cancel callbacks, and the add, picker and busy
                                // holders.
                                Controls.dialog(
                                    dialogTitle, onDismissFn, false,
                                    T0.b_2.c(
                                        2028947506,
                                        DialogContent(
                                            collection, item, onConfirm, onCancel, addDialogState, pickerState,
                                            busyState, 10
                                        ),
                                        composer
                                    ),
                                    composer, 3120
                                )
                            }
                            composer.q(false)
                            val pickerState = notesState
                            val pickerTarget = pickerState.value as Pair<*, *>?
                            composer.W(-314469043)
                            if (pickerTarget != null) {
                                // Only the second element of the picker Pair is used here, as the
                                // collection whose entries are listed.
                                val collection = pickerTarget.second as FileCollection
                                val knownSet = FileSets.known
                                val entryKeys = collection.entryKeys
                                val entries = overview.entries as Iterable<FileEntry>
                                // Entries already linked to the collection come first, marked as attached
                                val (linked, unlinked) = entries.partition { entry ->
                                    val reference = entry.reference
                                    // Entries with a null reference always fall into the unlinked
                                    // group.
                                    reference != null && entryKeys.contains(reference)
                                }
                                // The two groups are sorted by different comparators and tagged
                                // true or false. For example, linked A with unlinked B and C gives
                                // A first, then B and C in their own order.
                                val linkedItems = linked.sortedWith(EntryComparator(1)).map { Pair(it, true) }
                                val unlinkedItems = unlinked.sortedWith(EntryComparator(2)).map { Pair(it, false) }
                                // Each option copies the entry's fields into a PickerItem, with
                                // the tag as its attached flag.
                                val options = (linkedItems + unlinkedItems).map { option ->
                                    val entry = option.first
                                    val attached = option.second
                                    PickerItem(
                                        entry.timestamp, entry.id, entry.title, entry.reference, entry.subtitle,
                                        entry.detail, attached
                                    )
                                }
                                composer.W(-393404019)
                                var onDismiss = composer.L()
                                if (onDismiss === empty) {
                                    onDismiss = ClearStateAction(pickerState, 19)
                                    composer.g0(onDismiss)
                                }
                                val onDismissFn = onDismiss as () -> Any?
                                composer.q(false)
                                val existing = collection.attachments
                                // At most 10 attachments per collection, but always allow picking one
                                val remaining = 10 - existing.size
                                // remaining is floored at 1. With 3 attachments maxSelectable is
                                // 7, and with 10 or 12 it is 1.
                                val maxSelectable = if (remaining < 1) 1 else remaining
                                // attaching is true only while actionState equals "attach:" plus
                                // this collection's id.
                                val attaching = (actionState.value as String?) == "attach:" + collection.id
                                // Attachments without a sourceKey are dropped, and the remaining
                                // keys are passed to EntryPicker as attachedKeys.
                                val attachedKeys = existing.mapNotNull { (it as Attachment).sourceKey }.toSet()
                                composer.W(-393395059)
                                val pickChanged = composer.i(filesViewModel) or composer.i(collection)
                                var onPicked = composer.L()
                                if (pickChanged || onPicked === empty) {
                                    // SelectionAction is rebuilt when the view model or the
                                    // collection changes. It also gets the picker holder.
                                    onPicked = SelectionAction(11, filesViewModel, collection, pickerState)
                                    composer.g0(onPicked)
                                }
                                val onPickedFn = onPicked as (Any?) -> Any?
                                composer.q(false)
                                EntryPicker.show(
                                    options, onDismissFn, maxSelectable, attaching, attachedKeys, null, onPickedFn,
                                    composer, 390
                                )
                            }
                            composer.q(false)
                            val submitDialogState = shareState
                            val submitItem = submitDialogState.value as FileItem?
                            composer.W(-314447678)
                            if (submitItem != null) {
                                // As with attaching, submitting is true only while actionState
                                // equals "submit:" plus this item's id.
                                val submitting = (actionState.value as String?) == "submit:" + submitItem.id
                                composer.W(-393390002)
                                var onDismiss = composer.L()
                                if (onDismiss === empty) {
                                    onDismiss = ClearStateAction(submitDialogState, 20)
                                    composer.g0(onDismiss)
                                }
                                val onDismissFn = onDismiss as () -> Any?
                                composer.q(false)
                                composer.W(-393389302)
                                // The submit callback is tied to this item and rebuilt when the
                                // item or the view model changes. It also gets the submit holder.
                                val submitChanged = composer.i(filesViewModel) or composer.i(submitItem)
                                var onSubmit = composer.L()
                                if (submitChanged || onSubmit === empty) {
                                    onSubmit = SelectionAction(12, filesViewModel, submitItem, submitDialogState)
                                    composer.g0(onSubmit)
                                }
                                val onSubmitFn = onSubmit as (Any?) -> Any?
                                composer.q(false)
                                SubmitSheet.show(submitItem, submitting, onDismissFn, onSubmitFn, composer, 384)
                            }
                            composer.q(false)
                            // titleState holds a Pair of the FileItem and its ZipResult. The
                            // dialog is shown only while that Pair is non-null.
                            val zipTarget = titleState.value as Pair<*, *>?
                            composer.W(-314441372)
                            if (zipTarget != null) {
                                val item = zipTarget.first as FileItem
                                val zip = zipTarget.second as ZipResult
                                composer.W(-393384818)
                                var onDismiss = composer.L()
                                val zipDialogState = titleState
                                if (onDismiss === empty) {
                                    onDismiss = ClearStateAction(zipDialogState, 21)
                                    composer.g0(onDismiss)
                                }
                                val onDismissFn = onDismiss as () -> Any?
                                composer.q(false)
                                val zipContext = contextOrTime as Context
                                val launcher = dialogHost as d.h_2
                                val confirmState = extraState
                                // The ZIP dialog content gets the context, the view model, the
                                // launcher, the item, its own holder and the confirmState read
                                // further below.
                                Controls.dialog(
                                    "Your ZIP is ready", onDismissFn, false,
                                    T0.b_2.c(
                                        -578824103,
                                        DialogContent(
                                            zip, zipContext, filesViewModel, launcher, item, zipDialogState,
                                            confirmState
                                        ),
                                        composer
                                    ),
                                    composer, 3126
                                )
                            }
                            composer.q(false)
                            val confirmState = extraState
                            val confirmItem = confirmState.value as FileItem?
                            if (confirmItem != null) {
                                composer.W(-393341968)
                                var onDismiss = composer.L()
                                if (onDismiss === empty) {
                                    onDismiss = ClearStateAction(confirmState, 22)
                                    composer.g0(onDismiss)
                                }
                                val onDismissFn = onDismiss as () -> Any?
                                composer.q(false)
                                // The confirm content gets the view model, the item and
                                // confirmState. The second content slot is built from
                                // confirmState, and the shared title and the item's target content
                                // fill the remaining slots.
                                u3_2.a(
                                    onDismissFn,
                                    T0.b_2.c(138168934, ConfirmContent(8, filesViewModel, confirmItem, confirmState), composer),
                                    null,
                                    T0.b_2.c(-1960575068, StateContent(confirmState, 26), composer),
                                    null,
                                    FileComposables.dialogTitle,
                                    T0.b_2.c(-813723775, TargetContent(confirmItem, 0), composer),
                                    null, 0L, 0L, 0L, 0L, 0.0f,
                                    null, composer, 1772598, 0, 16276
                                )
                            }
                            composer.q(false)
                        }
                    }
                }
            }

            else -> {
                // As in kind 0, only the receiver type is checked, and the scope is not used
                // further.
                setup as p0.x_2
                val composer = handler as L0.p_2
                val changed = (status as Number).toInt()
                // This is the same skip rule as kind 0: status masked with 0x11 must equal 16 and
                // composer.C() must be true.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    CardText.title("Your signature", null, composer, 6, 2)
                    val signatureData = dataHolder as SignatureState
                    // A saved signature is shown unless the user chose to replace it
                    if (signatureData.bitmap != null && !(typeState.value as Boolean)) {
                        composer.W(-1292819479)
                        // The saved image sits in a box built from the full-width base with 90f
                        // applied, plus values taken from e1.v_2.e and from the composer.
                        val boxModifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.f(
                                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 90f
                            ),
                            e1.v_2.e,
                            (composer.l(y5_2.a) as x5_2).c
                        )
                        val boxPolicy = p0.r_2.e(X0.b_2.s, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxContent = X0.a_2.d(composer, boxModifier)
                        val boxFactory = w1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(boxFactory)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(w1.j.f, composer, boxPolicy)
                        L0.d_2.c0(w1.j.e, composer, boxLocals)
                        val boxSetHash = w1.j.g
                        if (composer.O || composer.L() != boxHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(boxHash, composer, boxHash, boxSetHash)
                        }
                        L0.d_2.c0(w1.j.d, composer, boxContent)
                        val bitmap: Bitmap? = signatureData.bitmap
                        // The bitmap is drawn inside the box with 8f applied to a modifier made
                        // from the base with 1.0f.
                        j0_2.b(
                            e1.h_2(bitmap), "Your saved signature",
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 8f
                            ),
                            u1.i_2.b, composer, 25008, 232
                        )
                        // onReplace is built once as a ResetAction over typeState, with no change
                        // check, because typeState is a val.
                        var onReplace = Groups.remembered(-872976956, composer, true)
                        if (onReplace === empty) {
                            onReplace = ResetAction(typeState, 22)
                            composer.g0(onReplace)
                        }
                        val onReplaceFn = onReplace as () -> Any?
                        composer.q(false)
                        u3_2.o(
                            onReplaceFn, null, false, null, null, null, null, null, null,
                            SignatureComposables.changeLabel, composer, 805306374, 510
                        )
                        composer.q(false)
                    } else {
                        composer.W(-1292369824)
                        CardText.body(
                            "Add your signature once; it's saved privately and reused for signing.", null, composer, 6,
                            2
                        )
                        // drawing is true only while actionState equals "sig", and it is passed
                        // along with the editor below.
                        val drawing = (actionState.value as String?) == "sig"
                        composer.W(-872967754)
                        val pad = contextOrTime as PadController
                        // The editor is rebuilt when the pad, the repository, the signer name or
                        // the context changes. The ten holders are not part of the check because
                        // they are vals of this object.
                        val editorChanged = composer.i(pad) or composer.i(secondary as SignatureRepository) or
                            composer.g(owner as String?) or composer.i(dialogHost as Context)
                        var editor = composer.L()
                        if (editorChanged || editor === empty) {
                            val repository = secondary as SignatureRepository
                            val signerName = owner as String?
                            val context = dialogHost as Context
                            // All the holders share the type L0.b0_2, so swapping two of them in
                            // this argument list would still compile but would hand the editor the
                            // wrong holder.
                            editor = SignatureEditor(
                                pad, actionState, detailState, repository, typeState, shareState, titleState,
                                signerName, notesState, context, zipState, extraState, viewModel as L0.b0_2,
                                label as L0.b0_2
                            )
                            composer.g0(editor)
                        }
                        val editorFn = editor as (Any?, Any?, Any?) -> Any?
                        composer.q(false)
                        L5_2.a(editorFn, drawing, composer, 0)
                        composer.q(false)
                    }
                }
            }
        }
        // All three kinds return Unit, including when drawing was skipped.
        return Unit
    }
}
