/*
 * Builds the UI for three screens from one callable object: a certificates body with two tabs, an
 * "Add a moment" sheet, and a project editor form. Each constructor stores its arguments in the
 * same generic fields under different meanings and sets kind, which invoke reads to pick a branch.
 * Shared state holders are read for their current values on each pass, and are also captured into
 * small handler objects that react to input. Each handler is kept in a slot and built again only
 * when its checks say an input changed. Kind 0 counts certificates and due renewals for the tab
 * badges and wraps the tab body in a refresh shell. Kind 2 shows a skeleton until the form has
 * loaded, then the fields, a save button and, once a project id exists, attachment and link
 * panels.
 */
package app.certificates

import H0.D4_2
import H0.L7_2
import H0.M0_2
import H0.M7_2
import H0.W0_2
import H0.b7_2
import H0.k6_2
import H0.u3_2
import L0.X0_2
import L0.b0_2
import L0.f0_2
import actions.RefreshCall
import actions.SubmitMoment
import androidx.datastore.preferences.protobuf.P_2
import attachments.AttachmentPanels
import backend.BackendClient
import certlist.CertificatesTabContent
import certlist.FieldTrailing
import chips.TypeChips
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import components.FormKit
import components.Placeholders
import components.StatusKit
import editing.MapFieldUpdate
import files.RemoveButtonContent
import forms.DateInput
import forms.FormFields
import forms.Scrolling
import inputs.TextUpdate
import journey.MomentOptions
import journey.MomentSlots
import journey.MonthStep
import journey.Months
import journey.PendingFile
import journey.RemoveFile
import java.time.YearMonth
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import labels.LabelText
import monthview.MonthSemantics
import p0.p0_2
import palette.ColourChoices
import pickers.ChipSemantics
import pickers.LaunchPicker
import project.ProjectFieldUpdate
import project.ProjectRepository
import project.ProjectSlots
import project.SaveProject
import selection.SelectIndex
import semantics.HeadingSemantics
import shell.RefreshShell
import shell.ShellHost
import shell.Spacing
import shell.TabSpec
import state.CertificatesLoad
import tabs.TabSelect

/**
 * Composable content shared by three screens, picked by [kind]:
 * 0 – certificates list body, 1 – "Add a moment" bottom sheet, 2 – project editor form.
 */
class JourneyContent : F8.o_2 {
    /**
     * Set to 0 by the certificates constructor, 2 by the project constructor and 1 by the moment
     * constructor; invoke sends 0 to the certificates body, 1 to sheetContent, and every other
     * value, 2 included, to the project form branch.
     */
    @JvmField val kind: Int
    /**
     * model is the CertificatesData (may be null) for kind 0, the pending file list for kind 1 and
     * the ShellHost for kind 2; action is the CertificatesLoad, the submit callback or the
     * ProjectRepository; mainState is the selected-tab, title or form-loaded state.
     */
    @JvmField val model: Any?
    @JvmField val action: Any?
    @JvmField val mainState: b0_2
    /**
     * subject is the reload key, the shown YearMonth or the nullable project id; bound is the
     * route, the latest allowed month or the featured state; service is the BackendClient, or the
     * detail label text for kind 1; busy is the in-progress flag passed by the caller.
     */
    @JvmField val subject: Any?
    @JvmField val bound: Any?
    @JvmField val service: Any?
    @JvmField val busy: Boolean
    /**
     * scope is a coroutine scope for kinds 0 and 2 but the photo picker for kind 1; host is the
     * snackbar, the error state or the file picker; status is the controller, the saving state or
     * the error state; textState is forwarded as-is in kind 0, is the note in kind 1 and an extra
     * value for the save handler in kind 2.
     */
    @JvmField val scope: Any?
    @JvmField val host: Any?
    @JvmField val status: Any?
    @JvmField val textState: b0_2
    /**
     * Forwarded unchanged for kind 0; the detail text for kind 1; for kind 2 it holds the whole
     * form as a Map that fields read by key.
     */
    @JvmField val detailState: b0_2
    /**
     * Forwarded for kind 0; the selected moment type string for kind 1, checked against
     * typesWithDetail; the separate details text for kind 2.
     */
    @JvmField val optionsState: b0_2
    /**
     * Forwarded for kind 0; the month state that MonthStep handlers act on for kind 1; the "still
     * working on it" Boolean for kind 2.
     */
    @JvmField val toggleState: b0_2
    /**
     * Forwarded for kind 0; the chosen feeling for kind 1, stored as a 1-based position or null;
     * the colour choice for kind 2.
     */
    @JvmField val choiceState: b0_2
    /**
     * Forwarded for kind 0; for kind 1 the "reading files" flag, which also disables submit; for
     * kind 2 the "show on public portfolio" switch.
     */
    @JvmField val flagState: b0_2

    /**
     * Certificates body: nearly every argument is kept only so the body can hand it on to
     * CertificatesTabContent, in the same order this constructor takes it.
     */
    constructor(
        snackbar: k6_2,
        tabState: b0_2,
        textState: b0_2,
        detailState: b0_2,
        optionsState: b0_2,
        toggleState: b0_2,
        choiceState: b0_2,
        flagState: b0_2,
        reloadKey: f0_2,
        data: CertificatesData?,
        controller: CertificatesController,
        route: CertificatesRoute,
        scope: ea.c_2,
        load: CertificatesLoad,
        client: BackendClient,
        busy: Boolean,
    ) {
        // The six state holders after tabState are not read by this branch; they reach
        // CertificatesTabContent untouched.
        kind = 0
        model = data
        action = load
        mainState = tabState
        subject = reloadKey
        bound = route
        service = client
        this.busy = busy
        this.scope = scope
        host = snackbar
        status = controller
        this.textState = textState
        this.detailState = detailState
        this.optionsState = optionsState
        this.toggleState = toggleState
        this.choiceState = choiceState
        this.flagState = flagState
    }

