/*
 * Renders one of thirty small screen fragments (verification banners, result badges, posting
 * cards, scorecard headers, link editors and more) from one Function3 object whose integer kind is
 * fixed at construction. Each invoke call passes a scope or lazy item, a composer cast to A0.s_2
 * and a flags Number; invoke dispatches on kind to one private method, and each method first tests
 * the flags and composer.C() before drawing anything. The fields first and second carry the data
 * each block needs and are cast to the expected type inside the method, so a caller must pair
 * every kind with matching objects or the cast fails at runtime. Click and change handlers are
 * read through composer.L(), rebuilt only when their inputs test as changed, and stored with
 * composer.g0().
 */
package app.ui

import app.ai.ui.FilterOption
import app.account2.AccountKind
import app.auth.AuthComposables
import app.auth.AuthModeLambda
import app.auth.AuthUi
import app.auth.AuthViewModel
import app.data.JsonFields
import app.data.UnknownError
import app.feature.Navigator
import app.feature.proof.ProofViewModel
import app.pow.HeadingSemanticsLambda
import app.navigation.PowExamples
import app.navigation.PowStarted
import app.pow.ProofRetryLambda
import app.practice.AnswerFeedback
import app.practice.MockInterviewViewModel
import app.practice.MockSession
import app.practice.PracticeComposables
import app.interview.PracticeUiState
import app.interview.PracticeViewModel
import app.practice.screens.MockSessionPanel
import app.profile.ProfileCard
import app.profile.links.AddLinkLambda
import app.profile.links.LinkComposables
import app.profile.links.LinkEditLambda
import app.profile.links.LinkLabelLambda
import app.profile.links.LinkPlatforms
import app.proof.ProofUiState
import app.resume.ResumeUiState
import app.resume.actions.RetryAction
import app.session.SessionState
import app.ui.components.Load
import app.ui.components.StatusIcons
import app.ui.kit.SelectIcons
import app.ui.kit.VerificationBadges
import app.ui.progress.ProgressBars
import app.ui.theme.Tone
import app.ui.widgets.Badges
import app.ui.widgets.Buttons
import app.ui.widgets.LoadStates
import kotlin.math.roundToInt

/**
 * Lambda body for the screen content. The [kind] picks which block runs.
 */
