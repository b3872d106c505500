/*
 * Draws many small screen fragments from one two-argument function object. invoke(p1, p2) picks a
 * branch by the constructor's index and casts first and second to whatever that branch expects, so
 * each index must be built with values of matching types. Every branch except index 9 takes p1 as
 * the composer and p2 as a number whose low two bits can make it skip drawing; otherwise it emits
 * text, tags, buttons, text fields or row and column nodes and returns Unit. Callbacks for child
 * components are read back with L() and rebuilt only when a captured value reports a change, so
 * one callback object is reused across calls. Index 9 instead compares two keys and returns a
 * Boolean, and indices 16 to 28 hand off to the private functions further down.
 */
package app.ui

import app.ui.actions.LambdaDispatcher
import app.ui.assess.AssessComposables
import app.assess.AssessRouteAction
import app.assess.ExamRuleSet
import app.ui.assess.ExamViewModel
import app.ui.assess.ViewModelNav
import app.calendar.CalendarComposablesThree
import app.ui.calendar.CalendarViewModel
import app.calendar.ComposeContentLambda
import app.calendar.ToggleRowAction
import app.ui.campus.AlumniLambdaKeys
import app.camera.CaptureMode
import app.ui.capture.FaceCheck
import app.camera.QualityLevel
import app.camera.SelfieSource
import app.ui.checkin.CheckInItem
import alumni.ui2.DatePickerFields
import alumni.ui2.JobChips
import app.ui.chips.PaddedLazyColumn
import app.ui.components.CaptureChecks
import app.ui.components.QrCodes
import app.analytics.RecordScreens
import app.ui.datetime.DateTimeContext
import app.reviews.DirectoryViewModel
import app.settings.ExperimentFlags
import app.ui.directory.ReviewState
import app.ui.DispatchLambda
import app.rating.FormatUtils
import app.account.status.JsonFieldReader
import app.ui.keys.EntryKey
import app.ui.keys.StaticEntryKey
import app.ui.lambdas.ComposeLambdaKey
import app.main.MainScreenContent
import app.feature.Navigator
import app.ui.palette.AppTypography
import app.ui.palette.ColorsAccent
import app.ui.palette.Palette
import app.ui.Pipeline
import app.ui.prefs.ThemeSettings
import app.data.load.ReadyState
import app.records.ContactsLoadAction
import app.data.LocalRecord
import app.ai.setup.ExtractedItem
import app.ui.review.NavigationAction
import app.ui.review.ReviewComposables
import app.ai.setup.ReviewViewModel
import app.ui.roundedit.RoundFormUpdater
import applications.ui.ApplicationFormSlots
import app.ui.rounds.CampusRecord
import applications.ui.InterviewLabels
import applications.ui.RoundForm
import app.ui.schedule.InterviewRecordItem
import app.ui.settings.SettingsComposables
import app.settings.SettingsViewModel
import app.nav.graph.SkillLevels
import app.ui.sync.ScanIcons
import app.learn.SyncUi
import app.ai.ui.AppTheme
import app.ai.ui.HapticHelper
import app.ui3.AppCard
import app.ui3.AssessScreens
import app.ui3.ButtonBar
import app.ui3.ImageComposables
import app.ui.widgets.ScrollModifiers
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.campus.AlumniMessage
import com.fenlelix.onecareer.feature.campus.AlumniRequest
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.jobs.common.DeletePreview
import com.fenlelix.onecareer.feature.jobs.common.JobSelection
import java.time.Instant

/**
 * Composable lambda bodies of several screens, selected by [index].
 * [first] and [second] hold the values each body captured.
 */