    /**
     * Project editor: the form map, flags and error/saving states are all caller-owned, so the
     * form and SaveProject share the same holders.
     */
    constructor(
        formLoaded: b0_2,
        screenHost: ShellHost,
        scope: ea.c_2,
        busy: Boolean,
        repository: ProjectRepository,
        projectId: String?,
        textState: b0_2,
        client: BackendClient,
        detailState: b0_2,
        optionsState: b0_2,
        toggleState: b0_2,
        choiceState: b0_2,
        flagState: b0_2,
        featured: b0_2,
        error: b0_2,
        saving: b0_2,
    ) {
        // Here busy is copied into the save handler and its change check, while the save button's
        // spinner follows the separate saving state in status.
        kind = 2
        mainState = formLoaded
        model = screenHost
        this.scope = scope
        this.busy = busy
        action = repository
        subject = projectId
        this.textState = textState
        service = client
        this.detailState = detailState
        this.optionsState = optionsState
        this.toggleState = toggleState
        this.choiceState = choiceState
        this.flagState = flagState
        bound = featured
        host = error
        status = saving
    }

    /**
     * Moment sheet: the two pickers take the scope and host fields, and month/latest are fixed
     * YearMonth values that only change when a new instance is built.
     */
    constructor(
        titleState: b0_2,
        textState: b0_2,
        detailState: b0_2,
        files: V0.s_2,
        busy: Boolean,
        optionsState: b0_2,
        submit: F8.s_2,
        toggleState: b0_2,
        choiceState: b0_2,
        month: YearMonth,
        latest: YearMonth,
        detailLabel: String,
        photoPicker: d.h_2,
        filePicker: d.h_2,
        flagState: b0_2,
        error: b0_2,
    ) {
        // detailLabel is stored in service, so in this kind service is a String rather than a
        // client.
        kind = 1
        mainState = titleState
        this.textState = textState
        this.detailState = detailState
        model = files
        this.busy = busy
        this.optionsState = optionsState
        action = submit
        this.toggleState = toggleState
        this.choiceState = choiceState
        subject = month
        bound = latest
        service = detailLabel
        scope = photoPicker
        host = filePicker
        this.flagState = flagState
        status = error
    }