class ScreenContentLambda7 : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Selects the block run by invoke; values 0 to 28 map to named methods, and any other value,
     * including 29 or a negative number, falls through to renderExamples.
     */
    val kind: Int
    /**
     * Secondary captured object whose type depends on kind, for example a Navigator for kind 2, a
     * SessionState for kinds 1 and 15, and a view model for the load-failure kinds 5, 8, 10 and
     * 17.
     */
    val second: Any?
    val first: Any?

    constructor(second: Navigator, first: Verification) {
        // This typed constructor always sets kind 2, the only block that reads second as Navigator
        // and first as Verification for an open-verification button.
        this.kind = 2
        this.second = second
        this.first = first
    }

    /**
     * General constructor; nothing here checks that first and second match the casts performed by
     * the method that kind selects.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Arguments arrive in Function3 order: p1 is the scope or lazy item, p2 the composer, p3 the
     * flags as a Number; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> renderVerificationStatus(p1, p2, p3)
            1 -> renderVerificationMessage(p1, p2, p3)
            2 -> renderOpenVerification(p1, p2, p3)
            3 -> renderInterviewerStat(p1, p2, p3)
            4 -> renderResultBadges(p1, p2, p3)
            5 -> renderProgressFailed(p1, p2, p3)
            6 -> renderResultSummary(p1, p2, p3)
            7 -> renderSelectAllButton(p1, p2, p3)
            8 -> renderPipelineFailed(p1, p2, p3)
            9 -> renderPostingCard(p1, p2, p3)
            10 -> renderRoundsFailed(p1, p2, p3)
            11 -> renderScorecardHeader(p1, p2, p3)
            12 -> renderLoadFailed(p1, p2, p3)
            13 -> renderPaddedColumn(p1, p2, p3)
            14 -> renderDecisionSummary(p1, p2, p3)
            15 -> renderLinkedInfo(p1, p2, p3)
            16 -> renderTextField(p1, p2, p3)
            17 -> renderMembersLoader(p1, p2, p3)
            18 -> renderStaffCards(p1, p2, p3)
            19 -> renderConnectButton(p1, p2, p3)
            20 -> renderTabs(p1, p2, p3)
            21 -> renderSegmentedRow(p1, p2, p3)
            22 -> renderScorePanel(p1, p2, p3)
            23 -> renderItemAction(p1, p2, p3)
            24 -> renderMockSession(p1, p2, p3)
            25 -> renderResumeError(p1, p2, p3)
            26 -> renderSheet(p1, p2, p3)
            27 -> renderSkillTags(p1, p2, p3)
            28 -> renderProofStatus(p1, p2, p3)
            else -> renderExamples(p1, p2, p3)
        }
    }

    /**
     * Draws a status banner for the Verification in first, with second needed only as a fallback
     * source for the subtitle.
     */
    private fun renderVerificationStatus(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        // The 0x11 mask keeps bits 0 and 4; only when they equal exactly 16 and composer.C()
        // returns true is composer.P() called and nothing drawn. For example flags 16 takes that
        // path when C() is true, while flags 17 or 0 always draw. The other methods repeat this
        // test unless noted.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val steps = VerificationSteps.steps
            val verification = first as Verification
            val status = verification.status
            // Known status codes get fixed titles; any other code, such as one added on the server
            // later, is passed to Formats.humanize instead of being dropped.
            val title = when (status) {
                "rejected" -> "Not approved"
                "in_review" -> "Being reviewed"
                "needs_info" -> "We need a little more"
                "draft" -> "Not sent yet"
                "submitted" -> "Sent for review"
                "awaiting_payment" -> "Waiting for the fee"
                "approved" -> "Verified"
                else -> Formats.humanize(status)
            }
            // subjectName wins when present; only when it is null is second cast to OrgSummary, so
            // second is unused for verifications that carry a subject name.
            val subtitle = verification.subjectName ?: (second as OrgSummary).name
            val icon = StatusIcons.verification
            // Only approved, needs_info and rejected get a distinct tone; every other status,
            // including in_review and submitted, shares NEUTRAL.
            val tone = when (status) {
                "approved" -> Tone.SUCCESS
                "needs_info" -> Tone.WARNING
                "rejected" -> Tone.DANGER
                else -> Tone.NEUTRAL
            }
            // The longer instruction text is chosen only for draft and needs_info, the two states
            // where the user still has to supply documents; every other status shows the
            // notification line.
            Badges.banner(
                title, null, subtitle,
                if (setOf("draft", "needs_info").contains(status))
                    "Add the documents below. Registration numbers, domain proof and the fee are on the web."
                else "We'll notify you when the review is done.",
                icon, tone, null, null, composer, 24576, 194
            )
        }
    }

    /**
     * Draws one verification thread message: an author and date meta line, then the body text.
     */
    private fun renderVerificationMessage(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val message = first as VerificationMessage
            // A message with fromReviewer set is attributed to the review team label; all other
            // messages read as "You".
            val author = if (message.fromReviewer) "One-Career review" else "You"
            val zone = (second as SessionState).timeZone()
            // A blank formatted date becomes null so the separator is left out; for example a
            // blank date yields suffix "" and the meta line is just the author.
            val sentAt = UiKit.formatDate(message.sentAt, zone).ifBlank { null }
            val suffix = if (sentAt == null) "" else " \u00b7 $sentAt"
            UiKit.metaText(author + suffix, null, composer, 0, 2)
            // The body style is the k field of the w0.A6_2 object read through
            // composer.l(w0.B6_2.a), the same source the other text blocks use for their styles.
            val style = (composer.l(w0.B6_2.a) as w0.A6_2).k
            w0.T5_2.b(message.body, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65534)
        }
    }

    /**
     * Draws a single button that opens the Verification in first through the Navigator in second.
     */
    private fun renderOpenVerification(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            composer.W(1343870942)
            val navigator = second as Navigator
            val navigatorChanged = composer.i(navigator)
            val verification = first as Verification
            // composer.i is checked for both navigator and verification, so the handler is
            // replaced when either returns true, or when the stored value is A0.n_2.a on the first
            // pass.
            val invalid = navigatorChanged or composer.i(verification)
            var cached = composer.L()
            if (invalid || cached === A0.n_2.a) {
                cached = ActionLambda(navigator, 0, verification)
                composer.g0(cached)
            }
            // The cached object is cast back to a no-argument function; ActionLambda must
            // therefore be usable as one or the cast fails.
            val onClick = cached as () -> Unit
            composer.q(false)
            w0.D2_2.m(onClick, androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48f, 0.0f, 2), false, null, null,
                null, null, null, null, VerificationComposables.openLabel, composer, 805306416, 508)
        }
    }

    /**
     * Draws an interviewer calibration line: a row holding the name and a calibration pill,
     * followed by a summary meta line under it.
     */
    private fun renderInterviewerStat(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Row node
            val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, M0.n_2.b)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, rowPolicy)
            A0.e_2.a0(composer, l1.j.e, rowLocals)
            val setHash = l1.j.g
            // The hash setter O2.d_2.s is called only when composer.O is true or composer.L()
            // differs from rowHash, so an unchanged hash is not written again; the other row, box
            // and column nodes below repeat this check.
            if (composer.O || composer.L() != rowHash) {
                O2.d_2.s(rowHash, composer, rowHash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, rowModifier)
            // first is read only after the row's policy, locals and hash have been set, so the
            // name and pill are emitted as the row's children.
            val stat = first as InterviewerStat
            val nameStyle = (composer.l(w0.B6_2.a) as w0.A6_2).i
            w0.T5_2.b(stat.name, e0.w0_2.a.a(M0.n_2.b, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, nameStyle, composer, 0, 0, 65532)
            val labels = CalibrationLabels.labels
            val calibration = second as String
            // A calibration code missing from CalibrationLabels.labels is shown as the raw code,
            // so new codes still render.
            val label = labels[calibration] ?: calibration
            // Note that harsh maps to ACCENT rather than DANGER; any code other than the three
            // listed stays NEUTRAL.
            val tone = when (calibration) {
                "aligned" -> Tone.SUCCESS
                "lenient" -> Tone.WARNING
                "harsh" -> Tone.ACCENT
                else -> Tone.NEUTRAL
            }
            Badges.pill(label, tone, null, composer, 0, 4)
            composer.q(true)
            // The summary line joins rounds, scorecards, a relative submit time and the average;
            // the average goes through Formats.decimal with argument 1 and is shown over 5.
            val submitted = Formats.dates.relative(stat.lastSubmittedAt)
            val average = Formats.decimal(stat.averageScore, 1)
            UiKit.metaText(
                "${stat.rounds} rounds \u00b7 ${stat.scorecards} scorecards \u00b7 submitted $submitted \u00b7 average $average/5",
                null, composer, 0, 2
            )
        }
    }

    /**
     * Draws the pill row for one CandidateResult in first, with second supplying the
     * ResultsUiState that controls whether trust is shown.
     */
    private fun renderResultBadges(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.Y_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val result = first as CandidateResult
            val integrity = result.integrity
            composer.W(-2140838784)
            // The integrity pill appears only when integrity is non-null; a code missing from
            // IntegrityLabels.labels is shown as-is.
            if (integrity != null) {
                val label = IntegrityLabels.labels[integrity]
                Badges.pill(
                    label ?: integrity,
                    if (integrity == "continuous") Tone.SUCCESS else if (integrity == "discuss") Tone.DANGER else Tone.WARNING,
                    null, composer, 0, 4
                )
            }
            composer.q(false)
            composer.W(-2140833344)
            // Two conditions must both hold for the trust pill: the screen's showTrust flag and a
            // non-null trust value on the result.
            if ((second as ResultsUiState).showTrust) {
                val trust = result.trust
                if (trust != null) {
                    val value = trust.toDouble()
                    // Grades use inclusive lower bounds: 80 and above is A, 65 to below 80 is B,
                    // 50 to below 65 is C, anything lower is D. The number is truncated, so 72.8
                    // reads "Trust B · 72" and 79.9 reads "Trust B · 79".
                    val grade = if (value >= 80.0) "A" else if (value >= 65.0) "B" else if (value >= 50.0) "C" else "D"
                    Badges.pill("Trust $grade \u00b7 ${value.toInt()}", Tone.ACCENT, null, composer, 48, 4)
                }
            }
            composer.q(false)
            val status = result.status
            val decision = result.decision
            // Decision takes priority over status and is shown unchanged; only the status fallback
            // has underscores replaced, so status in_review reads "in review", and with both null
            // the pill reads "pending" while statusTone receives null.
            Badges.pill(
                decision ?: (status ?: "pending").replace('_', ' '),
                UiKit.statusTone(decision ?: status), null, composer, 0, 4
            )
            composer.W(-2140824121)
            val ungraded = result.ungraded
            // The grading pill appears only for a positive count; zero or a negative value shows
            // nothing.
            if (ungraded > 0) {
                Badges.pill("$ungraded to grade", Tone.WARNING, null, composer, 48, 4)
            }
            composer.q(false)
            // The similar-answers pill depends only on that exact string being present in
            // result.flags.
            if (result.flags.contains("similar_answers")) {
                Badges.pill("Similar answers", Tone.DANGER, null, composer, 54, 4)
            }
        }
    }

    /**
     * Shows the load failure held in first with a retry that calls refreshProgress on the
     * ProgressViewModel in second.
     */
    private fun renderProgressFailed(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // first must be a Load.Failed; any other Load state in first fails the cast.
            val error = (first as Load.Failed).error
            composer.W(728928079)
            val vm = second as ProgressViewModel
            val vmChanged = composer.i(vm)
            var cached = composer.L()
            // The bound reference vm::refreshProgress is replaced only when composer.i(vm) returns
            // true or nothing usable is stored yet, so repeated passes with the same view model
            // reuse one instance.
            if (vmChanged || cached === A0.n_2.a) {
                cached = vm::refreshProgress
                composer.g0(cached)
            }
            composer.q(false)
            LoadStates.failed(0, 2, composer, error, null, cached as () -> Unit)
        }
    }

    /**
     * Draws a result card body: the title string in first, a one-line score summary built from the
     * CandidateResult in second, an optional grading note and a fixed footer.
     */
    private fun renderResultSummary(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val typography = w0.B6_2.a
            val titleStyle = (composer.l(typography) as w0.A6_2).i
            w0.T5_2.b(first as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 65534)
            val result = second as CandidateResult
            val score = result.score
            // Score and percentile are truncated by toInt, so 87.9 becomes "Score 87%" and a
            // percentile of 64.5 becomes "Percentile 64".
            val scoreText = if (score != null) "Score ${score.toDouble().toInt()}%" else null
            val percentile = result.percentile
            val percentileText = if (percentile != null) "Percentile ${percentile.toDouble().toInt()}" else null
            val integrity = result.integrity
            val integrityText = if (integrity != null) {
                val label = IntegrityLabels.labels[integrity]
                "Integrity: " + (label ?: integrity)
            } else {
                null
            }
            val decision = result.decision
            // listOfNotNull drops missing parts before joining; with only a score of 87 and
            // decision hire the line reads "Score 87% · Decision: hire".
            val summary = listOfNotNull(
                scoreText, percentileText, integrityText,
                if (decision != null) "Decision: $decision" else null
            ).joinToString(" \u00b7 ")
            // When every part is null the joined string is empty, and result.summary is shown in
            // its place.
            w0.T5_2.b(if (summary.isBlank()) result.summary else summary, null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.l(typography) as w0.A6_2).k, composer, 0, 0, 65534)
            composer.W(1558760517)
            val ungraded = result.ungraded
            // The remaining-answers line appears only for a positive ungraded count and uses the s
            // colour field from w0.N0_2.
            if (ungraded > 0) {
                val text = "$ungraded answers still to grade"
                val style = (composer.l(typography) as w0.A6_2).l
                w0.T5_2.b(text, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            }
            composer.q(false)
            val footStyle = (composer.l(typography) as w0.A6_2).o
            // The advisory footer is drawn on every pass that reaches this branch, whatever the
            // score or decision.
            w0.T5_2.b("Scores are advisory. Every decision is yours.", null,
                (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, footStyle, composer, 6, 0, 65530)
        }
    }

    /**
     * Draws the icon, a small spacer and the label of a select-all toggle.
     */
    private fun renderSelectAllButton(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.v0_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            w0.t2_2.a(SelectIcons.selectAll(), null, null, 0L, composer, 48, 12)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(M0.n_2.b, 4f))
            val selected = (first as SelectionState).selected
            // second must be an ArrayList whose elements are SelectableItem; the ids are rebuilt
            // from it on each pass.
            val ids = (second as ArrayList<*>).map { (it as SelectableItem).id }
            // The label reads "Clear" when every listed id is already selected; with an empty list
            // containsAll returns true, so the label is "Clear" too.
            w0.T5_2.b(if (selected.containsAll(ids)) "Clear" else "Select all", null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Shows the load failure in first with a retry bound to refresh on the PipelineViewModel in
     * second, reused while composer.i(vm) stays false.
     */
    private fun renderPipelineFailed(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val error = (first as Load.Failed).error
            composer.W(63225117)
            val vm = second as PipelineViewModel
            val vmChanged = composer.i(vm)
            var cached = composer.L()
            if (vmChanged || cached === A0.n_2.a) {
                cached = vm::refresh
                composer.g0(cached)
            }
            composer.q(false)
            LoadStates.failed(0, 2, composer, error, null, cached as () -> Unit)
        }
    }

    /**
     * Draws one job posting card: a title and status row, a meta line, a line of pipeline facts
     * and an optional review note.
     */
    private fun renderPostingCard(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Row node
            val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, M0.n_2.b)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, rowPolicy)
            A0.e_2.a0(composer, l1.j.e, rowLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != rowHash) {
                O2.d_2.s(rowHash, composer, rowHash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, rowModifier)
            val posting = first as JobPosting
            val typography = w0.B6_2.a
            val titleStyle = (composer.l(typography) as w0.A6_2).h
            w0.T5_2.b(posting.title, e0.w0_2.a.a(M0.n_2.b, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null,
                0L, 2, false, 2, 0, null, titleStyle, composer, 0, 3120, 55292)
            UiKit.statusChip(posting.status, null, null, composer, 0, 6)
            composer.q(true)
            val type = posting.employmentType
            // Employment type codes have underscores turned into spaces, so full_time reads "full
            // time"; a null type is simply left out.
            val typeText = type?.replace('_', ' ')
            val closesAt = posting.closesAt
            // second is cast to SessionState only when closesAt is non-null, so postings without a
            // closing date never touch it.
            val closes = if (closesAt != null) {
                "closes " + UiKit.formatDate(closesAt, (second as SessionState).timeZone())
            } else {
                null
            }
            // Meta parts keep the order location, type, closing date; missing parts are dropped,
            // and if all three are null the line is empty.
            val meta = listOfNotNull(posting.location, typeText, closes).joinToString(" \u00b7 ")
            val metaStyle = (composer.l(typography) as w0.A6_2).l
            val colors = w0.P0_2.a
            w0.T5_2.b(meta, null, (composer.l(colors) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, metaStyle, composer, 0, 0, 65530)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 6f))
            // The facts list always starts with the candidate count, so it is never empty; the
            // later entries are added only for positive counts.
            val facts = buildList {
                val candidates = posting.candidateCount
                // Only exactly 1 uses the singular; zero reads "0 candidates".
                add(if (candidates == 1) "1 candidate" else "$candidates candidates")
                // stageCounts is read as an untyped map; a missing key counts as 0, and a value
                // that is not an Int fails its cast.
                val stages = posting.stageCounts as Map<*, *>
                // Interview and debrief are summed, so counts of 2 and 1 give "3 in interviews".
                val interviewing = ((stages["interview"] as Int?) ?: 0) + ((stages["debrief"] as Int?) ?: 0)
                if (interviewing > 0) {
                    add("$interviewing in interviews")
                }
                // Offer, negotiation and offer_approval are summed into one figure; for example 1,
                // 0 and 2 give "3 at offer".
                val atOffer = ((stages["offer"] as Int?) ?: 0) + ((stages["negotiation"] as Int?) ?: 0) +
                    ((stages["offer_approval"] as Int?) ?: 0)
                if (atOffer > 0) {
                    add("$atOffer at offer")
                }
                val stale = posting.staleCount
                if (stale > 0) {
                    add("$stale waiting > 7 days")
                }
            }
            w0.T5_2.b(facts.joinToString(" \u00b7 "), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, (composer.l(typography) as w0.A6_2).k, composer, 0, 0, 65534)
            // The review note is drawn only when present and uses the w colour field instead of s
            // used by the meta line.
            val reviewNote = posting.reviewNote
            if (reviewNote != null) {
                val text = "Review note: $reviewNote"
                val noteStyle = (composer.l(typography) as w0.A6_2).l
                w0.T5_2.b(text, null, (composer.l(colors) as w0.N0_2).w, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, noteStyle, composer, 0, 0, 65530)
            }
        }
    }

    /**
     * Shows the load failure in first with a retry bound to refresh on the RoundsViewModel in
     * second.
     */
    private fun renderRoundsFailed(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val error = (first as Load.Failed).error
            composer.W(-854518459)
            val vm = second as RoundsViewModel
            val vmChanged = composer.i(vm)
            var cached = composer.L()
            if (vmChanged || cached === A0.n_2.a) {
                cached = vm::refresh
                composer.g0(cached)
            }
            composer.q(false)
            LoadStates.failed(0, 2, composer, error, null, cached as () -> Unit)
        }
    }

    /**
     * Draws the scorecard section heading, a fixed instruction line and, when the form was
     * prefilled, a note about the prefilled evidence.
     */
    private fun renderScorecardHeader(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Any non-null submitted value switches the heading to the submitted wording that
            // invites updates.
            UiKit.sectionTitle(
                if ((first as ScorecardState).submitted != null) "Your scorecard (submitted \u2014 you can update it)"
                else "Your scorecard",
                null, null, composer, 0, 6
            )
            val typography = w0.B6_2.a
            w0.T5_2.b("Rate what you saw, with evidence. Other interviewers' scores stay hidden until the debrief.",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typography) as w0.A6_2).l, composer, 6, 0, 65534)
            val criteria = ScorecardCriteria.criteria
            // second is a holder whose value must be a ScorecardForm; the prefilled note is drawn
            // only when its prefilled flag is true.
            if (((second as A0.j0_2).value as ScorecardForm).prefilled) {
                val style = (composer.l(typography) as w0.A6_2).l
                val color = (composer.l(w0.P0_2.a) as w0.N0_2).a
                w0.T5_2.b("Evidence pre-filled from your tagged moments in the room. Edit anything before you submit.",
                    androidx.compose.foundation.layout.a_2.o(M0.n_2.b, 0.0f, 4f, 0.0f, 0.0f, 13), color, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528)
            }
        }
    }

    /**
     * Shows a dashboard load failure; here first is the DashboardViewModel and second a holder
     * whose value must be a Load.Failed, the reverse of the roles used by the other failure
     * blocks.
     */
    private fun renderLoadFailed(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Reading the holder's value on each pass means the error shown follows whatever
            // failure the holder currently contains.
            val failed = (second as A0.j0_2).value as Load.Failed
            composer.W(-1804355447)
            val vm = first as DashboardViewModel
            val vmChanged = composer.i(vm)
            var cached = composer.L()
            if (vmChanged || cached === A0.n_2.a) {
                cached = vm::refresh
                composer.g0(cached)
            }
            composer.q(false)
            val retry = cached as () -> Unit
            LoadStates.failed(0, 2, composer, failed.error, null, retry)
        }
    }

    /**
     * Lays out a Box that applies the caller's padding and hosts UiKit.paddedContent with the
     * Navigator in first and the content in second.
     */
    private fun renderPaddedColumn(pad: Any?, composerArg: Any?, flags: Any?) {
        val padding = pad as e0.m0_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        // When bits 1 and 2 of the flags are both clear, 4 is added if composer.g(padding) returns
        // true, otherwise 2. The skip test then uses mask 0x13 against 18: flags 16 with g false
        // give 18 and can skip, while g true gives 20 and always draws.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1.0f), padding
            )
            // Box node
            val boxPolicy = e0.s_2.e(M0.b_2.s, false)
            val boxHash = composer.P
            val boxLocals = composer.n()
            val boxModifier = M0.a_2.d(composer, modifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, boxPolicy)
            A0.e_2.a0(composer, l1.j.e, boxLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != boxHash) {
                O2.d_2.s(boxHash, composer, boxHash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, boxModifier)
            // second must be an I0.d_2; it is passed through unchanged to UiKit.paddedContent.
            val content = second as I0.d_2
            UiKit.paddedContent(first as Navigator, content, composer, 0)
            composer.q(true)
        }
    }

    /**
     * Draws a new-joiner check-in card: a row with a weighted name column and a status pill, then
     * optional progress, reason chips, a suggested action and the candidate's note.
     */
    private fun renderDecisionSummary(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val base = M0.n_2.b
            // Row node
            val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            // The four l1.j setters are kept in locals so the column node below applies its
            // policy, locals, hash and modifier through the same setters as the row.
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, rowLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != rowHash) {
                O2.d_2.s(rowHash, composer, rowHash, setHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, rowModifier)
            // Column node
            val columnWeight = e0.w0_2.a.a(base, 1.0f, true)
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = M0.a_2.d(composer, columnWeight)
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
            A0.e_2.a0(composer, setModifier, columnModifier)
            val data = first as Checkin
            val typography = w0.B6_2.a
            w0.T5_2.b(data.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typography) as w0.A6_2).h, composer, 0, 0, 65534)
            val joiningDate = data.joiningDate
            // second is cast to SessionState only when joiningDate is non-null; otherwise the meta
            // line shows just the job, or nothing when job is null too.
            val joins = if (joiningDate != null) {
                "joins " + UiKit.formatDay(joiningDate, (second as SessionState).timeZone())
            } else {
                null
            }
            UiKit.metaText(listOfNotNull(data.job, joins).joinToString(" \u00b7 "), null, composer, 0, 2)
            composer.q(true)
            // needsCheckin chooses both text and tone together: true gives "Check in" with
            // WARNING, false gives "On track" with SUCCESS.
            val ok = data.needsCheckin
            Badges.pill(
                if (ok) "Check in" else "On track",
                if (ok) Tone.WARNING else Tone.SUCCESS,
                null, composer, 0, 4
            )
            composer.q(true)
            composer.W(-361763703)
            val required = data.required
            // The progress bar is drawn only when required is positive, which also keeps the
            // division finite; 3 done of 4 required gives ratio 0.75 and the label "3 of 4".
            if (required > 0) {
                val done = data.done
                val ratio = done.toFloat() / required
                ProgressBars.labeled("Joining steps", ratio, "$done of $required", Tone.SUCCESS.color, composer, 3078)
            }
            composer.q(false)
            composer.W(-361759031)
            // Reason chips are drawn only when reasons is non-empty, with the content built by
            // ChipRowContent from the same data object.
            if (data.reasons.isNotEmpty()) {
                val spacing = 6f
                e0.Q_2.a(null, e0.m_2.g(spacing), e0.m_2.g(spacing), 0, 0, null,
                    I0.e_2.c(653651208, ChipRowContent(6, data), composer), composer, 1573296, 57)
            }
            composer.q(false)
            // Only the first entry of actions is offered as a tip; it must be a String or null,
            // and an empty list shows nothing.
            val tip = data.actions.firstOrNull() as String?
            composer.W(-361749730)
            if (tip != null) {
                val text = "Try: $tip"
                val style = (composer.l(typography) as w0.A6_2).k
                val modifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, 4f, 0.0f, 0.0f, 13)
                w0.T5_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    composer, 48, 0, 65532)
            }
            composer.q(false)
            // The candidate's own note is shown in a quoted form below the tip when present.
            val said = data.candidateNote
            if (said != null) {
                val text = "They said: $said"
                val style = (composer.l(typography) as w0.A6_2).k
                w0.T5_2.b(text, androidx.compose.foundation.layout.a_2.o(base, 0.0f, 4f, 0.0f, 0.0f, 13), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
            }
        }
    }

    /**
     * Draws a module item's meta line, subtitle and formatted creation date, above its title.
     */
    private fun renderLinkedInfo(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val item = first as ModuleItem
            val zone = (second as SessionState).timeZone()
            // A blank formatted date is dropped, so the meta line shows only the subtitle, or is
            // empty if the subtitle is null as well.
            val text = UiKit.formatDate(item.createdAt, zone)
            val secondary =
            text.ifBlank { null }
            UiKit.metaText(listOfNotNull(item.subtitle, secondary).joinToString(" \u00b7 "), null, composer, 0, 2)
            val style = (composer.l(w0.B6_2.a) as w0.A6_2).k
            w0.T5_2.b(item.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65534)
        }
    }

    /**
     * Draws the search text field whose text lives in the holder in second and whose keyboard done
     * action runs a query on the SearchViewModel in first.
     */
    private fun renderTextField(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val holder = second as A0.j0_2
            val value = holder.value as String
            val keyboardOptions = m0.U_2(0, null, 0, 3, 119)
            composer.W(1924238936)
            val vm = first as SearchViewModel
            // The done handler depends on both the view model, checked with composer.i, and the
            // holder, checked with composer.g; a change in either builds a new QueryChangeLambda.
            val invalid = composer.i(vm) or composer.g(holder)
            var onDone = composer.L()
            val empty = A0.n_2.a
            if (invalid || onDone === empty) {
                onDone = QueryChangeLambda(vm, holder, 0)
                composer.g0(onDone)
            }
            val doneAction = onDone as (Any?) -> Unit
            composer.q(false)
            val keyboardActions = m0.T_2(null, null, null, doneAction, null, 47)
            val modifier = androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f)
            composer.W(1924229262)
            val holderChanged = composer.g(holder)
            var onChange = composer.L()
            // The change handler captures only the holder, so it is rebuilt only when
            // composer.g(holder) returns true.
            if (holderChanged || onChange === empty) {
                onChange = TextStateLambda(holder, 15)
                composer.g0(onChange)
            }
            val onValueChange = onChange as (String) -> Unit
            composer.q(false)
            w0.F3_2.b(value, onValueChange, modifier, false, false, null, SearchComposables.label, null,
                SearchComposables.placeholder, null, null, null, null, false, null, keyboardOptions, keyboardActions,
                true, 0, 0, null, null, null, composer, 102236544, 12779520, 0, 8158904)
        }
    }

    /**
     * Shows the load failure in first with a retry bound to loadMembers on the MembersViewModel in
     * second.
     */
    private fun renderMembersLoader(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val error = (first as Load.Failed).error
            composer.W(1935015087)
            val vm = second as MembersViewModel
            val vmChanged = composer.i(vm)
            var cached = composer.L()
            if (vmChanged || cached === A0.n_2.a) {
                cached = vm::loadMembers
                composer.g0(cached)
            }
            composer.q(false)
            LoadStates.failed(0, 2, composer, error, null, cached as () -> Unit)
        }
    }

    /**
     * Draws the staff card empty state: a fixed title, then either a help line or one bullet per
     * blocker from the StaffCard in first, each with an optional action button.
     */
    private fun renderStaffCards(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val typography = w0.B6_2.a
            val titleStyle = (composer.l(typography) as w0.A6_2).i
            w0.T5_2.b("No active card yet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 6, 0, 65534)
            composer.W(-1968061703)
            val items =
            (first as StaffCard).blockers
            // The help line is shown only when there are no blockers; with one or more blockers
            // the bullets replace it.
            if (items.isEmpty()) {
                val style = (composer.l(typography) as w0.A6_2).l
                w0.T5_2.b("Ask your organisation admin to issue your staff card, or issue it on the web.", null, 0L,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65534)
            }
            composer.q(false)
            for (item in items) {
                w0.T5_2.b("\u2022 $item", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65534)
                // Matching is case-insensitive and checked in order identity, email, photo, so a
                // blocker mentioning both email and photo gets only the email action; a blocker
                // matching none gets no button.
                val link = if (item.contains("identity", ignoreCase = true) || item.contains("One-Career ID", ignoreCase = true)) {
                    Pair("/dashboard/id/verify", "Verify your One-Career ID first")
                } else if (item.contains("email", ignoreCase = true)) {
                    Pair("/org/cards", "Confirm my work email")
                } else if (item.contains("photo", ignoreCase = true)) {
                    Pair("/org/cards", "Add a staff photo")
                } else {
                    null
                }
                composer.W(-1968052205)
                if (link != null) {
                    val route = link.first
                    val label = link.second
                    composer.W(1132548306)
                    // The Navigator is cast inside the loop, so second is read only for blockers
                    // that have a matching action.
                    val navigator = second as Navigator
                    // Each button's handler depends on the navigator and its route; NavigateLambda
                    // is rebuilt when either check returns true.
                    val invalid = composer.i(navigator) or composer.g(route)
                    var cached = composer.L()
                    if (invalid || cached === A0.n_2.a) {
                        cached = NavigateLambda(navigator, route, 5)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null,
                        I0.e_2.c(-1223188849, TextContentLambda(label, 9), composer), composer, 805306368, 510)
                }
                composer.q(false)
            }
        }
    }

    /**
     * Draws a full-width primary button asking to connect, labelled by whether a contact request
     * was already made on the TalentProfile in first.
     */
    private fun renderConnectButton(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val label = if ((first as TalentProfile).contactRequested) {
                "Ask to connect again"
            } else {
                "Ask to connect"
            }
            val modifier = androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f)
            composer.W(-243099913)
            var cached = composer.L()
            // The handler is built only when the stored value is A0.n_2.a, with no dependency
            // check, so it keeps the holder from second that was present when it was first built.
            if (cached === A0.n_2.a) {
                cached = StateActionLambda(second as A0.j0_2, 12)
                composer.g0(cached)
            }
            val onClick = cached as () -> Unit
            composer.q(false)
            Buttons.primary(24624, 12, composer, modifier, onClick, label, false, false)
        }
    }

    /**
     * Draws two segment tabs, profiles and contact requests, each carrying the size of the
     * matching list on the OrgPortal in first.
     */
    private fun renderTabs(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val org = first as OrgPortal
            val list =
            listOf(
                FilterOption("profiles", "Profiles", org.profiles.size),
                FilterOption("contacts", "Contact requests", org.contactRequests.size)
            )
            val holder = second as A0.j0_2
            // The selected tab is the String in the holder from second; selecting a tab goes
            // through TextStateLambda bound to the same holder.
            val value = holder.value as String
            composer.W(-1515705126)
            val holderChanged = composer.g(holder)
            var cached = composer.L()
            if (holderChanged || cached === A0.n_2.a) {
                cached = TextStateLambda(holder, 20)
                composer.g0(cached)
            }
            val onSelect = cached as (String) -> Unit
            composer.q(false)
            Buttons.segmentTabs(list, value, onSelect, null, composer, 0, 8)
        }
    }

    /**
     * Draws a two-segment switch between personal and organisation accounts from the AuthUi in
     * first, with selection routed to the AuthViewModel in second.
     */
    private fun renderSegmentedRow(scope: Any?, composerArg: Any?, flags: Any?) {
        val rowScope = scope as w0.E4_2
        val composer = composerArg as A0.s_2
        var changed = (flags as Number).toInt()
        // As in renderPaddedColumn, bits 1 and 2 are filled from composer.g(rowScope) when unset,
        // and the skip test compares the 0x13 mask with 18.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(rowScope)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val model = first as AuthUi
            val personal = model.mode == AccountKind.PERSONAL
            composer.W(1576051944)
            val vm = second as AuthViewModel
            val vmChanged = composer.i(vm)
            var selectPersonal = composer.L()
            val empty = A0.n_2.a
            if (vmChanged || selectPersonal === empty) {
                selectPersonal = AuthModeLambda(vm, 5)
                composer.g0(selectPersonal)
            }
            val onPersonal = selectPersonal as () -> Unit
            composer.q(false)
            val shape = w0.j4_2.c(0, 2, composer)
            // Only bits 1 to 3 of the adjusted flags are forwarded to each segment call.
            val rowChanged = changed and 0xe
            w0.p4_2.a(rowScope, personal, onPersonal, shape, null, false, null, null, null, null,
                AuthComposables.personalLabel, composer, rowChanged, 6)
            // personal and org are computed separately, so a mode that is neither value leaves
            // both segments unselected.
            val org = model.mode == AccountKind.ORG
            composer.W(1576058531)
            val vmChangedAgain = composer.i(vm)
            var selectOrg = composer.L()
            // Each segment has its own AuthModeLambda, built with 5 and 6 respectively, and both
            // are rebuilt only when composer.i(vm) returns true.
            if (vmChangedAgain || selectOrg === empty) {
                selectOrg = AuthModeLambda(vm, 6)
                composer.g0(selectOrg)
            }
            val onOrg = selectOrg as () -> Unit
            composer.q(false)
            w0.p4_2.a(rowScope, org, onOrg, w0.j4_2.c(1, 2, composer), null, false, null, null, null, null,
                AuthComposables.orgLabel, composer, rowChanged, 6)
        }
    }

    /**
     * Draws answer feedback as a row: a score ring, a spacer and a weighted column with a headline
     * and an optional saved-to line.
     */
    private fun renderScorePanel(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val base = M0.n_2.b
            // Row node
            val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, base)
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
            A0.e_2.a0(composer, setLocals, rowLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != rowHash) {
                O2.d_2.s(rowHash, composer, rowHash, setHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, rowModifier)
            val rowScope = e0.w0_2.a
            // The score is treated as out of 10; the ring value is score / 10 clamped to 0 to 1
            // and the label is rounded, so 7.4 gives 0.74 and "7/10", while 12 gives a full ring
            // and "12/10".
            val ratio = (first as AnswerFeedback).score
            Badges.scoreRing(
                (ratio / 10).toFloat().coerceIn(0.0f, 1.0f), null, 80f, 0.0f, "${ratio.roundToInt()}/10", null, 0L,
                composer, 384, 106
            )
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(base, 16f))
            // Column node
            val columnWeight = rowScope.a(base, 1.0f, true)
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = M0.a_2.d(composer, columnWeight)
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
            A0.e_2.a0(composer, setModifier, columnModifier)
            // Thresholds are inclusive: 8.0 or more is strong, 6.0 to below 8.0 is good with gaps,
            // and anything lower asks for more practice; 7.4 therefore reads as good.
            val headline = when {
                ratio >= 8.0 -> "Strong answer"
                ratio >= 6.0 -> "Good \u2014 a few gaps"
                else -> "Keep practising this one"
            }
            val typography = w0.B6_2.a
            w0.T5_2.b(headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typography) as w0.A6_2).h, composer, 0, 0, 65534)
            // The saved line appears only when the PracticeUiState in second has a non-null
            // savedTo.
            val saved = (second as PracticeUiState).savedTo
            composer.W(-970306284)
            if (saved != null) {
                val text = "Saved to your practice \u00b7 $saved"
                val style = (composer.l(typography) as w0.A6_2).l
                w0.T5_2.b(text, null, (composer.l(w0.P0_2.a) as w0.N0_2).a, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            }
            composer.q(false)
            composer.q(true)
            composer.q(true)
        }
    }

    /**
     * Draws the feedback tip from first and a retry button that acts on the PracticeViewModel in
     * second.
     */
    private fun renderItemAction(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val feedback = first as AnswerFeedback
            w0.T5_2.b(feedback.tip, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65534)
            composer.W(895837804)
            val vm = second as PracticeViewModel
            // The handler is rebuilt when composer.i returns true for the view model or for the
            // feedback, so a new feedback object gets a handler bound to it.
            val invalid = composer.i(vm) or composer.i(feedback)
            var cached = composer.L()
            if (invalid || cached === A0.n_2.a) {
                cached = ActionLambda(vm, 17, feedback)
                composer.g0(cached)
            }
            val onClick = cached as () -> Unit
            composer.q(false)
            w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, PracticeComposables.retryLabel,
                composer, 805306368, 510)
        }
    }

    /**
     * Delegates entirely to MockSessionPanel.show with the MockSession in first and the
     * MockInterviewViewModel in second.
     */
    private fun renderMockSession(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val vm = second as MockInterviewViewModel
            MockSessionPanel.show(first as MockSession, vm, composer, 0)
        }
    }

    private fun renderResumeError(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // A non-null error shows the failure state with the RetryAction from second; otherwise
            // the loading state is shown, and second is never cast on that path.
            val state = first as ResumeUiState
            if (state.error != null) {
                composer.W(1982576612)
                val retry = second as RetryAction
                LoadStates.failed(0, 2, composer, state.error, null, retry)
            } else {
                composer.W(1982577865)
                LoadStates.loading(null, 3, false, composer, 432, 1)
            }
            composer.q(false)
        }
    }

    /**
     * Draws the links editor: one text field and a row of platform chips per link, an add button,
     * and a save button.
     */
    private fun renderSheet(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        // The test is the same mask check as the other blocks written the other way round, with
        // composer.P() in the else branch.
        if ((changed and 0x11) != 16 || !composer.C()) {
            composer.W(1205449281)
            val links = first as K0.t_2
            val base = M0.n_2.b
            // Each element of first must be a Pair of a url String and a platform String, or the
            // casts inside the loop fail.
            links.forEachIndexed { index, entry ->
                val link = entry as Pair<*, *>
                val url = link.first as String
                val platform = link.second as String
                val fieldModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                composer.W(390111682)
                // The edit handler depends on the index, checked with composer.e, and the
                // platform; the url is not part of the check because LinkEditLambda does not
                // receive it.
                val fieldChanged = composer.e(index) or composer.g(platform)
                var onEdit = composer.L()
                if (fieldChanged || onEdit === A0.n_2.a) {
                    onEdit = LinkEditLambda(links, index, platform, 0)
                    composer.g0(onEdit)
                }
                val onValueChange = onEdit as (String) -> Unit
                composer.q(false)
                w0.F3_2.b(url, onValueChange, fieldModifier, false, false, null, LinkComposables.label, null,
                    LinkComposables.placeholder, I0.e_2.c(1895768495, LinkLabelLambda(index, links, 0), composer),
                    null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 907542912,
                    12582912, 0, 8256696)
                // Row node for the platform chips
                val rowPolicy = e0.t0.b(e0.m_2.g(6f), M0.b_2.U, composer, 6)
                val rowHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = M0.a_2.d(composer, base)
                val factory = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, rowPolicy)
                A0.e_2.a0(composer, l1.j.e, rowLocals)
                val setHash = l1.j.g
                if (composer.O || composer.L() != rowHash) {
                    O2.d_2.s(rowHash, composer, rowHash, setHash)
                }
                A0.e_2.a0(composer, l1.j.d, rowModifier)
                composer.W(244053145)
                // Every platform in LinkPlatforms.all gets a chip, and the one whose key equals
                // the link's platform is drawn as selected.
                for ((key, label) in LinkPlatforms.all) {
                    val selected = platform == key
                    composer.W(-441379531)
                    // The chip handler depends on the index, url and key, so editing the url
                    // builds a new PlatformChipLambda that carries the latest url.
                    val chipChanged = composer.e(index) or composer.g(url) or composer.g(key)
                    var onSelect = composer.L()
                    if (chipChanged || onSelect === A0.n_2.a) {
                        onSelect = PlatformChipLambda(links, index, url, key)
                        composer.g0(onSelect)
                    }
                    val onClick = onSelect as () -> Unit
                    composer.q(false)
                    w0.D0_2.c(selected, onClick, I0.e_2.c(-60345886, ChipLabelLambda(label, 22), composer), null,
                        false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
                composer.q(false)
                composer.q(true)
            }
            composer.q(false)
            val empty = A0.n_2.a
            composer.W(1205467530)
            // The add button is shown only while there are fewer than 20 links; at 20 or more it
            // is left out.
            if (links.size < 20) {
                composer.W(1205468773)
                // The add handler is built once, when the stored value is A0.n_2.a, and captures
                // the same first object for later passes.
                var onAdd = composer.L()
                if (onAdd === empty) {
                    onAdd = AddLinkLambda(links, 0)
                    composer.g0(onAdd)
                }
                val onClick = onAdd as () -> Unit
                composer.q(false)
                w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, LinkComposables.addLabel,
                    composer, 805306374, 510)
            }
            composer.q(false)
            val modifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            composer.W(1205472815)
            // second must be a one-argument callback; the Save handler is rebuilt only when
            // composer.g(onSaved) returns true, and the links object is not part of that check.
            val onSaved = second as (Any?) -> Unit
            val savedChanged = composer.g(onSaved)
            var onSave = composer.L()
            if (savedChanged || onSave === empty) {
                onSave = ActionLambda(onSaved, 22, links)
                composer.g0(onSave)
            }
            val onClick = onSave as () -> Unit
            composer.q(false)
            Buttons.primary(54, 12, composer, modifier, onClick, "Save", false, false)
        } else {
            composer.P()
        }
    }

    /**
     * Draws the profile pill row: up to five skill pills, a visibility pill and the verification
     * badges of the ProfileCard in second.
     */
    private fun renderSkillTags(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.Y_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            composer.W(1844087228)
            val json = first as kotlinx.serialization.json.c_2
            // take(5) caps the skills shown, so a profile with eight skills shows only the first
            // five in the order JsonFields.strings returns them.
            JsonFields.strings("skills", json).take(5).forEach { skill ->
                Badges.pill(skill, Tone.ACCENT, null, composer, 48, 4)
            }
            composer.q(false)
            // Only an exact true counts as public; false or a missing is_public field gives
            // "Private" with NEUTRAL, and the field is read again for the tone.
            val isPublic = JsonFields.bool("is_public", json)
            Badges.pill(
                if (isPublic == true) "Public" else "Private",
                if (JsonFields.bool("is_public", json) == true) Tone.SUCCESS else Tone.NEUTRAL,
                null, composer, 0, 4
            )
            val profile = second as ProfileCard
            VerificationBadges.row(profile.badges, profile.verifications, null, null, composer, 0, 12)
        }
    }

    /**
     * Shows a proof load failure with a retry from the ProofViewModel in first; the error comes
     * from the ProofUiState held in second.
     */
    private fun renderProofStatus(item: Any?, composerArg: Any?, flags: Any?) {
        item as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val error = ((second as A0.j0_2).value as ProofUiState).error
            // A null error is replaced with an UnknownError so LoadStates.failed always receives
            // an error object to display.
            val shown = error ?: UnknownError(null, null, null, 7)
            composer.W(1268437247)
            val vm = first as ProofViewModel
            val vmChanged = composer.i(vm)
            var cached = composer.L()
            if (vmChanged || cached === A0.n_2.a) {
                cached = ProofRetryLambda(vm, 2)
                composer.g0(cached)
            }
            val retry = cached as () -> Unit
            composer.q(false)
            LoadStates.failed(0, 2, composer, shown, null, retry)
        }
    }

    /**
     * Draws a heading followed by one line per example of the PowStarted session in first.
     */
    private fun renderExamples(scope: Any?, composerArg: Any?, flags: Any?) {
        scope as e0.C_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val headingStyle = (composer.l(w0.B6_2.a) as w0.A6_2).i
            composer.W(575809406)
            var cached = composer.L()
            // The semantics lambda is built once, with no dependency check, since
            // HeadingSemanticsLambda takes no captured data.
            if (cached === A0.n_2.a) {
                cached = HeadingSemanticsLambda(0)
                composer.g0(cached)
            }
            val semantics = cached as (Any?) -> Unit
            composer.q(false)
            w0.T5_2.b("Examples", s1.m_2.b(M0.n_2.b, false, semantics), 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, headingStyle, composer, 6, 0, 65532)
            val session = first as PowStarted
            // Each line shows the signature formatted from the session's level names and the
            // example input, then an arrow and the expected value; second, cast to u1.J, takes the
            // position the other text calls fill from w0.A6_2.
            session.examples.forEach { example ->
                w0.T5_2.b(
                    PowExamples.formatSignature(
                        session.levelNames,
                        example.input
                    ) + " → " + example.expected,
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, second as u1.J,
                    composer, 0, 0, 65534
                )
            }
        }
    }
}