class ScreenContent(
    @JvmField val first: Any?,
    @JvmField val index: Int,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on index; every branch casts first, second and p1 to its own types, so an index
     * paired with values of other types throws at the first failing cast instead of drawing. The
     * guard repeated in every composable branch masks p2 with 3: for p2 = 6, 6 and 3 = 2, so
     * composer.C() is asked and, when it returns true, only composer.P() runs and nothing is
     * emitted; for p2 = 1 or p2 = 3 the mask gives 1 or 3 and the body always runs.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        0 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // Starts the outer row, padded by 10 on M0.n_2.b; the row and then a column inside
                // it go through the same sequence: read P and n(), materialize the modifier, call
                // a0(), then m(createNode) or j0().
                val rowModifier = androidx.compose.foundation.layout.a_2.k(M0.n_2.b, 10f)
                val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowMaterialized = M0.a_2.d(composer, rowModifier)
                val createNode = l1.j.b
                composer.a0()
                // When O is true createNode is handed to m; otherwise j0() is called. The policy,
                // locals and modifier setters below run on both paths.
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = l1.j.f
                A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                val setLocals = l1.j.e
                A0.e_2.a0(composer, setLocals, rowLocals)
                val setKeyHash = l1.j.g
                // The key hash is written only when O is true or the value read by L() differs
                // from rowKeyHash, so an unchanged hash skips the O2.d_2.s call.
                if (composer.O || composer.L() != rowKeyHash) {
                    O2.d_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = l1.j.d
                A0.e_2.a0(composer, setModifier, rowMaterialized)
                // The column's modifier gets the weight value 1.0f with true; it holds the title
                // and the delivery line, while the status chip is emitted only after this column's
                // q(true).
                val columnModifier = e0.w0_2.a.a(M0.n_2.b, 1.0f, true)
                val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = M0.a_2.d(composer, columnModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                A0.e_2.a0(composer, setLocals, columnLocals)
                if (composer.O || composer.L() != columnKeyHash) {
                    O2.d_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                A0.e_2.a0(composer, setModifier, columnMaterialized)
                // first must be a BroadcastRow; second is cast to Pipeline only when opensAt is
                // non-null, so a row with no opening date never touches second.
                val stats = first as BroadcastRow
                w0.T5_2.b(stats.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65534)
                // %,d groups digits with the default locale's separator: a deliveredCount of 12345
                // gives "12,345" in an English locale.
                val delivered = String.format("%,d", stats.deliveredCount)
                val opensAt = stats.opensAt
                // With opensAt set the line reads "12,345 delivered · opens <date>", the date
                // formatted in the pipeline's time zone; with opensAt null the suffix is empty and
                // only "12,345 delivered" is shown.
                val opens = if (opensAt != null) " \u00b7 opens " + AppText.formatDate(opensAt, (second as Pipeline).timeZone()) else ""
                w0.T5_2.b("$delivered delivered$opens", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).o, composer, 0, 0, 65534)
                // Pairs with the column's a0(); the q(true) after the chip pairs with the row's
                // a0(), so both counts stay at two in this branch.
                composer.q(true)
                // The chip's text gains " · enabled" whenever enabledAt is non-null, but the bare
                // status is passed separately as the second argument, so the suffix never changes
                // the status value statusChip receives.
                val enabledSuffix = if (stats.enabledAt != null) " \u00b7 enabled" else ""
                val status = stats.status
                AppText.statusChip(status + enabledSuffix, status, null, composer, 0, 4)
                composer.q(true)
            }
            Unit
        }
        1 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // first is a String that RecruitingStages.stageName resolves against the stages of
                // the BoardState in second, giving a prompt of the form "Move to <name>?".
                w0.T5_2.b(
                    "Move to " + RecruitingStages.stageName(first as String, (second as BoardState).stages) + "?",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            Unit
        }
        2 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // Same prompt as index 1, but second is a nullable JobPosting; a null posting
                // passes an empty stage list, leaving the name to whatever stageName returns when
                // given no stages.
                val posting = second as JobPosting?
                val stages = posting?.stages ?: emptyList()
                w0.T5_2.b("Move to " + RecruitingStages.stageName(first as String, stages) + "?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            Unit
        }
        3 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // The column here uses the plain M0.n_2.b modifier with no padding or weight, and
                // the summary, skipped entries and note field all stack inside it.
                val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                val keyHash = composer.P
                val locals = composer.n()
                val materialized = M0.a_2.d(composer, M0.n_2.b)
                val createNode = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, columnPolicy)
                A0.e_2.a0(composer, l1.j.e, locals)
                val setKeyHash = l1.j.g
                if (composer.O || composer.L() != keyHash) {
                    O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                A0.e_2.a0(composer, l1.j.d, materialized)
                // first is a nullable InterviewRecord; null yields an empty summary and no skipped
                // lines, but the note field below is still drawn because it depends only on
                // second.
                val preview = first as InterviewRecord?
                val summary = if (preview != null) {
                    // Example: 5 moving and 2 skipped entries give "5 will move · 2 skipped"; with
                    // an empty skipped list the text stops at "5 will move".
                    buildString {
                        append("${preview.moving.size} will move")
                        val skipped = preview.skipped
                        if (skipped.isNotEmpty()) {
                            append(" \u00b7 ${skipped.size} skipped")
                        }
                    }
                } else ""
                w0.T5_2.b(summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                // At most the first four skipped entries are listed, so 7 skipped entries still
                // show four bullets while the summary reports all 7; each entry must be a Pair of
                // CandidateCard and String or the casts in the loop throw.
                val shown = preview?.skipped?.take(4)
                // This W(...) and the q(false) after the loop enclose the list, whose length
                // varies from zero to four entries; a null preview passes the check as nothing and
                // still reaches the q(false).
                composer.W(1820840843)
                if (shown != null) {
                    // Each bullet reads "• <name>: <reason>" in the style read through
                    // composer.l(w0.B6_2.a).
                    for (entry in shown) {
                        val card = (entry as Pair<*, *>).first as CandidateCard
                        val reason = entry.second as String
                        w0.T5_2.b(
                            "\u2022 ${card.name}: $reason",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (composer.l(w0.B6_2.a) as w0.A6_2).l,
                            composer,
                            0,
                            0,
                            65534
                        )
                    }
                }
                composer.q(false)
                // second is the state holding the note; its value must be a String, so a state
                // with any other value type throws here.
                val noteState = second as A0.j0_2<*>
                val noteValue = noteState.value as String
                // The note field spans the full width via c_2.d(..., 1.0f) and is offset by 8 on
                // one side through a_2.o, separating it from the skipped list.
                val noteModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13)
                composer.W(1820845189)
                // The setter is rebuilt only when g(noteState) returns true or L() gives back the
                // A0.n_2.a marker; g0 then stores the new ValueSetterLambda so later calls with
                // the same state reuse it.
                val changed = composer.g(noteState)
                var onNoteChange = composer.L()
                if (changed || onNoteChange == A0.n_2.a) {
                    onNoteChange = ValueSetterLambda(noteState, 24)
                    composer.g0(onNoteChange)
                }
                composer.q(false)
                // noteValue is the shown text and onNoteChange receives each edit; the label comes
                // from StatusLabels.noteLabel.
                w0.F3_2.b(noteValue, onNoteChange as Function1<Any?, Unit>, noteModifier, false, false, null, StatusLabels.noteLabel, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 1573248, 0, 0, 8388536)
                // Pairs with the single a0() of this branch's column.
                composer.q(true)
            }
            Unit
        }
        4 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // first is an ItemValue whose timestamp is converted with toString() before
                // AppText.formatDate applies the time zone of the Pipeline in second.
                w0.T5_2.b(
                    AppText.formatDate((first as ItemValue).timestamp.toString(), (second as Pipeline).timeZone()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            Unit
        }
        5 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // The row fills the width through c_2.c(..., 1.0f) and is padded by 16, holding
                // the QR code on one side and the text column on the other.
                val rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1.0f), 16f)
                val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowMaterialized = M0.a_2.d(composer, rowModifier)
                val createNode = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = l1.j.f
                A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                val setLocals = l1.j.e
                A0.e_2.a0(composer, setLocals, rowLocals)
                val setKeyHash = l1.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    O2.d_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = l1.j.d
                A0.e_2.a0(composer, setModifier, rowMaterialized)
                composer.W(1762784032)
                // A null first skips the QR code, yet the spacer and the text column still draw,
                // so the card keeps its explanation and code even with no QR content.
                val qrContent = first as String?
                if (qrContent != null) {
                    // The QR code gets a modifier built from c_2.c(..., 0.9f) and a_2.e(..., 1.0f)
                    // with the string from first as its content.
                    QrCodes.qrCode(
                        qrContent,
                        androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 0.9f), 1.0f),
                        composer,
                        48
                    )
                }
                composer.q(false)
                // A spacer of 14 separates the QR area from the text column; it is emitted even
                // when no QR code was drawn.
                e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(M0.n_2.b, 14f))
                // The text column takes the weight value 1.0f with true, as in index 0, so it
                // shares the row with the QR code.
                val columnModifier = e0.w0_2.a.a(M0.n_2.b, 1.0f, true)
                val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = M0.a_2.d(composer, columnModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                A0.e_2.a0(composer, setLocals, columnLocals)
                if (composer.O || composer.L() != columnKeyHash) {
                    O2.d_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                A0.e_2.a0(composer, setModifier, columnMaterialized)
                val primaryColor = Palette.primaryText
                w0.T5_2.b("Scan to verify", null, primaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).h, composer, 390, 0, 65530)
                val mutedColor = Palette.secondaryText
                w0.T5_2.b("Checks the card live on WorkBridge: identity verified, work email on a verified domain, organisation approved.", null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).l, composer, 390, 0, 65530)
                e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 6f))
                // second must be a VerificationCard; a null verifyCode is shown as an empty text
                // rather than omitted, so the layout of the column does not shift.
                val card = second as VerificationCard
                val code = card.verifyCode ?: ""
                val codeStyle = (composer.l(w0.B6_2.a) as w0.A6_2).k
                // The same monospace family z1.o_2.N is copied into both the code style and the
                // signature style through u1.J.a, so the code and signature render in matching
                // type.
                val monospace: z1.A_2 = z1.o_2.N
                w0.T5_2.b(code, null, primaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, u1.J.a(codeStyle, 0L, 0L, null, monospace, 0L, 0, 0L, null, null, 16777183), composer, 384, 0, 65530)
                composer.W(315020800)
                val signature = card.signature
                // The signature line, prefixed "Signature ", appears only when signature is
                // non-null; otherwise the column ends after the code.
                if (signature != null) {
                    w0.T5_2.b("Signature $signature", null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, u1.J.a((composer.l(w0.B6_2.a) as w0.A6_2).o, 0L, 0L, null, monospace, 0L, 0, 0L, null, null, 16777183), composer, 384, 0, 65530)
                }
                s0.a_2.q(composer, false, true, true)
            }
            Unit
        }
        6 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // The list fills the width, with 16 of padding on all four sides and 14 between
                // items.
                val listModifier = androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1.0f)
                val edge = 16f
                val contentPadding = e0.o0_2(edge, edge, edge, edge)
                val spacing = e0.m_2.g(14f)
                composer.W(1041032990)
                // first must be a ReadyState and second a Navigator; both go into the list's
                // content callback.
                val ready = first as ReadyState
                val readyChanged = composer.i(ready)
                val navigator = second as Navigator
                // The non-short-circuit or makes i(navigator) run on every call even when
                // readyChanged is already true; with || that second check would be skipped
                // whenever the first one reports a change.
                val changed = readyChanged or composer.i(navigator)
                var content = composer.L()
                if (changed || content == A0.n_2.a) {
                    // OfferInputLambda is built with the ready state, selector 3 and the
                    // navigator, and becomes the content function passed to PaddedLazyColumn.show.
                    content = OfferInputLambda(ready, 3, navigator)
                    composer.g0(content)
                }
                composer.q(false)
                PaddedLazyColumn.show(listModifier, null, contentPadding, false, spacing, null, null, false, content as Function1<Any?, Unit>, composer, 24966, 234)
            }
            Unit
        }
        7 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // first is a state whose value must be ThemeSettings; it is read on each call so
                // the theme follows the latest value.
                val settings = (first as A0.j0_2<*>).value as ThemeSettings
                // MainScreenContent is built from the MainActivity in second with selector 0 and
                // passed through I0.e_2.c with a fixed key, then given to AppTheme.theme as its
                // content.
                val content = I0.e_2.c(-1305311810, MainScreenContent(second as MainActivity, 0), composer)
                AppTheme.theme(settings, content, composer, 48)
            }
            Unit
        }
        8 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                val modifier = M0.n_2.b
                // The card column fills the width and is padded by 14; the check rows, caption and
                // issue lines all stack inside it.
                val cardModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 14f)
                val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                val keyHash = composer.P
                val locals = composer.n()
                val materialized = M0.a_2.d(composer, cardModifier)
                val createNode = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, columnPolicy)
                A0.e_2.a0(composer, l1.j.e, locals)
                val setKeyHash = l1.j.g
                if (composer.O || composer.L() != keyHash) {
                    O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                A0.e_2.a0(composer, l1.j.d, materialized)
                // first must be a FaceCheck and second a CaptureMode; Sharpness and Light rows are
                // always shown, whatever the mode.
                val check = first as FaceCheck
                CaptureChecks.checkRow("Sharpness", check.sharpness, composer, 6)
                CaptureChecks.checkRow("Light", check.light, composer, 6)
                composer.W(-1460287662)
                // The Face row appears only in FACE mode and only when faceFound is known: true
                // maps to QualityLevel.OK, false to QualityLevel.BAD, and null gives no row.
                if (second as CaptureMode == CaptureMode.FACE) {
                    val faceFound = check.faceFound
                    if (faceFound != null) {
                        CaptureChecks.checkRow("Face", if (faceFound) QualityLevel.OK else QualityLevel.BAD, composer, 6)
                    }
                }
                composer.q(false)
                // autoCaptured is checked first, so an auto-captured image reads "Taken
                // automatically…" even if its source is UPLOAD; a manual capture with any source
                // other than UPLOAD reads as the shutter text.
                val source = if (check.autoCaptured) "Taken automatically when the checks passed"
                else if (check.source == SelfieSource.UPLOAD) "Uploaded from your gallery"
                else "Taken with the shutter button"
                val captionStyle = (composer.l(w0.B6_2.a) as w0.A6_2).l
                // The caption color is T0.u_2.e combined with 0.7f through T0.u_2.b, and the
                // caption sits 6 below the check rows via a_2.o.
                val captionColor = T0.u_2.b(0.7f, T0.u_2.e)
                w0.T5_2.b(source, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), captionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 432, 0, 65528)
                composer.W(-1460272314)
                val issues = check.issues
                // Each issue is drawn as "• <issue>" with its own offset of 4; the style is looked
                // up on every pass through the loop.
                for (issue in issues) {
                    val text = "\u2022 $issue"
                    val issueStyle = (composer.l(w0.B6_2.a) as w0.A6_2).k
                    val issueColor = T0.K_2.d(4294955642L)
                    w0.T5_2.b(text, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), issueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, issueStyle, composer, 432, 0, 65528)
                }
                composer.q(false)
                composer.W(-1460267379)
                // Issue bullets and "Looks good." exclude each other: a non-empty list shows only
                // bullets, and an empty list skips the loop and shows only this line.
                if (issues.isEmpty()) {
                    val okColor = T0.K_2.d(4286308518L)
                    w0.T5_2.b("Looks good.", androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), okColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0, 131064)
                }
                composer.q(false)
                // Pairs with the one a0() of the card column; the q(false) calls before it close
                // the three W(...) sections opened for the face row, the issues and the all-clear
                // line.
                composer.q(true)
            }
            Unit
        }
        9 -> {
            // Not composable: returns true only when p1 equals first and p2 equals second, with
            // the arguments cast to EntryKey and the captured values to StaticEntryKey; because &&
            // short-circuits, second is never cast when the first comparison fails.
            val left = p1 as EntryKey
            val right = p2 as EntryKey
            left == first as StaticEntryKey && right == second as StaticEntryKey
        }
        10 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                composer.W(-1348942987)
                // Only record is checked through i(record); the state in second is not, so a new
                // state paired with the same record reuses the stored ContactsLoadAction.
                val record = first as LocalRecord
                val changed = composer.i(record)
                var onClick = composer.L()
                if (changed || onClick == A0.n_2.a) {
                    // ContactsLoadAction gets the record, the state from second and selector 2,
                    // and recordRow receives it as the row's click.
                    onClick = ContactsLoadAction(record, second as A0.j0_2<*>, 2)
                    composer.g0(onClick)
                }
                composer.q(false)
                RecordScreens.recordRow(record, onClick as Function0<Unit>, composer, 0)
            }
            Unit
        }
        11 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                composer.W(-1270171617)
                // dialogState is checked with g and the view model with i, joined by the
                // non-short-circuit or so both checks run every time.
                val dialogState = first as A0.j0_2<*>
                val stateChanged = composer.g(dialogState)
                val viewModel = second as SettingsViewModel
                val changed = stateChanged or composer.i(viewModel)
                var onClick = composer.L()
                if (changed || onClick == A0.n_2.a) {
                    // LambdaDispatcher with selector 3 becomes the button's click, and
                    // SettingsComposables.resetContent is the button's content.
                    onClick = LambdaDispatcher(viewModel, 3, dialogState)
                    composer.g0(onClick)
                }
                composer.q(false)
                w0.D2_2.m(onClick as Function0<Unit>, null, false, null, null, null, null, null, null, SettingsComposables.resetContent, composer, 805306368, 510)
            }
            Unit
        }
        12 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // The column here uses M0.b_2.Z with 48 where most other columns in this class use
                // M0.b_2.X with 0.
                val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.Z, composer, 48)
                val keyHash = composer.P
                val locals = composer.n()
                val materialized = M0.a_2.d(composer, M0.n_2.b)
                val createNode = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, columnPolicy)
                A0.e_2.a0(composer, l1.j.e, locals)
                val setKeyHash = l1.j.g
                if (composer.O || composer.L() != keyHash) {
                    O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                A0.e_2.a0(composer, l1.j.d, materialized)
                composer.W(1881885531)
                // first is a JSON object; comparing readBoolean("is_top") with == true means a
                // missing or null field adds no Top tag, only an explicit true does.
                val json = first as kotlinx.serialization.json.c_2
                if (JsonFieldReader.readBoolean("is_top", json) == true) {
                    AppCard.tag("\u2605 Top", ColorsAccent.HIGHLIGHT, null, composer, 54, 4)
                }
                composer.q(false)
                composer.W(1881888966)
                // The Proven tag appears when SkillLevels.isProven accepts the object; its label
                // comes from proven_level through SkillLevels.levelLabel, e.g. "✓ Proven <level>".
                if (SkillLevels.isProven(json)) {
                    AppCard.tag(
                        "\u2713 Proven " + SkillLevels.levelLabel(JsonFieldReader.readString("proven_level", json)),
                        ColorsAccent.SUCCESS,
                        null,
                        composer,
                        48,
                        4
                    )
                }
                composer.q(false)
                val record = second as LocalRecord
                // second must be a LocalRecord; its status and updatedAt feed the sync status,
                // which is drawn after both tags whether or not either tag appeared.
                SyncUi.syncStatus(record.status, record.updatedAt, null, null, composer, 0, 12)
                composer.q(true)
            }
            Unit
        }
        13 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // first must be a ColorsAccent; its color is resolved through the composer, and
                // second is the String drawn in that color.
                val color = (first as ColorsAccent).color(composer)
                // Copies the style read through composer.l(w0.B6_2.a) and sets z1.y_2.R in it,
                // leaving every other field as passed.
                val style = u1.J.a(
                    (composer.l(w0.B6_2.a) as w0.A6_2).n,
                    0L,
                    0L,
                    z1.y_2.R,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    16777211
                )
                // The label is padded by 10 and 3 through a_2.l, giving the tag its inner spacing.
                val padding = androidx.compose.foundation.layout.a_2.l(M0.n_2.b, 10f, 3f)

                w0.T5_2.b(second as String, padding, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
            }
            Unit
        }
        14 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                val icon = ScanIcons.documentScanner()
                composer.W(-232546847)
                // first must be a HapticHelper and second the caller's scan callback; both are
                // checked with g and combined with the non-short-circuit or.
                val haptics = first as HapticHelper
                val hapticsChanged = composer.g(haptics)
                val onScan = second as Function0<Unit>
                val changed = hapticsChanged or composer.g(onScan)
                var onClick = composer.L()
                if (changed || onClick == A0.n_2.a) {
                    // DispatchLambda pairs the haptics helper with the scan callback under
                    // selector 0, and is rebuilt only when either one reports a change or L()
                    // returns the marker.
                    onClick = DispatchLambda(haptics, onScan, 0)
                    composer.g0(onClick)
                }
                composer.q(false)
                // The row is labelled "Scan a document" with the scanner icon, and the third
                // argument is always false here.
                ButtonBar.actionRow("Scan a document", icon, false, onClick as Function0<Unit>, composer, 6)
            }
            Unit
        }
        15 -> {
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // first is a Ref.ObjectRef whose element is read on every call, so a color scheme
                // stored into it after this object was built is picked up on the next invocation.
                val colorScheme = (first as kotlin.jvm.internal.Ref.ObjectRef<*>).element as w0.N0_2
                val typography = AppTypography.typography
                // The color scheme, AppTheme.shapes, AppTypography.typography and the content in
                // second are passed together to w0.w2_2.a.
                w0.w2_2.a(colorScheme, AppTheme.shapes, typography, second as I0.d_2, composer, 432)
            }
            Unit
        }
        // Indices 16 to 28 go to private functions that keep the same guard and casting rules as
        // the branches above.
        16 -> showPickerDialog(p1, p2)
        17 -> buildScheduleForm(p1, p2)
        18 -> buildDeleteRoundSection(p1, p2)
        19 -> showAssessState(p1, p2)
        20 -> showActionButton(p1, p2)
        21 -> showRowAction(p1, p2)
        22 -> showCalRow(p1, p2)
        23 -> showSelectedItem(p1, p2)
        24 -> showAlumniMessage(p1, p2)
        25 -> showCampus(p1, p2)
        26 -> showDeleteConfirm(p1, p2)
        27 -> showDateRange(p1, p2)
        28 -> showCheckInQr(p1, p2)
        else -> {
            // Reached for any index from 29 upward and for every negative index, since when has no
            // lower bound.
            val composer = p1 as A0.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else if (((second as A0.j0_2<*>).value as ReviewState).query.isNotEmpty()) {
                composer.W(-995347054)
                val viewModel = first as DirectoryViewModel
                val changed = composer.i(viewModel)
                var onClick = composer.L()
                if (changed || onClick == A0.n_2.a) {
                    // ComposeLambdaKey with selector 5 and the DirectoryViewModel becomes the
                    // click, and ExperimentFlags.clearContent is the button's content.
                    onClick = ComposeLambdaKey(5, viewModel)
                    composer.g0(onClick)
                }
                composer.q(false)
                w0.D2_2.i(onClick as Function0<Unit>, null, false, null, null, ExperimentFlags.clearContent, composer, 196608, 30)
            }
            Unit
        }
    }

    /**
     * Draws the accept button for one ExtractedItem from second, using the ReviewViewModel in
     * first. The click (LambdaDispatcher, selector 21) is rebuilt when either the view model or
     * the item changes, while the semantics block (ItemSemanticsLambda, selector 29) depends only
     * on the item, so a new view model with the same item keeps the stored semantics. Both are
     * passed to w0.D2_2.i together with ReviewComposables.acceptContent.
     */
    private fun showPickerDialog(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            composer.W(1549936350)
            val viewModel = first as ReviewViewModel
            val viewModelChanged = composer.i(viewModel)
            val item = second as ExtractedItem
            val changed = viewModelChanged or composer.g(item)
            var onClick = composer.L()
            if (changed || onClick == A0.n_2.a) {
                onClick = LambdaDispatcher(viewModel, 21, item)
                composer.g0(onClick)
            }
            composer.q(false)
            val modifier = M0.n_2.b
            composer.W(1549937778)
            val itemChanged = composer.g(item)
            var semantics = composer.L()
            if (itemChanged || semantics == A0.n_2.a) {
                semantics = ItemSemanticsLambda(29, item)
                composer.g0(semantics)
            }
            composer.q(false)
            w0.D2_2.i(onClick as Function0<Unit>, s1.m_2.b(modifier, false, semantics as Function1<Any?, Unit>), false, null, null, ReviewComposables.acceptContent, composer, 196608, 28)
        }
        return Unit
    }

    /**
     * Builds a scrollable form that edits the RoundForm held in the state from second, in this
     * order: round type chips, title, start date and time, duration chips, format chips, location
     * and notes. Each field reads formState.value again, so it shows the latest value at that
     * point, and each change goes through RoundFormUpdater with selectors 13 to 19, one per field.
     * The updaters are created only when L() returns the A0.n_2.a marker and are then stored with
     * g0. first must be the DateTimeContext used by the date field.
     */
    private fun buildScheduleForm(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val modifier = M0.n_2.b
            val scrollModifier = ScrollModifiers.scrollable(modifier, ScrollModifiers.rememberScroll(composer))
            // Unlike the other columns in this class, this one passes an 8 spacing through
            // e0.m_2.g(8f), separating the seven form controls.
            val columnPolicy = e0.z.a(e0.m_2.g(8f), M0.b_2.X, composer, 6)
            val keyHash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, scrollModifier)
            val createNode = l1.j.b
            composer.a0()
            if (composer.O) composer.m(createNode) else composer.j0()
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != keyHash) {
                O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val roundTypes = InterviewLabels.roundTypes.toList()
            val formState = second as A0.j0_2<*>
            val roundType = (formState.value as RoundForm).type
            composer.W(1246592798)
            var onTypeChange = composer.L()
            if (onTypeChange == A0.n_2.a) {
                onTypeChange = RoundFormUpdater(formState, 13)
                composer.g0(onTypeChange)
            }
            composer.q(false)
            JobChips.choiceChips(roundTypes, roundType, onTypeChange as Function1<Any?, Unit>, null, composer, 384)
            val title = (formState.value as RoundForm).title
            val titleModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            composer.W(1246595049)
            var onTitleChange = composer.L()
            if (onTitleChange == A0.n_2.a) {
                onTitleChange = RoundFormUpdater(formState, 14)
                composer.g0(onTitleChange)
            }
            composer.q(false)
            w0.F3_2.b(title, onTitleChange as Function1<Any?, Unit>, titleModifier, false, false, null, ApplicationFormSlots.titleLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
            val start: Instant? = (formState.value as RoundForm).start
            composer.W(1246601180)
            var onStartChange = composer.L()
            if (onStartChange == A0.n_2.a) {
                onStartChange = RoundFormUpdater(formState, 15)
                composer.g0(onStartChange)
            }
            composer.q(false)
            DatePickerFields.dateTimeField("Pick date & time", start, first as DateTimeContext, onStartChange as Function1<Any?, Unit>, null, composer, 3078)
            // Each preset becomes a key and label pair, e.g. 45 becomes Pair(45, "45 min");
            // durationMinutes from the form is passed alongside these five pairs as the current
            // value.
            val durations = listOf(30, 45, 60, 90, 120).map { minutes ->
                Pair(minutes, "$minutes min")
            }
            val duration = (formState.value as RoundForm).durationMinutes
            composer.W(1246605061)
            var onDurationChange = composer.L()
            if (onDurationChange == A0.n_2.a) {
                onDurationChange = RoundFormUpdater(formState, 16)
                composer.g0(onDurationChange)
            }
            composer.q(false)
            JobChips.choiceChips(durations, duration, onDurationChange as Function1<Any?, Unit>, null, composer, 384)
            val formats = InterviewLabels.formats.toList()
            val format = (formState.value as RoundForm).format
            composer.W(1246608030)
            var onFormatChange = composer.L()
            if (onFormatChange == A0.n_2.a) {
                onFormatChange = RoundFormUpdater(formState, 17)
                composer.g0(onFormatChange)
            }
            composer.q(false)
            JobChips.choiceChips(formats, format, onFormatChange as Function1<Any?, Unit>, null, composer, 384)
            val location = (formState.value as RoundForm).location
            val locationModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            composer.W(1246610281)
            var onLocationChange = composer.L()
            if (onLocationChange == A0.n_2.a) {
                onLocationChange = RoundFormUpdater(formState, 18)
                composer.g0(onLocationChange)
            }
            composer.q(false)
            w0.F3_2.b(location, onLocationChange as Function1<Any?, Unit>, locationModifier, false, false, null, ApplicationFormSlots.locationLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
            val notes = (formState.value as RoundForm).notes
            val notesModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            composer.W(1246616170)
            var onNotesChange = composer.L()
            if (onNotesChange == A0.n_2.a) {
                onNotesChange = RoundFormUpdater(formState, 19)
                composer.g0(onNotesChange)
            }
            composer.q(false)
            // The notes field passes false and 2 where the title and location fields pass true and
            // 0, along with different flag and mask values, so it is configured apart from the
            // one-line fields above.
            w0.F3_2.b(notes, onNotesChange as Function1<Any?, Unit>, notesModifier, false, false, null, ApplicationFormSlots.notesLabel, null, null, null, null, null, null, false, null, null, null, false, 0, 2, null, null, null, composer, 1573296, 805306368, 0, 7864248)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Shows a hint and, after a spacer of 8, the delete review for one interview round. first must
     * be the RoundRow whose id is passed with JobSelection.INTERVIEW, and second is the callback
     * that review receives; the button label is fixed as "Review and delete".
     */
    private fun buildDeleteRoundSection(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val modifier = M0.n_2.b
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val keyHash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, modifier)
            val createNode = l1.j.b
            composer.a0()
            if (composer.O) composer.m(createNode) else composer.j0()
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != keyHash) {
                O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            JobChips.hint("Its prep, reminders and links are checked first, so nothing is left behind.", null, composer, 6, 2)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
            JobChips.deleteReview(JobSelection.INTERVIEW, (first as RoundRow).id, second as Function1<Any?, Unit>, "Review and delete", composer, 3078)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws a tag whose text is first and whose tone comes from the state of the AssessRow in
     * second through AssessScreens.stateTone.
     */
    private fun showAssessState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val tone = AssessScreens.stateTone((second as AssessRow).state)
            AppCard.tag(first as String, tone, null, composer, 0, 4)
        }
        return Unit
    }

    /**
     * Draws the open button: AssessRouteAction is built from the ViewModelNav in second, selector
     * 3 and the state in first, and rebuilt when g(state) or i(viewModel) reports a change; both
     * checks always run because of the non-short-circuit or.
     */
    private fun showActionButton(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            composer.W(-1293161366)
            val state = first as A0.j0_2<*>
            val stateChanged = composer.g(state)
            val viewModel = second as ViewModelNav
            val changed = stateChanged or composer.i(viewModel)
            var onClick = composer.L()
            if (changed || onClick == A0.n_2.a) {
                onClick = AssessRouteAction(viewModel, 3, state)
                composer.g0(onClick)
            }
            composer.q(false)
            w0.D2_2.b(onClick as Function0<Unit>, null, false, null, null, null, null, null, null, AssessComposables.openContent, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Same shape as showActionButton but with an ExamViewModel, selector 8 and
     * ExamRuleSet.startContent as the button content.
     */
    private fun showRowAction(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            composer.W(-421818747)
            val state = first as A0.j0_2<*>
            val stateChanged = composer.g(state)
            val viewModel = second as ExamViewModel
            val changed = stateChanged or composer.i(viewModel)
            var onClick = composer.L()
            if (changed || onClick == A0.n_2.a) {
                onClick = AssessRouteAction(viewModel, 8, state)
                composer.g0(onClick)
            }
            composer.q(false)
            w0.D2_2.b(onClick as Function0<Unit>, null, false, null, null, null, null, null, null, ExamRuleSet.startContent, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Draws the toggle button for one CalRow: ToggleRowAction gets the CalendarViewModel from
     * first, the row from second and selector 1, and is rebuilt when i(viewModel) or g(row)
     * reports a change.
     */
    private fun showCalRow(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            composer.W(-1883020449)
            val viewModel = first as CalendarViewModel
            val viewModelChanged = composer.i(viewModel)
            val row = second as CalRow
            val changed = viewModelChanged or composer.g(row)
            var onClick = composer.L()
            if (changed || onClick == A0.n_2.a) {
                onClick = ToggleRowAction(viewModel, row, 1)
                composer.g0(onClick)
            }
            composer.q(false)
            w0.D2_2.m(onClick as Function0<Unit>, null, false, null, null, null, null, null, null, CalendarComposablesThree.toggleContent, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * A null selection in first draws nothing, and in that case second is never cast. Otherwise
     * the HapticHelper in second and the selection both feed the click (AssessRouteAction,
     * selector 18), while the button's content is built from the selection alone through
     * ComposeContentLambda with selector 4.
     */
    private fun showSelectedItem(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val selection = first as Pair<*, *>?
            if (selection != null) {
                composer.W(-1666538537)
                val haptics = second as HapticHelper
                val changed = composer.g(haptics) or composer.g(selection)
                var onClick = composer.L()
                if (changed || onClick == A0.n_2.a) {
                    onClick = AssessRouteAction(haptics, 18, selection)
                    composer.g0(onClick)
                }
                composer.q(false)
                w0.D2_2.g(onClick as Function0<Unit>, null, false, null, null, null, null, null, null, I0.e_2.c(-280992941, ComposeContentLambda(4, selection), composer), composer, 805306368, 510)
            }
        }
        return Unit
    }

    /**
     * Prefixes each message with its sender: own messages get "You: " and never cast second, while
     * others take the name from the AlumniRequest in second, e.g. "<name>: hello". The text is
     * padded by 12 and uses the style read through composer.l(w0.B6_2.a).
     */
    private fun showAlumniMessage(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val message = first as AlumniMessage
            val prefix = if (message.mine) "You: " else (second as AlumniRequest).other.name + ": "
            val text = prefix + message.body
            val style = (composer.l(w0.B6_2.a) as w0.A6_2).j
            w0.T5_2.b(text, androidx.compose.foundation.layout.a_2.k(M0.n_2.b, 12f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
        }
        return Unit
    }

    /**
     * Draws the connect button: AssessRouteAction takes the CampusRecord from first, selector 20
     * and the Campus from second, with the record checked by g and the campus by i. The button's
     * modifier comes from c_2.h with 48, and its content is AlumniLambdaKeys.connectContent.
     */
    private fun showCampus(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            composer.W(-2057708662)
            val record = first as CampusRecord
            val recordChanged = composer.g(record)
            val campus = second as Campus
            val changed = recordChanged or composer.i(campus)
            var onClick = composer.L()
            if (changed || onClick == A0.n_2.a) {
                onClick = AssessRouteAction(record, 20, campus)
                composer.g0(onClick)
            }
            composer.q(false)
            val buttonModifier = androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48f, 0.0f, 2)
            w0.D2_2.g(onClick as Function0<Unit>, buttonModifier, false, null, null, null, null, null, null, AlumniLambdaKeys.connectContent, composer, 805306416, 508)
        }
        return Unit
    }

    /**
     * When preview.allowed is true the title wins, and a null title falls back to the label of the
     * JobSelection in second, giving "Delete <title>?" or "Delete <label>?"; when it is false the
     * text is "Can't delete" and second is never cast.
     */
    private fun showDeleteConfirm(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val preview = first as DeletePreview
            val text = if (preview.allowed) {
                val title = preview.title
                "Delete " + (title ?: (second as JobSelection).label) + "?"
            } else "Can't delete"
            w0.T5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return Unit
    }

    /**
     * Draws an interview's time range next to its join button. Both a missing slot and a null
     * result from FormatUtils.timeRange show an en dash. The join callback (NavigationAction,
     * selector 23) is rebuilt when the Navigator in second or the item in first changes, and the
     * third argument to w0.D2_2.m is true only when the slot exists and has a non-null
     * meetingLink, since slot?.meetingLink is null whenever slot is.
     */
    private fun showDateRange(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val modifier = M0.n_2.b
            val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
            val keyHash = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, modifier)
            val createNode = l1.j.b
            composer.a0()
            if (composer.O) composer.m(createNode) else composer.j0()
            A0.e_2.a0(composer, l1.j.f, rowPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != keyHash) {
                O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val item = first as InterviewRecordItem
            val slot = item.slot
            val rangeText = if (slot != null) {
                FormatUtils.timeRange(slot.start, slot.end) ?: "\u2013"
            } else "\u2013"
            val style = (composer.l(w0.B6_2.a) as w0.A6_2).h
            w0.T5_2.b(rangeText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
            composer.W(2120635976)
            val navigator = second as Navigator
            val changed = composer.i(navigator) or composer.g(item)
            var onJoin = composer.L()
            if (changed || onJoin == A0.n_2.a) {
                onJoin = NavigationAction(navigator, 23, item)
                composer.g0(onJoin)
            }
            composer.q(false)
            w0.D2_2.m(onJoin as Function0<Unit>, androidx.compose.foundation.layout.c_2.f(modifier, 48f), slot?.meetingLink != null, null, null, null, null, null, null, I0.e_2.c(-518243840, ComposeContentLambda(11, item), composer), composer, 805306416, 504)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds the image description from the CheckInItem in second, falling back to "your ID" when
     * holderName is null, so the text reads "Check-in QR code for your ID". first must be the
     * T0.g_2 bitmap, shown with 16 of padding.
     */
    private fun showCheckInQr(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val holder = (second as CheckInItem).holderName
            val description = "Check-in QR code for " + (holder ?: "your ID")
            val modifier = androidx.compose.foundation.layout.a_2.k(M0.n_2.b, 16f)
            ImageComposables.bitmapImage(first as T0.g_2, description, modifier, null, composer, 384, 248)
        }
        return Unit
    }
}
