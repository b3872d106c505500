/*
 * Builds three screen bodies as composable content lambdas, one object per body, chosen by the
 * variant number that each secondary constructor fixes: 0 for choosing an interview round and
 * noting how it went, 1 for a bottom sheet, 2 for adding an offer by upload or quick form. All
 * three constructors feed one private constructor whose nineteen fields act as shared slots, so a
 * field named for the interview screen may hold a sheet model or a launcher under another variant.
 * invoke dispatches on variant, and each body casts the slots back to the types its own
 * constructor stored, so a body only works on an object built by its matching constructor. Click
 * and change handlers are small callable objects such as SelectRound, SaveNote, StateSetter and
 * SubmitAction, rebuilt only under the conditions each body tests.
 */
package app.interview

import A0.j0_2
import android.content.Context
import components.Buttons
import components.EmptyState
import components.Insets
import components.Panels
import components.Sections
import dates.DateFormats
import dates.DateStyle
import dialogs.BottomSheets
import dialogs.Feedback
import glyphs.Glyphs
import icons.CheckIcon
import inputs.Inputs
import java.time.Instant
import java.time.ZoneId
import java.util.ArrayList
import app.feature.Navigator
import offers.OfferFields
import app.offers.OfferForm
import offers.OfferLabels
import offers.OfferModel
import offers.OpenScreen
import prefs.Preferences
import sheets.SheetBody
import sheets.SheetCallbacks
import sheets.SheetDismiss
import sheets.SheetModel
import sheets.SheetOptions
import sheets.SheetState
import app.interview.StateSetter
import steps.StepProgress
import storage.Repository
import theme.Tone
import w0.A6_2
import w0.B6_2
import w0.D2_2
import w0.F3_2
import w0.N0_2
import w0.P0_2
import w0.T5_2
import w0.U3_2
import w0.e5_2
import widgets.StateIcon
import widgets.SubmitAction
import widgets.UploadPanel

/**
 * Holds the captures of three composable content bodies; [variant] picks the body that runs,
 * and each body reads the shared fields in its own way.
 */
