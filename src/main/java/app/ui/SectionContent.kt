/*
 * Renders one of many sheets, panels, cards and list items when invoked with a scope or padding
 * value, a composer and a flags number, choosing the branch by kind. Each secondary constructor
 * packs its named arguments into the seven untyped slots in a fixed order, and the matching render
 * method casts them back, so a slot moved in a constructor must be moved in its reader too or the
 * cast throws ClassCastException. Every branch begins with a flags test that can skip drawing. It
 * then lays out rows and columns and builds button callbacks that are kept through the composer's
 * L and g0 calls and rebuilt only when a checked input changes.
 */
package app.ui

import android.content.Context
import app.answers.AnswerSetter
import app.callbacks.RemoveCertificate
import app.campus.CampusSlots
import app.campus.CloseChat
import app.campus.RequestActions
import app.campus.RequestStatus
import app.campus.SendMessage
import app.cards.CertificateTags
import app.cards.SubmitVerification
import app.components.Refreshing
import app.components.UiFeedback
import app.certificates.Certificate
import app.credentials.CredentialSlots
import app.credentials.InputSetter
import app.credentials.SheetCloser
import app.dates.DateFormatter
import app.format.DateTexts
import app.forms.FormFields
import app.goals.GoalSetter
import app.growth.GrowRefresh
import app.growth.GrowthSlots
import app.growth.PickerLauncher
import app.headings.HeadingMarks
import app.interviews.InterviewPrep
import app.interviews.InterviewSlots
import app.interviews.Rounds
import app.interviews.TextUpdate
import app.json.JsonFields
import app.json.PhotoUrls
import app.letters.LetterCopy
import app.letters.LetterOpen
import app.letters.LetterSlots
import app.meet.MeetListState
import app.meet.MeetListViewModel
import app.meet.MeetOptions
import app.meet.MeetSheets
import app.meet.MeetViewModel
import app.meet.OfferAck
import app.meet.Toggles
import app.navactions.NavigateActions
import app.feature.Navigator
import app.shield.Contact
import app.network.NetworkSlots
import app.network.NetworkState
import app.network.OutreachMode
import app.notes.NoteSetter
import app.offers.AcceptOffer
import app.offers.OfferChecks
import app.offers.OfferDecisionViewModel
import app.offers.OfferSlots
import app.path.GroupSelected
import app.path.ItemSelected
import app.path.PathItem
import app.path.PathOverview
import app.path.PathSelection
import app.path.PathViewModel
import app.path.StageSelected
import app.photos.PhotoPicker
import app.portfolio.PortfolioSlots
import app.profile.HeadingSemantics
import app.profile.LinkAdder
import app.profile.LinkEditor
import app.profile.LinkRemover
import app.profile.ShareActions
import app.progress.ProgressSemantics
import app.proof.Answers
import app.proof.Challenge
import app.proof.ProofActions
import app.proof.ProofSlots
import app.proof.ProofState
import app.resumes.ContactButtonContent
import app.resumes.JobScoreForm
import app.resumes.LinkChipContent
import app.resumes.LinkSlots
import app.resumes.OutreachActions
import app.resumes.ResumeSheetSlots
import app.ui.ScreenContent
import app.saved.SavedJob
import app.savedjobs.SavedJobActions
import app.savedjobs.SavedJobsViewModel
import app.screens.PathSheets
import app.image.RemoteImage
import app.screens.VerifySteps
import app.sharing.LinkSharer
import app.sharing.PhotoUploader
import app.sheets.MessageText
import app.sheets.SheetDismiss
import app.sheets.StateSetter
import app.state.AppIcons
import app.state.Failed
import app.state.Loaded
import app.state.Loading
import app.state.UiState
import app.tags.TagStyle
import app.texts.Ago
import app.texts.CardTexts
import app.texts.DateTimes
import app.texts.InfoTexts
import app.texts.Lists
import app.tones.Tone
import app.verify.BirthDates
import app.verify.NextStep
import app.verify.VerifyInfo
import app.verify.VerifyNav
import app.verify.VerifySlots
import app.verify.VerifyState
import app.verify.VerifyViewModel
import app.widgets.AcceptButtons
import app.widgets.ActionRows
import app.widgets.Buttons
import app.widgets.Clipping
import app.widgets.InterviewPrepCards
import app.widgets.KeyboardInsets
import app.widgets.States
import app.widgets.Surfaces
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.campus.AlumniRequest
import com.fenlelix.onecareer.feature.campus.CampusViewModel
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.grow.TargetRoleViewModel
import com.fenlelix.onecareer.feature.grow.TermHit
import com.fenlelix.onecareer.feature.jobs.common.BadgeSpec
import com.fenlelix.onecareer.feature.jobs.common.BadgeTone
import com.fenlelix.onecareer.feature.jobs.common.ErrorBanner
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.offers.OfferDto
import com.fenlelix.onecareer.feature.proof.ProofViewModel
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import java.time.LocalDate

