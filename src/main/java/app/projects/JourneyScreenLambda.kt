/*
 * Draws four different screen bodies from one callable class whose invoke takes a scope, a
 * composer and a change mask: a project edit form, a contact form inside an edit sheet, the "Add a
 * moment" sheet with month stepping, mood chips and picked files, and the acceptance letter card
 * with its sign button. Each of the four constructors fixes kind and fills the same sixteen
 * loosely typed fields with its own arguments, so what a field holds depends on which constructor
 * ran. The matching branch of invoke casts each field back to the type that constructor stored.
 * Each callback or semantics object is created only when composer.L() returns the empty marker or
 * a checked input reports a change, and is then passed to composer.g0. State values are read
 * through .value while drawing, so each body reflects the states as they are at that moment.
 */
package app.projects

import android.content.Context
import cards.CardTexts
import com.fenlelix.onecareer.feature.contacts.ContactEditor
import com.fenlelix.onecareer.feature.jobs.common.ChoiceChips
import com.fenlelix.onecareer.feature.jobs.common.TextSlot
import common.FlagSlot
import common.IndexCallback
import common.IndexedSemantics
import common.SaveMomentAction
import common.StateCallback
import common.StateChips
import components.Actions
import components.FormFields
import components.Loading
import components.Scroll
import contactform.ContactFormBody
import dates.MonthPicker
import e0.Q_2
import e0.t0
import e0.w0_2
import e0.z
import forms.MapEntrySetter
import headings.HeadingSemantics
import java.time.YearMonth
import journey.JourneyMonths
import journey.MomentOptions
import journey.MomentSheetSlots
import app.journey.ui.MonthStepAction
import journey.PendingFile
import labels.MonthSemantics
import letters.LetterRepository
import lists.ListIndexAction
import m0.U_2
import media.FileRowIcon
import offers.OfferInfo
import offers.OfferStore
import offers.SignLetterAction
import pickers.LaunchAction
import session.SessionInfo
import shared.AppData
import shared.Dimens
import shared.EditSheet
import state.MapStates
import text.TextSetter
import w0.A6_2
import w0.B6_2
import w0.D0_2
import w0.D2_2
import w0.F3_2
import w0.N0_2
import w0.T5_2

/**
 * Composable lambda bodies that share one class: [kind] selects the body
 * (0 project form, 1 contact form, 2 journey moment sheet, 3 acceptance letter card).
 */
class JourneyScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke. Values 0, 1 and 2 are matched explicitly, and any other value
     * falls to the acceptance letter card; only the fourth constructor sets 3.
     */
    val kind: Int
    /**
     * Holds a different state for each kind: the loaded flag for the project form, the sheet
     * visibility for the contact form, the moment title for the moment sheet and the pending
     * action name for the letter card. invoke casts its value to Boolean, Boolean, String and
     * String? respectively.
     */
    val titleText: A0.j0_2
    /**
     * Holds the notes text in the moment sheet, the extra state in the project form, and the first
     * of the extra states in the contact form and letter card.
     */
    val notesText: A0.j0_2
    /**
     * Holds the form map state in the project form, the detail text in the moment sheet, and a
     * further state in the contact form and letter card.
     */
    val detailText: A0.j0_2
    /**
     * Typed Any? because the moment sheet stores the picked file list (K0.t_2) here, while the
     * other kinds store a state. The project form reads that state as its error message.
     */
    val attachments: Any?
    val saving: Boolean
    val kindState: A0.j0_2
    /**
     * Holds the save callback (Q7.s_2) in the moment sheet, the saving state in the project form,
     * a ninth state in the contact form and the LetterRepository in the letter card. Each branch
     * casts it to the matching type.
     */
    val onSave: Any?
    val monthState: A0.j0_2
    /**
     * Holds the selected mood in the moment sheet and the colour state in the project form; other
     * kinds store one more state here.
     */
    val moodState: A0.j0_2
    /**
     * Holds the shown month in the moment sheet, AppData in the project and contact forms, and
     * OfferInfo in the letter card.
     */
    val endMonth: Any?
    val startMonth: Any?
    val projectId: Any?
    val photoLauncher: Any?
    val fileLauncher: Any?
    val readingFiles: A0.j0_2
    /**
     * Holds the error message in the moment sheet and the featured flag in the project form. It is
     * passed on as a state in the other kinds.
     */
    val errorText: A0.j0_2

    /**
     * Builds the moment sheet as kind 2. It is the only constructor whose arguments go into fields
     * of the same name. startMonth acts as the upper bound for stepping forward through months,
     * and endMonth is the month currently shown.
     */
    constructor(
        titleText: A0.j0_2,
        notesText: A0.j0_2,
        detailText: A0.j0_2,
        attachments: K0.t_2,
        saving: Boolean,
        kindState: A0.j0_2,
        onSave: Q7.s_2,
        monthState: A0.j0_2,
        moodState: A0.j0_2,
        endMonth: YearMonth,
        startMonth: YearMonth,
        projectId: String,
        photoLauncher: d.h_2,
        fileLauncher: d.h_2,
        readingFiles: A0.j0_2,
        errorText: A0.j0_2
    ) {
        kind = 2
        this.titleText = titleText
        this.notesText = notesText
        this.detailText = detailText
        this.attachments = attachments
        this.saving = saving
        this.kindState = kindState
        this.onSave = onSave
        this.monthState = monthState
        this.moodState = moodState
        this.endMonth = endMonth
        this.startMonth = startMonth
        this.projectId = projectId
        this.photoLauncher = photoLauncher
        this.fileLauncher = fileLauncher
        this.readingFiles = readingFiles
        this.errorText = errorText
    }

    /**
     * Builds the project form as kind 0. Arguments go into fields with unrelated names: appData to
     * endMonth, scope to startMonth, the editor to photoLauncher, session to fileLauncher and
     * savingState to onSave. The kind 0 branch of invoke reads them back with the same mapping, so
     * both places must change together.
     */
    constructor(
        loaded: A0.j0_2,
        appData: AppData,
        scope: p9.c_2,
        extraFlag: Boolean,
        editor: ProjectEditor,
        id: String,
        extraState: A0.j0_2,
        session: SessionInfo,
        form: A0.j0_2,
        extraField: A0.j0_2,
        ongoing: A0.j0_2,
        colour: A0.j0_2,
        publicState: A0.j0_2,
        featuredState: A0.j0_2,
        errorState: A0.j0_2,
        savingState: A0.j0_2
    ) {
        kind = 0
        titleText = loaded
        endMonth = appData
        startMonth = scope
        saving = extraFlag
        photoLauncher = editor
        projectId = id
        notesText = extraState
        fileLauncher = session
        detailText = form
        kindState = extraField
        monthState = ongoing
        moodState = colour
        readingFiles = publicState
        errorText = featuredState
        attachments = errorState
        onSave = savingState
    }

    /**
     * Builds the contact form as kind 1. scope goes to startMonth, contactEditor to photoLauncher,
     * snackbar to projectId, session to fileLauncher and appData to endMonth. visible and the nine
     * numbered states fill the state fields in the order listed.
     */
    constructor(
        scope: p9.c_2,
        contactEditor: ContactEditor,
        visible: A0.j0_2,
        firstState: A0.j0_2,
        secondState: A0.j0_2,
        thirdState: A0.j0_2,
        fourthState: A0.j0_2,
        flag: Boolean,
        snackbar: w0.e5_2,
        session: SessionInfo,
        appData: AppData,
        fifthState: A0.j0_2,
        sixthState: A0.j0_2,
        seventhState: A0.j0_2,
        eighthState: A0.j0_2,
        ninthState: A0.j0_2
    ) {
        kind = 1
        startMonth = scope
        photoLauncher = contactEditor
        titleText = visible
        notesText = firstState
        detailText = secondState
        kindState = thirdState
        monthState = fourthState
        saving = flag
        projectId = snackbar
        fileLauncher = session
        endMonth = appData
        moodState = fifthState
        readingFiles = sixthState
        errorText = seventhState
        attachments = eighthState
        onSave = ninthState
    }

    /**
     * Builds the acceptance letter card as kind 3. accepted goes to saving, letters to onSave,
     * offer to endMonth, label to projectId, context to photoLauncher and offerStore to
     * fileLauncher. pendingAction goes to titleText, whose value decides whether the sign button
     * can be pressed.
     */
    constructor(
        accepted: Boolean,
        scope: p9.c_2,
        letters: LetterRepository,
        offer: OfferInfo,
        label: String,
        context: Context,
        offerStore: OfferStore,
        pendingAction: A0.j0_2,
        firstState: A0.j0_2,
        secondState: A0.j0_2,
        thirdState: A0.j0_2,
        fourthState: A0.j0_2,
        fifthState: A0.j0_2,
        sixthState: A0.j0_2,
        seventhState: A0.j0_2,
        eighthState: A0.j0_2
    ) {
        kind = 3
        saving = accepted
        startMonth = scope
        onSave = letters
        endMonth = offer
        projectId = label
        photoLauncher = context
        fileLauncher = offerStore
        titleText = pendingAction
        notesText = firstState
        detailText = secondState
        kindState = thirdState
        monthState = fourthState
        moodState = fifthState
        readingFiles = sixthState
        errorText = seventhState
        attachments = eighthState
    }

    /**
     * Draws the moment sheet as one scrolling column in this order: heading, kind chips, title
     * field, month row, notes, mood chips, an optional detail field, picker buttons, a line while
     * files are read, one row per picked file, a privacy note, the error line and the save button.
     * While saving is true, the picker and remove buttons are disabled. While readingFiles is
     * true, the save button is disabled. Always returns Unit.
     */
    private fun renderMomentSheet(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        // The body is drawn unless changed masked by 0x11 equals 16 and composer.C() returns true;
        // in that case only composer.P() runs. For example, changed = 16 gives 16, so composer.C()
        // decides; changed = 17 gives 17, so the body is always drawn.
        if ((changed and 0x11) != 16 || !composer.C()) {
            val empty = A0.n_2.a
            val modifier = M0.n_2.b
            // The column first fills the width through c_2.d(modifier, 1.0f) and then takes a
            // vertical scroll with a state from Scroll.rememberState.
            val scrolled = Scroll.verticalScroll(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                Scroll.rememberState(composer)
            )
            val sidePadding = 20f
            val sheetModifier = e0.f_2.j(
                e0.f_2.h(
                    androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.m(scrolled, sidePadding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, sidePadding, 7
                    )
                )
            )
            // The measure policy, composer.P, composer.n() and the modifier are all read before
            // the node is created or reused, so the l1.j setters below can apply them. The month,
            // mood, button and file rows repeat this same sequence with their own policy.
            val columnPolicy = z.a(e0.m_2.g(12f), M0.b_2.X, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = M0.a_2.d(composer, sheetModifier)
            val nodeFactory = l1.j.b
            composer.a0()
            // composer.O chooses between creating the node from nodeFactory and calling
            // composer.j0(). The hash setter runs only when composer.O is set or composer.L()
            // differs from columnHash.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = l1.j.f
            A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, columnLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != columnHash) {
                O2.d_2.s(columnHash, composer, columnHash, setHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, columnModifier)
            val typographyLocal = B6_2.a
            val headingStyle = (composer.l(typographyLocal) as A6_2).f
            // The heading's semantics object depends on no input, so it is built only when
            // composer.L() returns the empty marker.
            composer.W(1975649296)
            var headingSemantics = composer.L()
            if (headingSemantics == empty) {
                headingSemantics = HeadingSemantics(28)
                composer.g0(headingSemantics)
            }
            val headingProperties = headingSemantics as Function1<*, *>
            composer.q(false)
            T5_2.b(
                "Add a moment", s1.m_2.b(modifier, false, headingProperties), 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, headingStyle, composer, 6, 0, 65532
            )
            val chipGap = 6f
            // ChoiceChips receives kindState, so picking a chip changes the kind. The kind then
            // decides further down whether the detail field is shown.
            Q_2.a(
                null, e0.m_2.g(chipGap), e0.m_2.g(2f), 0, 0, null,
                I0.e_2.c(-557775677, ChoiceChips(kindState, 27), composer), composer, 1573296, 57
            )
            val title = titleText.value as String
            composer.W(1975664551)
            val titleChanged = composer.g(titleText)
            var titleSetter = composer.L()
            // A new TextSetter is built when composer.g reports titleText as changed or no stored
            // object exists yet. The same two checks guard the notes and detail setters.
            if (titleChanged || titleSetter == empty) {
                titleSetter = TextSetter(titleText, 15)
                composer.g0(titleSetter)
            }
            val onTitleChange = titleSetter as Function1<*, *>
            composer.q(false)
            F3_2.b(
                title, onTitleChange, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false, false, null,
                MomentSheetSlots.titleLabel, MomentSheetSlots.titlePlaceholder, null, null, null, null, null, false,
                null, null, null, true, 0, 0, null, null, null, composer, 14156160, 12582912, 0, 8257336
            )

            // Month row: reset, previous, month label, next.
            val centerVertically = M0.b_2.V
            val monthRowPolicy = t0.b(e0.m_2.a, centerVertically, composer, 48)
            val monthRowHash = composer.P
            val monthRowLocals = composer.n()
            val monthRowModifier = M0.a_2.d(composer, modifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setMeasurePolicy, monthRowPolicy)
            A0.e_2.a0(composer, setLocals, monthRowLocals)
            if (composer.O || composer.L() != monthRowHash) {
                O2.d_2.s(monthRowHash, composer, monthRowHash, setHash)
            }
            A0.e_2.a0(composer, setModifier, monthRowModifier)
            val rowScope = w0_2.a
            val labelStyle = (composer.l(typographyLocal) as A6_2).i
            T5_2.b(
                "When", rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, labelStyle, composer, 6, 0, 65532
            )
            composer.W(201718089)
            val monthStateChanged = composer.g(monthState)
            val month = endMonth as YearMonth
            // The action depends on both the month state and the shown month, so it is rebuilt
            // when either changes. The previous and next actions use the same checks and differ
            // only in the last MonthStepAction argument.
            val firstInvalid = monthStateChanged or composer.i(month)
            var firstAction = composer.L()
            if (firstInvalid || firstAction == empty) {
                firstAction = MonthStepAction(month, monthState, 0)
                composer.g0(firstAction)
            }
            val onFirstClick = firstAction as Function0<*>
            composer.q(false)
            D2_2.m(
                onFirstClick, null, false, null, null, null, null, null, null, MomentSheetSlots.currentMonthContent,
                composer, 805306368, 510
            )
            composer.W(201721162)
            val previousInvalid = composer.g(monthState) or composer.i(month)
            var previousAction = composer.L()
            if (previousInvalid || previousAction == empty) {
                previousAction = MonthStepAction(month, monthState, 1)
                composer.g0(previousAction)
            }
            val onPreviousClick = previousAction as Function0<*>
            composer.q(false)
            D2_2.i(onPreviousClick, null, false, null, null, MomentSheetSlots.previousMonthIcon, composer, 196608, 30)
            // monthValue runs from 1 to 12, so subtracting one indexes labels from 0 to 11, and
            // JourneyMonths.labels must hold at least twelve entries. For monthValue 3 the label
            // is labels[2], then a space, then the year.
            val monthName = JourneyMonths.labels[month.monthValue - 1]
            val year = month.year
            val monthLabel = "$monthName $year"
            val monthStyle = (composer.l(typographyLocal) as A6_2).h
            composer.W(201731161)
            val monthChanged = composer.i(month)
            var monthSemantics = composer.L()
            // MonthSemantics captures the month, so it is rebuilt whenever composer.i reports a
            // new month.
            if (monthChanged || monthSemantics == empty) {
                monthSemantics = MonthSemantics(28, month)
                composer.g0(monthSemantics)
            }
            val monthProperties = monthSemantics as Function1<*, *>
            composer.q(false)
            T5_2.b(
                monthLabel, s1.m_2.b(modifier, false, monthProperties), 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, monthStyle, composer, 0, 0, 65532
            )
            composer.W(201735721)
            val nextInvalid = composer.g(monthState) or composer.i(month)
            var nextAction = composer.L()
            if (nextInvalid || nextAction == empty) {
                nextAction = MonthStepAction(month, monthState, 2)
                composer.g0(nextAction)
            }
            val onNextClick = nextAction as Function0<*>
            composer.q(false)
            // Next is enabled only while month < startMonth. Once the shown month equals or passes
            // startMonth, the button is disabled. The previous button has no such bound.
            D2_2.i(
                onNextClick, null, month < (startMonth as YearMonth), null, null, MomentSheetSlots.nextMonthIcon,
                composer, 196608, 26
            )
            composer.q(true)

            val notes = notesText.value as String
            composer.W(1975702823)
            val notesChanged = composer.g(notesText)
            var notesSetter = composer.L()
            if (notesChanged || notesSetter == empty) {
                notesSetter = TextSetter(notesText, 13)
                composer.g0(notesSetter)
            }
            val onNotesChange = notesSetter as Function1<*, *>
            composer.q(false)
            F3_2.b(
                notes, onNotesChange, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false, false, null,
                MomentSheetSlots.notesLabel, null, null, null, null, null, null, false, null, null, null, false, 0,
                3, null, null, null, composer, 1573248, 805306368, 0, 7864248
            )
            T5_2.b(
                "How did it feel?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typographyLocal) as A6_2).i, composer, 6, 0, 65534
            )

            // Feeling chips; the stored mood is the chip index plus one.
            val moodGap = e0.m_2.g(chipGap)
            val top = M0.b_2.U
            val moodRowPolicy = t0.b(moodGap, top, composer, 6)
            val moodRowHash = composer.P
            val moodRowLocals = composer.n()
            val moodRowModifier = M0.a_2.d(composer, modifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setMeasurePolicy, moodRowPolicy)
            A0.e_2.a0(composer, setLocals, moodRowLocals)
            if (composer.O || composer.L() != moodRowHash) {
                O2.d_2.s(moodRowHash, composer, moodRowHash, setHash)
            }
            A0.e_2.a0(composer, setModifier, moodRowModifier)
            composer.W(201754151)
            (MomentOptions.feelings as Iterable<*>).forEachIndexed { index, item ->
                val feeling = item as String
                // A null mood selects no chip. A stored mood of 2 selects the chip at index 1 and
                // leaves every other chip unselected.
                val selectedMood = moodState.value as Int?
                val selected = selectedMood != null && selectedMood == index + 1
                composer.W(-1154821458)
                // Rebuilt when moodState or the chip's index changes. The index passed to
                // IndexCallback is the only value that tells chips apart.
                val selectInvalid = composer.g(moodState) or composer.e(index)
                var selectAction = composer.L()
                if (selectInvalid || selectAction == empty) {
                    selectAction = IndexCallback(index, 4, moodState)
                    composer.g0(selectAction)
                }
                val onSelect = selectAction as Function0<*>
                composer.q(false)
                // Each chip gets its own label slot from TextSlot with the feeling text, and its
                // own IndexedSemantics keyed on the same index.
                val chipLabel = I0.e_2.c(1558809170, TextSlot(feeling, 19), composer)
                composer.W(-1154817554)
                val indexChanged = composer.e(index)
                var chipSemantics = composer.L()
                if (indexChanged || chipSemantics == empty) {
                    chipSemantics = IndexedSemantics(index, 6)
                    composer.g0(chipSemantics)
                }
                val chipProperties = chipSemantics as Function1<*, *>
                composer.q(false)
                D0_2.c(
                    selected, onSelect, chipLabel, s1.m_2.b(modifier, false, chipProperties), false, null, null, null,
                    null, null, null, null, composer, 384, 0, 4080
                )
            }
            s0.a_2.p(composer, false, true, 1975725279)

            // Some kinds ask for an extra detail line.
            val needsDetail = MomentOptions.detailKinds.contains(kindState.value as String)
            if (needsDetail) {
                val detail = detailText.value as String
                val detailModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val keyboardOptions = U_2(0, null, 9, 0, 123)
                composer.W(1975727907)
                val detailChanged = composer.g(detailText)
                var detailSetter = composer.L()
                if (detailChanged || detailSetter == empty) {
                    detailSetter = TextSetter(detailText, 14)
                    composer.g0(detailSetter)
                }
                val onDetailChange = detailSetter as Function1<*, *>
                composer.q(false)
                // The detail field's label slot shows projectId as text through TextSlot, and its
                // keyboard options come from keyboardOptions built just above.
                F3_2.b(
                    detail, onDetailChange, detailModifier, false, false, null,
                    I0.e_2.c(-1331094701, TextSlot(projectId as String, 20), composer), null, null, null, null, null,
                    null, false, null, keyboardOptions, null, true, 0, 0, null, null, null, composer, 1573248,
                    12779520, 0, 8224696
                )
            }
            composer.q(false)
            T5_2.b(
                "Photos & files", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typographyLocal) as A6_2).i, composer, 6, 0, 65534
            )
            val buttonRowPolicy = t0.b(e0.m_2.g(8f), top, composer, 6)
            val buttonRowHash = composer.P
            val buttonRowLocals = composer.n()
            val buttonRowModifier = M0.a_2.d(composer, modifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setMeasurePolicy, buttonRowPolicy)
            A0.e_2.a0(composer, setLocals, buttonRowLocals)
            if (composer.O || composer.L() != buttonRowHash) {
                O2.d_2.s(buttonRowHash, composer, buttonRowHash, setHash)
            }
            A0.e_2.a0(composer, setModifier, buttonRowModifier)
            composer.W(201783518)
            val photoPicker = photoLauncher as d.h_2
            val photoPickerChanged = composer.i(photoPicker)
            var pickPhoto = composer.L()
            if (photoPickerChanged || pickPhoto == empty) {
                // LaunchAction is rebuilt only when the picker object changes; the file picker
                // below follows the same rule.
                pickPhoto = LaunchAction(photoPicker, 4)
                composer.g0(pickPhoto)
            }
            val onPickPhoto = pickPhoto as Function0<*>
            composer.q(false)
            // saving is fixed when the object is constructed. The enabled state of the picker and
            // remove buttons therefore changes only when a new instance is built with a different
            // value.
            val isSaving = saving
            val idle = !isSaving
            D2_2.k(
                onPickPhoto, null, idle, null, null, null, null, null, null, MomentSheetSlots.addPhotoContent,
                composer, 805306368, 506
            )
            composer.W(201792376)
            val filePicker = fileLauncher as d.h_2
            val filePickerChanged = composer.i(filePicker)
            var pickFile = composer.L()
            if (filePickerChanged || pickFile == empty) {
                pickFile = LaunchAction(filePicker, 5)
                composer.g0(pickFile)
            }
            val onPickFile = pickFile as Function0<*>
            composer.q(false)
            D2_2.k(
                onPickFile, null, idle, null, null, null, null, null, null, MomentSheetSlots.addFileContent,
                composer, 805306368, 506
            )
            composer.q(true)
            composer.W(1975759442)
            // The reading line appears only while readingFiles is true; the same flag also
            // disables the save button further down.
            if (readingFiles.value as Boolean) {
                T5_2.b(
                    "Reading files\u2026", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typographyLocal) as A6_2).l, composer, 6, 0, 65534
                )
            }
            composer.q(false)

            // One row per picked file, with a remove button.
            composer.W(1975763075)
            // attachments is cast to K0.t_2 and walked with its index. Each row's remove action
            // captures both the list and that index.
            val files = attachments as K0.t_2
            files.forEachIndexed { index, item ->
                val file = item as PendingFile
                val fileRowPolicy = t0.b(e0.m_2.a, centerVertically, composer, 48)
                val fileRowHash = composer.P
                val fileRowLocals = composer.n()
                val fileRowModifier = M0.a_2.d(composer, modifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setMeasurePolicy, fileRowPolicy)
                A0.e_2.a0(composer, setLocals, fileRowLocals)
                if (composer.O || composer.L() != fileRowHash) {
                    O2.d_2.s(fileRowHash, composer, fileRowHash, setHash)
                }
                A0.e_2.a0(composer, setModifier, fileRowModifier)
                // A mimeType starting with image/ gets the first icon prefix, and every other type
                // gets the second. The check is case-sensitive because ignoreCase is false.
                val icon = if (file.mimeType.startsWith("image/", false)) "\ud83d\uddbc " else "\ud83d\udcc4 "
                val name = file.name
                val size = file.bytes.size
                // Sizes fall into three tiers. From 1048576 bytes they show megabytes with one
                // decimal, so 1572864 bytes gives 1.5 MB. From 1024 bytes they show whole
                // kilobytes by integer division, so 1500 gives 1 KB. Below that they show plain
                // bytes, so 512 gives 512 B.
                val sizeText = if (size >= 1048576) {
                    String.format("%.1f MB", size / 1.048576E06)
                } else if (size >= 1024) {
                    "${size / 1024} KB"
                } else {
                    "$size B"
                }
                // The row text is the icon prefix, the file name, a middle dot and the size text,
                // in that order.
                val line = icon + name + " \u00b7 " + sizeText
                val lineStyle = (composer.l(B6_2.a) as A6_2).k
                T5_2.b(
                    line, rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false,
                    1, 0, null, lineStyle, composer, 0, 3120, 55292
                )
                composer.W(-1154761834)
                val indexChanged = composer.e(index)
                var removeAction = composer.L()
                // ListIndexAction receives the list, the row index and 3, and is rebuilt when the
                // index reported by composer.e changes.
                if (indexChanged || removeAction == empty) {
                    removeAction = ListIndexAction(files, index, 3)
                    composer.g0(removeAction)
                }
                val onRemove = removeAction as Function0<*>
                composer.q(false)
                // The remove button is disabled while saving, and its icon slot is built from
                // FileRowIcon with the file.
                D2_2.i(
                    onRemove, null, idle, null, null, I0.e_2.c(-787307814, FileRowIcon(15, file), composer),
                    composer, 196608, 26
                )
                composer.q(true)
            }
            composer.q(false)
            val noteStyle = (composer.l(B6_2.a) as A6_2).l
            // The note uses colour s from the colour set read through w0.P0_2.a, and the note
            // style read from the typography local.
            T5_2.b(
                "Files are kept private in your vault. The first photo becomes the cover.", null,
                (composer.l(w0.P0_2.a) as N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                noteStyle, composer, 6, 0, 65530
            )
            // Actions.errorText receives the error state's value, which may be null.
            Actions.errorText(errorText.value as String?, composer, 0)
            // The label switches to the saving text while saving is true. saveEnabled is false
            // only while readingFiles is true, so a save can be started with an empty title or no
            // files.
            val saveLabel = if (isSaving) "Saving\u2026" else "Add to my journey"
            val saveEnabled = !(readingFiles.value as Boolean)
            composer.W(1975793723)
            // The save action is rebuilt when the callback or any of the title, detail, kind,
            // month, notes or mood states changes. SaveMomentAction also captures files and
            // errorText.
            val statesChanged = composer.g(titleText) or composer.g(detailText) or composer.g(kindState)
            val callback = onSave as Q7.s_2
            val saveInvalid = statesChanged or composer.g(callback) or composer.g(monthState) or
                composer.g(notesText) or composer.g(moodState)
            var saveAction = composer.L()
            if (saveInvalid || saveAction == empty) {
                saveAction = SaveMomentAction(
                    callback, files, titleText, errorText, detailText, kindState, monthState, notesText, moodState
                )
                composer.g0(saveAction)
            }
            val onSaveClick = saveAction as Function0<*>
            composer.q(false)
            // isSaving and saveEnabled are passed as separate arguments: isSaving also drives the
            // label above, while saveEnabled depends only on readingFiles.
            Actions.primaryButton(0, 4, composer, null, onSaveClick, saveLabel, isSaving, saveEnabled)
            composer.q(true)
        } else {
            composer.P()
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 and 1 cast scopeArg to padding that wraps their content, while
     * the moment sheet and the letter card never read scopeArg. Every branch returns Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = A0.n_2.a
        when (kind) {
            0 -> {
                val pad = scopeArg as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // When bits 6 of changed are clear, 4 or 2 is added depending on composer.g(pad).
                // For changed = 16 with an unchanged pad, dirty becomes 18, and 18 masked by 0x13
                // is 18, so composer.C() decides whether to skip. With a changed pad, dirty
                // becomes 20, which masks to 16, so the form is drawn.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1427538188)
                    val loaded = titleText.value as Boolean
                    val modifier = M0.n_2.b
                    // titleText holds the loaded flag here. Until it is true, only Loading.box is
                    // drawn inside the padding. Both branches call composer.q(false) once after
                    // the composer.W above.
                    if (!loaded) {
                        Loading.box(androidx.compose.foundation.layout.a_2.j(modifier, pad), 4, false, composer, 432, 0)
                        composer.q(false)
                    } else {
                        composer.q(false)
                        val scrolled = Scroll.verticalScroll(
                            androidx.compose.foundation.layout.a_2.j(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), pad
                            ),
                            Scroll.rememberState(composer)
                        )
                        val gap = 8f
                        // The padding values 16f and gap are applied after scrolling, and the same
                        // gap is reused for the date row spacing and the save button's top offset.
                        val formModifier = androidx.compose.foundation.layout.a_2.l(scrolled, 16f, gap)
                        val columnPolicy = z.a(e0.m_2.g(Dimens.fieldGap), M0.b_2.X, composer, 6)
                        val columnHash = composer.P
                        val columnLocals = composer.n()
                        val columnModifier = M0.a_2.d(composer, formModifier)
                        val nodeFactory = l1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = l1.j.f
                        A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                        val setLocals = l1.j.e
                        A0.e_2.a0(composer, setLocals, columnLocals)
                        val setHash = l1.j.g
                        if (composer.O || composer.L() != columnHash) {
                            O2.d_2.s(columnHash, composer, columnHash, setHash)
                        }
                        val setModifier = l1.j.d
                        A0.e_2.a0(composer, setModifier, columnModifier)
                        // detailText holds the form map state in this kind. Each text field pairs
                        // a value read from it with MapStates.valueOf and a setter object built
                        // from the same state.
                        val form = detailText
                        val title = MapStates.valueOf(form, "title")
                        val titleModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        composer.W(650114768)
                        var titleSetter = composer.L()
                        // Built only when composer.L() returns the empty marker; no input is
                        // checked, so the setter keeps the form state it was created with. The
                        // other setters in this form follow the same pattern.
                        if (titleSetter == empty) {
                            titleSetter = MapEntrySetter(form, 20)
                            composer.g0(titleSetter)
                        }
                        val onTitleChange = titleSetter as Function1<*, *>
                        composer.q(false)
                        F3_2.b(
                            title, onTitleChange, titleModifier, false, false, null, ProjectFormSlots.titleLabel, null,
                            null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                            composer, 1573296, 12582912, 0, 8257464
                        )
                        val tagline = MapStates.valueOf(form, "tagline")
                        val taglineModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        composer.W(650120050)
                        var taglineSetter = composer.L()
                        if (taglineSetter == empty) {
                            taglineSetter = MapEntrySetter(form, 28)
                            composer.g0(taglineSetter)
                        }
                        val onTaglineChange = taglineSetter as Function1<*, *>
                        composer.q(false)
                        F3_2.b(
                            tagline, onTaglineChange, taglineModifier, false, false, null,
                            ProjectFormSlots.taglineLabel, null, null, null, null, null, null, false, null, null, null,
                            true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464
                        )
                        val role = MapStates.valueOf(form, "role")
                        val roleModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        composer.W(650125423)
                        var roleSetter = composer.L()
                        if (roleSetter == empty) {
                            roleSetter = MapEntrySetter(form, 29)
                            composer.g0(roleSetter)
                        }
                        val onRoleChange = roleSetter as Function1<*, *>
                        composer.q(false)
                        F3_2.b(
                            role, onRoleChange, roleModifier, false, false, null, ProjectFormSlots.roleLabel, null,
                            null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                            composer, 1573296, 12582912, 0, 8257464
                        )
                        val description = MapStates.valueOf(form, "description")
                        composer.W(650130924)
                        var descriptionSetter = composer.L()
                        if (descriptionSetter == empty) {
                            descriptionSetter = ProjectFieldSetter(form, 0)
                            composer.g0(descriptionSetter)
                        }
                        val onDescriptionChange = descriptionSetter as Function1<*, *>
                        composer.q(false)
                        // role is read a second time to pass as a hint. A blank role passes null
                        // instead of the text.
                        val roleHint = MapStates.valueOf(form, "role")
                        FormFields.multiline(
                            description, onDescriptionChange, "What it is and what you did", null, 4, 4000, false,
                            if (roleHint.isBlank()) null else roleHint, null, false, composer, 221616, 840
                        )
                        val highlights = MapStates.valueOf(form, "highlights")
                        composer.W(650136587)
                        var highlightsSetter = composer.L()
                        if (highlightsSetter == empty) {
                            highlightsSetter = ProjectFieldSetter(form, 1)
                            composer.g0(highlightsSetter)
                        }
                        val onHighlightsChange = highlightsSetter as Function1<*, *>
                        composer.q(false)
                        FormFields.multiline(
                            highlights, onHighlightsChange, "Highlights \u2014 one per line (up to 8)", null, 3, 3000,
                            true, null, null, false, composer, 1794480, 904
                        )
                        // kindState holds the extra field's state in this kind. Its trailing slot
                        // comes from FlagSlot with extraFlag, which this constructor stored in
                        // saving.
                        val extraField = kindState
                        val extraValue = extraField.value as String
                        val extraModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        composer.W(650141803)
                        var extraSetter = composer.L()
                        if (extraSetter == empty) {
                            extraSetter = ProjectFieldSetter(extraField, 2)
                            composer.g0(extraSetter)
                        }
                        val onExtraChange = extraSetter as Function1<*, *>
                        composer.q(false)
                        val extraLabel = ProjectFormSlots.extraFieldLabel
                        val extraFlag = saving
                        F3_2.b(
                            extraValue, onExtraChange, extraModifier, false, false, null, extraLabel, null, null,
                            null, null, null, I0.e_2.c(-97575476, FlagSlot(3, extraFlag), composer), false, null,
                            null, null, false, 0, 0, null, null, null, composer, 1573296, 384, 0, 8384440
                        )

                        // Start and end dates; the end date is hidden while the project is ongoing.
                        val datesPolicy = t0.b(e0.m_2.g(gap), M0.b_2.U, composer, 6)
                        val datesHash = composer.P
                        val datesLocals = composer.n()
                        val datesModifier = M0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        A0.e_2.a0(composer, setMeasurePolicy, datesPolicy)
                        A0.e_2.a0(composer, setLocals, datesLocals)
                        if (composer.O || composer.L() != datesHash) {
                            O2.d_2.s(datesHash, composer, datesHash, setHash)
                        }
                        A0.e_2.a0(composer, setModifier, datesModifier)
                        val rowScope = w0_2.a
                        // start_date is read straight from the map with a cast to String?. A
                        // missing key therefore reaches MonthPicker.field as null rather than
                        // going through MapStates.valueOf.
                        val startDate = (form.value as Map<*, *>)["start_date"] as String?
                        composer.W(1300994666)
                        var startSetter = composer.L()
                        if (startSetter == empty) {
                            startSetter = MapEntrySetter(form, 21)
                            composer.g0(startSetter)
                        }
                        val onStartChange = startSetter as Function1<*, *>
                        composer.q(false)
                        MonthPicker.field(
                            "Start", startDate, onStartChange, rowScope.a(modifier, 1.0f, true), false, composer,
                            390, 16
                        )
                        composer.W(1300996780)
                        val ongoing = monthState
                        // monthState holds the ongoing flag in this kind. Toggling the switch
                        // below redraws this row with or without the End picker, but end_date
                        // stays in the map.
                        if (!(ongoing.value as Boolean)) {
                            val endDate = (form.value as Map<*, *>)["end_date"] as String?
                            composer.W(1300998184)
                            var endSetter = composer.L()
                            if (endSetter == empty) {
                                endSetter = MapEntrySetter(form, 22)
                                composer.g0(endSetter)
                            }
                            val onEndChange = endSetter as Function1<*, *>
                            composer.q(false)
                            MonthPicker.field(
                                "End", endDate, onEndChange, rowScope.a(modifier, 1.0f, true), false, composer, 390, 16
                            )
                        }
                        composer.q(false)
                        composer.q(true)
                        val centerVertically = M0.b_2.V
                        val startArrangement = e0.m_2.a
                        // The ongoing, public and featured rows each place a label that takes the
                        // remaining width next to a switch, vertically centred.
                        val ongoingPolicy = t0.b(startArrangement, centerVertically, composer, 48)
                        val ongoingHash = composer.P
                        val ongoingLocals = composer.n()
                        val ongoingModifier = M0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        A0.e_2.a0(composer, setMeasurePolicy, ongoingPolicy)
                        A0.e_2.a0(composer, setLocals, ongoingLocals)
                        if (composer.O || composer.L() != ongoingHash) {
                            O2.d_2.s(ongoingHash, composer, ongoingHash, setHash)
                        }
                        A0.e_2.a0(composer, setModifier, ongoingModifier)
                        T5_2.b(
                            "Still working on it", rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068
                        )
                        val isOngoing = ongoing.value as Boolean
                        composer.W(1301004321)
                        var ongoingSetter = composer.L()
                        if (ongoingSetter == empty) {
                            // The switch's setter is a MapEntrySetter built on the ongoing state
                            // itself rather than on the form map, unlike the text field setters.
                            ongoingSetter = MapEntrySetter(ongoing, 23)
                            composer.g0(ongoingSetter)
                        }
                        val onOngoingChange = ongoingSetter as Function1<*, *>
                        composer.q(false)
                        androidx.compose.material3.a_2.a(
                            isOngoing, onOngoingChange, null, null, false, null, null, composer, 48, 124
                        )
                        composer.q(true)
                        val url = MapStates.valueOf(form, "url")
                        val urlModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        // The url and repo_url fields share the same keyboard options, and each
                        // has its own MapEntrySetter on the form map.
                        val urlKeyboard = U_2(0, null, 5, 0, 123)
                        composer.W(650166446)
                        var urlSetter = composer.L()
                        if (urlSetter == empty) {
                            urlSetter = MapEntrySetter(form, 24)
                            composer.g0(urlSetter)
                        }
                        val onUrlChange = urlSetter as Function1<*, *>
                        composer.q(false)
                        F3_2.b(
                            url, onUrlChange, urlModifier, false, false, null, ProjectFormSlots.urlLabel, null, null,
                            null, null, null, null, false, null, urlKeyboard, null, true, 0, 0, null, null, null,
                            composer, 1573296, 12779520, 0, 8224696
                        )
                        val repoUrl = MapStates.valueOf(form, "repo_url")
                        val repoUrlModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val repoUrlKeyboard = U_2(0, null, 5, 0, 123)
                        composer.W(650174675)
                        var repoUrlSetter = composer.L()
                        if (repoUrlSetter == empty) {
                            repoUrlSetter = MapEntrySetter(form, 25)
                            composer.g0(repoUrlSetter)
                        }
                        val onRepoUrlChange = repoUrlSetter as Function1<*, *>
                        composer.q(false)
                        F3_2.b(
                            repoUrl, onRepoUrlChange, repoUrlModifier, false, false, null,
                            ProjectFormSlots.repoUrlLabel, null, null, null, null, null, null, false, null,
                            repoUrlKeyboard, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0,
                            8224696
                        )
                        T5_2.b(
                            "Colour", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(B6_2.a) as A6_2).i, composer, 6, 0, 65534
                        )
                        val colourGap = e0.m_2.g(6f)
                        // moodState holds the colour state in this kind, and StateChips draws the
                        // colour choices from it.
                        val colour = moodState
                        Q_2.a(
                            null, colourGap, null, 0, 0, null, I0.e_2.c(-870224857, StateChips(colour, 29), composer),
                            composer, 1572912, 61
                        )
                        val publicPolicy = t0.b(startArrangement, centerVertically, composer, 48)
                        val publicHash = composer.P
                        val publicLocals = composer.n()
                        val publicModifier = M0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        A0.e_2.a0(composer, setMeasurePolicy, publicPolicy)
                        A0.e_2.a0(composer, setLocals, publicLocals)
                        if (composer.O || composer.L() != publicHash) {
                            O2.d_2.s(publicHash, composer, publicHash, setHash)
                        }
                        A0.e_2.a0(composer, setModifier, publicModifier)
                        T5_2.b(
                            "Show on my public portfolio", rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068
                        )
                        // readingFiles holds the public-portfolio flag in this kind; its switch
                        // writes through MapEntrySetter built on that state.
                        val publicState = readingFiles
                        val isPublic = publicState.value as Boolean
                        composer.W(1301035938)
                        var publicSetter = composer.L()
                        if (publicSetter == empty) {
                            publicSetter = MapEntrySetter(publicState, 26)
                            composer.g0(publicSetter)
                        }
                        val onPublicChange = publicSetter as Function1<*, *>
                        composer.q(false)
                        androidx.compose.material3.a_2.a(
                            isPublic, onPublicChange, null, null, false, null, null, composer, 48, 124
                        )
                        composer.q(true)
                        val featuredPolicy = t0.b(startArrangement, centerVertically, composer, 48)
                        val featuredHash = composer.P
                        val featuredLocals = composer.n()
                        val featuredModifier = M0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        A0.e_2.a0(composer, setMeasurePolicy, featuredPolicy)
                        A0.e_2.a0(composer, setLocals, featuredLocals)
                        if (composer.O || composer.L() != featuredHash) {
                            O2.d_2.s(featuredHash, composer, featuredHash, setHash)
                        }
                        A0.e_2.a0(composer, setModifier, featuredModifier)
                        T5_2.b(
                            "Feature it at the top", rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068
                        )
                        // errorText holds the featured flag in this kind, not an error message;
                        // the error comes from attachments below.
                        val featuredState = errorText
                        val isFeatured = featuredState.value as Boolean
                        composer.W(1301040930)
                        var featuredSetter = composer.L()
                        if (featuredSetter == empty) {
                            featuredSetter = MapEntrySetter(featuredState, 27)
                            composer.g0(featuredSetter)
                        }
                        val onFeaturedChange = featuredSetter as Function1<*, *>
                        composer.q(false)
                        androidx.compose.material3.a_2.a(
                            isFeatured, onFeaturedChange, null, null, false, null, null, composer, 48, 124
                        )
                        composer.q(true)
                        val errorState = attachments as A0.j0_2
                        val error = errorState.value as String?
                        composer.W(650202379)
                        // The message is drawn only when it is non-null, so an empty string still
                        // produces an empty text line in colour w.
                        if (error != null) {
                            T5_2.b(
                                error, null, (composer.l(w0.P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                            )
                        }
                        composer.q(false)
                        val saveModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                        val savingState = onSave as A0.j0_2
                        val isSaving = savingState.value as Boolean
                        composer.W(650207576)
                        val appData = endMonth as AppData
                        val appDataChanged = composer.g(appData)
                        val scope = startMonth as p9.c_2
                        // The save action is rebuilt when appData, scope, extraFlag, editor, id,
                        // extraState or session changes. The form, the toggles, the colour, the
                        // error state and the saving state are passed to SaveProjectAction but are
                        // not among the checked inputs.
                        val scopeInvalid = appDataChanged or composer.i(scope) or composer.h(extraFlag)
                        val editor = photoLauncher as ProjectEditor
                        val editorInvalid = scopeInvalid or composer.i(editor)
                        val id = projectId as String
                        val idInvalid = editorInvalid or composer.g(id)
                        val extraState = notesText
                        val extraInvalid = idInvalid or composer.g(extraState)
                        val session = fileLauncher as SessionInfo
                        val saveInvalid = extraInvalid or composer.i(session)
                        var saveAction = composer.L()
                        if (saveInvalid || saveAction == empty) {
                            saveAction = SaveProjectAction(
                                appData, scope, form, ongoing, errorState, savingState, editor, id, extraField,
                                extraFlag, extraState, colour, publicState, featuredState, session
                            )
                            composer.g0(saveAction)
                        }
                        val onSaveClick = saveAction as Function0<*>
                        composer.q(false)
                        // isSaving is read from savingState each time the form is drawn and passed
                        // to the button, next to the fixed "Save project" label.
                        FormFields.saveButton(54, 8, composer, saveModifier, onSaveClick, "Save project", isSaving, false)
                        composer.q(true)
                    }
                }
                return Unit
            }
            1 -> {
                val pad = scopeArg as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // The same dirty computation as the project form: an unchanged pad with changed =
                // 16 gives 18, which lets composer.C() decide whether to skip.
                val dirty = if ((6 and changed) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // titleText holds the sheet visibility in this kind and is passed to
                    // EditSheet.show as its first argument.
                    val visible = titleText.value as Boolean
                    composer.W(-875586227)
                    val scope = startMonth as p9.c_2
                    val scopeChanged = composer.i(scope)
                    val contactEditor = photoLauncher as ContactEditor
                    val dismissInvalid = scopeChanged or composer.i(contactEditor)
                    var dismissAction = composer.L()
                    if (dismissInvalid || dismissAction == empty) {
                        // StateCallback gets the scope, the editor, the visibility state and the
                        // next three states. It is rebuilt only when scope or contactEditor
                        // changes.
                        dismissAction = StateCallback(scope, contactEditor, titleText, notesText, detailText, kindState, 19)
                        composer.g0(dismissAction)
                    }
                    val onDismiss = dismissAction as Function0<*>
                    composer.q(false)
                    val eighthState = attachments as A0.j0_2
                    val ninthState = onSave as A0.j0_2
                    val snackbar = projectId as w0.e5_2
                    val session = fileLauncher as SessionInfo
                    val appData = endMonth as AppData
                    // The sheet content is a ContactFormBody that receives pad and every remaining
                    // field, including the saving flag, snackbar, session and appData. It is
                    // wrapped by I0.e_2.c before being handed to the sheet.
                    EditSheet.show(
                        visible, onDismiss, null,
                        I0.e_2.c(
                            1950874041,
                            ContactFormBody(
                                pad, monthState, saving, scope, snackbar, session, contactEditor, appData, moodState,
                                readingFiles, notesText, detailText, kindState, errorText, eighthState, ninthState
                            ),
                            composer
                        ),
                        composer, 3072, 4
                    )
                }
                return Unit
            }
            2 -> return renderMomentSheet(scopeArg, composerArg, changedArg)
            else -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // The reverse of the moment sheet's test: the card is skipped only when changed
                // masked by 0x11 equals 16 and composer.C() is true; any other mask draws it.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    CardTexts.title("Acceptance letter", null, composer, 6, 2)
                    CardTexts.body(
                        "A formal letter accepting the offer, signed by you. Send it to HR yourself.", null, composer,
                        6, 2
                    )
                    // The button can be pressed only when the offer was accepted and no action is
                    // pending. With accepted true and a null pending action, it is enabled and not
                    // busy. With the pending action "letter", it is disabled and shows as signing.
                    // With accepted false, it stays disabled.
                    val canSign = saving && (titleText.value as String?) == null
                    val signing = (titleText.value as String?) == "letter"
                    val buttonModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                    )
                    composer.W(-872952773)
                    val scope = startMonth as p9.c_2
                    val scopeChanged = composer.i(scope)
                    val letters = onSave as LetterRepository
                    // The sign action is rebuilt when the scope, repository, offer, label, context
                    // or offer store changes. The states it captures are not checked here.
                    val signInvalid = scopeChanged or composer.g(letters) or composer.i(endMonth as OfferInfo) or
                        composer.g(projectId as String) or composer.i(photoLauncher as Context) or
                        composer.i(fileLauncher as OfferStore)
                    var signAction = composer.L()
                    if (signInvalid || signAction == empty) {
                        val eighthState = attachments as A0.j0_2
                        val context = photoLauncher as Context
                        val offerStore = fileLauncher as OfferStore
                        val offer = endMonth as OfferInfo
                        val label = projectId as String
                        signAction = SignLetterAction(
                            offerStore, scope, notesText, detailText, titleText, offer, letters, kindState,
                            monthState, moodState, label, readingFiles, context, errorText, eighthState
                        )
                        composer.g0(signAction)
                    }
                    val onSign = signAction as Function0<*>
                    composer.q(false)
                    // signing is passed where the moment sheet passes its saving flag, and canSign
                    // where it passes its enabled flag.
                    Actions.primaryButton(
                        390, 0, composer, buttonModifier, onSign, "Sign the acceptance letter", signing, canSign
                    )
                }
                return Unit
            }
        }
    }
}