class InterviewNoteContent private constructor(
    val variant: Int,
    val partialText: Any?,
    val listening: j0_2<*>,
    val loadedRounds: j0_2<*>,
    val liveText: Any?,
    val rounds: Any?,
    val navigator: Navigator,
    val errorText: Any?,
    val saving: Any?,
    val dictation: Any?,
    val repository: Any?,
    val scope: p9.c_2,
    val feedback: Any?,
    val companies: Any?,
    val requestPermission: () -> Unit,
    val dateStyle: Any?,
    val selectedRound: j0_2<*>,
    val noteText: j0_2<*>,
    val snackbarHost: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the sheet variant (1). The sheet state lands in listening, the SheetModel in
     * partialText, and the other arguments go into unrelated slots, for example zone in dictation
     * and context in feedback. composeVoiceNotice reads them back in exactly this mapping and
     * hands them to SheetBody.
     */
    constructor(
        sheetState: j0_2<*>,
        contentState: j0_2<*>,
        selection: j0_2<*>,
        text: j0_2<*>,
        navigator: Navigator,
        onRequest: () -> Unit,
        onClose: () -> Unit,
        context: Context,
        zone: ZoneId,
        items: ArrayList<*>,
        rows: List<*>,
        extras: List<*>,
        entries: List<*>,
        scope: p9.c_2,
        options: SheetOptions,
        callbacks: SheetCallbacks,
        model: SheetModel,
        snackbarHost: e5_2
    ) : this(
        variant = 1,
        partialText = model,
        listening = sheetState,
        loadedRounds = contentState,
        liveText = items,
        rounds = rows,
        navigator = navigator,
        errorText = extras,
        saving = options,
        dictation = zone,
        repository = entries,
        scope = scope,
        feedback = context,
        companies = callbacks,
        requestPermission = onRequest,
        dateStyle = onClose,
        selectedRound = selection,
        noteText = text,
        snackbarHost = snackbarHost
    )

    /**
     * Builds the offer import variant (2). The mode state goes in listening, the OfferForm state
     * in loadedRounds, the step state in saving, the OfferModel in dictation, the Preferences in
     * rounds, and the four launchers in repository, companies, dateStyle and snackbarHost.
     * composeImportUpload depends on this exact placement when it casts the slots back.
     */
    constructor(
        prefs: Preferences,
        scope: p9.c_2,
        model: OfferModel,
        navigator: Navigator,
        mode: j0_2<*>,
        form: j0_2<*>,
        applications: j0_2<*>,
        linked: j0_2<*>,
        onBack: () -> Unit,
        documentLauncher: d.h_2<*>,
        context: Context,
        pickerLauncher: d.h_2<*>,
        cameraLauncher: d.h_2<*>,
        permissionLauncher: d.h_2<*>,
        upload: j0_2<*>,
        file: j0_2<*>,
        error: j0_2<*>,
        step: j0_2<*>
    ) : this(
        variant = 2,
        partialText = upload,
        listening = mode,
        loadedRounds = form,
        liveText = file,
        rounds = prefs,
        navigator = navigator,
        errorText = error,
        saving = step,
        dictation = model,
        repository = documentLauncher,
        scope = scope,
        feedback = context,
        companies = cameraLauncher,
        requestPermission = onBack,
        dateStyle = permissionLauncher,
        selectedRound = applications,
        noteText = linked,
        snackbarHost = pickerLauncher
    )

    /**
     * Builds the interview note variant (0), the only constructor where each argument goes into
     * the field of the same name, so composeInterviewPicker can read its fields at face value.
     */
    constructor(
        rounds: List<*>,
        navigator: Navigator,
        listening: j0_2<*>,
        dictation: Dictation,
        loadedRounds: j0_2<*>,
        selectedRound: j0_2<*>,
        scope: p9.c_2,
        noteText: j0_2<*>,
        repository: Repository,
        feedback: Feedback,
        snackbarHost: e5_2,
        companies: Map<*, *>,
        dateStyle: DateStyle,
        requestPermission: () -> Unit,
        partialText: j0_2<*>,
        liveText: j0_2<*>,
        errorText: j0_2<*>,
        saving: j0_2<*>
    ) : this(
        variant = 0,
        partialText = partialText,
        listening = listening,
        loadedRounds = loadedRounds,
        liveText = liveText,
        rounds = rounds,
        navigator = navigator,
        errorText = errorText,
        saving = saving,
        dictation = dictation,
        repository = repository,
        scope = scope,
        feedback = feedback,
        companies = companies,
        requestPermission = requestPermission,
        dateStyle = dateStyle,
        selectedRound = selectedRound,
        noteText = noteText,
        snackbarHost = snackbarHost
    )

    /**
     * Takes the padding scope, the composer and an integer flag word, all typed Any? and cast
     * before use, so a caller passing other types gets a ClassCastException before any body runs.
     */
    override fun invoke(paddingScope: Any?, composer: Any?, changed: Any?): Any? {
        // Variants 0 and 1 pick their own bodies; every other value, not only 2, falls through to
        // the import body.
        when (variant) {
            0 -> composeInterviewPicker(paddingScope as e0.m0_2, composer as A0.s_2, (changed as Number).toInt())
            1 -> composeVoiceNotice(paddingScope as e0.m0_2, composer as A0.s_2, (changed as Number).toInt())
            else -> composeImportUpload(paddingScope as e0.m0_2, composer as A0.s_2, (changed as Number).toInt())
        }
        // Always returns Unit, because the bodies work through the composer rather than producing
        // a value.
        return Unit
    }

    private fun composeInterviewPicker(paddingScope: e0.m0_2, composer: A0.s_2, n: Int) {
        // Skip when the padding is unchanged and the composer allows skipping
        val dirty = if ((n and 6) == 0) n or (if (composer.g(paddingScope)) 4 else 2) else n
        // Worked case: with n = 16 the bits tested by 6 are clear, so dirty becomes 18 when g
        // returns false and 20 when it returns true. Only 18 passes this mask test, since 20 and
        // 0x13 is 16. When the caller already set bit 2 or 4 in n, n is used unchanged.
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
            return
        }
        // This base modifier is reused below for the microphone button, the note field and the
        // save button, each adding its own sizing to it.
        val modifier = M0.n_2.b
        // Wraps the base modifier with paddingScope and with Insets.padding over
        // Insets.bars(composer), so the column's placement depends on both the scaffold padding
        // and the bar insets.
        val modifierPadding = androidx.compose.foundation.layout.a_2.k(
            Insets.padding(
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    paddingScope
                ),
                Insets.bars(composer)
            ),
            16
        )
        // Column node
        val columnPolicy = e0.z.a(e0.m_2.g(12), M0.b_2.X, composer, 6)
        val keyHash = composer.P
        val localMap = composer.n()
        val materialized = M0.a_2.d(composer, modifierPadding)
        val factory = l1.j.b
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }
        // The policy, the local map and the materialized modifier are applied in this fixed order;
        // the hash step in between runs only when O is set or L() differs from keyHash.
        A0.e_2.a0(composer, l1.j.f, columnPolicy)
        A0.e_2.a0(composer, l1.j.e, localMap)
        val setHash = l1.j.g
        if (composer.O || composer.L() != keyHash) {
            O2.d_2.s(keyHash, composer, keyHash, setHash)
        }
        A0.e_2.a0(composer, l1.j.d, materialized)
        composer.W(1891314174)
        composer.W(-1601561373)
        // loadedRounds is only tested for null here; the rows themselves come from the rounds
        // field.
        val value = loadedRounds.value as List<*>?
        val empty = A0.n_2.a
        val list = rounds as List<*>
        val nav = navigator
        // The picker shows while loadedRounds is still null or when rounds has entries; only a
        // non-null loadedRounds together with an empty rounds list leads to the empty state.
        // Example: null value and empty rounds give the picker with both headers and no round
        // rows.
        if (value == null || list.isNotEmpty()) {
            composer.q(false)
            Sections.header("Which interview?", null, null, null, composer, 6, 14)
            composer.W(-1601547593)
            val selection = selectedRound
            val sink = feedback as Feedback
            // Each row is a JSON object; a row without an "id" string is skipped, so it never
            // appears and can never be selected.
            for (item in list) {
                val row = item as kotlinx.serialization.json.c_2
                val id = JsonRows.string("id", row) ?: continue
                // Selection is by id equality, so two rows sharing an id would both show as
                // selected.
                val selected = id == selection.value
                // scheduled_at is optional; when it is absent or cannot be parsed, the row's
                // subtitle simply has no date part.
                val date = DateFormats.parse(JsonRows.string("scheduled_at", row))
                val sub = if (date != null) {
                    // The relative text is measured against the current instant in the device's
                    // default zone, so the same row can read differently on a later pass.
                    DateFormats.relative(date, Instant.now(), ZoneId.systemDefault(), dateStyle as DateStyle)
                } else {
                    null
                }
                var title = JsonRows.string("title", row)
                // Worked fallback: a blank title with round_no "2" and round_type "phone_screen"
                // gives "Round 2 · phone screen"; with neither field set it becomes "Round  ·
                // interview".
                if (title == null || title.isBlank()) {
                    val roundNo = JsonRows.string("round_no", row) ?: ""
                    val roundType = JsonRows.string("round_type", row) ?: "interview"
                    title = String.format("Round %s \u00b7 %s", roundNo, roundType.replace('_', ' '))
                }
                // Company names are looked up by the row's application_id; a missing key or a
                // blank name leaves the company out of the subtitle.
                val company = (companies as Map<*, *>)[JsonRows.string("application_id", row)] as String?
                val companyName = if (company != null && !company.isBlank()) company else null
                // Joins only the parts present: company and date give "company · date", one part
                // gives it alone, and neither gives an empty string.
                val subtitle = listOfNotNull(companyName, sub).joinToString(" \u00b7 ")
                // Selected rows get the check icon, the highlight tone and a "Selected. " prefix
                // on the row description passed to choiceRow.
                val icon = if (selected) CheckIcon.get() else Glyphs.round
                val tone = if (selected) Tone.Highlight else Tone.Plain
                val titlePrefix = if (selected) "Selected. " else ""
                val safeTitle = JsonRows.string("title", row) ?: "Interview round"
                val rowDescription = titlePrefix + safeTitle
                composer.W(111422243)
                val rowChanged = composer.g(selection) or composer.g(id) or composer.g(sink)
                var select = composer.L()
                // A new SelectRound is built when any of the three flags computed for selection,
                // id and sink is true or the slot still equals empty; otherwise the slot's value
                // serves as the click handler.
                if (rowChanged || select === empty) {
                    select = SelectRound(id, sink, selection)
                    composer.g0(select)
                }
                val onClick = select as () -> Unit
                composer.q(false)
                Sections.choiceRow(
                    title, null, subtitle, null, icon, tone, null, null, false, rowDescription, null, onClick,
                    composer, 0, 0, 1482
                )
            }
            composer.q(false)
            // The recording section follows the round list, with its button placed in a Box that
            // spans the width.
            Sections.header("How did it go?", null, null, null, composer, 6, 14)
            val modifierFillMaxWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            // Box node holding the microphone button
            val boxPolicy = e0.s_2.e(M0.b_2.P, false)
            val boxKeyHash = composer.P
            val boxLocalMap = composer.n()
            val boxMaterialized = M0.a_2.d(composer, modifierFillMaxWidth)
            val boxFactory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(boxFactory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, boxPolicy)
            A0.e_2.a0(composer, l1.j.e, boxLocalMap)
            val boxSetHash = l1.j.g
            if (composer.O || composer.L() != boxKeyHash) {
                O2.d_2.s(boxKeyHash, composer, boxKeyHash, boxSetHash)
            }
            A0.e_2.a0(composer, l1.j.d, boxMaterialized)
            composer.W(111430296)
            // This one listening state drives the toggle, the button colour, the icon, the hint
            // and whether the note field is read-only, so all of them switch together.
            val listeningState = listening
            val listeningChanged = composer.g(listeningState)
            val recorder = dictation as Dictation
            val toggleChanged = listeningChanged or composer.i(recorder) or composer.g(requestPermission)
            var toggle = composer.L()
            if (toggleChanged || toggle === empty) {
                // DictationToggle captures the recorder, the permission request callback and
                // listening; it is rebuilt when any of those three inputs set a flag.
                toggle = DictationToggle(recorder, requestPermission, listeningState, 1)
                composer.g0(toggle)
            }
            val onMic = toggle as () -> Unit
            composer.q(false)
            // The base modifier sized with 80 for the microphone button.
            val micModifier = androidx.compose.foundation.layout.c_2.n(modifier, 80)
            val shape = l0.e_2.a
            val micColor: Long
            // listening is cast straight to Boolean, so a null value throws here. The button takes
            // field w of the P0_2 colours while listening and field a otherwise.
            if (listeningState.value as Boolean) {
                composer.W(111437895)
                micColor = (composer.l(P0_2.a) as N0_2).w
            } else {
                composer.W(111439081)
                micColor = (composer.l(P0_2.a) as N0_2).a
            }
            composer.q(false)
            // StateIcon is given the same listening state, so the icon inside the button follows
            // the same flag as its colour.
            D2_2.f(
                onMic, micModifier, false, shape, D2_2.t(micColor, 0L, composer, 0, 14), null,
                I0.e_2.c(1674002715, StateIcon(listeningState, 22), composer), composer, 1572912, 36
            )
            composer.q(true)
            val hint = if (listeningState.value as Boolean) {
                "Listening\u2026 tap to stop"
            } else {
                "Tap and talk: questions they asked, how you felt, names, next steps."
            }
            val typography = B6_2.a
            val bodyStyle = (composer.l(typography) as A6_2).k
            val colors = P0_2.a
            T5_2.b(
                hint, null, (composer.l(colors) as N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, bodyStyle, composer, 0, 0, 65530
            )
            // partialText is drawn as a second, smaller line only when it is non-null; an empty
            // string still produces that line.
            val partial = (partialText as j0_2<*>).value as String?
            composer.W(-1601489976)
            if (partial != null) {
                val smallStyle = (composer.l(typography) as A6_2).l
                T5_2.b(
                    partial, null, (composer.l(colors) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, smallStyle, composer, 0, 0, 65530
                )
            }
            composer.q(false)
            val textState = noteText
            val typed = textState.value as String?
            val live = liveText as j0_2<*>
            // Live dictation is shown after the typed note
            val shown = typed + (if (!(live.value as String).isBlank()) " " + (live.value as String) else "")
            // While listening the field is read-only, so the combined typed and live text cannot
            // be edited as it is being shown.
            val readOnly = listeningState.value as Boolean
            val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            composer.W(-1601483335)
            val textChanged = composer.g(listeningState) or composer.i(recorder)
            var textChange = composer.L()
            if (textChanged || textChange === empty) {
                // NoteTextChange captures the recorder and listening; it is rebuilt only when one
                // of those two sets a flag.
                textChange = NoteTextChange(recorder, listeningState, 2)
                composer.g0(textChange)
            }
            val onValueChange = textChange as (String) -> Unit
            composer.q(false)
            F3_2.b(
                shown, onValueChange, fieldModifier, false, readOnly, null, NoteLabels.label, null, null, null,
                null, null, null, false, null, null, null, false, 0, 5, null, null, null, composer, 1573248,
                805306368, 0, 7864232
            )
            // The error line appears under the field in colour w only when errorText holds a
            // non-null string.
            val errorState = errorText as j0_2<*>
            val error = errorState.value as String?
            composer.W(-1601476740)
            if (error != null) {
                T5_2.b(
                    error, null, (composer.l(colors) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131066
                )
            }
            composer.q(false)
            val saveModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val savingState = saving as j0_2<*>
            val isSaving = savingState.value as Boolean
            // Saving needs a selected round and non-blank typed noteText. Example: a selection
            // with note "  " gives false; live dictation text alone never enables the button
            // because only noteText is checked.
            val canSave = selection.value != null && !(textState.value as String).isBlank()
            composer.W(-1601469563)
            // The flag chain built over the next lines decides whether SaveNote is rebuilt; it
            // covers loadedRounds, selection, recorder, scope, noteText, repository, sink, host
            // and nav.
            val stateChanged = composer.g(loadedRounds) or composer.g(selection) or composer.i(recorder)
            val coroutineScope = scope
            val inputChanged = stateChanged or composer.i(coroutineScope) or composer.g(textState)
            val repo = repository as Repository
            val storeChanged = inputChanged or composer.i(repo) or composer.g(sink)
            val host = snackbarHost as e5_2
            val saveChanged = storeChanged or composer.g(host) or composer.i(nav)
            var save = composer.L()
            if (saveChanged || save === empty) {
                // SaveNote receives the recorder, scope, loadedRounds, selection, the saving and
                // error states, the repository, noteText, the feedback sink, the snackbar host and
                // the navigator.
                save = SaveNote(
                    recorder, coroutineScope, loadedRounds, selection, savingState, errorState, repo, textState,
                    sink, host, nav
                )
                composer.g0(save)
            }
            val onSave = save as () -> Unit
            composer.q(false)
            // isSaving and canSave go in as separate arguments, so the button's saving state and
            // its enabled state are set independently.
            Buttons.primary(54, 0, composer, saveModifier, onSave, "Save note", isSaving, canSave)
            composer.q(false)
        } else {
            val emptyIcon = Glyphs.empty
            composer.W(-1601554318)
            val navChanged = composer.i(nav)
            var open = composer.L()
            // OpenScreen is rebuilt only when the navigator sets a flag; it backs the "Open
            // applications" action of the empty state.
            if (navChanged || open === empty) {
                open = OpenScreen(nav, 1)
                composer.g0(open)
            }
            val onOpen = open as () -> Unit
            composer.q(false)
            // The empty state explains that rounds must be added under Applications before a note
            // can be taken here.
            EmptyState.show(
                3510,
                16,
                composer,
                null,
                onOpen,
                emptyIcon,
                "No interview rounds yet",
                "Add the job and its interview rounds in Applications, then come back to note how it went.",
                "Open applications"
            )
            composer.q(false)
            composer.q(false)
        }
        composer.q(true)
    }

    private fun composeVoiceNotice(paddingScope: e0.m0_2, composer: A0.s_2, n: Int) {
        // Skip when the padding is unchanged and the composer allows skipping
        val dirty = if ((n and 6) == 0) n or (if (composer.g(paddingScope)) 4 else 2) else n
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
            return
        }
        // In this variant listening holds a SheetState, and only its visible flag is read to show
        // or hide the sheet.
        val sheetState = listening
        val visible = (sheetState.value as SheetState).visible
        composer.W(-464329393)
        val model = partialText as SheetModel
        val modelChanged = composer.i(model)
        var dismiss = composer.L()
        if (modelChanged || dismiss === A0.n_2.a) {
            // SheetDismiss wraps the SheetModel held in partialText and is rebuilt only when the
            // model sets a flag.
            dismiss = SheetDismiss(model, 0)
            composer.g0(dismiss)
        }
        val onDismiss = dismiss as () -> Unit
        composer.q(false)
        // The sheet content is a SheetBody built from paddingScope and every slot cast back to the
        // type the sheet constructor stored, so passing this object to another variant's path
        // would fail at these casts.
        BottomSheets.show(
            visible,
            onDismiss,
            null,
            I0.e_2.c(
                -381085215,
                SheetBody(
                    paddingScope, loadedRounds, sheetState, model, liveText as ArrayList<*>, rounds as List<*>,
                    navigator, errorText as List<*>, saving as SheetOptions, dictation as ZoneId,
                    repository as List<*>, scope, feedback as Context, companies as SheetCallbacks,
                    requestPermission, dateStyle as () -> Unit, selectedRound, noteText, snackbarHost as e5_2
                ),
                composer
            ),
            composer,
            3072,
            4
        )
    }

    private fun composeImportUpload(paddingScope: e0.m0_2, composer: A0.s_2, n: Int) {
        // Skip when the padding is unchanged and the composer allows skipping
        val dirty = if ((n and 6) == 0) n or (if (composer.g(paddingScope)) 4 else 2) else n
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
            return
        }
        val modifier = M0.n_2.b
        // Same chain as the interview body with one extra wrapping step, e0.f_2.h, before the
        // insets are applied.
        val modifierPadding = androidx.compose.foundation.layout.a_2.k(
            Insets.padding(
                e0.f_2.h(
                    androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        paddingScope
                    )
                ),
                Insets.bars(composer)
            ),
            16
        )
        // Column node
        val columnPolicy = e0.z.a(e0.m_2.g(12), M0.b_2.X, composer, 6)
        val keyHash = composer.P
        val localMap = composer.n()
        val materialized = M0.a_2.d(composer, modifierPadding)
        val factory = l1.j.b
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }
        A0.e_2.a0(composer, l1.j.f, columnPolicy)
        A0.e_2.a0(composer, l1.j.e, localMap)
        val setHash = l1.j.g
        if (composer.O || composer.L() != keyHash) {
            O2.d_2.s(keyHash, composer, keyHash, setHash)
        }
        A0.e_2.a0(composer, l1.j.d, materialized)
        // Each pair is key then label; the mode state stores the key, so "upload" and "form" are
        // the values compared against below.
        val importTypes = listOf("upload" to "Upload the letter", "form" to "Quick form")
        val modeState = listening
        val mode = modeState.value as String?
        composer.W(1490956432)
        var setMode = composer.L()
        val empty = A0.n_2.a
        // Setters in this body are built only when the slot equals empty, with no change flags, so
        // later passes use the slot's value without checking whether the state holder changed.
        if (setMode === empty) {
            setMode = StateSetter(modeState, 10)
            composer.g0(setMode)
        }
        val onMode = setMode as (Any?) -> Unit
        composer.q(false)
        Inputs.segmented(importTypes, mode, onMode, null, composer, 390)
        val formState = loadedRounds
        // Company and role are read from the OfferForm each pass, and each field has its own
        // StateSetter on formState with a different code.
        val company = (formState.value as OfferForm).company
        val companyModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        composer.W(1490958351)
        var setCompany = composer.L()
        if (setCompany === empty) {
            setCompany = StateSetter(formState, 11)
            composer.g0(setCompany)
        }
        val onCompany = setCompany as (String) -> Unit
        composer.q(false)
        F3_2.b(
            company, onCompany, companyModifier, false, false, null, OfferLabels.company, null, null, null, null,
            null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
            8257464
        )
        val role = (formState.value as OfferForm).role
        val roleModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        composer.W(1490963820)
        var setRole = composer.L()
        if (setRole === empty) {
            setRole = StateSetter(formState, 12)
            composer.g0(setRole)
        }
        val onRole = setRole as (String) -> Unit
        composer.q(false)
        F3_2.b(
            role, onRole, roleModifier, false, false, null, OfferLabels.role, null, null, null, null, null, null,
            false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464
        )
        composer.W(1490968727)
        val applications = selectedRound
        // The link choice appears only when the applications list is non-empty; otherwise
        // linkedState is left with whatever value it had.
        val noApplications = (applications.value as List<*>).isEmpty()
        val linkedState = noteText
        if (!noApplications) {
            Inputs.label("From an application (optional)", null, composer, 6, 2)
            val none: Collection<Pair<Any?, Any?>> = listOf(Pair(null, "None"))
            // Offer at most eight applications to link
            val linkable = (applications.value as List<Pair<*, *>>).take(8).map { Pair(it.first, it.second) }
            val options = none + linkable
            val linked = linkedState.value as String?
            composer.W(1490975377)
            var setLinked = composer.L()
            if (setLinked === empty) {
                setLinked = StateSetter(linkedState, 13)
                composer.g0(setLinked)
            }
            val onLinked = setLinked as (Any?) -> Unit
            composer.q(false)
            Inputs.segmented(options, linked, onLinked, null, composer, 384)
        }
        composer.q(false)
        // Only the exact string "upload" shows the upload card; "form", null or any other value
        // shows the quick form.
        val isUpload = modeState.value == "upload"
        val uploadState = liveText as j0_2<*>
        if (isUpload) {
            composer.W(-1024303933)
            // In this variant the launchers sit in snackbarHost, companies, repository and
            // dateStyle, matching where the offer constructor put them.
            val pickerLauncher = snackbarHost as d.h_2<*>
            val cameraLauncher = companies as d.h_2<*>
            val onBack = requestPermission
            val documentLauncher = repository as d.h_2<*>
            val context = feedback as Context
            val permissionLauncher = dateStyle as d.h_2<*>
            val partial = partialText as j0_2<*>
            // UploadPanel gets the back callback, the four launchers, the context and the states
            // held in partialText and liveText.
            Panels.card(
                null, null, 0L, null,
                I0.e_2.c(
                    -181442265,
                    UploadPanel(
                        onBack, documentLauncher, context, pickerLauncher, cameraLauncher, permissionLauncher,
                        partial, uploadState, 13
                    ),
                    composer
                ),
                composer, 24576, 15
            )
            composer.q(false)
        } else {
            composer.W(-1023161366)
            val form = formState.value as OfferForm
            // rounds holds Preferences here, and its date style is passed to the quick form.
            val style = (rounds as Preferences).dateStyle()
            composer.W(1491017232)
            var setForm = composer.L()
            if (setForm === empty) {
                setForm = StateSetter(formState, 14)
                composer.g0(setForm)
            }
            val onForm = setForm as (Any?) -> Unit
            composer.q(false)
            OfferFields.quickForm(form, style, onForm, composer, 384)
            composer.q(false)
        }
        val errorState = errorText as j0_2<*>
        // The nullable error goes to Panels.errorText as is, leaving the null case to that method.
        Panels.errorText(errorState.value as String?, composer, 0)
        composer.W(1491019648)
        val stepState = saving as j0_2<*>
        // A non-negative step means the analysis is running
        if ((stepState.value as Number).toInt() >= 0) {
            composer.W(1491021631)
            var progress = composer.L()
            if (progress === empty) {
                // StepProgress reads stepState and is built once, when the slot still equals
                // empty.
                progress = StepProgress(stepState, 19)
                composer.g0(progress)
            }
            val onProgress = progress as () -> Float
            composer.q(false)
            val barModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            U3_2.c(onProgress, barModifier, 0L, 0L, 0, 0.0f, null, composer, 54, 124)
            val steps = OfferFields.steps
            // The index is clamped into the steps list. Example: with four steps, step 9 shows
            // steps[3] and step 0 shows steps[0], each followed by an ellipsis; negative steps
            // never reach here because the block is skipped.
            Inputs.hint(
                "${steps[(stepState.value as Number).toInt().coerceIn(0, steps.lastIndex)]}\u2026",
                null,
                composer,
                0,
                2
            )
        }
        composer.q(false)
        // busy uses the same non-negative test as the progress block, so the busy button and the
        // progress bar appear together.
        val busy = (stepState.value as Number).toInt() >= 0
        val buttonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        composer.W(1491031788)
        val coroutineScope = scope
        val scopeChanged = composer.i(coroutineScope)
        val model = dictation as OfferModel
        val modelChanged = scopeChanged or composer.i(model)
        val nav = navigator
        val submitChanged = modelChanged or composer.i(nav)
        var submit = composer.L()
        // SubmitAction captures the form, error, mode, upload, step and linked states together
        // with the model and navigator, but only the scope, model and navigator flags trigger a
        // rebuild.
        if (submitChanged || submit === empty) {
            submit = SubmitAction(
                coroutineScope, formState, errorState, modeState, uploadState, model, nav, stepState, linkedState, 16
            )
            composer.g0(submit)
        }
        val onSubmit = submit as () -> Unit
        composer.q(false)
        Panels.actionButton(390, 16, composer, buttonModifier, onSubmit, "\u2728 Add & analyse", busy, false)
        Inputs.hint("Estimates, not financial or legal advice. Nothing is sent to the employer.", null, composer, 6, 2)
        composer.q(true)
    }
}