// Composable content for the app's sheets, panels and cards: kind picks the content, the seven slots hold what it captured.
class SectionContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fills the slots for kind 16, read by renderTermSearchSheet. Hits go to first, the role
     * holder to second, the target-role view model to third, the done callback to fourth, and the
     * query, main-goal and searching holders to fifth, sixth and seventh. The parameter order is
     * not the slot order, so only this mapping ties each argument to the cast that reads it.
     */
    constructor(
        query: A0.j0_2,
        mainGoal: A0.j0_2,
        searching: A0.j0_2,
        hits: A0.j0_2,
        role: A0.j0_2,
        targetRoles: TargetRoleViewModel,
        onDone: () -> Unit,
    ) : this(
        first = hits,
        second = role,
        third = targetRoles,
        fourth = onDone,
        fifth = query,
        sixth = mainGoal,
        seventh = searching,
        kind = 16,
    )

    /**
     * Fills the slots for kind 12, read by renderAiReplyPanel. The view model goes to first, the
     * list state to second (handed to Lists.column), messages to third, the attach callback to
     * fourth (wired straight to the attach button), the state holder to fifth, the input holder to
     * sixth and the feedback object to seventh, which only the send action captures.
     */
    constructor(
        state: A0.j0_2,
        viewModel: AssistantViewModel,
        listState: f0.x_2,
        messages: AssistantMessages,
        input: A0.j0_2,
        onAttach: () -> Unit,
        feedback: UiFeedback,
    ) : this(
        first = viewModel,
        second = listState,
        third = messages,
        fourth = onAttach,
        fifth = state,
        sixth = input,
        seventh = feedback,
        kind = 12,
    )

    /**
     * Fills the slots for kind 1, the graduate sheet in invoke. The graduate goes to first, the
     * office view model to second, the session to third and the sheet holder to fourth, which only
     * the save action captures. The detail text holder goes to fifth, the destination holder to
     * sixth and the saving flag holder to seventh; the dirty check and the save button read the
     * last three.
     */
    constructor(
        graduate: Graduate,
        detail: A0.j0_2,
        office: OfficeViewModel,
        session: OfficeSession,
        destination: A0.j0_2,
        saving: A0.j0_2,
        sheet: A0.j0_2,
    ) : this(
        first = graduate,
        second = office,
        third = session,
        fourth = sheet,
        fifth = detail,
        sixth = destination,
        seventh = saving,
        kind = 1,
    )

    /**
     * Fills the slots for kind 8, read by renderOutreachPanel. The navigator goes to first, the
     * signature appended to each message to second, the outreach mode to third, the clipboard to
     * fourth, the network state holder to fifth, the selected-contact holder to sixth and the
     * Android context used for sharing to seventh.
     */
    constructor(
        navigator: Navigator,
        network: A0.j0_2,
        signature: String,
        mode: OutreachMode,
        selected: A0.j0_2,
        clipboard: m1.f0_2,
        context: Context,
    ) : this(
        first = navigator,
        second = signature,
        third = mode,
        fourth = clipboard,
        fifth = network,
        sixth = selected,
        seventh = context,
        kind = 8,
    )

    /**
     * Fills the slots for kind 14, read by renderLetterActions. The navigator, row, coroutine
     * scope and letters view model go to first to fourth. The sheet holder goes to fifth and is
     * shared by all four action rows. The snackbar host goes to sixth and the drafts value to
     * seventh; only the delete action captures those two.
     */
    constructor(
        navigator: Navigator,
        row: LetterRow,
        scope: p9.c_2,
        letters: GarveNexViewModel,
        snackbar: w0.e5_2,
        sheet: A0.j0_2,
        drafts: K0.t_2,
    ) : this(
        first = navigator,
        second = row,
        third = scope,
        fourth = letters,
        fifth = sheet,
        sixth = snackbar,
        seventh = drafts,
        kind = 14,
    )

    /**
     * Generic packing whose kind comes from the caller. The owner goes to first and the state
     * holder to fifth, while value1 to value3 fill second to fourth and value4 and value5 fill
     * sixth and seventh. The chosen kind's render method decides what each slot must hold, and
     * nothing here checks that the two agree.
     */
    constructor(
        owner: androidx.lifecycle.f0_2,
        state: A0.j0_2,
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?,
        value5: Any?,
        kind: Int,
    ) : this(
        first = owner,
        second = value1,
        third = value2,
        fourth = value3,
        fifth = state,
        sixth = value4,
        seventh = value5,
        kind = kind,
    )

    /**
     * Fills the slots for kind 10, read by renderAlumniRequestPanel. The request goes to first,
     * the date formatter to second, the campus view model to third, and the busy marker to fourth;
     * a non-null busy value disables accept, decline and send. The reply holder goes to fifth. The
     * chat-open holder goes to sixth, read as a Boolean, and the close holder goes to seventh,
     * captured by CloseChat.
     */
    constructor(
        request: AlumniRequest,
        formatter: DateFormatter,
        campus: CampusViewModel,
        reply: A0.j0_2,
        busy: String?,
        chatOpen: A0.j0_2,
        chatClose: A0.j0_2,
    ) : this(
        first = request,
        second = formatter,
        third = campus,
        fourth = busy,
        fifth = reply,
        sixth = chatOpen,
        seventh = chatClose,
        kind = 10,
    )

    /**
     * Fills the slots for kind 17, read by renderRoleSection. The grow view model goes to first,
     * the navigator to second, the dialog and draft holders to third and fourth, the refreshing
     * flag holder to fifth, the screen holder to sixth and the sheet holder to seventh. Every
     * value except refreshing is passed on to ScreenContent.
     */
    constructor(
        grow: GrowViewModel,
        refreshing: A0.j0_2,
        screenState: A0.j0_2,
        navigator: Navigator,
        sheetState: A0.j0_2,
        dialogState: A0.j0_2,
        draftState: A0.j0_2,
    ) : this(
        first = grow,
        second = navigator,
        third = dialogState,
        fourth = draftState,
        fifth = refreshing,
        sixth = screenState,
        seventh = sheetState,
        kind = 17,
    )

    /**
     * Generic packing with caller-chosen kind for an item, an extra value and five state holders.
     * The holders are not stored in argument order: state goes to fifth, secondState to sixth,
     * thirdState to seventh, fourthState to third and fifthState to fourth. A reader must cast by
     * slot, not by parameter position.
     */
    constructor(
        item: Any?,
        extra: Any?,
        state: A0.j0_2,
        secondState: A0.j0_2,
        thirdState: A0.j0_2,
        fourthState: A0.j0_2,
        fifthState: A0.j0_2,
        kind: Int,
    ) : this(
        first = item,
        second = extra,
        third = fourthState,
        fourth = fifthState,
        fifth = state,
        sixth = secondState,
        seventh = thirdState,
        kind = kind,
    )

    /**
     * Fills the slots for kind 2, the invite sheet. The already validated email list goes to
     * first, and its size drives the count hint and the send button. The invite view model goes to
     * second, the done callback to third, the invite state holder (read for sending) to fourth,
     * and the raw emails, cohort and year text holders to fifth, sixth and seventh.
     */
    constructor(
        emails: List<*>,
        invites: InviteViewModel,
        onDone: () -> Unit,
        emailsInput: A0.j0_2,
        cohort: A0.j0_2,
        year: A0.j0_2,
        inviteState: A0.j0_2,
    ) : this(
        first = emails,
        second = invites,
        third = onDone,
        fourth = inviteState,
        fifth = emailsInput,
        sixth = cohort,
        seventh = year,
        kind = 2,
    )

    /**
     * Generic packing with caller-chosen kind. The order it writes fits what kinds 5 and 13 read:
     * scope in first, view model and row in second and third, snackbar host in fourth, sheet
     * holder in fifth, confirm holder in sixth and navigator in seventh.
     */
    constructor(
        scope: p9.c_2,
        value1: Any?,
        value2: Any?,
        snackbar: w0.e5_2,
        navigator: Navigator,
        sheet: A0.j0_2,
        confirm: A0.j0_2,
        kind: Int,
    ) : this(
        first = scope,
        second = value1,
        third = value2,
        fourth = snackbar,
        fifth = sheet,
        sixth = confirm,
        seventh = navigator,
        kind = kind,
    )

    /**
     * Draws kind 4, a challenge screen. It shows a topic and language chip, the prompt, an
     * optional hint and the challenge card, then a code field, one answer field per hidden test,
     * an optional error and the submit button. Slots: first Challenge, second the text style for
     * code and answers, third ProofState, fourth ProofViewModel, fifth Navigator for the help
     * button, sixth a String? busy marker and seventh a Long? remaining count.
     */
    private fun renderChallengeDetail(p1: Any?, p2: Any?, p3: Any?): Any? {
        val pad = p1 as e0.m0_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        // Bits 2 and 4 of flags are filled in from g(pad) only when both are clear. With flags 16
        // and g(pad) false, flags becomes 18; 18 and 0x13 is 18, so P() alone runs if C() is true.
        // With g(pad) true, flags becomes 20; 20 and 0x13 is 16, so the content is drawn.
        if (((if ((flags and 6) == 0) flags or (if (composer.g(pad)) 4 else 2) else flags) and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val base = M0.n_2.b
            val columnModifier = androidx.compose.foundation.layout.a_2.k(
                KeyboardInsets.pad(androidx.compose.foundation.layout.a_2.j(base, pad), KeyboardInsets.current(composer)),
                16f,
            )
            val columnPolicy = e0.z.a(e0.m_2.g(12f), M0.b_2.X, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, columnModifier)
            val factory = l1.j.b
            // Every row and column in this class is emitted with this sequence: a0; then
            // m(factory) when O is true, else j0; then a0 writes of the policy and the locals; the
            // hash written through O2.d_2.s only when O is true or L() differs from it; and
            // finally the modifier. In this method each block opened this way is closed by a later
            // q(true). Any new block must keep the same order.
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, columnPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, materialized)
            val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.U, composer, 0)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, base)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            A0.e_2.a0(composer, setLocals, rowLocals)
            if (composer.O || composer.L() != rowHash) {
                O2.d_2.s(rowHash, composer, rowHash, setHash)
            }
            A0.e_2.a0(composer, setModifier, rowModifier)
            // The chip is built inside the inner row so it sits above the prompt; that row is
            // closed by q(true) right after the chip and before the prompt text.
            val challenge = first as Challenge
            val topic = challenge.topic
            // The language label comes from Answers.languages keyed by challenge.language. A
            // language missing from that map leaves the label empty, so the chip then reads the
            // topic followed by a bare separator.
            val language = (Answers.languages as Map<*, *>)[challenge.language] as String?
            Surfaces.chip(topic + " \u00b7 " + (language ?: ""), Tone.SUCCESS, null, composer, 48, 4)
            composer.q(true)
            val typography = w0.B6_2.a
            val bodyStyle = (composer.l(typography) as w0.A6_2).j
            w0.T5_2.b(challenge.prompt, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                bodyStyle, composer, 0, 0, 65534)
            // The hint is drawn only when it is not blank. The W call before it and the q(false)
            // after it run whether or not the hint is shown.
            composer.W(786117157)
            val hint = challenge.hint
            val hintBlank = hint.isBlank()
            val codeStyle = second as u1.J
            if (!hintBlank) {
                w0.T5_2.b(hint, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, codeStyle, composer, 0, 0, 65530)
            }
            composer.q(false)
            // The card body is built by DetailContent with selector 29, capturing the challenge
            // and the code style read from second.
            Surfaces.card(null, null, 0L, 0.0f, I0.e_2.c(-1998205190, DetailContent(challenge, 29, codeStyle), composer),
                composer, 24576, 15)
            val proof = third as ProofState
            val code = proof.code
            composer.W(786130653)
            val viewModel = fourth as ProofViewModel
            val viewModelChanged = composer.i(viewModel)
            // The code setter is read back from L(). It is rebuilt as a reference to
            // viewModel.setCode, and handed to g0, only when i(viewModel) reports a change or L()
            // returns the empty marker. The same read, check, rebuild and g0 shape is used for
            // every callback in this class. Each rebuild check lists the inputs that can force a
            // new callback.
            var setCode = composer.L()
            val empty = A0.n_2.a
            if (viewModelChanged || setCode === empty) {
                setCode = viewModel::setCode
                composer.g0(setCode)
            }
            val onCode = setCode as (String) -> Unit
            composer.q(false)
            val codeModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            val codeOptions = m0.U_2(0, false, 0, 0, 124)
            w0.F3_2.b(code, onCode, codeModifier, false, false, codeStyle, ProofSlots.codeLabel, null, null, null, null,
                null, null, false, null, codeOptions, null, false, 0, 6, null, null, null, composer, 1573248, 805502976,
                0, 7831448)
            InfoTexts.info("This phone never runs code. Work out the answer for each hidden test (in any language, on paper or a computer) and enter it as JSON \u2014 e.g. 42, \"text\", true or [1, 2].",
                null, composer, 6, 2)
            composer.W(786145781)
            val navigator = fifth as Navigator
            val navigatorChanged = composer.i(navigator)
            var openHelp = composer.L()
            if (navigatorChanged || openHelp === empty) {
                // NavigateActions is built with selector 12 here and with 22 in the outreach
                // panel. The integer picks the action inside that class, and the navigator is its
                // only changing input.
                openHelp = NavigateActions(navigator, 12)
                composer.g0(openHelp)
            }
            val onHelp = openHelp as () -> Unit
            composer.q(false)
            val buttonHeight = 48f
            w0.D2_2.m(onHelp, androidx.compose.foundation.layout.c_2.h(base, buttonHeight, 0.0f, 2), false, null, null,
                null, null, null, null, ProofSlots.helpLabel, composer, 805306416, 508)
            val titleStyle = (composer.l(typography) as w0.A6_2).h
            composer.W(786153055)
            var heading = composer.L()
            // HeadingSemantics(28) captures nothing that can change, so it is built once, when L()
            // first returns the empty marker, with no change check.
            if (heading === empty) {
                heading = HeadingSemantics(28)
                composer.g0(heading)
            }
            val headingSemantics = heading as (Any?) -> Unit
            composer.q(false)
            w0.T5_2.b("Hidden tests", s1.m_2.b(base, false, headingSemantics), 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
            composer.W(786154970)
            val tests = challenge.tests
            // Test number index is paired with proof.answers at the same index. The field for test
            // i reads answers[i], and the setter built for it carries the same index. A reorder of
            // either list mismatches answers and tests.
            tests.forEachIndexed { index, test ->
                val cases = test as List<*>
                val caseColor = (composer.l(w0.P0_2.a) as w0.N0_2).r
                w0.t5_2.a(null, (composer.l(w0.x4_2.a) as w0.w4_2).b, caseColor, 0L, 0.0f, 0.0f, null,
                    I0.e_2.c(214525309, TestCaseContent(challenge, cases, codeStyle, 8), composer), composer, 12582912,
                    121)
                val answers = proof.answers
                // getOrElse keeps a short answers list from throwing. With three tests and one
                // stored answer, the second and third fields start empty.
                val answer = answers.getOrElse(index) { "" }
                val answerModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                // A blank answer is never marked invalid. A non-blank one is invalid when
                // Answers.parseAnswers, given a one-element list holding it, yields no first
                // element. Blank entries therefore show no error until the user types.
                val invalid = if (!answers.getOrElse(index) { "" }.isBlank()) {
                    Answers.parseAnswers(listOf(answers[index])).firstOrNull() == null
                } else {
                    false
                }
                val answerOptions = m0.U_2(0, false, 0, 0, 124)
                composer.W(575849576)
                // The setter is rebuilt when the view model changes or when e(index) reports a
                // change, because AnswerSetter captures both and must write to the right slot.
                val answerChanged = composer.i(viewModel) or composer.e(index)
                var setAnswer = composer.L()
                if (answerChanged || setAnswer === empty) {
                    setAnswer = AnswerSetter(viewModel, index, 1)
                    composer.g0(setAnswer)
                }
                val onAnswer = setAnswer as (Any?) -> Unit
                composer.q(false)
                w0.F3_2.b(answer, onAnswer, answerModifier, false, false, codeStyle,
                    I0.e_2.c(1141523324, IndexLabel(index, 4), composer), null, null, null, null, null, null, invalid,
                    null, answerOptions, null, true, 0, 0, null, null, null, composer, 1573248, 12779520, 0, 8216472)
            }
            composer.q(false)
            composer.W(786178974)
            val error = proof.error
            // The error text is drawn only while proof.error is non-null. It uses its own heading
            // semantics, built once with HeadingSemantics(29).
            if (error != null) {
                val labelStyle = (composer.l(w0.B6_2.a) as w0.A6_2).i
                val errorColor = (composer.l(w0.P0_2.a) as w0.N0_2).w
                composer.W(575867511)
                var errorHeading = composer.L()
                if (errorHeading === empty) {
                    errorHeading = HeadingSemantics(29)
                    composer.g0(errorHeading)
                }
                val errorSemantics = errorHeading as (Any?) -> Unit
                composer.q(false)
                w0.T5_2.b(error, s1.m_2.b(base, false, errorSemantics), errorColor, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528)
            }
            composer.q(false)
            // The button shows its busy state only while the sixth slot holds exactly "submit".
            // Any other value, including null, leaves it idle.
            val submitting = (sixth as String?) == "submit"
            // Submitting needs at least one test. With tests present, a remaining value of null or
            // any non-zero number allows it; only 0 blocks it. For example, remaining 3 gives
            // true, 0 gives false, and an empty test list gives false whatever remaining is.
            val canSubmit = if (!tests.isEmpty()) {
                val remaining = seventh as Long?
                remaining == null || remaining != 0L
            } else {
                false
            }
            composer.W(786188353)
            val submitChanged = composer.i(viewModel)
            var submit = composer.L()
            if (submitChanged || submit === empty) {
                // ProofActions with selector 3 is the submit action; it captures only the view
                // model, so only i(viewModel) forces a rebuild.
                submit = ProofActions(viewModel, 3)
                composer.g0(submit)
            }
            val onSubmit = submit as () -> Unit
            composer.q(false)
            Buttons.primary(6, 2, composer, null, onSubmit, "Submit for the badge", submitting, canSubmit)
            // The fixed-height spacer after the button uses the same 48 height as the help button,
            // and q(true) then closes the outer column opened at the top of this method.
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, buttonHeight))
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws kind 5, the delete-resume sheet: an explanatory line, a full-width delete button and a
     * cancel button, inside a padded column. Slots follow the generic scope constructor: first
     * scope, second ResumesViewModel, third ResumeRow, fourth snackbar host, fifth sheet holder,
     * sixth a second holder passed to the delete action, seventh Navigator.
     */
    private fun renderDeleteResumeSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sheetScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val base = M0.n_2.b
            val columnModifier = androidx.compose.foundation.layout.a_2.m(base, 16f, 0.0f, 2)
            val columnPolicy = e0.z.a(e0.m_2.g(12f), M0.b_2.X, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, columnModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val bodyStyle = (composer.l(w0.B6_2.a) as w0.A6_2).k
            w0.T5_2.b("Its saved versions go too. Applications that used it stay \u2014 they just won't point to it any more.",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0,
                65534)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            composer.W(1339895532)
            val scope = first as p9.c_2
            val scopeChanged = composer.i(scope)
            val resumes = second as ResumesViewModel
            val resumesChanged = scopeChanged or composer.i(resumes)
            val row = third as ResumeRow
            val rowChanged = resumesChanged or composer.i(row)
            val snackbar = fourth as w0.e5_2
            val snackbarChanged = rowChanged or composer.g(snackbar)
            val navigator = seventh as Navigator
            // The rebuild check covers the scope, view model, row, snackbar host and navigator.
            // The fifth and sixth holders are also captured by the delete action but are not part
            // of this check.
            val changed = snackbarChanged or composer.i(navigator)
            var delete = composer.L()
            val empty = A0.n_2.a
            val sheet = fifth as A0.j0_2
            if (changed || delete === empty) {
                // SaveActions is a shared action class whose last argument selects the behaviour.
                // Here selector 4 is used with the resume objects, and the letter sheet uses 15
                // with the letter objects.
                delete = SaveActions(scope, sheet, sixth as A0.j0_2, resumes, row, snackbar, navigator, 4)
                composer.g0(delete)
            }
            val onDelete = delete as () -> Unit
            composer.q(false)
            Buttons.primary(54, 12, composer, fullWidth, onDelete, "Delete resume", false, false)
            composer.W(1339901817)
            var dismiss = composer.L()
            // The cancel action only captures the sheet holder, and it is built once, on the empty
            // marker, with no change check.
            if (dismiss === empty) {
                dismiss = SheetDismiss(sheet, 12)
                composer.g0(dismiss)
            }
            val onCancel = dismiss as () -> Unit
            composer.q(false)
            w0.D2_2.m(onCancel, androidx.compose.foundation.layout.c_2.d(base, 1.0f), false, null, null, null, null, null,
                null, ResumeSheetSlots.cancel, composer, 805306422, 508)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 8f))
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws kind 6, the profile edit sheet. It shows five single-line fields bound to state
     * holders, an editable list of up to five labelled links, and a save button. Holders: fifth
     * name, sixth headline, seventh email, third phone, fourth location. The link list comes from
     * first and the save callback from second.
     */
    private fun renderProfileEditSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sheetScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        // This is the same skip test as the other branches, written the other way round. The
        // content is drawn unless bits 0x11 of flags equal 16 and C() is true, in which case only
        // P() runs.
        if ((flags and 0x11) != 16 || !composer.C()) {
            val base = M0.n_2.b
            val columnModifier = KeyboardInsets.pad(androidx.compose.foundation.layout.a_2.m(base, 16f, 0.0f, 2),
                KeyboardInsets.current(composer))
            val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, columnModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val nameState = fifth as A0.j0_2
            val name = nameState.value as String
            composer.W(-782324156)
            var setName = composer.L()
            val empty = A0.n_2.a
            // Each field setter is built only on the empty marker, with no change check. It
            // therefore stays bound to the holder it was first built with, and a new holder object
            // in the same slot would not be picked up.
            if (setName === empty) {
                setName = StateSetter(nameState, 14)
                composer.g0(setName)
            }
            val onName = setName as (Any?) -> Unit
            composer.q(false)
            FormFields.field("Full name", name, onName, null, 0, 0, 2, composer, 1573254, 56)
            val headlineState = sixth as A0.j0_2
            val headline = headlineState.value as String
            composer.W(-782320152)
            var setHeadline = composer.L()
            if (setHeadline === empty) {
                setHeadline = StateSetter(headlineState, 15)
                composer.g0(setHeadline)
            }
            val onHeadline = setHeadline as (Any?) -> Unit
            composer.q(false)
            FormFields.field("Headline (e.g. Data analyst \u00b7 SQL, Python)", headline, onHeadline, null, 160, 0, 0,
                composer, 24966, 104)
            val emailState = seventh as A0.j0_2
            val email = emailState.value as String
            composer.W(-782318100)
            var setEmail = composer.L()
            if (setEmail === empty) {
                setEmail = StateSetter(emailState, 16)
                composer.g0(setEmail)
            }
            val onEmail = setEmail as (Any?) -> Unit
            composer.q(false)
            FormFields.field("Email", email, onEmail, null, 0, 6, 0, composer, 196998, 88)
            val phoneState = third as A0.j0_2
            val phone = phoneState.value as String
            composer.W(-782315419)
            var setPhone = composer.L()
            if (setPhone === empty) {
                setPhone = StateSetter(phoneState, 17)
                composer.g0(setPhone)
            }
            val onPhone = setPhone as (Any?) -> Unit
            composer.q(false)
            FormFields.field("Phone", phone, onPhone, null, 0, 4, 0, composer, 196998, 88)
            val locationState = fourth as A0.j0_2
            val location = locationState.value as String
            composer.W(-782312600)
            var setLocation = composer.L()
            if (setLocation === empty) {
                setLocation = StateSetter(locationState, 18)
                composer.g0(setLocation)
            }
            val onLocation = setLocation as (Any?) -> Unit
            composer.q(false)
            FormFields.field("City, country", location, onLocation, null, 0, 0, 2, composer, 1573254, 56)
            val labelStyle = (composer.l(w0.B6_2.a) as w0.A6_2).i
            w0.T5_2.b("Links", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                composer, 6, 0, 65534)
            composer.W(-782307249)
            val links = first as K0.t_2
            // Each link entry must be a Pair of two Strings, label then url. Any other shape
            // throws ClassCastException at these casts. The loop index is what the edit and remove
            // callbacks use to find the entry.
            links.forEachIndexed { index, link ->
                val pair = link as Pair<*, *>
                val label = pair.first as String
                val url = pair.second as String
                val center = M0.b_2.V
                val rowPolicy = e0.t0.b(e0.m_2.a, center, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = M0.a_2.d(composer, base)
                val rowFactory = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(rowFactory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, rowPolicy)
                A0.e_2.a0(composer, l1.j.e, rowLocals)
                val setRowHash = l1.j.g
                if (composer.O || composer.L() != rowHash) {
                    O2.d_2.s(rowHash, composer, rowHash, setRowHash)
                }
                A0.e_2.a0(composer, l1.j.d, rowModifier)
                val rowScope = e0.w0_2.a
                val labelWeight = rowScope.a(base, 0.4f, true)
                composer.W(-1051219754)
                // The label editor captures the current url as well as the index, so it is rebuilt
                // when either changes. This lets it write the pair back with the other half kept
                // as it is now.
                val labelChanged = composer.e(index) or composer.g(url)
                var setLabel = composer.L()
                if (labelChanged || setLabel === empty) {
                    setLabel = LinkEditor(links, index, url, 1)
                    composer.g0(setLabel)
                }
                val onLabel = setLabel as (Any?) -> Unit
                composer.q(false)
                w0.F3_2.b(label, onLabel, labelWeight, false, false, null, LinkSlots.labelField, null, null, null, null,
                    null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1572864, 12582912, 0,
                    8257464)
                e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(base, 8f))
                val urlWeight = rowScope.a(base, 0.6f, true)
                val urlOptions = m0.U_2(0, null, 5, 0, 123)
                composer.W(-1051213152)
                // The url editor mirrors the label editor: it captures the current label and is
                // rebuilt when the index or the label changes.
                val urlChanged = composer.e(index) or composer.g(label)
                var setUrl = composer.L()
                if (urlChanged || setUrl === empty) {
                    setUrl = LinkEditor(links, index, label, 2)
                    composer.g0(setUrl)
                }
                val onUrl = setUrl as (Any?) -> Unit
                composer.q(false)
                w0.F3_2.b(url, onUrl, urlWeight, false, false, null, LinkSlots.urlField, null, null, null, null, null,
                    null, false, null, urlOptions, null, true, 0, 0, null, null, null, composer, 1572864, 12779520, 0,
                    8224696)
                composer.W(-1051204950)
                val indexChanged = composer.e(index)
                var remove = composer.L()
                // The remover depends only on the index. After a removal the following rows shift
                // down one place, and their removers are rebuilt because e(index) reports the
                // change.
                if (indexChanged || remove === empty) {
                    remove = LinkRemover(links, index, 1)
                    composer.g0(remove)
                }
                val onRemove = remove as () -> Unit
                composer.q(false)
                w0.D2_2.i(onRemove, null, false, null, null,
                    I0.e_2.c(102476150, LinkChipContent(label, url, 0), composer), composer, 196608, 30)
                composer.q(true)
            }
            composer.q(false)
            composer.W(-782283036)
            // The add button shows only while fewer than five links exist. With four links it is
            // shown; adding a fifth hides it on the next pass. The adder is built once since it
            // captures only the list.
            if (links.size < 5) {
                composer.W(-782281901)
                var add = composer.L()
                if (add === empty) {
                    add = LinkAdder(links, 3)
                    composer.g0(add)
                }
                val onAdd = add as () -> Unit
                composer.q(false)
                w0.D2_2.m(onAdd, null, false, null, null, null, null, null, null, LinkSlots.addLabel, composer,
                    805306374, 510)
            }
            composer.q(false)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            composer.W(-782273188)
            val onSaveDetails = second as (Any?) -> Unit
            val saveChanged = composer.g(onSaveDetails)
            var save = composer.L()
            if (saveChanged || save === empty) {
                // SaveActions with selector 7 captures the caller's save callback, the link list
                // and all five field holders. It is rebuilt only when the callback changes,
                // because the holders are read at the moment of saving.
                val saveAction = SaveActions(onSaveDetails, links, nameState, headlineState, emailState, phoneState,
                    locationState, 7)
                composer.g0(saveAction)
                save = saveAction
            }
            val onSave = save as () -> Unit
            composer.q(false)
            Buttons.primary(54, 12, composer, fullWidth, onSave, "Save details", false, false)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 12f))
            composer.q(true)
        } else {
            composer.P()
        }
        return Unit
    }

    /**
     * Draws kind 8, the outreach panel. It shows a heading and a note, a button to add contacts
     * when there are none, and one row per contact with a toggle button. Under the contact whose
     * id matches the selection it builds a personal message and shows it with copy and share
     * buttons. Slots are as packed by the navigator/network constructor.
     */
    private fun renderOutreachPanel(p1: Any?, p2: Any?, p3: Any?): Any? {
        val panelScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val typography = w0.B6_2.a
            val titleStyle = (composer.l(typography) as w0.A6_2).h
            val base = M0.n_2.b
            composer.W(-1135013013)
            var heading = composer.L()
            val empty = A0.n_2.a
            if (heading === empty) {
                heading = HeadingMarks(12)
                composer.g0(heading)
            }
            val headingSemantics = heading as (Any?) -> Unit
            composer.q(false)
            w0.T5_2.b("Tell your network", s1.m_2.b(base, false, headingSemantics), 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
            w0.T5_2.b("A short, polite message for each contact. Nothing is sent: copy or share it and send it yourself.",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typography) as w0.A6_2).k, composer, 6, 0, 65534)
            composer.W(-1135006553)
            val networkState = fifth as A0.j0_2
            // With an empty contact list only the add-contacts button is drawn; the loop below
            // then runs zero times.
            if ((networkState.value as NetworkState).contacts.isEmpty()) {
                composer.W(-1135005115)
                val navigator = first as Navigator
                val navigatorChanged = composer.i(navigator)
                var addContacts = composer.L()
                if (navigatorChanged || addContacts === empty) {
                    addContacts = NavigateActions(navigator, 22)
                    composer.g0(addContacts)
                }
                val onAddContacts = addContacts as () -> Unit
                composer.q(false)
                w0.D2_2.m(onAddContacts, null, false, null, null, null, null, null, null, NetworkSlots.addContactsLabel,
                    composer, 805306368, 510)
            }
            composer.q(false)
            for (contact in (networkState.value as NetworkState).contacts as List<Contact>) {
                val rowModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.d(base, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13)
                val center = M0.b_2.V
                val rowPolicy = e0.t0.b(e0.m_2.a, center, composer, 48)
                val hash = composer.P
                val locals = composer.n()
                val materialized = M0.a_2.d(composer, rowModifier)
                val factory = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                val setPolicy = l1.j.f
                A0.e_2.a0(composer, setPolicy, rowPolicy)
                val setLocals = l1.j.e
                A0.e_2.a0(composer, setLocals, locals)
                val setHash = l1.j.g
                if (composer.O || composer.L() != hash) {
                    O2.d_2.s(hash, composer, hash, setHash)
                }
                val setModifier = l1.j.d
                A0.e_2.a0(composer, setModifier, materialized)
                val rowScope = e0.w0_2.a
                val name = contact.name
                val relation = contact.relation
                // A null relation adds nothing. A name of "Sam" with relation "Friend" reads "Sam
                // · Friend", and with no relation just "Sam".
                val relationSuffix = relation?.let { " \u00b7 " + it } ?: ""
                val line = name + relationSuffix
                val bodyStyle = (composer.l(w0.B6_2.a) as w0.A6_2).k
                w0.T5_2.b(line, rowScope.a(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, bodyStyle, composer, 0, 0, 65532)
                composer.W(-315663)
                val selected = sixth as A0.j0_2
                // The toggle is rebuilt when the selected holder or the contact changes. It
                // captures both, using OutreachActions with selector 8.
                val toggleChanged = composer.g(selected) or composer.g(contact)
                var toggle = composer.L()
                if (toggleChanged || toggle === empty) {
                    toggle = OutreachActions(contact, 8, selected)
                    composer.g0(toggle)
                }
                val onToggle = toggle as () -> Unit
                composer.q(false)
                w0.D2_2.m(onToggle, null, false, null, null, null, null, null, null,
                    I0.e_2.c(-1142962448, ContactButtonContent(contact, 5, selected), composer), composer, 805306368,
                    510)
                // The String? returned for the selected holder is compared with contact.id, so at
                // most one contact, the one whose id matches, gets the message card and buttons. A
                // null selection matches none unless an id is null.
                if ((O2.d_2.m(composer, true, -1134984477, selected) as String?) == contact.id) {
                    val targetRole = (networkState.value as NetworkState).targetRole
                    var contactName = contact.name
                    val signature = second as String
                    val mode = third as OutreachMode
                    // A blank contact name is replaced by "there" before the first word is taken,
                    // so the greeting never reads as just "Hi ,".
                    if (contactName.isBlank()) {
                        contactName = "there"
                    }
                    // The trimmed name is split on runs of whitespace and the first piece is used:
                    // "  Ana  Lopez " gives "Ana".
                    val firstName = Regex("\\s+").split(contactName.trim()).firstOrNull()
                    // A target role that is blank after trimming falls back to " my next role". A
                    // role of "  Data analyst " gives " Data analyst roles".
                    val roles = targetRole?.trim()?.takeIf { it.length > 0 }?.let { " " + it + " roles" }
                        ?: " my next role"
                    // The mode picks the opening line: LOST_JOB uses the redundancy sentence and
                    // every other mode the exploring sentence. The signature from second is
                    // appended after a blank line.
                    val message = "Hi " + firstName + ",\n\nI hope you're well. " +
                        (if (mode == OutreachMode.LOST_JOB) "My role was recently made redundant" else "I'm exploring a move") +
                        ", and I'm looking for" + roles +
                        ". If you hear of anything suitable, or know someone I could speak to, I'd be grateful for an introduction.\n\nHappy to share my resume. Thank you!\n\n" +
                        signature
                    val cardColor = (composer.l(w0.P0_2.a) as w0.N0_2).r
                    val cardShape = (composer.l(w0.x4_2.a) as w0.w4_2).c
                    w0.t5_2.a(androidx.compose.foundation.layout.c_2.d(base, 1.0f), cardShape, cardColor, 0L, 0.0f, 0.0f,
                        null, I0.e_2.c(762681541, MessageText(message, 6), composer), composer, 12582918, 120)
                    val buttonsPolicy = e0.t0.b(e0.m_2.g(8f), M0.b_2.U, composer, 6)
                    val buttonsHash = composer.P
                    val buttonsLocals = composer.n()
                    val buttonsModifier = M0.a_2.d(composer, base)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setPolicy, buttonsPolicy)
                    A0.e_2.a0(composer, setLocals, buttonsLocals)
                    if (composer.O || composer.L() != buttonsHash) {
                        O2.d_2.s(buttonsHash, composer, buttonsHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, buttonsModifier)
                    composer.W(-292568)
                    val clipboard = fourth as m1.f0_2
                    val copyChanged = composer.i(clipboard) or composer.g(message)
                    var copy = composer.L()
                    if (copyChanged || copy === empty) {
                        // The copy action captures the clipboard and the exact message, so it is
                        // rebuilt whenever the message text changes, for example when the target
                        // role or the mode changes.
                        copy = OutreachActions(clipboard, 9, message)
                        composer.g0(copy)
                    }
                    val onCopy = copy as () -> Unit
                    composer.q(false)
                    w0.D2_2.m(onCopy, null, false, null, null, null, null, null, null, NetworkSlots.copyLabel, composer,
                        805306368, 510)
                    composer.W(-288775)
                    val messageChanged = composer.g(message)
                    val context = seventh as Context
                    val shareChanged = messageChanged or composer.i(context)
                    var share = composer.L()
                    if (shareChanged || share === empty) {
                        // ShareText captures the context and the message. It is rebuilt on a
                        // change of either, so the shared text always matches the card shown above
                        // it.
                        share = ShareText(context, message)
                        composer.g0(share)
                    }
                    val onShare = share as () -> Unit
                    composer.q(false)
                    w0.D2_2.m(onShare, null, false, null, null, null, null, null, null, NetworkSlots.shareLabel,
                        composer, 805306368, 510)
                    composer.q(true)
                }
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Draws kind 9, an interview round card. A title row carries a status badge; below come a
     * when/mode/length line, optional notes, optional prep cards and either round buttons or an
     * edit button. Slots: first RoundRow, second DateFormatter, third InterviewPrep?, fourth
     * Navigator, fifth the edit callback, sixth a plain callback and seventh a String? for
     * RoundButtonsContent.
     */
    private fun renderInterviewCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val cardScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val center = M0.b_2.V
            val base = M0.n_2.b
            val rowPolicy = e0.t0.b(e0.m_2.a, center, composer, 48)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, rowPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val rowScope = e0.w0_2.a
            val row = first as RoundRow
            // With roundNo 2 and displayTitle "Final" the title reads "Round 2: Final".
            val title = "Round " + row.roundNo + ": " + row.displayTitle
            val typography = w0.B6_2.a
            val titleStyle = (composer.l(typography) as w0.A6_2).h
            w0.T5_2.b(title, rowScope.a(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 0, 0, 65532)
            CardTexts.badge(
                if (row.status == "cancelled") {
                    BadgeSpec("Cancelled", BadgeTone.NEUTRAL, null)
                } else if (row.status == "completed") {
                    BadgeSpec(
                        (Rounds.outcomeLabels as Map<*, *>)[row.outcome] as String? ?: "Done",
                        if (row.outcome == "passed") {
                            BadgeTone.GOOD
                        } else if (row.outcome == "failed") {
                            BadgeTone.BAD
                        } else {
                            BadgeTone.INFO
                        },
                        null,
                    )
                } else if (row.lastMinute) {
                    BadgeSpec("Moved last minute", BadgeTone.WARN, null)
                } else if (row.status == "rescheduled") {
                    BadgeSpec("Rescheduled", BadgeTone.WARN, null)
                } else {
                    BadgeSpec("Scheduled", BadgeTone.INFO, null)
                },
                null, composer, 0,
            )
            composer.q(true)
            val at = row.at
            val formatter = second as DateFormatter
            val whenText = DateTimes.dayTime(at, formatter)
            val mode = row.mode
            // The mode label comes from Rounds.modeLabels. An unmapped mode is shown raw, and a
            // null mode leaves an empty piece between the separators.
            val modeLabel = (Rounds.modeLabels as Map<*, *>)[mode] as String?
            val modeText = modeLabel ?: mode ?: ""
            val duration = row.durationMin
            val place = row.place
            val placeSuffix = if (place != null) " \u00b7 " + place else ""
            // The place is appended only when present. With a 45-minute round and no place, the
            // line ends in "45 min".
            CardTexts.note(whenText + " \u00b7 " + modeText + " \u00b7 " + duration + " min" + placeSuffix, null,
                composer, 0, 2)
            var notes = row.notes
            // Blank notes are turned into null so that a whitespace-only note draws nothing rather
            // than an empty padded line.
            if (notes == null || notes.isBlank()) {
                notes = null
            }
            composer.W(292908944)
            if (notes != null) {
                val notesStyle = (composer.l(typography) as w0.A6_2).l
                w0.T5_2.b(notes, androidx.compose.foundation.layout.a_2.o(base, 0.0f, 4f, 0.0f, 0.0f, 13), 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, notesStyle, composer, 48, 0, 65532)
            }
            composer.q(false)
            composer.W(292912407)
            val prep = third as InterviewPrep?
            if (prep != null) {
                InterviewPrepCards.prep(prep, formatter, fourth as Navigator, composer, 0)
            }
            composer.q(false)
            // Rounds.canAct decides the action area. When it allows action, RoundButtonsContent
            // gets the sixth and seventh slots, the edit callback and the row. Otherwise a round
            // that is neither cancelled nor completed gets only an edit button, and cancelled or
            // completed rounds get nothing.
            val actionable = Rounds.canAct(row.status)
            val onAction = fifth as (Any?) -> Unit
            if (actionable) {
                composer.W(490452761)
                e0.Q_2.a(null, e0.m_2.g(4f), null, 0, 0, null,
                    I0.e_2.c(1100100991, RoundButtonsContent(sixth as () -> Unit, seventh as String?, onAction, row, 18),
                        composer), composer, 1572912, 61)
                composer.q(false)
            } else if (row.status != "cancelled" && row.status != "completed") {
                composer.W(491099359)
                composer.W(292937633)
                val changed = composer.g(onAction)
                var edit = composer.L()
                if (changed || edit === A0.n_2.a) {
                    // RoundAction with selector 8 wraps the edit callback; it is rebuilt only when
                    // g(onAction) reports a change.
                    edit = RoundAction(8, onAction)
                    composer.g0(edit)
                }
                val onEdit = edit as () -> Unit
                composer.q(false)
                w0.D2_2.m(onEdit, null, false, null, null, null, null, null, null, InterviewSlots.editLabel, composer,
                    805306368, 510)
                composer.q(false)
            } else {
                composer.W(491183927)
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Draws kind 10, an alumni request panel. It shows a status chip with Received or Sent, the
     * other party and kind, a details line and the message. Then come accept and decline buttons
     * for incoming pending requests, withdraw for outgoing pending or accepted ones, and a chat
     * area when the chat is open and the request is accepted.
     */
    private fun renderAlumniRequestPanel(p1: Any?, p2: Any?, p3: Any?): Any? {
        val panelScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val center = M0.b_2.V
            val base = M0.n_2.b
            val rowPolicy = e0.t0.b(e0.m_2.a, center, composer, 48)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, materialized)
            val request = first as AlumniRequest
            val statusLabel = RequestStatus.label(request.status)
            // "accepted" maps to the success tone, "declined" and "withdrawn" to the danger tone,
            // and any other status, including "pending", to neutral.
            val tone = when (request.status) {
                "accepted" -> Tone.SUCCESS
                "declined", "withdrawn" -> Tone.DANGER
                else -> Tone.NEUTRAL
            }
            Surfaces.chip(statusLabel, tone, null, composer, 0, 4)
            val gap = 8f
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(base, gap))
            val direction = if (request.incoming) "Received" else "Sent"
            val typography = w0.B6_2.a
            val smallStyle = (composer.l(typography) as w0.A6_2).n
            val colors = w0.P0_2.a
            w0.T5_2.b(direction, null, (composer.l(colors) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, smallStyle, composer, 0, 0, 65530)
            composer.q(true)
            val party = (if (request.incoming) "From" else "To") + " " + request.other.name + " \u00b7 " + request.kind
            val titleStyle = (composer.l(typography) as w0.A6_2).h
            val topGap = 6f
            w0.T5_2.b(party, androidx.compose.foundation.layout.a_2.o(base, 0.0f, topGap, 0.0f, 0.0f, 13), 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
            // Null parts are dropped before joining, so a missing organisation or headline leaves
            // no doubled separator. With only a headline and the relative time present, the line
            // has exactly one separator.
            val details = listOfNotNull(request.org, request.other.headline,
                Ago.relative(request.createdAt, second as DateFormatter)).joinToString(" \u00b7 ")
            val detailsStyle = (composer.l(typography) as w0.A6_2).n
            w0.T5_2.b(details, null, (composer.l(colors) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, detailsStyle, composer, 0, 0, 65530)
            val message = request.message
            val bodyStyle = (composer.l(typography) as w0.A6_2).j
            w0.T5_2.b(message, androidx.compose.foundation.layout.a_2.o(base, 0.0f, 4f, 0.0f, 0.0f, 13), 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65532)
            composer.W(-1288368805)
            val incoming = request.incoming
            val top = M0.b_2.U
            val empty = A0.n_2.a
            val campus = third as CampusViewModel
            val busy = fourth as String?
            if (incoming && request.status == "pending") {
                val spacing = e0.m_2.g(gap)
                val answerModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, gap, 0.0f, 0.0f, 13)
                val answerPolicy = e0.t0.b(spacing, top, composer, 6)
                val answerHash = composer.P
                val answerLocals = composer.n()
                val answerMaterialized = M0.a_2.d(composer, answerModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setPolicy, answerPolicy)
                A0.e_2.a0(composer, setLocals, answerLocals)
                if (composer.O || composer.L() != answerHash) {
                    O2.d_2.s(answerHash, composer, answerHash, setHash)
                }
                A0.e_2.a0(composer, setModifier, answerMaterialized)
                val acceptEnabled = busy == null
                val buttonHeight = 48f
                val acceptModifier = androidx.compose.foundation.layout.c_2.h(base, buttonHeight, 0.0f, 2)
                composer.W(518199300)
                val acceptChanged = composer.i(campus) or composer.i(request)
                var accept = composer.L()
                if (acceptChanged || accept === empty) {
                    // RequestActions uses selector 0 for accept, 1 for decline and 2 for withdraw.
                    // Each captures the campus view model and the request and is rebuilt when
                    // either changes.
                    accept = RequestActions(campus, request, 0)
                    composer.g0(accept)
                }
                val onAccept = accept as () -> Unit
                composer.q(false)
                w0.D2_2.g(onAccept, acceptModifier, acceptEnabled, null, null, null, null, null, null,
                    CampusSlots.acceptLabel, composer, 805306416, 504)
                val declineEnabled = busy == null
                val declineModifier = androidx.compose.foundation.layout.c_2.h(base, buttonHeight, 0.0f, 2)
                composer.W(518206250)
                val declineChanged = composer.i(campus) or composer.i(request)
                var decline = composer.L()
                if (declineChanged || decline === empty) {
                    decline = RequestActions(campus, request, 1)
                    composer.g0(decline)
                }
                val onDecline = decline as () -> Unit
                composer.q(false)
                w0.D2_2.k(onDecline, declineModifier, declineEnabled, null, null, null, null, null, null,
                    CampusSlots.declineLabel, composer, 805306416, 504)
                composer.q(true)
            }
            composer.q(false)
            composer.W(-1288350852)
            // Withdraw is offered only on requests this user sent that are "pending" or
            // "accepted". It has no busy check, so it stays enabled during other calls.
            if (!request.incoming && setOf("pending", "accepted").contains(request.status)) {
                composer.W(-1288348364)
                val withdrawChanged = composer.i(campus) or composer.i(request)
                var withdraw = composer.L()
                if (withdrawChanged || withdraw === empty) {
                    withdraw = RequestActions(campus, request, 2)
                    composer.g0(withdraw)
                }
                val onWithdraw = withdraw as () -> Unit
                composer.q(false)
                w0.D2_2.m(onWithdraw, androidx.compose.foundation.layout.c_2.h(base, 48f, 0.0f, 2), false, null, null,
                    null, null, null, null, CampusSlots.withdrawLabel, composer, 805306416, 508)
            }
            composer.q(false)
            // The chat area needs both the chat-open holder in sixth to be true and the request to
            // be accepted. Opening the chat on a pending request shows nothing.
            if ((sixth as A0.j0_2).value as Boolean && request.status == "accepted") {
                e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, topGap))
                composer.W(-1288340226)
                for (chatMessage in request.messages) {
                    val bubbleColor: Long
                    // Each message bubble gets one of two theme colours depending on mine. The W
                    // and q(false) pair around each branch runs on both paths.
                    if (chatMessage.mine) {
                        composer.W(518224983)
                        bubbleColor = (composer.l(w0.P0_2.a) as w0.N0_2).c
                    } else {
                        composer.W(518226517)
                        bubbleColor = (composer.l(w0.P0_2.a) as w0.N0_2).r
                    }
                    composer.q(false)
                    val bubbleShape = (composer.l(w0.x4_2.a) as w0.w4_2).c
                    w0.t5_2.a(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.d(base,
                        1.0f), 0.0f, 2f, 1), bubbleShape, bubbleColor, 0L, 0.0f, 0.0f, null,
                        I0.e_2.c(86646142, MessageBubble(chatMessage, 24, request), composer), composer, 12582918, 120)
                }
                composer.q(false)
                val replyState = fifth as A0.j0_2
                val reply = replyState.value as String
                composer.W(-1288324415)
                val replyChanged = composer.g(replyState)
                var setReply = composer.L()
                if (replyChanged || setReply === empty) {
                    setReply = TextUpdate(replyState, 26)
                    composer.g0(setReply)
                }
                val onReply = setReply as (Any?) -> Unit
                composer.q(false)
                w0.F3_2.b(reply, onReply,
                    androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                        0.0f, topGap, 0.0f, 0.0f, 13), false, false, null, CampusSlots.messageLabel, null, null, null,
                    null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 1573248, 0, 0,
                    8388536)
                val chatPolicy = e0.t0.b(e0.m_2.g(gap), top, composer, 6)
                val chatHash = composer.P
                val chatLocals = composer.n()
                val chatMaterialized = M0.a_2.d(composer, base)
                val chatFactory = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(chatFactory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, chatPolicy)
                A0.e_2.a0(composer, l1.j.e, chatLocals)
                val setChatHash = l1.j.g
                if (composer.O || composer.L() != chatHash) {
                    O2.d_2.s(chatHash, composer, chatHash, setChatHash)
                }
                A0.e_2.a0(composer, l1.j.d, chatMaterialized)
                // Send needs a non-blank reply and no busy marker. A reply of only spaces keeps it
                // disabled.
                val sendEnabled = !(replyState.value as String).isBlank() && busy == null
                val buttonHeight = 48f
                val sendModifier = androidx.compose.foundation.layout.c_2.h(base, buttonHeight, 0.0f, 2)
                composer.W(518245337)
                val sendChanged = composer.g(replyState) or composer.i(campus) or composer.i(request)
                var send = composer.L()
                if (sendChanged || send === empty) {
                    // SendMessage captures the campus view model, the request and the reply
                    // holder, so it can read the current text when tapped. It is rebuilt if any of
                    // the three changes.
                    send = SendMessage(campus, request, replyState, 0)
                    composer.g0(send)
                }
                val onSend = send as () -> Unit
                composer.q(false)
                w0.D2_2.g(onSend, sendModifier, sendEnabled, null, null, null, null, null, null, CampusSlots.sendLabel,
                    composer, 805306416, 504)
                composer.W(518253182)
                val closeState = seventh as A0.j0_2
                val closeChanged = composer.g(closeState)
                var close = composer.L()
                if (closeChanged || close === empty) {
                    close = CloseChat(closeState, 1)
                    composer.g0(close)
                }
                val onClose = close as () -> Unit
                composer.q(false)
                w0.D2_2.m(onClose, androidx.compose.foundation.layout.c_2.h(base, buttonHeight, 0.0f, 2), false, null,
                    null, null, null, null, null, CampusSlots.closeLabel, composer, 805306416, 508)
                composer.q(true)
            }
        }
        return Unit
    }

    /**
     * Draws kind 11, a certificate panel. It shows the title, an optional subtitle, an
     * issuer/issued/valid line, the serial, the tag row and a row with share and remove. Slots:
     * first Certificate, second issued text, third valid-until text, fourth scope, fifth Context,
     * sixth LinkSharer, seventh the remove callback.
     */
    private fun renderCertificatePanel(p1: Any?, p2: Any?, p3: Any?): Any? {
        val panelScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val certificate = first as Certificate
            val title = certificate.title
            val typography = w0.B6_2.a
            w0.T5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typography) as w0.A6_2).h, composer, 0, 0, 65534)
            composer.W(286170516)
            val subtitle = certificate.subtitle
            if (subtitle != null) {
                w0.T5_2.b(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typography) as w0.A6_2).k, composer, 0, 0, 65534)
            }
            composer.q(false)
            val issued = second as String?
            val issuedText = if (issued != null) "Issued " + issued else null
            val validUntil = third as String?
            val validText = if (validUntil != null) "Valid until " + validUntil else null
            // Missing parts are skipped: with an issuer and a valid-until value but no issued
            // value, the line reads the issuer, one separator, then "Valid until" and the value.
            val meta = listOfNotNull(certificate.issuer, issuedText, validText).joinToString(" \u00b7 ")
            val metaStyle = (composer.l(typography) as w0.A6_2).l
            val colors = w0.P0_2.a
            w0.T5_2.b(meta, null, (composer.l(colors) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, metaStyle, composer, 0, 0, 65530)
            val serial = certificate.serial
            val serialText = "Serial " + serial
            val serialStyle = (composer.l(typography) as w0.A6_2).o
            w0.T5_2.b(serialText, null, (composer.l(colors) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, serialStyle, composer, 0, 0, 65530)
            val base = M0.n_2.b
            val gap = 6f
            e0.Q_2.a(androidx.compose.foundation.layout.a_2.o(base, 0.0f, gap, 0.0f, 0.0f, 13), e0.m_2.g(gap), null, 0,
                0, null, I0.e_2.c(848687484, CertificateTags(8, certificate), composer), composer, 1572918, 60)
            val center = M0.b_2.V
            val rowPolicy = e0.t0.b(e0.m_2.a, center, composer, 48)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, rowPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val rowScope = e0.w0_2.a
            composer.W(-624493566)
            val empty = A0.n_2.a
            // Share appears only for a certificate that is not revoked and has a non-blank serial.
            // Remove is always shown.
            if (!certificate.revoked && !serial.isBlank()) {
                composer.W(-624492164)
                val scope = fourth as p9.c_2
                val scopeChanged = composer.i(scope)
                val context = fifth as Context
                // The share action is rebuilt when the scope, context, certificate, issued text or
                // sharer changes, since ShareActions captures all five.
                val contextChanged = scopeChanged or composer.i(context) or composer.g(certificate)
                val issuedValue = second as String?
                val issuedChanged = contextChanged or composer.g(issuedValue)
                val sharer = sixth as LinkSharer
                val changed = issuedChanged or composer.i(sharer)
                var share = composer.L()
                if (changed || share === empty) {
                    share = ShareActions(scope, context, certificate, issuedValue, sharer)
                    composer.g0(share)
                }
                val onShare = share as () -> Unit
                composer.q(false)
                w0.D2_2.m(onShare, null, false, null, null, null, null, null, null, CredentialSlots.shareLabel, composer,
                    805306368, 510)
            }
            composer.q(false)
            e0.f_2.b(composer, rowScope.a(base, 1.0f, true))
            composer.W(-624475419)
            val onRemoveCertificate = seventh as (Any?) -> Unit
            val removeChanged = composer.g(onRemoveCertificate) or composer.g(certificate)
            var remove = composer.L()
            if (removeChanged || remove === empty) {
                // RemoveCertificate with selector 17 wraps the caller's remove callback with this
                // certificate, so it is rebuilt when either changes.
                remove = RemoveCertificate(onRemoveCertificate, 17, certificate)
                composer.g0(remove)
            }
            val onRemove = remove as () -> Unit
            composer.q(false)
            w0.D2_2.m(onRemove, null, false, null, null, null, null, null, null, CredentialSlots.removeLabel, composer,
                805306368, 510)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws kind 12, the assistant reply panel. It lays out a prompt chip row, the message list,
     * an optional error banner, an input row with attach and send controls, and an optional
     * credits note. The state holder in fifth supplies error, busy and creditsPerReply; the input
     * text lives in the sixth holder.
     */
    private fun renderAiReplyPanel(p1: Any?, p2: Any?, p3: Any?): Any? {
        val pad = p1 as e0.m0_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if (((if ((flags and 6) == 0) flags or (if (composer.g(pad)) 4 else 2) else flags) and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val base = M0.n_2.b
            val columnModifier = e0.f_2.h(androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.c_2.c(base, 1.0f), pad))
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, columnModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, columnPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, materialized)
            val edge = 12f
            val chipPadding = androidx.compose.foundation.layout.a_2.b(edge, 0.0f, 2)
            val smallGap = 8f
            val chipSpacing = e0.m_2.g(smallGap)
            composer.W(777610407)
            val state = fifth as A0.j0_2
            val stateChanged = composer.g(state)
            val viewModel = first as AssistantViewModel
            val chipsChanged = stateChanged or composer.i(viewModel)
            var chips = composer.L()
            val empty = A0.n_2.a
            if (chipsChanged || chips === empty) {
                // The chip row content captures the view model and the state holder, and it is
                // rebuilt if either changes.
                chips = PromptChipSelect(viewModel, 25, state)
                composer.g0(chips)
            }
            val chipContent = chips as (Any?) -> Unit
            composer.q(false)
            Lists.chipRow(null, null, chipPadding, false, chipSpacing, null, null, false, chipContent, composer, 24960,
                235)
            val listModifier = androidx.compose.foundation.layout.c_2.d(e0.C_2.c(), 1.0f)
            val listPadding = e0.o0_2(edge, edge, edge, edge)
            val listSpacing = e0.m_2.g(10f)
            composer.W(777623494)
            val listStateChanged = composer.g(state)
            val messages = third as AssistantMessages
            val listChanged = listStateChanged or composer.i(messages) or composer.i(viewModel)
            var listContent = composer.L()
            if (listChanged || listContent === empty) {
                // The list content captures the state holder, the messages and the view model. It
                // is rebuilt when any of them changes, so new messages appear without replacing
                // the list state from second.
                listContent = MessageListContent(state, messages, viewModel, 22)
                composer.g0(listContent)
            }
            val messageItems = listContent as (Any?) -> Unit
            composer.q(false)
            Lists.column(listModifier, second as f0.x_2, listPadding, false, listSpacing, null, null, false,
                messageItems, composer, 24960, 232)
            val error = (state.value as AssistantState).error
            composer.W(777660116)
            // The error banner is drawn only while the state's error is non-null; ErrorBanner with
            // selector 5 renders the text.
            if (error != null) {
                val errorColor = (composer.l(w0.P0_2.a) as w0.N0_2).y
                val errorShape = (composer.l(w0.x4_2.a) as w0.w4_2).c
                w0.t5_2.a(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                    edge, 0.0f, 2), errorShape, errorColor, 0L, 0.0f, 0.0f, null,
                    I0.e_2.c(987764489, ErrorBanner(error, 5), composer), composer, 12582918, 120)
            }
            composer.q(false)
            val inputRowModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.c_2.d(base, 1.0f), edge)
            val bottom = M0.b_2.W
            val rowPolicy = e0.t0.b(e0.m_2.a, bottom, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowMaterialized = M0.a_2.d(composer, inputRowModifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            A0.e_2.a0(composer, setLocals, rowLocals)
            if (composer.O || composer.L() != rowHash) {
                O2.d_2.s(rowHash, composer, rowHash, setHash)
            }
            A0.e_2.a0(composer, setModifier, rowMaterialized)
            val rowScope = e0.w0_2.a
            val inputState = sixth as A0.j0_2
            val input = inputState.value as String
            val inputWeight = rowScope.a(base, 1.0f, true)
            val controlSize = 52f
            val inputModifier = androidx.compose.foundation.layout.c_2.h(inputWeight, controlSize, 0.0f, 2)
            val inputShape = l0.e_2.b(26)
            val inputOptions = m0.U_2(3, null, 0, 0, 126)
            composer.W(-2096393593)
            val inputChanged = composer.g(inputState)
            var setInput = composer.L()
            if (inputChanged || setInput === empty) {
                setInput = InputSetter(inputState, 2)
                composer.g0(setInput)
            }
            val onInput = setInput as (Any?) -> Unit
            composer.q(false)
            w0.F3_2.b(input, onInput, inputModifier, false, false, null, null, AssistantSlots.inputLabel, null, null,
                null, null, null, false, null, inputOptions, null, false, 6, 0, null, inputShape, null, composer,
                12582912, 100859904, 0, 5996408)
            val attachModifier = androidx.compose.foundation.layout.c_2.n(base, controlSize)
            val attachIcon = AssistantSlots.attachIcon
            // The attach callback from fourth is passed straight to the button without caching, so
            // each pass uses whatever callback the slot holds.
            w0.D2_2.i(fourth as () -> Unit, attachModifier, false, null, null, attachIcon, composer, 196656, 28)
            // Send needs non-blank input and a state that is not busy. Typing only spaces, or a
            // reply still in progress, keeps it disabled.
            val canSend = !(inputState.value as String).isBlank() && !(state.value as AssistantState).busy
            val sendModifier = androidx.compose.foundation.layout.c_2.n(base, controlSize)
            composer.W(-2096377704)
            val sendStateChanged = composer.g(inputState) or composer.g(state)
            val feedback = seventh as UiFeedback
            val sendChanged = sendStateChanged or composer.g(feedback) or composer.i(viewModel)
            var send = composer.L()
            if (sendChanged || send === empty) {
                // SendActions with selector 23 captures the feedback object, the view model and
                // both holders. It is rebuilt when any of them changes.
                send = SendActions(feedback, viewModel, inputState, state, 23)
                composer.g0(send)
            }
            val onSend = send as () -> Unit
            composer.q(false)
            w0.D2_2.f(onSend, sendModifier, canSend, null, null, null, AssistantSlots.sendIcon, composer, 1572912, 56)
            composer.q(true)
            val credits = (state.value as AssistantState).creditsPerReply as Number?
            composer.W(777702162)
            // The note is drawn only when creditsPerReply is set. The count is truncated to an
            // Int, and the plural s is dropped only for exactly 1: "1 credit per reply" but "2
            // credits per reply". A value of 0 also reads "0 credits".
            if (credits != null) {
                val count = credits.toInt()
                val note = count.toString() + " credit" + (if (count == 1) "" else "s") +
                    " per reply \u00b7 AI can be wrong; check pay figures before you decide."
                val noteStyle = (composer.l(w0.B6_2.a) as w0.A6_2).o
                val noteColor = (composer.l(w0.P0_2.a) as w0.N0_2).s
                w0.T5_2.b(note, androidx.compose.foundation.layout.a_2.o(base, 16f, 0.0f, 0.0f, smallGap, 6), noteColor,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 48, 0, 65528)
            }
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws kind 13, the delete-letter sheet. It has the same layout and slot order as the
     * delete-resume sheet, but holds the letters view model and a LetterRow in second and third.
     */
    private fun renderDeleteLetterSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sheetScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val base = M0.n_2.b
            val columnModifier = androidx.compose.foundation.layout.a_2.m(base, 16f, 0.0f, 2)
            val columnPolicy = e0.z.a(e0.m_2.g(12f), M0.b_2.X, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, columnModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val bodyStyle = (composer.l(w0.B6_2.a) as w0.A6_2).k
            w0.T5_2.b("Its saved versions go too.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, bodyStyle, composer, 6, 0, 65534)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            composer.W(2109324252)
            val scope = first as p9.c_2
            val scopeChanged = composer.i(scope)
            val letters = second as GarveNexViewModel
            val lettersChanged = scopeChanged or composer.i(letters)
            val row = third as LetterRow
            val rowChanged = lettersChanged or composer.i(row)
            val snackbar = fourth as w0.e5_2
            val snackbarChanged = rowChanged or composer.g(snackbar)
            val navigator = seventh as Navigator
            val changed = snackbarChanged or composer.i(navigator)
            var delete = composer.L()
            val empty = A0.n_2.a
            val sheet = fifth as A0.j0_2
            if (changed || delete === empty) {
                // Selector 15 makes SaveActions delete the letter; the rebuild check covers the
                // scope, view model, row, snackbar host and navigator.
                delete = SaveActions(scope, sheet, sixth as A0.j0_2, letters, row, snackbar, navigator, 15)
                composer.g0(delete)
            }
            val onDelete = delete as () -> Unit
            composer.q(false)
            Buttons.primary(54, 12, composer, fullWidth, onDelete, "Delete letter", false, false)
            composer.W(2109330537)
            var close = composer.L()
            if (close === empty) {
                // The cancel action only closes the sheet holder and is built once, on the empty
                // marker.
                close = SheetCloser(sheet, 15)
                composer.g0(close)
            }
            val onCancel = close as () -> Unit
            composer.q(false)
            w0.D2_2.m(onCancel, androidx.compose.foundation.layout.c_2.d(base, 1.0f), false, null, null, null, null, null,
                null, LetterSlots.cancel, composer, 805306422, 508)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 8f))
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws kind 14, a column of four letter action rows: edit, preview and share, make a copy,
     * and delete. All of them capture the sheet holder from fifth so the sheet can be acted on
     * when a row is chosen.
     */
    private fun renderLetterActions(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sheetScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val editIcon = s4.g0_2.a()
            composer.W(830830422)
            val navigator = first as Navigator
            val navigatorChanged = composer.i(navigator)
            val row = second as LetterRow
            val editChanged = navigatorChanged or composer.i(row)
            var edit = composer.L()
            val empty = A0.n_2.a
            val sheet = fifth as A0.j0_2
            if (editChanged || edit === empty) {
                // LetterOpen is built with selector 0 for edit and 1 for preview. Each is rebuilt
                // when the navigator or row changes.
                edit = LetterOpen(navigator, row, sheet, 0)
                composer.g0(edit)
            }
            val onEdit = edit as () -> Unit
            composer.q(false)
            ActionRows.row("Edit", null, null, null, editIcon, null, null, null, false, null, null, onEdit, composer, 6,
                0, 2030)
            val previewIcon = s4.b6_2.a()
            composer.W(830834845)
            val previewChanged = composer.i(navigator) or composer.i(row)
            var preview = composer.L()
            if (previewChanged || preview === empty) {
                preview = LetterOpen(navigator, row, sheet, 1)
                composer.g0(preview)
            }
            val onPreview = preview as () -> Unit
            composer.q(false)
            ActionRows.row("Preview & share", null, null, null, previewIcon, null, null, null, false, null, null,
                onPreview, composer, 6, 0, 2030)
            val copyIcon = app.learn.T_2.a()
            composer.W(830839572)
            val scope = third as p9.c_2
            val scopeChanged = composer.i(scope)
            val copyNavigatorChanged = composer.i(navigator) or scopeChanged
            val letters = fourth as GarveNexViewModel
            val copyChanged = copyNavigatorChanged or composer.i(letters) or composer.i(row)
            var copy = composer.L()
            if (copyChanged || copy === empty) {
                // The copy action needs the scope, because it captures it along with the sheet,
                // navigator, view model and row.
                copy = LetterCopy(scope, sheet, navigator, letters, row)
                composer.g0(copy)
            }
            val onCopy = copy as () -> Unit
            composer.q(false)
            ActionRows.row("Make a copy", null, null, null, copyIcon, null, null, null, false, null, null, onCopy,
                composer, 6, 0, 2030)
            val deleteIcon = app.learn.Y_2.a()
            val danger = Tone.DANGER
            composer.W(830845247)
            val snackbar = sixth as w0.e5_2
            val deleteChanged = composer.i(scope) or composer.g(snackbar) or composer.i(letters) or composer.i(row)
            var delete = composer.L()
            if (deleteChanged || delete === empty) {
                // The delete action, SheetActions with selector 21, also captures the seventh slot
                // and the snackbar host. The seventh slot is not in its rebuild check.
                delete = SheetActions(row, sheet, scope, seventh as K0.t_2, snackbar, letters, 21)
                composer.g0(delete)
            }
            val onDelete = delete as () -> Unit
            composer.q(false)
            ActionRows.row("Delete", null, null, null, deleteIcon, danger, null, null, false, null, null, onDelete,
                composer, 196614, 0, 1998)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 16f))
        }
        return Unit
    }

    /**
     * Draws kind 15, one saved-job list item. The job comes from the value of the fifth holder,
     * and all five holders plus the scope and view model are handed to SavedJobActions for the
     * item's action.
     */
    private fun renderSavedItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val itemScope = p1 as androidx.compose.foundation.lazy.a_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // The `!!` throws NullPointerException when the holder's value is null, so this item
            // must only be composed while a saved job is set.
            val job = ((fifth as A0.j0_2).value as SavedJob?)!!
            composer.W(-883702664)
            val scope = first as p9.c_2
            val scopeChanged = composer.i(scope)
            val savedJobs = second as SavedJobsViewModel
            val changed = scopeChanged or composer.i(savedJobs)
            var action = composer.L()
            // The action is rebuilt only when the scope or the view model changes; the five
            // holders it captures are read when it runs.
            if (changed || action === A0.n_2.a) {
                action = SavedJobActions(scope, savedJobs, sixth as A0.j0_2, seventh as A0.j0_2, third as A0.j0_2,
                    fourth as A0.j0_2, fifth as A0.j0_2, 1)
                composer.g0(action)
            }
            val onAction = action as () -> Unit
            composer.q(false)
            States.savedJob(0, 2, composer, job, null, onAction)
        }
        return Unit
    }

    /**
     * Draws kind 16, the term search sheet. It shows a query field, a main-goal switch row, a
     * status line, and one row per hit that adds it as a target role. Slots are as packed by the
     * hits/query constructor.
     */
    private fun renderTermSearchSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sheetScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val queryState = fifth as A0.j0_2
            val query = queryState.value as String
            composer.W(1581630145)
            val queryChanged = composer.g(queryState)
            var setQuery = composer.L()
            val empty = A0.n_2.a
            if (queryChanged || setQuery === empty) {
                // GoalSetter with selector 25 writes the query holder and with 26 the main-goal
                // holder. Each is rebuilt when its holder changes.
                setQuery = GoalSetter(queryState, 25)
                composer.g0(setQuery)
            }
            val onQuery = setQuery as (Any?) -> Unit
            composer.q(false)
            val base = M0.n_2.b
            w0.F3_2.b(query, onQuery, androidx.compose.foundation.layout.c_2.d(base, 1.0f), false, false, null,
                GrowthSlots.searchLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null,
                null, null, composer, 1573248, 12582912, 0, 8257464)
            val rowModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.layout.c_2.d(base, 1.0f), 0.0f, 8f, 1)
            val center = M0.b_2.V
            val rowPolicy = e0.t0.b(e0.m_2.a, center, composer, 48)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, rowModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, rowPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            w0.T5_2.b("Make it my main goal", e0.w0_2.a.a(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).j, composer, 6, 0, 65532)
            val mainGoalState = sixth as A0.j0_2
            val mainGoal = mainGoalState.value as Boolean
            composer.W(1972747325)
            val mainGoalChanged = composer.g(mainGoalState)
            var setMainGoal = composer.L()
            if (mainGoalChanged || setMainGoal === empty) {
                setMainGoal = GoalSetter(mainGoalState, 26)
                composer.g0(setMainGoal)
            }
            val onMainGoal = setMainGoal as (Any?) -> Unit
            composer.q(false)
            androidx.compose.material3.a_2.a(mainGoal, onMainGoal, null, null, false, null, null, composer, 0, 124)
            composer.q(true)
            val searching = (seventh as A0.j0_2).value as Boolean
            val hitsState = first as A0.j0_2
            // While searching only the "Searching…" line shows. Otherwise the no-match line
            // appears when the A0.o_2.c value of the query is at least 2 and the hit list is
            // empty. A one-character query with no hits shows neither line.
            if (searching) {
                composer.W(1581643168)
                InfoTexts.info("Searching\u2026", null, composer, 6, 2)
                composer.q(false)
            } else {
                if (A0.o_2.c(queryState.value as String) >= 2 && (hitsState.value as List<*>).isEmpty()) {
                    composer.W(1581645656)
                    InfoTexts.info("No match yet. Try a shorter or more common name. (Needs internet.)", null, composer,
                        6, 2)
                } else {
                    composer.W(1786446196)
                }
                composer.q(false)
            }
            composer.W(1581648691)
            // Each hit row's add action, ConfirmActions with selector 20, captures the role and
            // goal holders, the view model, the hit and the done callback. It is rebuilt when any
            // of them changes.
            for (hit in hitsState.value as List<TermHit>) {
                val name = hit.name
                val icon = AppIcons.add
                val tone = Tone.ACCENT
                val trailing = GrowthSlots.addIcon
                val description = "Add " + hit.name + " as a target role"
                composer.W(1972760424)
                val roleState = second as A0.j0_2
                val roleChanged = composer.g(roleState)
                val targetRoles = third as TargetRoleViewModel
                val hitChanged = roleChanged or composer.i(targetRoles) or composer.g(hit)
                val goalState = sixth as A0.j0_2
                val goalChanged = hitChanged or composer.g(goalState)
                val onDone = fourth as () -> Unit
                val changed = goalChanged or composer.g(onDone)
                var add = composer.L()
                if (changed || add === empty) {
                    val addAction = ConfirmActions(20, roleState, goalState, targetRoles, hit, onDone)
                    composer.g0(addAction)
                    add = addAction
                }
                val onAdd = add as () -> Unit
                composer.q(false)
                ActionRows.row(name, null, null, null, icon, tone, null, trailing, false, description, null, onAdd,
                    composer, 12804096, 0, 1358)
            }
            composer.q(false)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 24f))
        }
        return Unit
    }

    /**
     * Draws kind 17. It wraps ScreenContent in a Refreshing.box whose refreshing flag comes from
     * the fifth holder and whose refresh action calls GrowRefresh on the grow view model. The
     * padding and all remaining slots are passed through to ScreenContent.
     */
    private fun renderRoleSection(p1: Any?, p2: Any?, p3: Any?): Any? {
        val pad = p1 as e0.m0_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if (((if ((flags and 6) == 0) flags or (if (composer.g(pad)) 4 else 2) else flags) and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val refreshing = (fifth as A0.j0_2).value as Boolean
            composer.W(-2109018914)
            val grow = first as GrowViewModel
            val changed = composer.i(grow)
            var refresh = composer.L()
            if (changed || refresh === A0.n_2.a) {
                refresh = GrowRefresh(grow, 1)
                composer.g0(refresh)
            }
            val onRefresh = refresh as () -> Unit
            composer.q(false)
            val dialogState = third as A0.j0_2
            val draftState = fourth as A0.j0_2
            val screenState = sixth as A0.j0_2
            val navigator = second as Navigator
            val sheetState = seventh as A0.j0_2
            Refreshing.box(refreshing, onRefresh, null,
                I0.e_2.c(-1829292238, ScreenContent(pad, screenState, navigator, grow, sheetState, dialogState,
                    draftState), composer), composer, 3072, 4)
        }
        return Unit
    }

    /**
     * Draws kind 18, a profile card. Slots: first the JSON card object, second and third a label
     * with its Tone for the first chip, fourth and fifth a second label and Tone shown only when
     * the card's "found" is true, sixth PhotoUrls, seventh fallback text for the card number.
     */
    private fun renderProfileCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val panelScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val spacing = e0.m_2.g(8f)
            val base = M0.n_2.b
            val rowPolicy = e0.t0.b(spacing, M0.b_2.U, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, materialized)
            Surfaces.chip(second as String, third as Tone, null, composer, 0, 4)
            composer.W(2094806119)
            val card = first as kotlinx.serialization.json.c_2
            val found = JsonFields.bool("found", card)
            // "found" must be exactly true; a false, missing or non-boolean value hides the second
            // chip and the whole details row below.
            if (found == true) {
                Surfaces.chip(fourth as String, fifth as Tone, null, composer, 0, 4)
            }
            composer.q(false)
            composer.q(true)
            if (JsonFields.bool("found", card) == true) {
                val detailsModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, 12f, 0.0f, 0.0f, 13)
                val center = M0.b_2.V
                val detailsPolicy = e0.t0.b(e0.m_2.a, center, composer, 48)
                val detailsHash = composer.P
                val detailsLocals = composer.n()
                val detailsMaterialized = M0.a_2.d(composer, detailsModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setPolicy, detailsPolicy)
                A0.e_2.a0(composer, setLocals, detailsLocals)
                if (composer.O || composer.L() != detailsHash) {
                    O2.d_2.s(detailsHash, composer, detailsHash, setHash)
                }
                A0.e_2.a0(composer, setModifier, detailsMaterialized)
                val photoPath = JsonFields.string("photo_path", card)
                // The photo path is resolved through PhotoUrls, and the image is drawn only when
                // that yields a URL.
                val photoUrl = (sixth as PhotoUrls).resolve(photoPath)
                composer.W(2094815465)
                if (photoUrl != null) {
                    RemoteImage.show(photoUrl, "Photo on the card",
                        Clipping.clip(androidx.compose.foundation.layout.c_2.o(base, 96f, 120f), l0.e_2.b(14)), j1.i_2.a,
                        composer, 1572912, 1976)
                }
                composer.q(false)
                e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(base, 14f))
                val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = M0.a_2.d(composer, base)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setPolicy, columnPolicy)
                A0.e_2.a0(composer, setLocals, columnLocals)
                if (composer.O || composer.L() != columnHash) {
                    O2.d_2.s(columnHash, composer, columnHash, setHash)
                }
                A0.e_2.a0(composer, setModifier, columnMaterialized)
                val name = JsonFields.string("name", card)
                val nameText = name ?: ""
                w0.T5_2.b(nameText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(w0.B6_2.a) as w0.A6_2).f, composer, 0, 0, 65534)
                val cardNo = JsonFields.string("card_no", card)
                // When "card_no" is absent, the text from seventh is shown instead.
                w0.T5_2.b(cardNo ?: seventh as String, null, 0L, 0L, null, null, z1.o_2.N, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 131006)
                val tierKey = JsonFields.string("tier", card)
                // A "tier" of "verified_plus" shows "Verified+", a missing tier shows no chip, and
                // any other value shows "Verified".
                val tier = if (tierKey == "verified_plus") {
                    "Verified+"
                } else if (tierKey == null) {
                    null
                } else {
                    "Verified"
                }
                composer.W(1513786391)
                if (tier != null) {
                    Surfaces.chip("\u2713 " + tier, Tone.ACCENT,
                        androidx.compose.foundation.layout.a_2.o(base, 0.0f, 6f, 0.0f, 0.0f, 13), composer, 432, 0)
                }
                composer.q(false)
                val validUntil = JsonFields.string("valid_until", card)
                // Only the first ten characters of "valid_until" are passed to DateTexts.date, and
                // the note is drawn only when that returns text.
                val validText = DateTexts.date(validUntil?.take(10), composer)
                composer.W(1513790866)
                if (validText != null) {
                    DateTexts.note("Valid until " + validText, null, composer, 0, 2)
                }
                s0.a_2.q(composer, false, true, true)
            }
        }
        return Unit
    }

    /**
     * Draws kind 19, the verification flow. It shows a loading view, an error view, a "check
     * already running" notice, or the step screen with a progress bar, the current step's content,
     * messages and back, continue or send buttons. Slots: first VerifyViewModel, second Navigator,
     * third step list, fourth step name, fifth state holder, sixth picker target, seventh
     * PhotoUploader.
     */
    private fun renderVerificationStatus(p1: Any?, p2: Any?, p3: Any?): Any? {
        val pad = p1 as e0.m0_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if (((if ((flags and 6) == 0) flags or (if (composer.g(pad)) 4 else 2) else flags) and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val stateHolder = fifth as A0.j0_2
            val screen: UiState = (stateHolder.value as VerifyState).screen
            val loading = screen == Loading
            val base = M0.n_2.b
            if (loading) {
                composer.W(-464947465)
                States.loading(androidx.compose.foundation.layout.a_2.j(base, pad), 0, false, composer, 0, 6)
                composer.q(false)
            } else if (screen is Failed) {
                composer.W(-464945215)
                val icon = AppIcons.warning
                val message = screen.error.message
                States.error(54, 40, composer, androidx.compose.foundation.layout.a_2.j(base, pad), null, icon,
                    "Couldn't start", message, null)
                composer.q(false)
            } else {
                // The screen state is expected to be Loading, Failed or Loaded; any other UiState
                // reaches the throw.
                if (screen !is Loaded) {
                    throw O2.d_2.h(-464946416, composer, false)
                }
                composer.W(-1528187456)
                val status = (screen.value as VerifyInfo).status
                composer.W(-464938488)
                val viewModel = first as VerifyViewModel
                val recheck = viewModel.isRecheck()
                val start = M0.b_2.X
                val empty = A0.n_2.a
                val navigator = second as Navigator
                // Outside a recheck, a status of "checking" or "review" shows only the notice and
                // a done button. During a recheck the step screen is shown whatever the status.
                if (!recheck && setOf("checking", "review").contains(status)) {
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.a_2.j(base, pad), 24f)
                    val columnPolicy = e0.z.a(e0.m_2.c, start, composer, 0)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, columnModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != hash) {
                        O2.d_2.s(hash, composer, hash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    val typography = w0.B6_2.a
                    w0.T5_2.b("A check is already running", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (composer.l(typography) as w0.A6_2).h, composer, 6, 0, 65534)
                    w0.T5_2.b("We'll let you know as soon as it's done.", null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, (composer.l(typography) as w0.A6_2).k, composer, 6, 0, 65534)
                    composer.W(-593739745)
                    val navigatorChanged = composer.i(navigator)
                    var done = composer.L()
                    if (navigatorChanged || done === empty) {
                        done = VerifyNav(navigator, 3)
                        composer.g0(done)
                    }
                    val onDone = done as () -> Unit
                    composer.q(false)
                    w0.D2_2.m(onDone, null, false, null, null, null, null, null, null, VerifySlots.doneLabel, composer,
                        805306368, 510)
                    s0.a_2.q(composer, true, false, false)
                } else {
                    composer.q(false)
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(KeyboardInsets.pad(
                        androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(base, 1.0f), pad),
                        KeyboardInsets.current(composer)), 16f)
                    val gap = 12f
                    val columnPolicy = e0.z.a(e0.m_2.g(gap), start, composer, 6)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, columnModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = l1.j.f
                    A0.e_2.a0(composer, setPolicy, columnPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, locals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != hash) {
                        O2.d_2.s(hash, composer, hash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, materialized)
                    composer.W(-593729104)
                    val stateChanged = composer.g(stateHolder)
                    val steps = third as List<*>
                    val progressChanged = stateChanged or composer.i(steps)
                    var progress = composer.L()
                    if (progressChanged || progress === empty) {
                        // StepProgress captures the step list and the state holder, so the bar
                        // fraction follows the current step. Both it and the semantics are rebuilt
                        // when either input changes.
                        progress = StepProgress(steps, stateHolder, 1)
                        composer.g0(progress)
                    }
                    val progressValue = progress as () -> Float
                    composer.q(false)
                    val barModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    composer.W(-593726576)
                    val semanticsChanged = composer.g(stateHolder) or composer.i(steps)
                    var semantics = composer.L()
                    if (semanticsChanged || semantics === empty) {
                        semantics = ProgressSemantics(steps, 4, stateHolder)
                        composer.g0(semantics)
                    }
                    val progressSemantics = semantics as (Any?) -> Unit
                    composer.q(false)
                    w0.U3_2.c(progressValue, s1.m_2.b(barModifier, false, progressSemantics), 0L, 0L, 0, 0.0f, null,
                        composer, 0, 124)
                    // The step index is zero-based, so step 0 of five steps reads "Step 1 of 5".
                    w0.T5_2.b("Step " + ((stateHolder.value as VerifyState).step + 1) + " of " + steps.size, null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).n, composer, 0, 0, 65534)
                    val stepName = fourth as String
                    val pickerTarget = sixth as A0.j0_2
                    val info = screen.value
                    // The step name from fourth picks the content. Unknown names draw nothing here
                    // but still get the navigation row below, whose continue check treats them as
                    // always ready.
                    when (stepName) {
                        "basics" -> {
                            composer.W(-593716756)
                            VerifySteps.basics(stateHolder.value as VerifyState, viewModel, info as VerifyInfo, composer, 0)
                            composer.q(false)
                        }
                        "review" -> {
                            composer.W(-593707764)
                            VerifySteps.review(stateHolder.value as VerifyState, viewModel, info as VerifyInfo, composer, 0)
                            composer.q(false)
                        }
                        "selfie" -> {
                            composer.W(-593712397)
                            val current = stateHolder.value as VerifyState
                            composer.W(-593711808)
                            var pick = composer.L()
                            if (pick === empty) {
                                // Selfie and id steps share the picker target from sixth through
                                // PickerLauncher with selectors 12 and 11. The photo step uses
                                // PhotoPicker with selector 19. Each is built once, on the empty
                                // marker.
                                pick = PickerLauncher(pickerTarget, 12)
                                composer.g0(pick)
                            }
                            val onPick = pick as (Any?) -> Unit
                            composer.q(false)
                            VerifySteps.selfie(current, viewModel, onPick, composer, 384)
                            composer.q(false)
                        }
                        "id" -> {
                            composer.W(-593714824)
                            val current = stateHolder.value as VerifyState
                            val verifyInfo = info as VerifyInfo
                            composer.W(-593714080)
                            var pick = composer.L()
                            if (pick === empty) {
                                pick = PickerLauncher(pickerTarget, 11)
                                composer.g0(pick)
                            }
                            val onPick = pick as (Any?) -> Unit
                            composer.q(false)
                            VerifySteps.id(current, viewModel, verifyInfo, onPick, composer, 3072)
                            composer.q(false)
                        }
                        "intro" -> {
                            composer.W(-593718773)
                            VerifySteps.intro(stateHolder.value as VerifyState, viewModel, info as VerifyInfo, composer, 0)
                            composer.q(false)
                        }
                        "photo" -> {
                            composer.W(-593710153)
                            val current = stateHolder.value as VerifyState
                            composer.W(-593709595)
                            var pick = composer.L()
                            if (pick === empty) {
                                pick = PhotoPicker(pickerTarget, 19)
                                composer.g0(pick)
                            }
                            val onPick = pick as () -> Unit
                            composer.q(false)
                            VerifySteps.photo(current, viewModel, onPick, composer, 384)
                            composer.q(false)
                        }
                        else -> {
                            composer.W(-1225023727)
                            composer.q(false)
                        }
                    }
                    val notice = (stateHolder.value as VerifyState).message
                    composer.W(-593705174)
                    if (notice != null) {
                        w0.T5_2.b(notice, null, (composer.l(w0.P0_2.a) as w0.N0_2).w, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    }
                    if ((O2.d_2.m(composer, false, -593702609, stateHolder) as VerifyState).sent) {
                        val sentColor = (composer.l(w0.P0_2.a) as w0.N0_2).a
                        w0.T5_2.b("Sent! OC-Verify is checking your photos now. We'll notify you.", null, sentColor, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
                    }
                    composer.q(false)
                    val rowPolicy = e0.t0.b(e0.m_2.g(gap), M0.b_2.U, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = M0.a_2.d(composer, base)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setPolicy, rowPolicy)
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, rowMaterialized)
                    val rowScope = e0.w0_2.a
                    composer.W(-479076753)
                    // Back appears only after the first step, and is enabled only while the
                    // state's progress is null, so it cannot be used while an upload or send is in
                    // progress.
                    if ((stateHolder.value as VerifyState).step > 0) {
                        composer.W(-479075528)
                        val backChanged = composer.i(viewModel)
                        var back = composer.L()
                        if (backChanged || back === empty) {
                            back = viewModel::prev
                            composer.g0(back)
                        }
                        val onBack = back as () -> Unit
                        composer.q(false)
                        val backEnabled = (stateHolder.value as VerifyState).progress == null
                        val backModifier = rowScope.a(base, 1.0f, true)
                        w0.D2_2.k(onBack, backModifier, backEnabled, null, null, null, null, null, null,
                            VerifySlots.backLabel, composer, 805306368, 504)
                    }
                    composer.q(false)
                    if (stepName == "review") {
                        composer.W(-479071047)
                        // A non-null progress value is shown as the send label itself. Otherwise
                        // the label depends on whether this is a recheck. The button is busy while
                        // progress is set and enabled until sent becomes true.
                        var sendLabel = (stateHolder.value as VerifyState).progress
                        if (sendLabel == null) {
                            if (viewModel.isRecheck()) {
                                sendLabel = "Send the new photos"
                            } else {
                                sendLabel = "Send for verification"
                            }
                        }
                        val sendModifier = rowScope.a(base, 1.0f, true)
                        val sending = (stateHolder.value as VerifyState).progress != null
                        val canSend = !(stateHolder.value as VerifyState).sent
                        composer.W(-479066056)
                        val viewModelChanged = composer.i(viewModel)
                        val uploader = seventh as PhotoUploader
                        val sendChanged = viewModelChanged or composer.i(uploader) or composer.i(navigator)
                        var send = composer.L()
                        if (sendChanged || send === empty) {
                            // SubmitVerification with selector 21 captures the view model,
                            // uploader and navigator, and is rebuilt if any of them changes.
                            send = SubmitVerification(viewModel, uploader, navigator, 21)
                            composer.g0(send)
                        }
                        val onSend = send as () -> Unit
                        composer.q(false)
                        Buttons.primary(0, 0, composer, sendModifier, onSend, sendLabel, sending, canSend)
                        composer.q(false)
                    } else {
                        composer.W(-479061783)
                        val continueModifier = rowScope.a(base, 1.0f, true)
                        val current = viewModel.state.value as VerifyState
                        // The continue check reads viewModel.state rather than the stateHolder
                        // slot. For basics it passes at once when basics are locked. Otherwise it
                        // needs an age from BirthDates.age of at least 10 and under 100, an
                        // A0.o_2.c legal-name value of at least 2, and a nationality of exactly
                        // two capital letters: "GB" passes, "gb" or "GBR" fails, and age 9 or 100
                        // fails.
                        val canContinue = when (stepName) {
                            "basics" -> if (viewModel.basicsLocked()) {
                                true
                            } else {
                                val legalName = current.legalName
                                val today = LocalDate.now()
                                val nationality = current.nationality
                                val age = BirthDates.age(current.birthDate, today)
                                // Age is measured against LocalDate.now() on every pass, so the
                                // same birth date can cross a bound without any input changing.
                                age != null && A0.o_2.c(legalName) >= 2 && 10 <= age && age < 100 &&
                                    Regex("^[A-Z]{2}$").matches(nationality)
                            }
                            "selfie" -> current.selfies.size == 3
                            "id" -> (!viewModel.needsFront() || current.idFront != null) &&
                                (!viewModel.needsBack() || current.noBackSide || current.idBack != null) &&
                                (current.documentNumber.length > 0 || viewModel.isRecheck())
                            "intro" -> current.agreed
                            "photo" -> current.photo != null
                            else -> true
                        }
                        composer.W(-479059427)
                        val nextChanged = composer.i(viewModel)
                        var next = composer.L()
                        if (nextChanged || next === empty) {
                            next = NextStep(viewModel, 1)
                            composer.g0(next)
                        }
                        val onNext = next as () -> Unit
                        composer.q(false)
                        Buttons.primary(6, 4, composer, continueModifier, onNext, "Continue", false, canContinue)
                        composer.q(false)
                    }
                    s0.a_2.q(composer, true, true, false)
                }
            }
        }
        return Unit
    }

    /**
     * Draws kind 20, a path sheet for the current selection. A stage selection shows the stage
     * sheet, a group selection shows the group sheet with the item list from fifth, and an item
     * selection looks up the item by id and shows it with the formatter from sixth and the
     * navigator from seventh.
     */
    private fun renderPathSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sheetScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val sheetModifier = KeyboardInsets.pad(androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f),
                KeyboardInsets.current(composer))
            val edge = 20f
            val columnModifier = e0.f_2.j(androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.a_2.m(sheetModifier, edge, 0.0f, 2), 0.0f, 0.0f, 0.0f, edge, 7))
            val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, columnModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val selection = first as PathSelection
            val viewModel = third as PathViewModel
            val overview = second as PathOverview
            val onClose = fourth as () -> Unit
            // Any selection that is not StageSelected, GroupSelected or ItemSelected reaches the
            // throw.
            if (selection is StageSelected) {
                composer.W(-616434744)
                PathSheets.stage(selection.stage, overview, viewModel, onClose, composer, 0)
                composer.q(false)
            } else {
                val items = fifth as List<*>
                if (selection !is GroupSelected) {
                    if (selection !is ItemSelected) {
                        throw O2.d_2.h(-616436214, composer, false)
                    }
                    composer.W(-1929423242)
                    // The item is found by matching PathItem.id with the selected id. When it is
                    // no longer in the list, a short message is shown instead of the item sheet.
                    val item = items.firstOrNull { (it as PathItem).id == selection.itemId } as PathItem?
                    composer.W(-616427525)
                    var shown: Unit? = null
                    if (item != null) {
                        PathSheets.item(item, sixth as DateFormatter, viewModel, seventh as Navigator, composer, 0)
                        shown = Unit
                    }
                    composer.q(false)
                    if (shown == null) {
                        w0.T5_2.b("This item isn't on your path any more.", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    }
                    composer.q(false)
                } else {
                    composer.W(-616431799)
                    PathSheets.group(selection.group, overview, items, viewModel, onClose, composer, 0)
                    composer.q(false)
                }
            }
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws kind 21, a refreshable list whose refreshing flag comes from the MeetListState in the
     * fifth holder. The refresh action is a reference to viewModel.refresh, rebuilt when the view
     * model changes. Every slot is handed to ScreenContent with selector 6, under padding from p1.
     */
    private fun renderRefreshableList(p1: Any?, p2: Any?, p3: Any?): Any? {
        val pad = p1 as e0.m0_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if (((if ((flags and 6) == 0) flags or (if (composer.g(pad)) 4 else 2) else flags) and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val state = fifth as A0.j0_2
            val refreshing = (state.value as MeetListState).refreshing
            composer.W(-595756118)
            val viewModel = first as MeetListViewModel
            val changed = composer.i(viewModel)
            var refresh = composer.L()
            if (changed || refresh === A0.n_2.a) {
                refresh = viewModel::refresh
                composer.g0(refresh)
            }
            composer.q(false)
            val onRefresh = refresh as () -> Unit
            val listModifier = androidx.compose.foundation.layout.a_2.j(M0.n_2.b, pad)
            val sections = sixth as List<*>
            val items = second as ArrayList<*>
            val formatter = third as DateFormatter
            val extras = seventh as List<*>
            val navigator = fourth as Navigator
            Refreshing.box(refreshing, onRefresh, listModifier,
                I0.e_2.c(-197685014, ScreenContent(viewModel, items, formatter, navigator, sections, extras, state, 6),
                    composer), composer, 3072, 0)
        }
        return Unit
    }

    /**
     * Draws kind 22 by passing all seven slots, cast in order, to MeetSheets.meeting: navigator,
     * view model, options, meeting state, a one-argument callback, and two plain callbacks, the
     * last for dismissal.
     */
    private fun renderPlacementDetails(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sheetScope = p1 as e0.C_2
        val composer = p2 as A0.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val onDismiss = seventh as () -> Unit
            MeetSheets.meeting(first as Navigator, second as MeetViewModel, third as MeetOptions, fourth as MeetState,
                fifth as (Any?) -> Unit, sixth as () -> Unit, onDismiss, composer, 0)
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 to 3 and 7 are drawn inline, kinds 4 to 22 go to the private
     * render methods, and every other value, negative or above 22, draws the offer decision card.
     * Each branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val base = M0.n_2.b
        val empty = A0.n_2.a
        when (kind) {
            // Kind 0, a staff member sheet. A role chip group is bound to the fifth holder,
            // followed by a save button and a remove button. Slots: first StaffMember, second
            // OfficeViewModel, third OfficeSession, fourth StaffDirectory, fifth role holder,
            // sixth saving flag holder, seventh sheet holder.
            0 -> {
                val sheetScope = p1 as e0.C_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, base)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != hash) {
                        O2.d_2.s(hash, composer, hash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    w0.T5_2.b("Role", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).m, composer, 6, 0, 65534)
                    val chipSpacing = e0.m_2.g(6f)
                    val roleState = fifth as A0.j0_2
                    e0.Q_2.a(null, chipSpacing, null, 0, 0, null,
                        I0.e_2.c(-1109720339, ChoiceChipsContent(roleState, 0), composer), composer, 1572912, 61)
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val savingState = sixth as A0.j0_2
                    val saving = savingState.value as Boolean
                    val role = roleState.value as String
                    val member = first as StaffMember
                    // Save is enabled only when the chosen role differs from the member's role and
                    // the member's status is "active". Changing the role of an inactive member
                    // leaves it disabled.
                    val roleChanged = role != member.role && member.status == "active"
                    composer.W(1893918235)
                    val office = second as OfficeViewModel
                    val officeChanged = composer.i(office)
                    val session = third as OfficeSession
                    val sessionChanged = officeChanged or composer.i(session)
                    val directory = fourth as StaffDirectory
                    val changed = sessionChanged or composer.g(directory) or composer.g(member) or composer.g(roleState)
                    var save = composer.L()
                    val sheet = seventh as A0.j0_2
                    if (changed || save === empty) {
                        // SheetActions with selector 0 saves the role and ConfirmActions with
                        // selector 0 removes the member. Both capture the office, session,
                        // directory and member; the save action also captures the role holder.
                        // Each is rebuilt when one of those changes.
                        save = SheetActions(office, session, directory, member, roleState, sheet, 0)
                        composer.g0(save)
                    }
                    val onSave = save as () -> Unit
                    composer.q(false)
                    Buttons.primary(54, 0, composer, fullWidth, onSave, "Save role", saving, roleChanged)
                    // The remove button is enabled only while the saving holder is false, so it
                    // cannot start during a save.
                    val notSaving = !(savingState.value as Boolean)
                    val removeModifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(base, 1.0f), 48f, 0.0f, 2)
                    composer.W(1893924563)
                    val removeChanged = composer.g(member) or composer.i(office) or composer.i(session) or
                        composer.g(directory)
                    var remove = composer.L()
                    if (removeChanged || remove === empty) {
                        remove = ConfirmActions(member, office, session, directory, sheet, 0)
                        composer.g0(remove)
                    }
                    val onRemove = remove as () -> Unit
                    composer.q(false)
                    w0.D2_2.k(onRemove, removeModifier, notSaving, null, null, null, null, null, null,
                        I0.e_2.c(1024261434, ChipRowContent(0, member), composer), composer, 805306416, 504)
                    composer.q(true)
                }
                return Unit
            }
            // Kind 1, a graduate sheet. It shows the status hint, an optional headline, tags and
            // note, and a destination chip group with a detail field and a save button. The slots
            // are as packed by the graduate constructor.
            1 -> {
                val sheetScope = p1 as e0.C_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val columnModifier = KeyboardInsets.pad(base, KeyboardInsets.current(composer))
                    val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, columnModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != hash) {
                        O2.d_2.s(hash, composer, hash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    val graduate = first as Graduate
                    Hints.hint(GraduateStatus.label(graduate.status), null, composer, 0, 2)
                    composer.W(-898978230)
                    val headline = graduate.headline
                    if (headline != null) {
                        w0.T5_2.b(headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(w0.B6_2.a) as w0.A6_2).j, composer, 0, 0, 65534)
                    }
                    composer.q(false)
                    composer.W(-898975505)
                    if (!graduate.tags.isEmpty()) {
                        val tagSpacing = 6f
                        e0.Q_2.a(null, e0.m_2.g(tagSpacing), e0.m_2.g(tagSpacing), 0, 0, null,
                            I0.e_2.c(1627028355, ChipRowContent(3, graduate), composer), composer, 1573296, 57)
                    }
                    composer.q(false)
                    composer.W(-898968400)
                    val note = graduate.note
                    if (note != null) {
                        Surfaces.card(androidx.compose.foundation.layout.c_2.d(base, 1.0f), null, 0L, 0.0f,
                            I0.e_2.c(-1626657797, NoteContent(note, 3), composer), composer, 24582, 14)
                    }
                    composer.q(false)
                    w0.T5_2.b("Where are they now?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.l(w0.B6_2.a) as w0.A6_2).m, composer, 6, 0, 65534)
                    val chipSpacing = e0.m_2.g(6f)
                    val destinationState = sixth as A0.j0_2
                    e0.Q_2.a(null, chipSpacing, null, 0, 0, null,
                        I0.e_2.c(-121182082, ChoiceChipsContent(destinationState, 7), composer), composer, 1572912, 61)
                    val detailState = fifth as A0.j0_2
                    val detail = detailState.value as String
                    val detailModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    composer.W(-898952630)
                    val detailChanged = composer.g(detailState)
                    var setDetail = composer.L()
                    if (detailChanged || setDetail === empty) {
                        setDetail = TextSetter(detailState, 16)
                        composer.g0(setDetail)
                    }
                    val onDetail = setDetail as (Any?) -> Unit
                    composer.q(false)
                    w0.F3_2.b(detail, onDetail, detailModifier, false, false, null, GraduateSheetSlots.detailLabel, null,
                        null, null, null, null, null, false, null, null, null, false, 0, 2, null, null, null, composer,
                        1573248, 805306368, 0, 7864248)
                    val saveModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val saving = (seventh as A0.j0_2).value as Boolean
                    // Changes are detected against the graduate. A different destination is always
                    // dirty. With the same destination, a null saved detail counts as "", so
                    // typing nothing keeps save disabled, while typing "x" enables it.
                    val dirty = if ((destinationState.value as String?) == graduate.destination) {
                        val currentDetail = detailState.value as String
                        val savedDetail = graduate.destinationDetail
                        currentDetail != (savedDetail ?: "")
                    } else {
                        true
                    }
                    composer.W(-898942782)
                    val office = second as OfficeViewModel
                    val officeChanged = composer.i(office)
                    val session = third as OfficeSession
                    val changed = officeChanged or composer.i(session) or composer.i(graduate) or
                        composer.g(destinationState) or composer.g(detailState)
                    var save = composer.L()
                    if (changed || save === empty) {
                        val sheet = fourth as A0.j0_2
                        // SheetActions with selector 3 captures the two holders, the office,
                        // session, graduate and sheet. It is rebuilt when the office, session,
                        // graduate or either holder changes.
                        save = SheetActions(office, session, graduate, destinationState, detailState, sheet, 3)
                        composer.g0(save)
                    }
                    val onSave = save as () -> Unit
                    composer.q(false)
                    Buttons.primary(54, 0, composer, saveModifier, onSave, "Save", saving, dirty)
                    composer.q(true)
                }
                return Unit
            }
            // Kind 2, the invite sheet: a hint, an emails field with a count of valid emails from
            // first, cohort and year fields, and a send button. The three field setters are built
            // once, on the empty marker.
            2 -> {
                val sheetScope = p1 as e0.C_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val columnModifier = KeyboardInsets.pad(base, KeyboardInsets.current(composer))
                    val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, columnModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != hash) {
                        O2.d_2.s(hash, composer, hash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    Hints.hint("Students get an email and join the placement roster only if they agree.", null, composer,
                        6, 2)
                    val emailsState = fifth as A0.j0_2
                    val emails = emailsState.value as String
                    val emailOptions = m0.U_2(0, null, 6, 0, 123)
                    val emailsModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    composer.W(-1804200122)
                    var setEmails = composer.L()
                    if (setEmails === empty) {
                        setEmails = InviteFieldSetter(emailsState, 7)
                        composer.g0(setEmails)
                    }
                    val onEmails = setEmails as (Any?) -> Unit
                    composer.q(false)
                    w0.F3_2.b(emails, onEmails, emailsModifier, false, false, null, InviteSheetSlots.emailsLabel, null,
                        null, null, null, null, null, false, null, emailOptions, null, false, 0, 4, null, null, null,
                        composer, 1573296, 805502976, 0, 7831480)
                    val validEmails = first as List<*>
                    // The count is the size of the validated list in first, not of the raw text:
                    // one entry reads "1 valid email", and zero or two read "0 valid emails" and
                    // "2 valid emails".
                    Hints.hint(validEmails.size.toString() + " valid email" + (if (validEmails.size == 1) "" else "s"),
                        null, composer, 0, 2)
                    val cohortState = sixth as A0.j0_2
                    val cohort = cohortState.value as String
                    val cohortModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    composer.W(-1804189022)
                    var setCohort = composer.L()
                    if (setCohort === empty) {
                        setCohort = InviteFieldSetter(cohortState, 8)
                        composer.g0(setCohort)
                    }
                    val onCohort = setCohort as (Any?) -> Unit
                    composer.q(false)
                    w0.F3_2.b(cohort, onCohort, cohortModifier, false, false, null, InviteSheetSlots.cohortLabel, null,
                        null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
                        1573296, 12582912, 0, 8257464)
                    val yearState = seventh as A0.j0_2
                    val year = yearState.value as String
                    val yearOptions = m0.U_2(0, null, 3, 0, 123)
                    val yearModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    composer.W(-1804183883)
                    var setYear = composer.L()
                    if (setYear === empty) {
                        setYear = InviteFieldSetter(yearState, 9)
                        composer.g0(setYear)
                    }
                    val onYear = setYear as (Any?) -> Unit
                    composer.q(false)
                    w0.F3_2.b(year, onYear, yearModifier, false, false, null, InviteSheetSlots.yearLabel, null, null,
                        null, null, null, null, false, null, yearOptions, null, true, 0, 0, null, null, null, composer,
                        1573296, 12779520, 0, 8224696)
                    val sendModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val sending = ((fourth as A0.j0_2).value as InviteState).sending
                    // Send needs at least one valid email. ConfirmActions with selector 3 captures
                    // the cohort and year holders, the view model, the list and the done callback.
                    val hasEmails = !validEmails.isEmpty()
                    composer.W(-1804172377)
                    val invites = second as InviteViewModel
                    val invitesChanged = composer.i(invites) or composer.i(validEmails)
                    val onDone = third as () -> Unit
                    val changed = invitesChanged or composer.g(onDone)
                    var send = composer.L()
                    if (changed || send === empty) {
                        send = ConfirmActions(3, cohortState, yearState, invites, validEmails, onDone)
                        composer.g0(send)
                    }
                    val onSend = send as () -> Unit
                    composer.q(false)
                    Buttons.primary(54, 0, composer, sendModifier, onSend, "Send invites", sending, hasEmails)
                    composer.q(true)
                }
                return Unit
            }
            // Kind 3, a portfolio project card built from a JSON object in first. It shows a title
            // row coloured by the Tone in sixth, an optional featured chip, tagline, a role and
            // dates line, a tag row styled by seventh, and a share button for public projects.
            3 -> {
                val panelScope = p1 as e0.C_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val center = M0.b_2.V
                    val rowBase = M0.n_2.b
                    val rowPolicy = e0.t0.b(e0.m_2.a, center, composer, 48)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, rowBase)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, rowPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != hash) {
                        O2.d_2.s(hash, composer, hash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    val rowScope = e0.w0_2.a
                    e0.s_2.a(androidx.compose.foundation.a_2.b(Clipping.clip(
                        androidx.compose.foundation.layout.c_2.n(rowBase, 12f), l0.e_2.a), (sixth as Tone).color,
                        T0.K_2.a), composer, 0)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(rowBase, 8f))
                    val project = first as kotlinx.serialization.json.c_2
                    val title = JsonFields.string("title", project)
                    // A missing "title" shows "Project" so the row is never empty.
                    val titleText = title ?: "Project"
                    val typography = w0.B6_2.a
                    val titleStyle = (composer.l(typography) as w0.A6_2).h
                    w0.T5_2.b(titleText, rowScope.a(rowBase, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
                    composer.W(1844062690)
                    val featured = JsonFields.bool("featured", project)
                    if (featured == true) {
                        Surfaces.chip("\u2605 Featured", Tone.NEUTRAL, null, composer, 54, 4)
                    }
                    composer.q(false)
                    composer.q(true)
                    val tagline = JsonFields.string("tagline", project)
                    composer.W(-1305805992)
                    if (tagline != null) {
                        w0.T5_2.b(tagline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as w0.A6_2).k, composer, 0, 0, 65534)
                    }
                    composer.q(false)
                    val role = JsonFields.string("role", project)
                    val dates = DateTexts.range(JsonFields.string("start_date", project),
                        JsonFields.string("end_date", project), JsonFields.bool("is_ongoing", project) == true, composer)
                    // The date range is dropped when DateTexts.range returns blank text, and a
                    // missing role is skipped. With only a role, the line is that role with no
                    // separator.
                    val meta = listOfNotNull(role, if (dates.isBlank()) null else dates).joinToString(" \u00b7 ")
                    val metaStyle = (composer.l(typography) as w0.A6_2).l
                    w0.T5_2.b(meta, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, metaStyle, composer, 0, 0, 65530)
                    val gap = 6f
                    val tagsModifier = androidx.compose.foundation.layout.a_2.o(rowBase, 0.0f, gap, 0.0f, 0.0f, 13)
                    val horizontalSpacing = e0.m_2.g(gap)
                    val verticalSpacing = e0.m_2.g(gap)
                    val tagStyle = seventh as TagStyle
                    e0.Q_2.a(tagsModifier, horizontalSpacing, verticalSpacing, 0, 0, null,
                        I0.e_2.c(1195955219, DetailContent(project, 27, tagStyle), composer), composer, 1573302, 56)
                    // Share appears only when "is_public" is exactly true and the slug in second
                    // is non-null. The action captures the scope, context, project, sharer and
                    // slug and is rebuilt when any of them changes.
                    if (JsonFields.bool("is_public", project) == true) {
                        val slug = second as String?
                        if (slug != null) {
                            composer.W(-1305773013)
                            val scope = third as p9.c_2
                            val scopeChanged = composer.i(scope) or composer.i(fourth as Context) or
                                composer.i(project) or composer.i(fifth as LinkSharer)
                            val changed = composer.g(slug) or scopeChanged
                            var share = composer.L()
                            if (changed || share === empty) {
                                val context = fourth as Context
                                val sharedProject = first as kotlinx.serialization.json.c_2
                                val sharer = fifth as LinkSharer
                                val sharedSlug = second as String
                                share = ShareActions(scope, context, sharedProject, sharer, sharedSlug, 1)
                                composer.g0(share)
                            }
                            val onShare = share as () -> Unit
                            composer.q(false)
                            w0.D2_2.m(onShare, null, false, null, null, null, null, null, null, PortfolioSlots.shareLabel,
                                composer, 805306368, 510)
                        }
                    }
                }
                return Unit
            }
            4 -> return renderChallengeDetail(p1, p2, p3)
            5 -> return renderDeleteResumeSheet(p1, p2, p3)
            6 -> return renderProfileEditSheet(p1, p2, p3)
            // Kind 7, a single full-width "Save job & score" button. SaveActions with selector 8
            // captures the scope, view model, row, job text, score form, feedback and snackbar
            // host, and is rebuilt when any of them changes.
            7 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    composer.W(857184732)
                    val scope = first as p9.c_2
                    val rowsChanged = composer.i(scope) or composer.i(second as ResumesViewModel) or
                        composer.i(third as ResumeRow)
                    val jobText = fourth as String
                    val changed = rowsChanged or composer.g(jobText) or composer.i(fifth as JobScoreForm) or
                        composer.g(sixth as UiFeedback) or composer.g(seventh as w0.e5_2)
                    var save = composer.L()
                    if (changed || save === empty) {
                        val form = fifth as JobScoreForm
                        val resumes = second as ResumesViewModel
                        val row = third as ResumeRow
                        val feedback = sixth as UiFeedback
                        val snackbar = seventh as w0.e5_2
                        save = SaveActions(scope, resumes, row, jobText, form, feedback, snackbar, 8)
                        composer.g0(save)
                    }
                    val onSave = save as () -> Unit
                    composer.q(false)
                    Buttons.primary(54, 12, composer, fullWidth, onSave, "Save job & score", false, false)
                }
                return Unit
            }
            8 -> return renderOutreachPanel(p1, p2, p3)
            9 -> return renderInterviewCard(p1, p2, p3)
            10 -> return renderAlumniRequestPanel(p1, p2, p3)
            11 -> return renderCertificatePanel(p1, p2, p3)
            12 -> return renderAiReplyPanel(p1, p2, p3)
            13 -> return renderDeleteLetterSheet(p1, p2, p3)
            14 -> return renderLetterActions(p1, p2, p3)
            15 -> return renderSavedItem(p1, p2, p3)
            16 -> return renderTermSearchSheet(p1, p2, p3)
            17 -> return renderRoleSection(p1, p2, p3)
            18 -> return renderProfileCard(p1, p2, p3)
            19 -> return renderVerificationStatus(p1, p2, p3)
            20 -> return renderPathSheet(p1, p2, p3)
            21 -> return renderRefreshableList(p1, p2, p3)
            22 -> return renderPlacementDetails(p1, p2, p3)
            else -> {
                val cardScope = p1 as e0.C_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    CardTexts.title("Decide", null, composer, 6, 2)
                    val top = M0.b_2.U
                    val rowBase = M0.n_2.b
                    val checkboxRole = s1.h_2(1)
                    composer.W(81241798)
                    var toggle = composer.L()
                    val readTerms = fifth as A0.j0_2
                    if (toggle === empty) {
                        toggle = Toggles(readTerms, 21)
                        composer.g0(toggle)
                    }
                    val onToggle = toggle as () -> Unit
                    composer.q(false)
                    // The whole terms row is made clickable with the checkbox role and the same
                    // toggle, so tapping the text flips the read-terms holder too.
                    val termsModifier = androidx.compose.foundation.a_2.e(rowBase, false, null, checkboxRole, onToggle, 3)
                    val termsPolicy = e0.t0.b(e0.m_2.a, top, composer, 48)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, termsModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = l1.j.f
                    A0.e_2.a0(composer, setPolicy, termsPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, locals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != hash) {
                        O2.d_2.s(hash, composer, hash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, materialized)
                    w0.o0_2.a(readTerms.value as Boolean, null, null, false, null, null, composer, 48, 60)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(rowBase, 4f))
                    val offer = fourth as OfferDto
                    // The revision is shown only when materialVersion is above 1: version 3 with
                    // materialVersion 2 reads "(v3, revision 2)", and with materialVersion 1 it
                    // reads "(v3)".
                    w0.T5_2.b("I've read the terms of this version (v" + offer.version +
                        (if (offer.materialVersion > 1) ", revision " + offer.materialVersion else "") + ").", null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65534)
                    val termsRead = O2.d_2.m(composer, true, 81252997, readTerms) as Boolean
                    val viewModel = third as OfferDecisionViewModel
                    val decision = second as String?
                    val checks = first as OfferChecks?
                    if (termsRead && (checks == null || !checks.acknowledged)) {
                        val ackEnabled = decision == null
                        composer.W(81255469)
                        val ackChanged = composer.i(viewModel) or composer.i(offer)
                        var acknowledge = composer.L()
                        if (ackChanged || acknowledge === empty) {
                            acknowledge = OfferAck(viewModel, 11, offer)
                            composer.g0(acknowledge)
                        }
                        val onAcknowledge = acknowledge as () -> Unit
                        composer.q(false)
                        w0.D2_2.m(onAcknowledge, null, ackEnabled, null, null, null, null, null, null,
                            OfferSlots.acknowledgeLabel, composer, 805306368, 506)
                    }
                    composer.q(false)
                    val noteState = sixth as A0.j0_2
                    val note = noteState.value as String
                    val noteModifier = androidx.compose.foundation.layout.c_2.d(rowBase, 1.0f)
                    composer.W(81258641)
                    var setNote = composer.L()
                    if (setNote === empty) {
                        setNote = NoteSetter(noteState, 17)
                        composer.g0(setNote)
                    }
                    val onNote = setNote as (Any?) -> Unit
                    composer.q(false)
                    w0.F3_2.b(note, onNote, noteModifier, false, false, null, OfferSlots.noteLabel, null, null, null,
                        null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 1573296, 0, 0,
                        8388536)
                    composer.W(81262331)
                    // The blocker note appears only when checks exist and forbid accepting; with
                    // null checks it is hidden.
                    if (checks != null && !checks.canAccept) {
                        CardTexts.note("Clear the blockers above first. Accept stays locked until then; Decline is always possible.",
                            null, composer, 6, 2)
                    }
                    composer.q(false)
                    val gap = 8f
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(rowBase, gap))
                    val buttonsPolicy = e0.t0.b(e0.m_2.g(gap), top, composer, 6)
                    val buttonsHash = composer.P
                    val buttonsLocals = composer.n()
                    val buttonsModifier = M0.a_2.d(composer, rowBase)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setPolicy, buttonsPolicy)
                    A0.e_2.a0(composer, setLocals, buttonsLocals)
                    if (composer.O || composer.L() != buttonsHash) {
                        O2.d_2.s(buttonsHash, composer, buttonsHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, buttonsModifier)
                    // Accept needs no decision in progress and either no checks or checks that
                    // allow it. It shows busy only while the decision is "accept".
                    val canAccept = decision == null && (checks == null || checks.canAccept)
                    val accepting = decision == "accept"
                    composer.W(-1548754183)
                    val acceptChanged = composer.i(viewModel) or composer.i(offer)
                    var accept = composer.L()
                    if (acceptChanged || accept === empty) {
                        accept = AcceptOffer(viewModel, offer, noteState)
                        composer.g0(accept)
                    }
                    val onAccept = accept as () -> Unit
                    composer.q(false)
                    AcceptButtons.accept(6, 4, composer, null, onAccept, "Accept", accepting, canAccept)
                    val canDecline = decision == null
                    composer.W(-1548750960)
                    // The decline toggle captures only the seventh holder and is built once, on
                    // the empty marker. Decline stays enabled whatever the checks say, until a
                    // decision is under way.
                    var decline = composer.L()
                    if (decline === empty) {
                        val declineState = seventh as A0.j0_2
                        decline = Toggles(declineState, 22)
                        composer.g0(decline)
                    }
                    val onDecline = decline as () -> Unit
                    composer.q(false)
                    w0.D2_2.k(onDecline, null, canDecline, null, null, null, null, null, null, OfferSlots.declineLabel,
                        composer, 805306374, 506)
                    composer.q(true)
                    CardTexts.note("Recording a decision here sends nothing to the employer.", null, composer, 6, 2)
                }
                return Unit
            }
        }
    }
}