    // "Add a moment" bottom sheet.
    private fun sheetContent(o: Any?, o1: Any?, o2: Any?): Any {
        // Draws the moment sheet in one column: heading, type chips, title, month stepper, note,
        // feeling chips, an optional detail field, picker buttons, the pending files, a hint, the
        // error text and the submit button.
        val composer = o1 as L0.p_2
        val changed = (o2 as Number).toInt()
        // Worked case: changed = 17 gives 17 and 0x11 = 17, not 16, so the sheet is drawn; changed
        // = 16 gives 16, so drawing is skipped only if composer.C() is also true.
        if ((changed and 0x11) != 16 || !composer.C()) {
            val base = X0.n_2.b
            // Fills the full width, with a scroll state remembered across passes so the sheet
            // keeps its position while it redraws.
            val scrolled = Scrolling.vertical(
                androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                Scrolling.rememberState(composer)
            )
            // The same 20 is used as the side inset and as the bottom inset; the top inset stays
            // 0.
            val edge = 20f
            val sheetModifier = p0.f_2.j(
                p0.f_2.h(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.a_2.n(scrolled, edge, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, edge, 7
                    )
                )
            )
            // Children of the column are spaced 12 apart.
            val columnMeasure = p0.v_2.a(p0.m_2.g(12f), X0.b_2.a0, composer, 6)
            // The node setup that follows recurs for every row in this file: choose the creation
            // path from composer.O, then apply measure policy, locals, key hash and modifier in
            // that fixed order.
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = X0.a_2.d(composer, sheetModifier)
            val createNode = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(createNode)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = w1.j.f
            L0.d_2.c0(setMeasurePolicy, composer, columnMeasure)
            val setLocals = w1.j.e
            L0.d_2.c0(setLocals, composer, columnLocals)
            val setKeyHash = w1.j.g
            // The key hash is written when a node is first created, or when the value read back no
            // longer matches columnKey.
            if (composer.O || composer.L() != columnKey) {
                P_2.t(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = w1.j.d
            L0.d_2.c0(setModifier, composer, columnModifier)
            val typographyLocal = M7_2.a
            val headingStyle = (composer.l(typographyLocal) as L7_2).f
            // The heading semantics object takes no inputs, so it is built only when the slot
            // holds the empty marker and is then reused on every pass.
            composer.W(1975649296)
            var headingSemantics = composer.L()
            val emptySlot = L0.l_2.a
            if (headingSemantics === emptySlot) {
                headingSemantics = HeadingSemantics(8)
                composer.g0(headingSemantics)
            }
            composer.q(false)
            b7_2.b("Add a moment", D1.m_2.b(base, false, headingSemantics as F8.k_2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, headingStyle, composer, 6, 0, 65532)
            val chipGap = 6f
            val typeState = optionsState
            // The type chips get optionsState, the same holder that later decides whether the
            // detail field appears and that the submit handler receives.
            p0.K_2.a(null, p0.m_2.g(chipGap), p0.m_2.g(2f), 0, 0, null, T0.b_2.c(-557775677, TypeChips(typeState, 25), composer),
                composer, 1573296, 57)
            val titleState = mainState
            // Read on every pass, so each edit that changes titleState redraws the field with the
            // new text.
            val title = titleState.getValue() as String
            composer.W(1975664551)
            val titleChanged = composer.g(titleState)
            var onTitle = composer.L()
            // A new TextUpdate is built only when the title holder itself is reported as changed
            // or the slot is empty; typing alone keeps the old handler.
            if (titleChanged || onTitle === emptySlot) {
                onTitle = TextUpdate(titleState, 18)
                composer.g0(onTitle)
            }
            composer.q(false)
            D4_2.b(title, onTitle as F8.k_2, androidx.compose.foundation.layout.c_2.d(base, 1.0f), false, false, null, MomentSlots.titleLabel,
                MomentSlots.titlePlaceholder, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
                14156160, 12582912, 0, 8257336)
            val centerVertically = X0.b_2.Y
            // Puts the "When" label, previous button, month text and next button in one vertically
            // centred row.
            val monthRowMeasure = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
            val monthRowKey = composer.P
            val monthRowLocals = composer.n()
            val monthRowModifier = X0.a_2.d(composer, base)
            composer.a0()
            if (composer.O) {
                composer.m(createNode)
            } else {
                composer.j0()
            }
            L0.d_2.c0(setMeasurePolicy, composer, monthRowMeasure)
            L0.d_2.c0(setLocals, composer, monthRowLocals)
            if (composer.O || composer.L() != monthRowKey) {
                P_2.t(monthRowKey, composer, monthRowKey, setKeyHash)
            }
            L0.d_2.c0(setModifier, composer, monthRowModifier)
            val rowScope = p0_2.a
            val labelStyle = (composer.l(typographyLocal) as L7_2).i
            b7_2.b("When", rowScope.b(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                composer, 6, 0, 65532)
            composer.W(201718089)
            // All three month controls use MonthStep, told apart only by the last argument: 0 for
            // the current-month button, 1 for previous and 2 for next.
            val monthState = toggleState
            val monthStateChanged = composer.g(monthState)
            val month = subject as YearMonth
            // The handler is rebuilt when the month holder or the displayed month changes, so each
            // handler always captures the month on screen.
            val currentChanged = monthStateChanged or composer.i(month)
            var onCurrent = composer.L()
            if (currentChanged || onCurrent === emptySlot) {
                onCurrent = MonthStep(month, monthState, 0)
                composer.g0(onCurrent)
            }
            composer.q(false)
            u3_2.o(onCurrent as F8.a_2, null, false, null, null, null, null, null, null, MomentSlots.currentMonthLabel, composer, 805306368, 510)
            composer.W(201721162)
            val previousChanged = composer.g(monthState) or composer.i(month)
            var onPrevious = composer.L()
            if (previousChanged || onPrevious === emptySlot) {
                onPrevious = MonthStep(month, monthState, 1)
                composer.g0(onPrevious)
            }
            composer.q(false)
            u3_2.k(onPrevious as F8.a_2, null, false, null, null, MomentSlots.previousIcon, composer, 196608, 30)
            // monthValue runs 1 to 12, so subtracting 1 gives indices 0 through 11; for example,
            // month 3 reads names[2].
            val monthName = Months.names[month.monthValue - 1]
            val year = month.year
            // Joins the month name and the year with one space between them.
            val monthLabel = "$monthName $year"
            val monthStyle = (composer.l(typographyLocal) as L7_2).h
            composer.W(201731161)
            val monthSemanticsChanged = composer.i(month)
            var monthSemantics = composer.L()
            // Rebuilt when the month changes, so the semantics always describe the month that is
            // shown.
            if (monthSemanticsChanged || monthSemantics === emptySlot) {
                monthSemantics = MonthSemantics(8, month)
                composer.g0(monthSemantics)
            }
            composer.q(false)
            b7_2.b(monthLabel, D1.m_2.b(base, false, monthSemantics as F8.k_2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                monthStyle, composer, 0, 0, 65532)
            composer.W(201735721)
            val nextChanged = composer.g(monthState) or composer.i(month)
            var onNext = composer.L()
            if (nextChanged || onNext === emptySlot) {
                onNext = MonthStep(month, monthState, 2)
                composer.g0(onNext)
            }
            // Worked case for the next button: when month equals bound, compareTo returns 0 and
            // the flag is false; one month earlier it returns a negative number and the flag is
            // true.
            composer.q(false)
            // Moving forward is only allowed up to the latest month.
            u3_2.k(onNext as F8.a_2, null, month.compareTo(bound as YearMonth) < 0, null, null, MomentSlots.nextIcon, composer, 196608, 26)
            composer.q(true)
            val noteState = textState
            // Read on every pass; the note handler below uses 16, while the title uses 18.
            val note = noteState.getValue() as String
            composer.W(1975702823)
            val noteChanged = composer.g(noteState)
            var onNote = composer.L()
            if (noteChanged || onNote === emptySlot) {
                onNote = TextUpdate(noteState, 16)
                composer.g0(onNote)
            }
            composer.q(false)
            // The note field is given 3 and false where the title field was given 0 and true, so
            // the two inputs are set up differently.
            D4_2.b(note, onNote as F8.k_2, androidx.compose.foundation.layout.c_2.d(base, 1.0f), false, false, null, MomentSlots.noteLabel, null,
                null, null, null, null, null, false, null, null, null, false, 0, 3, null, null, null, composer, 1573248,
                805306368, 0, 7864248)
            b7_2.b("How did it feel?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typographyLocal) as L7_2).i, composer, 6, 0, 65534)
            val chipSpacing = p0.m_2.g(chipGap)
            val alignTop = X0.b_2.X
            // Feeling chips use the same 6 spacing as the type chips and line up along the top.
            val feelingRowMeasure = p0.m0_2.b(chipSpacing, alignTop, composer, 6)
            val feelingRowKey = composer.P
            val feelingRowLocals = composer.n()
            val feelingRowModifier = X0.a_2.d(composer, base)
            composer.a0()
            if (composer.O) {
                composer.m(createNode)
            } else {
                composer.j0()
            }
            L0.d_2.c0(setMeasurePolicy, composer, feelingRowMeasure)
            L0.d_2.c0(setLocals, composer, feelingRowLocals)
            if (composer.O || composer.L() != feelingRowKey) {
                P_2.t(feelingRowKey, composer, feelingRowKey, setKeyHash)
            }
            L0.d_2.c0(setModifier, composer, feelingRowModifier)
            composer.W(201754151)
            // feelingIndex is 0-based and is advanced to position at the end of each pass through
            // the loop, so each chip knows both its index and its 1-based position.
            var feelingIndex = 0
            val feelingState = choiceState
            for (entry in MomentOptions.feelings as Iterable<*>) {
                val position = feelingIndex + 1
                val feeling = entry as String
                val selectedFeeling = feelingState.getValue() as Int?
                val isSelected = selectedFeeling != null && selectedFeeling == position
                composer.W(-1154821458)
                // Each chip's handler is rebuilt when the feeling holder or that chip's index
                // changes, so reordering the options gives new handlers.
                val selectChanged = composer.g(feelingState) or composer.e(feelingIndex)
                var onSelect = composer.L()
                if (selectChanged || onSelect === emptySlot) {
                    onSelect = SelectIndex(feelingIndex, 1, feelingState)
                    composer.g0(onSelect)
                }
                composer.q(false)
                val chipLabel = T0.b_2.c(1558809170, LabelText(feeling, 20), composer)
                composer.W(-1154817554)
                val semanticsChanged = composer.e(feelingIndex)
                var chipSemantics = composer.L()
                if (semanticsChanged || chipSemantics === emptySlot) {
                    // ChipSemantics is keyed only on the index, since the label text goes through
                    // LabelText instead.
                    chipSemantics = ChipSemantics(feelingIndex, 2)
                    composer.g0(chipSemantics)
                }
                composer.q(false)
                M0_2.c(isSelected, onSelect as F8.a_2, chipLabel, D1.m_2.b(base, false, chipSemantics as F8.k_2), false, null, null, null, null, null,
                    null, null, composer, 384, 0, 4080)
                feelingIndex = position
            }
            composer.q(false)
            composer.q(true)
            composer.W(1975725279)
            // The detail field is shown only when the selected type string is in typesWithDetail;
            // hiding it here does not clear detailState.
            val needsDetail = MomentOptions.typesWithDetail.contains(typeState.getValue() as String)
            val detailFieldState = detailState
            if (needsDetail) {
                val detail = detailFieldState.getValue() as String
                val detailModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val keyboard = x0.V_2(0, null, 9, 0, 123)
                composer.W(1975727907)
                val detailChanged = composer.g(detailFieldState)
                var onDetail = composer.L()
                if (detailChanged || onDetail === emptySlot) {
                    // The handler is rebuilt only when the detail holder changes, the same rule as
                    // for the title and note.
                    onDetail = TextUpdate(detailFieldState, 17)
                    composer.g0(onDetail)
                }
                composer.q(false)
                // The label text is the detailLabel string stored in service when the instance was
                // built.
                D4_2.b(detail, onDetail as F8.k_2, detailModifier, false, false, null,
                    T0.b_2.c(-1331094701, LabelText(service as String, 21), composer), null, null, null, null, null, null, false, null,
                    keyboard, null, true, 0, 0, null, null, null, composer, 1573248, 12779520, 0, 8224696)
            }
            composer.q(false)
            b7_2.b("Photos & files", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typographyLocal) as L7_2).i, composer, 6, 0, 65534)
            // Photo and file buttons sit in one row, 8 apart.
            val pickerRowMeasure = p0.m0_2.b(p0.m_2.g(8f), alignTop, composer, 6)
            val pickerRowKey = composer.P
            val pickerRowLocals = composer.n()
            val pickerRowModifier = X0.a_2.d(composer, base)
            composer.a0()
            if (composer.O) {
                composer.m(createNode)
            } else {
                composer.j0()
            }
            L0.d_2.c0(setMeasurePolicy, composer, pickerRowMeasure)
            L0.d_2.c0(setLocals, composer, pickerRowLocals)
            if (composer.O || composer.L() != pickerRowKey) {
                P_2.t(pickerRowKey, composer, pickerRowKey, setKeyHash)
            }
            L0.d_2.c0(setModifier, composer, pickerRowModifier)
            composer.W(201783518)
            // The photo picker is stored in scope and the file picker in host; LaunchPicker gets 1
            // for photos and 2 for files.
            val photoPicker = scope as d.h_2
            val photoPickerChanged = composer.i(photoPicker)
            var onPickPhoto = composer.L()
            if (photoPickerChanged || onPickPhoto === emptySlot) {
                onPickPhoto = LaunchPicker(photoPicker, 1)
                composer.g0(onPickPhoto)
            }
            composer.q(false)
            // idle, the negation of busy, is passed to both picker buttons and to every remove
            // button below, and busy also picks the submit label.
            val saving = busy
            val idle = !saving
            u3_2.m(onPickPhoto as F8.a_2, null, idle, null, null, null, null, null, null, MomentSlots.photoLabel, composer, 805306368, 506)
            composer.W(201792376)
            val filePicker = host as d.h_2
            val filePickerChanged = composer.i(filePicker)
            var onPickFile = composer.L()
            if (filePickerChanged || onPickFile === emptySlot) {
                onPickFile = LaunchPicker(filePicker, 2)
                composer.g0(onPickFile)
            }
            composer.q(false)
            u3_2.m(onPickFile as F8.a_2, null, idle, null, null, null, null, null, null, MomentSlots.fileLabel, composer, 805306368, 506)
            composer.q(true)
            composer.W(1975759442)
            // This flag shows the "Reading files" line and is also negated into notReading for the
            // submit button.
            val readingState: X0_2 = flagState
            if (readingState.getValue() as Boolean) {
                b7_2.b("Reading files\u2026", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typographyLocal) as L7_2).l, composer, 6, 0, 65534)
            }
            composer.q(false)
            composer.W(1975763075)
            val files = model as V0.s_2
            // Iterates the file list in order, rebuilding one row per pending file on each pass.
            val fileIterator = files.listIterator() as V0.y_2
            var fileIndex = 0
            while (fileIterator.hasNext()) {
                val file = fileIterator.next() as PendingFile
                val nextIndex = fileIndex + 1
                val fileRowMeasure = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                val fileRowKey = composer.P
                val fileRowLocals = composer.n()
                val fileRowModifier = X0.a_2.d(composer, base)
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                L0.d_2.c0(setMeasurePolicy, composer, fileRowMeasure)
                L0.d_2.c0(setLocals, composer, fileRowLocals)
                if (composer.O || composer.L() != fileRowKey) {
                    P_2.t(fileRowKey, composer, fileRowKey, setKeyHash)
                }
                L0.d_2.c0(setModifier, composer, fileRowModifier)
                // The icon prefix depends only on the check of mimeType against "image/"; the name
                // and size are added after it.
                val icon = if (V9.x_2.o(file.mimeType, "image/", false)) "\ud83d\uddbc " else "\ud83d\udcc4 "
                val name = file.name
                val size = file.bytes.size
                // Worked cases: 1572864 bytes becomes "1.5 MB" through String.format, which uses
                // the default locale for the decimal sign; 1536 bytes becomes "1 KB" because
                // integer division drops the remainder; 500 bytes becomes "500 B".
                val sizeLabel = if (size >= 1048576) {
                    String.format("%.1f MB", size / 1.048576E06)
                } else if (size >= 1024) {
                    "${size / 1024} KB"
                } else {
                    "$size B"
                }
                val fileLine = icon + name + " \u00b7 " + sizeLabel
                val fileStyle = (composer.l(M7_2.a) as L7_2).k
                b7_2.b(fileLine, rowScope.b(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, fileStyle,
                    composer, 0, 3120, 55292)
                composer.W(-1154761834)
                // The remove handler captures files and fileIndex but is rebuilt only when the
                // index changes.
                val removeChanged = composer.e(fileIndex)
                var onRemove = composer.L()
                if (removeChanged || onRemove === emptySlot) {
                    // The 0 passed last is the only difference from other RemoveFile uses that
                    // might share this type.
                    onRemove = RemoveFile(files, fileIndex, 0)
                    composer.g0(onRemove)
                }
                composer.q(false)
                u3_2.k(onRemove as F8.a_2, null, idle, null, null, T0.b_2.c(-787307814, RemoveButtonContent(1, file), composer), composer, 196608, 26)
                composer.q(true)
                fileIndex = nextIndex
            }
            composer.q(false)
            val hintStyle = (composer.l(M7_2.a) as L7_2).l
            // Static hint text whose colour comes from the theme value read through H0.Y0_2.a.
            b7_2.b("Files are kept private in your vault. The first photo becomes the cover.", null,
                (composer.l(H0.Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer,
                6, 0, 65530)
            val errorState = status as b0_2
            // Passes the nullable error string as is; this code does not check for null before the
            // call.
            StatusKit.errorText(errorState.getValue() as String?, composer, 0)
            // The same busy flag that disables the pickers switches the label to "Saving…".
            val buttonLabel = if (saving) "Saving\u2026" else "Add to my journey"
            val notReading = !(readingState.getValue() as Boolean)
            composer.W(1975793723)
            // The submit handler is rebuilt when the title, detail, type, submit, month, note or
            // feeling holders change; the files list and error state are captured but are not part
            // of the check.
            val fieldsChanged = composer.g(titleState) or composer.g(detailFieldState) or composer.g(typeState)
            val submit = action as F8.s_2
            val submitChanged = fieldsChanged or composer.g(submit) or composer.g(monthState) or composer.g(noteState) or composer.g(feelingState)
            var onSubmit = composer.L()
            if (submitChanged || onSubmit === emptySlot) {
                onSubmit = SubmitMoment(submit, files, titleState, errorState, detailFieldState, typeState, monthState, noteState, feelingState)
                composer.g0(onSubmit)
            }
            composer.q(false)
            // The button gets both saving and notReading, so it reacts to an in-progress save and
            // to files still being read.
            StatusKit.primaryButton(0, 4, onSubmit as F8.a_2, composer, null, buttonLabel, saving, notReading)
            composer.q(true)
        } else {
            // Taken when the skip check above holds; none of the sheet is drawn on this pass.
            composer.P()
        }
        // Returns the same shared value that invoke returns for the other two kinds.
        return app.util.coroutine.B_2.a
    }

    /**
     * Entry point for all three kinds: o is the padding for kinds 0 and 2, o1 the composer and o2
     * the change bits, while kind 1 hands all three arguments to sheetContent unchanged.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val done = app.util.coroutine.B_2.a
        val emptySlot = L0.l_2.a
        when (kind) {
            0 -> {
                val padding = o as p0.f0_2
                val composer = o1 as L0.p_2
                val changed = (o2 as Number).toInt()
                // Worked case: changed = 16 has no bits of 6 set, so 2 is added when the padding
                // check is false (18), and 18 and 0x13 = 18, so the body is skipped if
                // composer.C() is true; with the check true, 20 and 0x13 = 16 and the body is
                // drawn.
                if (((if ((6 and changed) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Fills the whole area and then applies the padding passed in as o.
                    val bodyModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(X0.n_2.b, 1.0f),
                        padding
                    )
                    val columnMeasure = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = X0.a_2.d(composer, bodyModifier)
                    val createNode = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(createNode)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, columnMeasure)
                    L0.d_2.c0(w1.j.e, composer, columnLocals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != columnKey) {
                        P_2.t(columnKey, composer, columnKey, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, columnModifier)
                    // The tab count is null rather than 0 before any data has arrived.
                    val data = model as CertificatesData?
                    val mineCount: Int? = if (data != null) data.items.size else null
                    val mineTab = TabSpec("mine", "My certificates", mineCount)
                    val renewalsCount: Int?
                    if (data != null) {
                        // Count renewals whose status is "expired" or "due".
                        var dueCount = 0
                        for (entry in data.renewals) {
                            // The pair of statuses is rebuilt for each entry and matched against
                            // statusText below.
                            val statuses = r8.l_2.M(arrayOf("expired", "due")) as Iterable<*>
                            val certificate = entry as JsonObject?
                            val element = certificate?.get("status")
                            // In kotlinx.serialization JsonNull is a JsonPrimitive, so it has to
                            // be ruled out on its own before content is read.
                            var primitive = element as? JsonPrimitive
                            var statusText: String? = null
                            if (primitive != null) {
                                if (primitive is JsonNull) {
                                    primitive = null
                                }
                                if (primitive != null) {
                                    primitive.m()
                                    val content: String? = primitive.h()
                                    // An empty string or the literal text "null" is treated the
                                    // same as no status, so such entries are never counted.
                                    statusText = if (content == null || content.length <= 0 || content == "null") null else content
                                }
                            }
                            if (r8.m_2.D(statuses, statusText)) {
                                dueCount++
                            }
                        }
                        // Worked case: two entries with "due" and one with "expired" give 3; with
                        // none, the badge gets null rather than 0.
                        renewalsCount = if (dueCount <= 0) null else dueCount
                    } else {
                        renewalsCount = null
                    }
                    // The list order is fixed, with "mine" first and "renewals" second.
                    val tabs = r8.n_2.i(arrayOf(mineTab, TabSpec("renewals", "Renewals & CPD", renewalsCount)))
                    val tabState = mainState
                    val selectedTab = tabState.getValue() as String
                    composer.W(2076284203)
                    var onSelectTab = composer.L()
                    // The tab handler is built once and has no change check, so it keeps the first
                    // tabState it captured.
                    if (onSelectTab === emptySlot) {
                        onSelectTab = TabSelect(tabState, 16)
                        composer.g0(onSelectTab)
                    }
                    composer.q(false)
                    FormKit.tabStrip(tabs, selectedTab, onSelectTab as F8.k_2, null, composer, 384, 8)
                    val load = action as CertificatesLoad
                    // Worked case: a load with data still null gives false, so the first load is
                    // not shown as a refresh; a reload over existing data gives true.
                    val refreshing = load.loading && data != null
                    composer.W(2076286377)
                    var onRefresh = composer.L()
                    val reloadKey = subject as f0_2
                    // Also built only once, capturing the first reloadKey.
                    if (onRefresh === emptySlot) {
                        onRefresh = RefreshCall(reloadKey, 13)
                        composer.g0(onRefresh)
                    }
                    composer.q(false)
                    val coroutineScope = scope as ea.c_2
                    val route = bound as CertificatesRoute
                    val client = service as BackendClient
                    val snackbar = host as k6_2
                    val controller = status as CertificatesController
                    // CertificatesTabContent takes the same values in the same order as the first
                    // constructor, so a change to one signature has to be matched in the other.
                    RefreshShell.content(refreshing, onRefresh as F8.a_2, null,
                        T0.b_2.c(714789203,
                            CertificatesTabContent(snackbar, tabState, textState, detailState, optionsState, toggleState, choiceState, flagState,
                                reloadKey, data, controller, route, coroutineScope, load, client, busy), composer), composer, 3120, 4)
                    composer.q(true)
                }
                return done
            }
            // The sheet has no padding input of its own, so o is passed along without a check.
            1 -> return sheetContent(o, o1, o2)
            else -> {
                val padding = o as p0.f0_2
                val composer = o1 as L0.p_2
                val changed = (o2 as Number).toInt()
                // Same skip test as the certificates branch; see the worked case above.
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1427521900)
                    // Until the loaded flag is true only the skeleton is drawn; the group opened
                    // just before is closed in both branches.
                    val loaded = mainState.getValue() as Boolean
                    val base = X0.n_2.b
                    if (!loaded) {
                        Placeholders.loadingSkeleton(androidx.compose.foundation.layout.a_2.k(base, padding), 4, false, composer, 432, 0)
                        composer.q(false)
                    } else {
                        composer.q(false)
                        // The padding is applied before scrolling, so the insets stay fixed while
                        // the form moves.
                        val scrolled = Scrolling.vertical(
                            androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(base, 1.0f), padding),
                            Scrolling.rememberState(composer)
                        )
                        val gap = 8f
                        // The inset uses 16 and the shared gap of 8; the same gap spaces the date
                        // row and the top of the save button and panels.
                        val formModifier = androidx.compose.foundation.layout.a_2.m(scrolled, 16f, gap)
                        val columnMeasure = p0.v_2.a(p0.m_2.g(Spacing.sectionGap), X0.b_2.a0, composer, 0)
                        val columnKey = composer.P
                        val columnLocals = composer.n()
                        val columnModifier = X0.a_2.d(composer, formModifier)
                        val createNode = w1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(createNode)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = w1.j.f
                        L0.d_2.c0(setMeasurePolicy, composer, columnMeasure)
                        val setLocals = w1.j.e
                        L0.d_2.c0(setLocals, composer, columnLocals)
                        val setKeyHash = w1.j.g
                        if (composer.O || composer.L() != columnKey) {
                            P_2.t(columnKey, composer, columnKey, setKeyHash)
                        }
                        val setModifier = w1.j.d
                        L0.d_2.c0(setModifier, composer, columnModifier)
                        // Most fields read from this one Map by key through FormFields.text, and
                        // most of their handlers write back into it.
                        val form = detailState
                        val title = FormFields.text(form, "title")
                        val titleModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        composer.W(650131056)
                        var onTitle = composer.L()
                        // Every handler in the project form is built only when its slot is empty,
                        // with no change check, so each keeps the holders it first captured.
                        if (onTitle === emptySlot) {
                            onTitle = MapFieldUpdate(form, 26)
                            composer.g0(onTitle)
                        }
                        composer.q(false)
                        D4_2.b(title, onTitle as F8.k_2, titleModifier, false, false, null, ProjectSlots.titleLabel, null, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
                        // Text fields here use ProjectFieldUpdate with different last arguments,
                        // while the title, dates and ongoing switch use MapFieldUpdate.
                        val tagline = FormFields.text(form, "tagline")
                        val taglineModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        composer.W(650136338)
                        var onTagline = composer.L()
                        if (onTagline === emptySlot) {
                            onTagline = ProjectFieldUpdate(form, 4)
                            composer.g0(onTagline)
                        }
                        composer.q(false)
                        D4_2.b(tagline, onTagline as F8.k_2, taglineModifier, false, false, null, ProjectSlots.taglineLabel, null, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
                            8257464)
                        val role = FormFields.text(form, "role")
                        val roleModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        composer.W(650141711)
                        var onRole = composer.L()
                        if (onRole === emptySlot) {
                            onRole = ProjectFieldUpdate(form, 5)
                            composer.g0(onRole)
                        }
                        composer.q(false)
                        D4_2.b(role, onRole as F8.k_2, roleModifier, false, false, null, ProjectSlots.roleLabel, null, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
                            8257464)
                        val description = FormFields.text(form, "description")
                        composer.W(650147212)
                        var onDescription = composer.L()
                        if (onDescription === emptySlot) {
                            onDescription = ProjectFieldUpdate(form, 6)
                            composer.g0(onDescription)
                        }
                        composer.q(false)
                        // role is read a second time so the description area can show it; it is
                        // passed as null whenever the V9.q_2.D check on it is true.
                        val roleHint = FormFields.text(form, "role")
                        FormKit.textArea(description, onDescription as F8.k_2, "What it is and what you did", null, 4, 4000, false,
                            if (V9.q_2.D(roleHint)) null else roleHint, null, false, composer, 221616, 840)
                        val highlights = FormFields.text(form, "highlights")
                        composer.W(650152875)
                        var onHighlights = composer.L()
                        if (onHighlights === emptySlot) {
                            onHighlights = ProjectFieldUpdate(form, 7)
                            composer.g0(onHighlights)
                        }
                        composer.q(false)
                        // The "up to 8" in the label is only text here; the code does not count
                        // lines.
                        FormKit.textArea(highlights, onHighlights as F8.k_2, "Highlights \u2014 one per line (up to 8)", null, 3, 3000, true, null, null,
                            false, composer, 1794480, 904)
                        val detailsField = optionsState
                        // details lives in its own holder, not in the form map, and gets the busy
                        // flag in its trailing content.
                        val details = detailsField.getValue() as String
                        val detailsModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        composer.W(650158091)
                        var onDetails = composer.L()
                        if (onDetails === emptySlot) {
                            onDetails = ProjectFieldUpdate(detailsField, 8)
                            composer.g0(onDetails)
                        }
                        composer.q(false)
                        val detailsLabel = ProjectSlots.detailsLabel
                        val saving = busy
                        D4_2.b(details, onDetails as F8.k_2, detailsModifier, false, false, null, detailsLabel, null, null, null, null, null,
                            T0.b_2.c(-97575476, FieldTrailing(4, saving), composer), false, null, null, null, false, 0, 0,
                            null, null, null, composer, 1573296, 384, 0, 8384440)
                        val datesMeasure = p0.m0_2.b(p0.m_2.g(gap), X0.b_2.X, composer, 6)
                        val datesKey = composer.P
                        val datesLocals = composer.n()
                        val datesModifier = X0.a_2.d(composer, base)
                        composer.a0()
                        if (composer.O) {
                            composer.m(createNode)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setMeasurePolicy, composer, datesMeasure)
                        L0.d_2.c0(setLocals, composer, datesLocals)
                        if (composer.O || composer.L() != datesKey) {
                            P_2.t(datesKey, composer, datesKey, setKeyHash)
                        }
                        L0.d_2.c0(setModifier, composer, datesModifier)
                        val rowScope = p0_2.a
                        // Read straight from the map; it is null when the key is missing.
                        val startDate = (form.getValue() as Map<*, *>)["start_date"] as String?
                        composer.W(1301010954)
                        var onStart = composer.L()
                        if (onStart === emptySlot) {
                            onStart = MapFieldUpdate(form, 27)
                            composer.g0(onStart)
                        }
                        composer.q(false)
                        DateInput.field("Start", startDate, onStart as F8.k_2, rowScope.b(base, 1.0f, true), false, composer, 390, 16)
                        composer.W(1301013068)
                        val ongoingState = toggleState
                        // No end date while the project is still ongoing.
                        if (!(ongoingState.getValue() as Boolean)) {
                            // Turning ongoing on hides the End field, but this code leaves
                            // end_date in the map as it was.
                            val endDate = (form.getValue() as Map<*, *>)["end_date"] as String?
                            composer.W(1301014472)
                            var onEnd = composer.L()
                            if (onEnd === emptySlot) {
                                onEnd = MapFieldUpdate(form, 28)
                                composer.g0(onEnd)
                            }
                            composer.q(false)
                            DateInput.field("End", endDate, onEnd as F8.k_2, rowScope.b(base, 1.0f, true), false, composer, 390, 16)
                        }
                        composer.q(false)
                        composer.q(true)
                        val centerVertically = X0.b_2.Y
                        val arrangeStart = p0.m_2.a
                        // The label takes the row's remaining space and the switch sits after it;
                        // the public and featured rows use the same layout.
                        val ongoingMeasure = p0.m0_2.b(arrangeStart, centerVertically, composer, 48)
                        val ongoingKey = composer.P
                        val ongoingLocals = composer.n()
                        val ongoingModifier = X0.a_2.d(composer, base)
                        composer.a0()
                        if (composer.O) {
                            composer.m(createNode)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setMeasurePolicy, composer, ongoingMeasure)
                        L0.d_2.c0(setLocals, composer, ongoingLocals)
                        if (composer.O || composer.L() != ongoingKey) {
                            P_2.t(ongoingKey, composer, ongoingKey, setKeyHash)
                        }
                        L0.d_2.c0(setModifier, composer, ongoingModifier)
                        b7_2.b("Still working on it", rowScope.b(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
                        val ongoing = ongoingState.getValue() as Boolean
                        composer.W(1301020609)
                        var onOngoing = composer.L()
                        if (onOngoing === emptySlot) {
                            // The switch writes through a handler built on ongoingState, the
                            // holder that also hides the End field above.
                            onOngoing = MapFieldUpdate(ongoingState, 29)
                            composer.g0(onOngoing)
                        }
                        composer.q(false)
                        androidx.compose.material3.a_2.a(ongoing, onOngoing as F8.k_2, null, null, false, null, null, composer, 48,
                            124)
                        composer.q(true)
                        val url = FormFields.text(form, "url")
                        val urlModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        // The URL and repo fields build the same keyboard options, each with 5,
                        // while the detail field in the sheet used 9.
                        val urlKeyboard = x0.V_2(0, null, 5, 0, 123)
                        composer.W(650182734)
                        var onUrl = composer.L()
                        if (onUrl === emptySlot) {
                            onUrl = ProjectFieldUpdate(form, 0)
                            composer.g0(onUrl)
                        }
                        composer.q(false)
                        D4_2.b(url, onUrl as F8.k_2, urlModifier, false, false, null, ProjectSlots.urlLabel, null, null, null, null, null, null,
                            false, null, urlKeyboard, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0,
                            8224696)
                        val repoUrl = FormFields.text(form, "repo_url")
                        val repoModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        val repoKeyboard = x0.V_2(0, null, 5, 0, 123)
                        composer.W(650190963)
                        var onRepo = composer.L()
                        if (onRepo === emptySlot) {
                            onRepo = ProjectFieldUpdate(form, 1)
                            composer.g0(onRepo)
                        }
                        composer.q(false)
                        D4_2.b(repoUrl, onRepo as F8.k_2, repoModifier, false, false, null, ProjectSlots.repoLabel, null, null, null, null, null, null,
                            false, null, repoKeyboard, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0,
                            8224696)
                        b7_2.b("Colour", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(M7_2.a) as L7_2).i, composer, 6, 0, 65534)
                        val colourSpacing = p0.m_2.g(6f)
                        val colourState = choiceState
                        // The colour chips get choiceState, which is then captured by SaveProject.
                        p0.K_2.a(null, colourSpacing, null, 0, 0, null, T0.b_2.c(-870224857, ColourChoices(colourState, 6), composer), composer,
                            1572912, 61)
                        val publicMeasure = p0.m0_2.b(arrangeStart, centerVertically, composer, 48)
                        val publicKey = composer.P
                        val publicLocals = composer.n()
                        val publicModifier = X0.a_2.d(composer, base)
                        composer.a0()
                        if (composer.O) {
                            composer.m(createNode)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setMeasurePolicy, composer, publicMeasure)
                        L0.d_2.c0(setLocals, composer, publicLocals)
                        if (composer.O || composer.L() != publicKey) {
                            P_2.t(publicKey, composer, publicKey, setKeyHash)
                        }
                        L0.d_2.c0(setModifier, composer, publicModifier)
                        b7_2.b("Show on my public portfolio", rowScope.b(base, 1.0f, true), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
                        val publicState = flagState
                        // The public switch reads flagState; its handler is a ProjectFieldUpdate
                        // on that same holder.
                        val isPublic = publicState.getValue() as Boolean
                        composer.W(1301052226)
                        var onPublic = composer.L()
                        if (onPublic === emptySlot) {
                            onPublic = ProjectFieldUpdate(publicState, 2)
                            composer.g0(onPublic)
                        }
                        composer.q(false)
                        androidx.compose.material3.a_2.a(isPublic, onPublic as F8.k_2, null, null, false, null, null, composer, 48,
                            124)
                        composer.q(true)
                        val featuredMeasure = p0.m0_2.b(arrangeStart, centerVertically, composer, 48)
                        val featuredKey = composer.P
                        val featuredLocals = composer.n()
                        val featuredModifier = X0.a_2.d(composer, base)
                        composer.a0()
                        if (composer.O) {
                            composer.m(createNode)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setMeasurePolicy, composer, featuredMeasure)
                        L0.d_2.c0(setLocals, composer, featuredLocals)
                        if (composer.O || composer.L() != featuredKey) {
                            P_2.t(featuredKey, composer, featuredKey, setKeyHash)
                        }
                        L0.d_2.c0(setModifier, composer, featuredModifier)
                        b7_2.b("Feature it at the top", rowScope.b(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
                        val featuredState = bound as b0_2
                        // The featured state is stored in bound for this kind.
                        val isFeatured = featuredState.getValue() as Boolean
                        composer.W(1301057218)
                        var onFeatured = composer.L()
                        if (onFeatured === emptySlot) {
                            onFeatured = ProjectFieldUpdate(featuredState, 3)
                            composer.g0(onFeatured)
                        }
                        composer.q(false)
                        androidx.compose.material3.a_2.a(isFeatured, onFeatured as F8.k_2, null, null, false, null, null, composer, 48,
                            124)
                        composer.q(true)
                        val errorState = host as b0_2
                        val error = errorState.getValue() as String?
                        composer.W(650218667)
                        // The error text appears only when the error holder is not null, in the
                        // theme's error colour.
                        if (error != null) {
                            b7_2.b(error, null, (composer.l(H0.Y0_2.a) as W0_2).w, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                        }
                        composer.q(false)
                        // Only the top gap is set; the two panels below use the same spacing.
                        val saveModifier = androidx.compose.foundation.layout.a_2.p(base, 0.0f, gap, 0.0f, 0.0f, 13)
                        val savingState = status as b0_2
                        // The button's progress display follows savingState, while busy only feeds
                        // the handler and its change check.
                        val isSaving = savingState.getValue() as Boolean
                        composer.W(650223864)
                        val screenHost = model as ShellHost
                        val hostChanged = composer.g(screenHost)
                        val coroutineScope = scope as ea.c_2
                        // SaveProject is rebuilt when the host, scope, busy flag, repository,
                        // project id, extra state or client changes; the form, ongoing, error,
                        // saving, details, colour, public and featured holders are captured but
                        // are not checked.
                        val scopeChanged = hostChanged or composer.i(coroutineScope) or composer.h(saving)
                        val repository = action as ProjectRepository
                        val repositoryChanged = scopeChanged or composer.i(repository)
                        val projectId = subject as String?
                        val idChanged = repositoryChanged or composer.g(projectId)
                        val extraState = textState
                        val extraChanged = idChanged or composer.g(extraState)
                        val client = service as BackendClient
                        val saveChanged = extraChanged or composer.i(client)
                        var onSave = composer.L()
                        if (saveChanged || onSave === emptySlot) {
                            onSave = SaveProject(screenHost, coroutineScope, form, ongoingState, errorState, savingState, repository, projectId, detailsField,
                                saving, extraState, colourState, publicState, featuredState, client)
                            composer.g0(onSave)
                        }
                        composer.q(false)
                        // "Save project" is shown with isSaving from the saving holder.
                        FormKit.saveButton(54, 8, onSave as F8.a_2, composer, saveModifier, "Save project", isSaving, false)
                        composer.W(650246678)
                        // Attachments and links need a saved project.
                        if (projectId != null) {
                            // Both panels key on the entity type "project" and the id, so nothing
                            // is drawn for a new project until it has an id.
                            AttachmentPanels.files("project", projectId, client,
                                androidx.compose.foundation.layout.a_2.p(base, 0.0f, gap, 0.0f, 0.0f, 13),
                                "project", null, null, composer, 27654, 96)
                            AttachmentPanels.links("project", projectId, client,
                                androidx.compose.foundation.layout.a_2.p(base, 0.0f, gap, 0.0f, 0.0f, 13), true,
                                null, composer, 27654, 32)
                        }
                        composer.q(false)
                        composer.q(true)
                    }
                }
                // Kind 2, and any other kind not 0 or 1, ends here with the shared return value.
                return done
            }
        }
    }
}
