/*
 * Hosts many unrelated pieces of composable UI behind one three-argument callable. Each instance
 * stores a kind number and four untyped slots (state, data, owner, extra), and invoke switches on
 * kind to run the matching content. The constructors only decide which argument lands in which
 * slot, and every branch casts the slots back to the types it expects, so a caller must pair a
 * kind with the constructor and argument order that its branch reads, or composition fails with a
 * ClassCastException. Most branches share one shape: a skip check on the flags argument, then
 * widgets, with click handlers stored via composer.L and composer.g0 and rebuilt only when a
 * captured input reports a change. Every path that does not throw returns B7.D_2.a.
 */
package app.ui

import android.content.Context
import app.auth.NavigationActions
import applications.ui.AppDetail
import app.applications.ProgressInit
import app.applications.RoundItems
import app.applications.TextSetter
import app.assess.AnswerState
import app.assess.AssessAnswer
import app.assess.AssessLambda
import app.assess.AssessUi
import app.assess.AssessViewModel
import app.assess.CertExamScreensKt
import app.assess.CertRunUi
import app.assess.ExamListViewModel
import app.assess.ExamQuestionSemantics
import app.assess.ExamRetry
import app.assess.ExamUiState
import app.assess.OrgRequestViewModel
import app.assess.RefreshEvents
import app.assess.ReloadRef
import app.assess.RequestFieldLabels
import app.assess.RequestTopics
import app.brand.BrandImages
import app.calendar.AgendaDay
import app.calendar.AgendaGroup
import app.calendar.AgendaViewModel
import app.calendar.CalendarScreen
import app.calendar.CalendarUi
import app.ui.OrgScreenKt
import app.assess.DispatchRef
import app.ai.ui.HapticHelper
import app.components.LoadableSurface
import app.components.SuggestionButtons
import app.contacts.ContactsLambdas
import app.action.ComposableWrapper
import app.action.NavItem
import app.action.NavigateToRouteTask
import app.action.ScaffoldWrapper
import app.action.SemanticsSetter
import app.core.ShieldEvents
import app.core.TimePrefs
import app.projects.ProjectRepository
import app.data.ShieldPlan
import app.ui3.AppCard
import app.design.BorderStyle
import app.ui3.ButtonBar
import app.design.ButtonRow
import app.design.CardTheme
import app.ui3.ImageComposables
import app.design.SheetPadding
import app.errors.LoadError
import app.exams.AppIcons
import app.exams.ExamLoadFailed
import app.exams.ExamLoaded
import app.data.load.LoadState
import app.exams.LoadStateLoading
import app.feature.Navigator
import app.display.DateTimeUtilsKt
import app.format.FormatSettings
import app.gate.RouteLambda
import app.velvidor.VelviDorRepository
import app.velvidor.RevealGrant
import app.velvidor.RevealLabels
import app.grants.RevealRowTheme
import app.lock.LockScreenTexts
import app.tortevan.PathResult
import app.tortevan.TorteVanAskRef
import app.tortevan.TorteVanUiState
import app.tortevan.ScenarioComposables
import app.pay.PayFormat
import app.interview.PracticeUiState
import app.interview.PracticeViewModel
import app.data.LocalRecord
import app.resumes.LambdaDispatcher
import app.resumes.ResumeAction
import app.resume.ResumeSection
import app.resumes.RoundActionsItem
import app.reveal.VelviDorAction
import app.shield.ShieldCase
import app.shield.ShieldLabels
import app.shield.ShieldUi
import app.shield.ShieldViewModel
import app.learn.SyncUiKt
import app.ui.theme.Accent
import app.jobs.ui.BuiltPack
import app.vault.VaultButtons
import app.widgets.ChoiceLabel
import app.widgets.InterfaceLambda
import app.widgets.TextChangeLambda
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.assess.AssessAttempt
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.assess.AssessSection
import com.fenlelix.onecareer.feature.assess.CertExam
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Composable content shared by several screens; [kind] selects which content runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeScreenLambda : Q7.o_2<Any?, Any?, Any?, Any?> {
    /**
     * Fixed at construction, so an instance always renders the same content. Kinds 0 to 6, 8 to 10
     * and 17 run inline code in invoke, 11 to 16 and 18 to 28 delegate to the private methods, and
     * any other value runs the final else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose meaning depends on kind, like data, owner and extra below. Most branches
     * treat state as an A0.j0_2 and read its .value during composition, so they see the latest
     * value rather than one captured at construction. Some kinds read it differently: kind 4 takes
     * a ProjectRepository, kind 27 a FormatSettings, kind 14 an optional note String, kind 13 an
     * L2.H_2 and kind 18 a RoundRow.
     */
    @JvmField
    val state: Any?

    @JvmField
    val data: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val extra: Any?

    constructor(state: A0.j0_2<*>, data: Any?, owner: Any?, extra: Any?, kind: Int) {
        // Each argument goes into the slot of the same name, and the caller chooses the kind. That
        // caller must supply the types that kind's branch casts to.
        this.kind = kind
        this.state = state
        this.data = data
        this.owner = owner
        this.extra = extra
    }

    /**
     * Fixes kind 4 and places the values where the kind 4 branch reads them: the record in owner,
     * the navigator in data, the scope in extra and the repository in state. Because the kind is
     * fixed here, callers cannot pair these arguments with another branch.
     */
    constructor(record: LocalRecord, navigator: Navigator, scope: p9.c_2, repository: ProjectRepository) {
        kind = 4
        owner = record
        data = navigator
        extra = scope
        state = repository
    }

    /**
     * Fixes kind 28 to match askCoachItem, which reads owner as HapticHelper, data as Navigator,
     * state as the prompt state and extra as the completion callback.
     */
    constructor(haptics: HapticHelper, navigator: Navigator, state: A0.j0_2<*>, onDone: Q7.a_2<*>) {
        kind = 28
        owner = haptics
        data = navigator
        this.state = state
        extra = onDone
    }

    /**
     * Fixes kind 23 to match proctoredSessionContent, which reads owner as AssessViewModel, extra
     * as CertExam, data as Navigator and state as the holder of the CertRunUi.
     */
    constructor(viewModel: AssessViewModel, exam: CertExam, navigator: Navigator, state: A0.j0_2<*>) {
        kind = 23
        owner = viewModel
        extra = exam
        data = navigator
        this.state = state
    }

    /**
     * Puts a view model in owner and a navigator in data, which is the layout kinds 0, 1 and 5
     * read. Kind 0 then expects extra to be a String? label, and kind 5 expects extra to be an
     * A0.j0_2 holding PracticeUiState.
     */
    constructor(viewModel: androidx.lifecycle.f0_2, state: A0.j0_2<*>, extra: Any?, navigator: Navigator, kind: Int) {
        this.kind = kind
        owner = viewModel
        this.state = state
        this.extra = extra
        data = navigator
    }

    /**
     * The constructors from here on differ only in parameter order and in which position is typed
     * A0.j0_2 or String?. The position of an argument decides the slot it is stored in.
     */
    constructor(data: Any?, state: A0.j0_2<*>, owner: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.state = state
        this.owner = owner
        this.extra = extra
    }

    constructor(data: Any?, owner: Any?, state: A0.j0_2<*>, extra: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.owner = owner
        this.state = state
        this.extra = extra
    }

    constructor(data: Any?, owner: Any?, extra: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.owner = owner
        this.extra = extra
        this.state = state
    }

    /**
     * Types extra as String?, which is the form read by branches that treat extra as text, such as
     * kinds 14 and 27, or as a busy key, as in kind 18.
     */
    constructor(data: Any?, extra: String?, owner: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.extra = extra
        this.owner = owner
        this.state = state
    }

    /**
     * Same slots as the previous constructor, with the String? parameter placed first.
     */
    constructor(extra: String?, data: Any?, owner: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.data = data
        this.owner = owner
        this.state = state
    }

    /**
     * Reads the current CertRunUi from state on every composition. It passes that value to
     * CertExamScreensKt.proctoredExam together with the AssessViewModel, the CertExam and the
     * Navigator, so a new state value reaches the exam screen on the next pass.
     */
    private fun proctoredSessionContent(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        // The skip check reused throughout: changed and 0x11 equals 16 only when bit 0x10 is set
        // and bit 0x01 is clear. For example, 16 or 20 pass this test, but 0 or 17 do not. Only
        // then is composer.C() consulted, and if it returns true, composer.P() runs instead of the
        // content.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // The cast is checked at composition time. A state that holds anything other than a
            // CertRunUi throws here, even if the instance was built correctly.
            val value = (state as A0.j0_2<*>).value as CertRunUi
            CertExamScreensKt.proctoredExam(
                owner as AssessViewModel,
                value, extra as CertExam, data as Navigator,
                composer, 0
            )
        }
        return B7.D_2.a
    }

    /**
     * Shows a title, an explanatory line and a row of two buttons for camera and microphone. Each
     * button is enabled while its Boolean state is false. Each label comes from an InterfaceLambda
     * over that same state (codes 9 and 10), so the label and the enabled flag follow one value.
     */
    private fun cameraMicPanel(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val local = w0.B6_2.a
            // Title and body use different entries of the same typography object, h for the
            // heading and l for the explanatory sentence.
            val typo = (composer.l(local) as w0.A6_2).h
            val composer1 = composer
            w0.T5_2.b(
                "Camera and microphone", null,
                0L, 0L, null, null,
                null, 0L, null, null,
                0L, 0, false, 0,
                0, null, typo, composer1,
                6, 0, 65534
            )
            w0.T5_2.b(
                "Used on this phone to check that one face is visible and how loud it is. Nothing is recorded.",
                null, 0L, 0L, null, null,
                null, 0L, null, null,
                0L, 0, false, 0,
                0, null,
                (composer.l(local) as w0.A6_2).l, composer,
                6, 0, 65534
            )
            // The one 8f gap sets both the spacing between the two buttons and the top padding
            // that separates the row from the text above.
            val gap = 8f
            val arrangement = e0.m_2.g(gap)
            val padded =
                androidx.compose.foundation.layout.a_2.o(M0.n_2.b, 0.0f, gap, 0.0f, 0.0f, 13)
            val policy = e0.t0.b(arrangement, M0.b_2.U, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val nodeModifier = M0.a_2.d(composer, padded)
            val factory = l1.j.b
            // Opens the row node. composer.m(factory) runs when composer.O is true, and
            // composer.j0() runs otherwise. The A0.e_2.a0 calls then set the policy, the locals
            // map and the modifier. The hash step runs only when composer.O is true or
            // composer.L() differs from keyHash. The composer.q(true) after the second button
            // closes the node, and this same sequence and order repeat for every row, column and
            // box in this class.
            composer.a0()
            if (composer.O) composer.m(factory) else composer.j0()
            A0.e_2.a0(composer, l1.j.f, policy)
            A0.e_2.a0(composer, l1.j.e, localMap)
            val setHash = l1.j.g
            if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
            A0.e_2.a0(composer, l1.j.d, nodeModifier)
            val cameraState = state as A0.j0_2<*>
            // The Boolean is negated: true in cameraState disables the camera button, and false
            // enables it.
            val cameraEnabled = !(cameraState.value as Boolean)
            val cameraLabel = I0.e_2.c(-1513058560, InterfaceLambda(cameraState, 9), composer)
            w0.D2_2.k(
                data as Q7.a_2<B7.D_2>,
                null, cameraEnabled, null, null,
                null, null, null, null, cameraLabel,
                composer, 805306368, 506
            )
            // extra and owner hold the microphone state and its click handler, mirroring state and
            // data for the camera button.
            val micState = extra as A0.j0_2<*>
            val micEnabled = !(micState.value as Boolean)
            val micLabel = I0.e_2.c(421196599, InterfaceLambda(micState, 10), composer)
            w0.D2_2.k(
                owner as Q7.a_2<B7.D_2>,
                null, micEnabled, null, null, null,
                null, null, null, micLabel,
                composer, 805306368, 506
            )
            composer.q(true)
        }
        return B7.D_2.a
    }

    /**
     * Renders the result of a built pack. It shows a title that depends on savedToVault, a summary
     * line, then a row with an optional link button and fixed share and export buttons. A note
     * follows only when a share link exists. owner must be a Context, extra a d.h_2 launcher, and
     * state the A0.j0_2 given to the share action.
     */
    private fun vaultSavedCard(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val pack = data as BuiltPack
            // The title reports success only when savedToVault is true; otherwise it shows the
            // "too large" wording.
            OrgScreenKt.title(
                if (pack.savedToVault) "Saved to your Vault \u2713" else "Ready (too large for the Vault)",
                null, composer, 0, 2
            )
            val fileCount = pack.fileCount
            // A fileCount of exactly 1 gives "file"; any other count, including 0, gives "files".
            val plural = if (fileCount == 1) "" else "s"
            // Integer division truncates: 5000 bytes give 4, and any pack under 1024 bytes shows
            // 0.
            val sizeKb = pack.bytes.size / 1024
            val skipped = pack.skipped
            // An empty skipped collection adds nothing. A non-empty one is formatted by C7.p_2.P
            // and prefixed with " · skipped: " through u.v_2.e.
            val skippedText =
                if (!skipped.isEmpty()) u.v_2.e(
                    " · skipped: ",
                    C7.p_2.P(skipped, null, null, null, null, 63)
                ) else ""
            // For fileCount 3 and 5000 bytes, the builder yields "3 files + cover index · 4".
            // Z0.J.k then receives that text, " KB" and the skipped text.
            OrgScreenKt.body(
                Z0.J.k(
                    StringBuilder().append(fileCount).append(" file").append(plural)
                        .append(" + cover index · ").append(sizeKb), " KB", skippedText
                ), null, composer, 0,
                2
            )
            val gap = 8f
            val arrangement = e0.m_2.g(gap)
            val padded =
                androidx.compose.foundation.layout.a_2.o(M0.n_2.b, 0.0f, gap, 0.0f, 0.0f, 13)
            val policy = e0.t0.b(arrangement, M0.b_2.U, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val nodeModifier = M0.a_2.d(composer, padded)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) composer.m(factory) else composer.j0()
            A0.e_2.a0(composer, l1.j.f, policy)
            A0.e_2.a0(composer, l1.j.e, localMap)
            val setHash = l1.j.g
            if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
            A0.e_2.a0(composer, l1.j.d, nodeModifier)
            // Every composer.W in this method is paired with a composer.q(false) on every path,
            // including the nested pair inside the link branch. Any new branch must keep that
            // pairing.
            composer.W(671420427)
            val empty = A0.n_2.a
            val link = pack.shareLink
            val context = owner as Context
            // The link button exists only when shareLink is non-null. Its key group is opened
            // inside the if, so it is balanced only on that path.
            if (link != null) {
                composer.W(1223615017)
                // The handler is rebuilt when the context, pack or link reports a change, or when
                // the slot still holds A0.n_2.a, so a stored ClickAction (code 15) never keeps an
                // older pack or link.
                val linkInvalid = composer.i(context) or composer.i(pack) or composer.g(link)
                var linkClick = composer.L()
                if (linkInvalid || linkClick == empty) {
                    linkClick = ClickAction(
                        context, pack, link, 15
                    )
                    composer.g0(linkClick)
                }
                val onLink = linkClick as Q7.a_2<B7.D_2>
                composer.q(false)
                w0.D2_2.k(
                    onLink, null, false,
                    null, null, null, null, null, null,
                    VaultButtons.linkLabel, composer, 805306368, 510
                )
            }
            composer.q(false)
            composer.W(671427021)
            // The share handler is keyed only on context and pack. The state it captures for
            // ClickAction code 16 is not part of the key.
            val shareInvalid = composer.i(context) or composer.i(pack)
            var shareClick = composer.L()
            if (shareInvalid || shareClick == empty) {
                shareClick = ClickAction(
                    context, pack, state as A0.j0_2<*>,
                    16
                )
                composer.g0(shareClick)
            }
            val onShare = shareClick as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.k(
                onShare, null, false, null,
                null, null, null, null, null,
                VaultButtons.shareLabel, composer, 805306368, 510
            )
            composer.W(671438154)
            // The export handler is LambdaDispatcher code 14, built over the launcher and the
            // pack, and rebuilt when either one reports a change.
            val launcher = extra as d.h_2<*>
            val exportInvalid = composer.i(launcher) or composer.i(pack)
            var exportClick = composer.L()
            if (exportInvalid || exportClick == empty) {
                exportClick = LambdaDispatcher(launcher, 14, pack)
                composer.g0(exportClick)
            }
            val onExport = exportClick as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.k(
                onExport, null, false, null,
                null, null, null, null, null,
                VaultButtons.exportLabel, composer, 805306368, 510
            )
            composer.q(true)
            // The 24-hour note appears only alongside the link button, under the same null check
            // on shareLink.
            if (link == null) {
            } else {
                OrgScreenKt.body(
                    "The link works for 24 hours. Share it only with your new employer's HR.",
                    null, composer, 6, 2
                )
            }
        }
        return B7.D_2.a
    }

    /**
     * Adds an 8f spacer, then one w0.u3_2.b item per NavItem in data, in list order. owner is the
     * current L2.A_2 destination or null, extra the HapticHelper, and state the L2.H_2 passed to
     * each item's NavigateToRouteTask (code 2).
     */
    private fun navigationRailItems(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) composer.P()
        else {
            val base = M0.n_2.b
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 8f))
            for (item in data as List<NavItem>) {
                val destination = owner as L2.A_2?
                // An item is selected when any destination in the current hierarchy matches it.
                var selected: Boolean
                // The labelled runs compute selected without a helper. return@outer leaves right
                // after selected is set to true. return@inner, taken when there are no more
                // elements to check, and a null destination both fall through to selected = false.
                run outer@{
                    run inner@{
                        if (destination != null) {
                            // Checks each element yielded by n4.k5_2.b(destination), stopping at
                            // the first one for which item.matches returns true. If several match,
                            // the result is the same.
                            val iterator = n4.k5_2.b(destination).iterator()
                            var parent: L2.A_2
                            do {
                                if (!iterator.hasNext()) return@inner
                                parent = iterator.next() as L2.A_2
                            } while (!(item.matches.invoke(parent) as Boolean))
                            selected = true; return@outer
                        }
                    }; selected = false
                }
                composer.W(1088478291)
                val itemChanged = composer.i(item)
                var semantics = composer.L()
                val empty = A0.n_2.a
                if (itemChanged || semantics == empty) {
                    // SemanticsSetter code 1 is keyed on the item alone, so each item keeps its
                    // own properties object until that item reports a change.
                    semantics = SemanticsSetter(
                        item, 1
                    )
                    composer.g0(semantics)
                }
                val properties = semantics as Q7.k_2<Any?, B7.D_2>
                composer.q(false)
                val itemModifier = s1.m_2.b(base, false, properties)
                composer.W(1088472797)
                val haptics = extra as HapticHelper
                val hapticsChanged = composer.g(haptics)
                val controller = state as L2.H_2
                // The click handler is rebuilt when the haptics, the controller or the item
                // reports a change.
                val clickInvalid = hapticsChanged or composer.i(controller) or composer.i(item)
                var click = composer.L()
                if (clickInvalid || click == empty) {
                    click = NavigateToRouteTask(
                        item, haptics, controller, 2
                    )
                    composer.g0(click)
                }
                val onClick = click as Q7.a_2<B7.D_2>
                composer.q(false)
                // The icon lambda, ComposableWrapper code 0, receives the same selected flag as
                // the item, so both show the same selection.
                w0.u3_2.b(
                    selected, onClick, I0.e_2.c(2075757719, ComposableWrapper(item, selected, 0), composer),
                    itemModifier, false, I0.e_2.c(
                        1187629364,
                        ScaffoldWrapper(item, 0), composer
                    ), false, null, null, composer, 196992
                )
            }
        }
        return B7.D_2.a
    }

    /**
     * Stacks up to three text lines: the value from extra in the accent colour with weight
     * z1.y_2.S, the label from owner in the colour q, and an optional note from state in the
     * colour s.
     */
    private fun labeledValueRow(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val typography = w0.B6_2.a
            val valueStyle = (composer.l(typography) as w0.A6_2).e
            // data must be an Accent. Its colour is resolved through the composer on each
            // composition rather than stored.
            val accentColor = (data as Accent).resolve(composer)
            val weight = z1.y_2.S
            w0.T5_2.b(
                extra as String, null, accentColor,
                0L, null, weight, null, 0L, null, null,
                0L, 0, false, 0, 0, null, valueStyle, composer,
                196608, 0, 65498
            )
            val labelStyle = (composer.l(typography) as w0.A6_2).m
            val colors = w0.P0_2.a
            val labelColor = (composer.l(colors) as w0.N0_2).q
            w0.T5_2.b(
                owner as String, null, labelColor,
                0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, labelStyle, composer,
                0, 0, 65530
            )
            // A null note skips the third line entirely, so the row is two lines tall.
            if (state as String? == null) {
            } else {
                val noteStyle = (composer.l(typography) as w0.A6_2).l
                val noteColor = (composer.l(colors) as w0.N0_2).s
                w0.T5_2.b(
                    state as String, null, noteColor,
                    0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, noteStyle, composer,
                    0, 0, 65530
                )
            }
        }
        return B7.D_2.a
    }

    /**
     * Shows an "AI suggestion" caption, the suggestion text from extra, and a row of two buttons,
     * dismiss and use. state is the A0.j0_2 both buttons capture, data the callback that receives
     * the suggestion, and owner the HapticHelper.
     */
    private fun aiSuggestionPanel(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val typography = w0.B6_2.a
            val labelStyle = (composer.l(typography) as w0.A6_2).m
            val colors = w0.P0_2.a
            w0.T5_2.b(
                "AI suggestion", null, (composer.l(colors) as w0.N0_2).i,
                0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null,
                labelStyle, composer, 6, 0, 65530
            )
            val base = M0.n_2.b
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 6f))
            val textStyle = (composer.l(typography) as w0.A6_2).k
            val textColor = (composer.l(colors) as w0.N0_2).i
            val suggestion = extra as String
            val suggestionText = suggestion
            w0.T5_2.b(
                suggestion, null, textColor, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0,
                0, null, textStyle, composer, 0, 0, 65530
            )
            val policy = e0.t0.b(e0.m_2.a, M0.b_2.U, composer, 0)
            val keyHash = composer.P
            val localMap = composer.n()
            val nodeModifier = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) composer.m(factory) else composer.j0()
            A0.e_2.a0(composer, l1.j.f, policy)
            A0.e_2.a0(composer, l1.j.e, localMap)
            val setHash = l1.j.g
            if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
            A0.e_2.a0(composer, l1.j.d, nodeModifier)
            // A spacer built from e0.w0_2.a.a(base, 1.0f, true) comes before the two buttons in
            // the row.
            e0.f_2.b(
                composer,
                e0.w0_2.a.a(base, 1.0f, true)
            )
            composer.W(-524984164)
            var dismiss = composer.L()
            val empty = A0.n_2.a
            val visible = state as A0.j0_2<*>
            // The dismiss handler, DispatchRef code 27, has no change keys. It is built only when
            // the slot holds A0.n_2.a and is reused after that.
            if (dismiss == empty) {
                dismiss = DispatchRef(visible, 27)
                composer.g0(dismiss)
            }
            val onDismiss = dismiss as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.m(
                onDismiss, null, false, null, null,
                null, null, null, null,
                SuggestionButtons.dismissLabel, composer, 805306374, 510
            )
            composer.W(-524981375)
            val onApply = data as Q7.k_2<Any?, B7.D_2>
            // The use handler is rebuilt when the callback, the suggestion text or the haptics
            // reports a change. The visible state is captured but does not take part in the key.
            val applyInvalid = composer.g(onApply) or composer.g(suggestionText)
            val haptics = owner as HapticHelper
            val invalid = applyInvalid or composer.g(haptics)
            var apply = composer.L()
            if (invalid || apply == empty) {
                // SubmitAction code 13 receives the callback, the exact suggestion text shown
                // above, the haptics and the visible state.
                apply = SubmitAction(
                    onApply, suggestionText, haptics, visible, 13
                )
                composer.g0(apply)
            }
            val onUse = apply as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.m(
                onUse, null, false, null, null,
                null, null, null, null,
                SuggestionButtons.useLabel, composer, 805306368, 510
            )
            composer.q(true)
        }
        return B7.D_2.a
    }

    /**
     * Renders one w0.p4_2.a segment per option inside the row scope received as the first
     * argument. data is a list of B7.m_2 pairs whose s is the key and whose M is the label. extra
     * is the selected key, owner the haptics, and state the callback for a new key.
     */
    private fun segmentedChoiceRow(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val row = receiver as w0.E4_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        // When changed has neither bit 2 nor bit 4, the row's own change test supplies 4 or 2. For
        // example, changed 16 with no change gives 18; 18 and 0x13 is 18, so the skip check goes
        // on to composer.C(). With a change, the value is 20 and the content runs.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(row)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val options = data as List<*>
            var index = 0
            for (option in options) {
                val next = index + 1
                val pair = option as B7.m_2<*, *>
                val key = pair.s as String
                val label = pair.M as String
                // Exactly one segment is selected when extra equals one key. A null extra, or a
                // key not in the list, leaves every segment unselected. Duplicate keys would all
                // show as selected.
                val selected = (key == extra as String?)
                composer.W(-2050610561)
                val haptics = owner as HapticHelper
                val hapticsChanged = composer.g(haptics)
                val onSelect = state as Q7.k_2<Any?, B7.D_2>
                val invalid = hapticsChanged or composer.g(onSelect) or composer.g(key)
                var click = composer.L()
                if (invalid || click == A0.n_2.a) {
                    click = ClickAction(
                        haptics, onSelect, key, 21
                    )
                    composer.g0(click)
                }
                val onClick = click as Q7.a_2<B7.D_2>
                composer.q(false)
                // w0.j4_2.c receives the position and the count, for example 0, 1 and 2 of 3.
                // dirty and 14 forwards only bits 2 and 3 of the row's change bits.
                w0.p4_2.a(
                    row, selected, onClick,
                    w0.j4_2.c(index, options.size, composer), null, false, null, null, null, null,
                    I0.e_2.c(-2078742804, ChoiceLabel(label, 14), composer), composer,
                    dirty and 14, 6
                )
                index = next
            }
        }
        return B7.D_2.a
    }

    /**
     * Shows a primary button whose label comes from RoundActionsItem code 27 over the busy key and
     * the RoundRow in state, followed by four fixed option buttons. data is the main callback, and
     * owner is the callback the four options report to.
     */
    private fun roundActionsRow(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val busyKey = extra as String?
            val enabled = busyKey == null
            val label = I0.e_2.c(-1988700804, RoundActionsItem(busyKey, 27, state as RoundRow), composer)
            w0.D2_2.m(
                data as Q7.a_2<B7.D_2>, null, enabled, null, null,
                null, null, null, null, label,
                composer, 805306368, 506
            )
            // Each option gets its own NavigationActions, with codes 9, 10, 11 and 12, wrapping
            // the same onAction. Each is stored in its own slot and rebuilt when onAction reports
            // a change.
            composer.W(1442239968)
            val onAction = owner as Q7.k_2<Any?, B7.D_2>
            val firstChanged = composer.g(onAction)
            var first = composer.L()
            val empty = A0.n_2.a
            if (firstChanged || first == empty) {
                first = NavigationActions(
                    9, onAction
                )
                composer.g0(first)
            }
            val onFirst = first as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.m(
                onFirst, null, false, null, null, null, null, null, null,
                RoundItems.firstOption, composer, 805306368, 510
            )
            composer.W(1442242655)
            val secondChanged = composer.g(onAction)
            var second = composer.L()
            if (secondChanged || second == empty) {
                second = NavigationActions(
                    10, onAction
                )
                composer.g0(second)
            }
            val onSecond = second as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.m(
                onSecond, null, false, null, null, null, null, null, null,
                RoundItems.secondOption, composer, 805306368, 510
            )
            composer.W(1442245312)
            val thirdChanged = composer.g(onAction)
            var third = composer.L()
            if (thirdChanged || third == empty) {
                third = NavigationActions(
                    11, onAction
                )
                composer.g0(third)
            }
            val onThird = third as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.m(
                onThird, null, false, null, null, null, null, null, null,
                RoundItems.thirdOption, composer, 805306368, 510
            )
            composer.W(1442247903)
            val fourthChanged = composer.g(onAction)
            var fourth = composer.L()
            if (fourthChanged || fourth == empty) {
                fourth = NavigationActions(
                    12, onAction
                )
                composer.g0(fourth)
            }
            val onFourth = fourth as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.m(
                onFourth, null, false, null, null, null, null, null, null,
                RoundItems.fourthOption, composer, 805306368, 510
            )
        }
        return B7.D_2.a
    }

    /**
     * Wraps calendar content in LoadableSurface.refreshable. The refreshing flag is read from the
     * CalendarUi in state, and the content is a ContentLambda built over that state, the
     * FormatSettings in owner, the AgendaViewModel in data and the callback in extra.
     */
    private fun refreshableContent(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val pad = receiver as e0.m0_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val uiState = state as A0.j0_2<*>
            val refreshing = (uiState.value as CalendarUi).refreshing
            composer.W(-1799008181)
            val viewModel = data as AgendaViewModel
            val viewModelChanged = composer.i(viewModel)
            var refresh = composer.L()
            if (viewModelChanged || refresh == A0.n_2.a) {
                // ReloadRef stands for AgendaViewModel.refresh() bound to this view model. The
                // name and the "refresh()V" signature string must match that method.
                val reference = ReloadRef(
                    0, viewModel, AgendaViewModel::class.java,
                    "refresh", "refresh()V", 0, 5
                )
                composer.g0(reference)
                refresh = reference
            }
            val function = refresh as W7.g_2<*>
            composer.q(false)
            // The inner padding passed as the receiver is applied to the base modifier through
            // androidx.compose.foundation.layout.a_2.j.
            LoadableSurface.refreshable(
                refreshing, function as Q7.a_2<B7.D_2>,
                androidx.compose.foundation.layout.a_2.j(M0.n_2.b, pad), I0.e_2.c(
                    783992733,
                    ContentLambda(
                        uiState, owner as FormatSettings, viewModel,
                        extra as Q7.k_2<Any?, B7.D_2>
                    ), composer
                ), composer, 3072, 0
            )
        }
        return B7.D_2.a
    }

    /**
     * Shows an error card with a retry button. The retry is ProgressInit code 1, built over the
     * scope in data, the A0.j0_2 in extra, the JobApplicationRepository in owner and the error
     * state itself.
     */
    private fun pendingApplicationItem(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val errorState = state as A0.j0_2<*>
            // Precondition: state must hold a non-null LoadError when this runs; a null throws
            // NullPointerException through the !! operator.
            val value = (errorState.value as LoadError?)!!
            composer.W(-750041015)
            val scope = data as p9.c_2
            val scopeChanged = composer.i(scope)
            val repository = owner as JobApplicationRepository
            val invalid = scopeChanged or composer.i(repository)
            var retry = composer.L()
            if (invalid || retry == A0.n_2.a) {
                retry = ProgressInit(
                    scope, extra as A0.j0_2<*>, repository, errorState,
                    1
                )
                composer.g0(retry)
            }
            val onRetry = retry as Q7.a_2<B7.D_2>
            composer.q(false)
            AppCard.errorCard(0, 2, composer, value, null, onRetry)
        }
        return B7.D_2.a
    }

    /**
     * Builds a calendar day header. data is the AgendaDay, owner the CalendarUi that supplies
     * today, state the AgendaViewModel for the open handler (RefreshEvents code 15), and extra the
     * FormatSettings.
     */
    private fun resumeSectionsItem(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val day = data as AgendaDay
            val ui = owner as CalendarUi
            var count = 0
            val iterator = day.groups.iterator()
            // The count sums items across all groups of the day. For example, groups of 2 and 3
            // items give 5, and a day with no groups gives 0.
            while (iterator.hasNext()) count += (iterator.next() as AgendaGroup).items.size
            composer.W(1879316699)
            val viewModel = state as AgendaViewModel
            val invalid = composer.i(viewModel) or composer.i(day)
            var open = composer.L()
            if (invalid || open == A0.n_2.a) {
                open = RefreshEvents(
                    viewModel, 15, day
                )
                composer.g0(open)
            }
            val onOpen = open as Q7.a_2<B7.D_2>
            composer.q(false)
            val settings = extra as FormatSettings
            CalendarScreen.dayHeader(
                day.date, ui.today, settings, count, onOpen, composer, 0
            )
        }
        return B7.D_2.a
    }

    /**
     * Renders a single text line. If data holds an Instant, it shows the date and time in the
     * ZoneId from owner, formatted with the FormatSettings from state. Otherwise it shows the
     * fallback text in extra, which may be null.
     */
    private fun timestampText(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val instant = data as Instant?
            val text: String? = if (instant != null) {
                // The instant is converted in the zone from owner, so the same instant can show a
                // different date near midnight in different zones.
                val time: ZonedDateTime = instant.atZone(owner as ZoneId)
                val date: LocalDate = time.toLocalDate()
                val settings = state as FormatSettings
                val datePart = DateTimeUtilsKt.formatDate(date, settings, true)
                val localTime: LocalTime = time.toLocalTime()
                // Passes the date part, " · " and the formatted time to A0.o_2.l. When that
                // returns null, extra is used instead.
                A0.o_2.l(
                    datePart, " · ", DateTimeUtilsKt.formatTime(
                        localTime,
                        settings
                    )
                ) ?: (extra as String?)
            } else {
                extra as String?
            }
            w0.T5_2.b(
                text, null, 0L, 0L, null,
                null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer,
                0, 0, 131070
            )
        }
        return B7.D_2.a
    }

    /**
     * Lays out one RevealGrant row: a weighted column with two text lines, an 8f gap, then a
     * revoke button. The first line joins organisation and purpose; the second joins scope label,
     * expiry text, view count and an origin note.
     */
    private fun interviewCard(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val centerV = M0.b_2.V
            val base = M0.n_2.b
            val rowPolicy = e0.t0.b(e0.m_2.a, centerV, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) composer.m(factory) else composer.j0()
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, rowLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != rowHash) O2.d_2.s(rowHash, composer, rowHash, setHash)
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, rowModifier)
            val weighted = e0.w0_2.a.a(base, 1.0f, true)
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = M0.a_2.d(composer, weighted)
            composer.a0()
            if (composer.O) composer.m(factory) else composer.j0()
            A0.e_2.a0(composer, setPolicy, columnPolicy)
            A0.e_2.a0(composer, setLocals, columnLocals)
            if (composer.O || composer.L() != columnHash) O2.d_2.s(columnHash, composer, columnHash, setHash)
            A0.e_2.a0(composer, setModifier, columnModifier)
            val grant = owner as RevealGrant
            w0.T5_2.b(
                A0.o_2.w(grant.organisation, " · ").append(grant.purpose).toString(), null,
                0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0,
                0, null, (composer.l(w0.B6_2.a) as w0.A6_2).i,
                composer, 0, 0, 65534
            )
            val scopeLabel = RevealLabels.label(grant.scope)
            // Precondition: extra must hold a non-null Instant, used as the current time for the
            // expiry check.
            val instant = (extra as Instant?)!!
            val none = ""
            var expiry: String
            val expiresAt = grant.expiresAt
            if (expiresAt == null) {
                expiry = ""
            } else {
                // A missing expiresAt gives empty expiry text. A time that has already passed, or
                // that is exactly now, gives "Expired".
                val toMillis = Duration.between(instant, expiresAt).toMillis()
                if (toMillis <= 0L) {
                    expiry = "Expired"
                } else {
                    // Floor division by 86,400,000 ms: 23 hours left gives 0, "Expires today"; 36
                    // hours gives 1, "Expires in 1 day"; 3.5 days gives 3, which goes to Z0.J.h
                    // with "Expires in " and " days".
                    val days = toMillis / 86400000
                    if (days == 0L) {
                        expiry = "Expires today"
                    } else if (days == 1L) {
                        expiry = "Expires in 1 day"
                    } else {
                        expiry = Z0.J.h(
                            days, "Expires in ",
                            " days"
                        )
                    }
                }
            }
            // Only the exact source value "legacy" adds the earlier-connection note; any other
            // source, including null, adds nothing.
            val origin = if (grant.source == "legacy") " · from an earlier connection" else none
            OrgScreenKt.body(
                "$scopeLabel · $expiry · viewed ${grant.viewCount}×$origin",
                null, composer, 0, 2
            )
            composer.q(true)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(base, 8f))
            // Revoke is enabled while the String in state is null. The handler, VelviDorAction
            // code 3, is rebuilt when the repository or the grant reports a change.
            val enabled = ((state as A0.j0_2<*>).value as String?) == null
            composer.W(66203661)
            val repository = data as VelviDorRepository
            val invalid = composer.i(repository) or composer.i(grant)
            var revoke = composer.L()
            if (invalid || revoke == A0.n_2.a) {
                revoke = VelviDorAction(
                    repository, 3, grant
                )
                composer.g0(revoke)
            }
            val onRevoke = revoke as Q7.a_2<B7.D_2>
            composer.q(false)
            w0.D2_2.m(
                onRevoke, null, enabled, null, null, null,
                null, null, null, RevealRowTheme.revokeLabel, composer, 805306368, 506
            )
            composer.q(true)
        }
        return B7.D_2.a
    }

    /**
     * Chooses one of three views from the LoadState in state. LoadStateLoading shows a centred
     * AppCard.loading, ExamLoadFailed shows an error card with retry, and ExamLoaded shows
     * refreshable content.
     */
    private fun payPadContent(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val pad = receiver as e0.m0_2
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        // Inline form of the change-bit check. It works like segmentedChoiceRow but is applied to
        // the padding receiver.
        if ((((changed and 6) == 0).let { if (it) changed or (if (composer.g(pad)) 4 else 2) else changed } and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val value = (state as A0.j0_2<*>).value as LoadState
            // Loading is detected by equality with the LoadStateLoading object, not by a type
            // check.
            val loading = value == LoadStateLoading
            val center = M0.b_2.s
            val base = M0.n_2.b
            if (loading) {
                composer.W(-1906170387)
                val padded = androidx.compose.foundation.layout.a_2.j(base, pad)
                val boxPolicy = e0.s_2.e(center, false)
                val keyHash = composer.P
                val localMap = composer.n()
                val nodeModifier = M0.a_2.d(composer, padded)
                val factory = l1.j.b
                composer.a0()
                if (composer.O) composer.m(factory) else composer.j0()
                A0.e_2.a0(composer, l1.j.f, boxPolicy)
                A0.e_2.a0(composer, l1.j.e, localMap)
                val setHash = l1.j.g
                if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
                A0.e_2.a0(composer, l1.j.d, nodeModifier)
                AppCard.loading(null, 0, false, composer, 0, 7)
                composer.q(true)
                composer.q(false)
            } else {
                val failed = value is ExamLoadFailed
                val empty = A0.n_2.a
                val viewModel = owner as ExamListViewModel
                if (failed) {
                    // Each of the three paths opens its own key group, and the box paths also open
                    // a node. Every path closes what it opened before leaving, so adding a fourth
                    // state must do the same.
                    composer.W(-1906167874)
                    val padded = androidx.compose.foundation.layout.a_2.j(base, pad)
                    val boxPolicy = e0.s_2.e(center, false)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = M0.a_2.d(composer, padded)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    A0.e_2.a0(composer, l1.j.f, boxPolicy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
                    A0.e_2.a0(composer, l1.j.d, nodeModifier)
                    val error = (value as ExamLoadFailed).error
                    composer.W(685328973)
                    val viewModelChanged = composer.i(viewModel)
                    var retry = composer.L()
                    if (viewModelChanged || retry == empty) {
                        // ExamRetry code 0 is the retry action; code 1 in the loaded path is the
                        // refresh action. Both are bound to the same ExamListViewModel from owner.
                        retry = ExamRetry(
                            viewModel, 0
                        )
                        composer.g0(retry)
                    }
                    val onRetry = retry as Q7.a_2<B7.D_2>
                    composer.q(false)
                    AppCard.errorCard(0, 2, composer, error, null, onRetry)
                    composer.q(true)
                    composer.q(false)
                } else {
                    // Any LoadState other than the three handled types ends in a throw of the
                    // value returned by O2.d_2.h.
                    if (value !is ExamLoaded) throw O2.d_2.h(
                        -1906170085, composer, false
                    )
                    composer.W(-1906163182)
                    val refreshing = value.refreshing
                    composer.W(-1906164018)
                    val viewModelChanged = composer.i(viewModel)
                    var refresh = composer.L()
                    if (viewModelChanged || refresh == empty) {
                        refresh = ExamRetry(
                            viewModel, 1
                        )
                        composer.g0(refresh)
                    }
                    val onRefresh = refresh as Q7.a_2<B7.D_2>
                    composer.q(false)
                    val settings = extra as FormatSettings
                    val navigator = data as Navigator
                    val loaded = value
                    // The loaded content, ContentLambda code 5, gets the padding, the ExamLoaded
                    // value, the FormatSettings from extra and the Navigator from data.
                    LoadableSurface.refreshable(
                        refreshing, onRefresh, null, I0.e_2.c(
                            950714176,
                            ContentLambda(
                                pad, loaded, settings, navigator, 5
                            ), composer
                        ), composer, 3072, 4
                    )
                    composer.q(false)
                }
            }
        }
        return B7.D_2.a
    }

    /**
     * Builds a request form: a heading, topic chips, a hint for the chosen topic, a message field,
     * optional feedback and a send button. extra holds the topic state, state the message text
     * state, data the AssessUi, and owner the OrgRequestViewModel.
     */
    private fun sendRequestPanel(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        // Same skip check with the condition inverted: the content runs unless the 0x11 test
        // matches and composer.C() is true.
        if ((changed and 0x11) != 16 || !composer.C()) {
            val headingStyle = (composer.l(w0.B6_2.a) as w0.A6_2).h
            val base = M0.n_2.b
            composer.W(-733095007)
            var heading = composer.L()
            val empty = A0.n_2.a
            // The heading semantics, AssessLambda code 4, have no keys. They are created only when
            // the slot holds A0.n_2.a.
            if (heading == empty) {
                heading = AssessLambda(4)
                composer.g0(heading)
            }
            val headingSemantics = heading as Q7.k_2<Any?, B7.D_2>
            composer.q(false)
            w0.T5_2.b(
                "Ask the organisation", s1.m_2.b(base, false, headingSemantics),
                0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, headingStyle,
                composer, 6, 0, 65532
            )
            val gap = 8f
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
            val topic = extra as A0.j0_2<*>
            e0.Q_2.a(
                null, e0.m_2.g(gap), null,
                0, 0, null, I0.e_2.c(1604103246, InterfaceLambda(topic, 23), composer), composer, 1572912, 61
            )
            // Finds the first entry in RequestTopics.topics whose s equals the current topic
            // value, and takes its N as the description. When nothing matches, the loop ends with
            // a null match and the hint is the empty string.
            val iterator = (RequestTopics.topics as Iterable<*>).iterator()
            var description: String?
            var match: Any?
            do {
                val hasNext = iterator.hasNext()
                description = null
                if (!hasNext) {
                    match = null
                    break
                }
                match = iterator.next()
            } while ((match as B7.s_2<*, *, *>).s != topic.value as String?)
            val found = match as B7.s_2<*, *, *>?
            if (found != null) description = found.N as String?
            val hint = description ?: ""
            val typography = w0.B6_2.a
            val hintStyle = (composer.l(typography) as w0.A6_2).l
            val colors = w0.P0_2.a
            w0.T5_2.b(
                hint, null, (composer.l(colors) as w0.N0_2).s, 0L, null,
                null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, hintStyle, composer, 0, 0, 65530
            )
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
            val message = state as A0.j0_2<*>
            val value = message.value as String
            val fieldWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            composer.W(-733074642)
            val messageChanged = composer.g(message)
            var setter = composer.L()
            if (messageChanged || setter == empty) {
                setter = TextSetter(
                    message, 15
                )
                composer.g0(setter)
            }
            val onValueChange = setter as Q7.k_2<Any?, B7.D_2>
            composer.q(false)
            // The message field writes back through TextSetter code 15. That setter is rebuilt
            // when the message state reports a change.
            w0.F3_2.b(
                value, onValueChange, fieldWidth, false, false, null,
                RequestFieldLabels.label, null, null, null, null, null, null,
                false, null, null, null, false, 0, 3,
                null, null, null, composer, 1573248, 805306368, 0, 7864248
            )
            val ui = data as AssessUi
            val feedback = ui.feedback
            composer.W(-733069674)
            // feedback is a pair whose s is the success flag and whose M is the text. Success uses
            // the colour a, failure the colour w, and there is a 6f top padding. With no feedback,
            // nothing is drawn between the field and the spacer.
            if (feedback == null) {
            } else {
                val success = feedback.s as Boolean
                val feedbackText = feedback.M as String
                val feedbackColor: Long
                if (success) {
                    composer.W(887516250)
                    feedbackColor = (composer.l(colors) as w0.N0_2).a
                } else {
                    composer.W(887517496)
                    feedbackColor = (composer.l(colors) as w0.N0_2).w
                }
                composer.q(false)
                val feedbackStyle = (composer.l(typography) as w0.A6_2).k
                w0.T5_2.b(
                    feedbackText, androidx.compose.foundation.layout.a_2.o(base, 0.0f, 6f, 0.0f, 0.0f, 13),
                    feedbackColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, feedbackStyle, composer,
                    48, 0, 65528
                )
            }
            composer.q(false)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
            val buttonWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            // The send button is enabled only when A0.o_2.c of the message returns 10 or more.
            val enabled = A0.o_2.c(message.value as String) >= 10
            composer.W(-733057295)
            val viewModel = owner as OrgRequestViewModel
            // ClickAction code 29 is rebuilt when the view model, the topic state or the message
            // state reports a change.
            val invalid = composer.i(viewModel) or composer.g(topic)
                .or(composer.g(message))
            var send = composer.L()
            if (invalid || send == empty) {
                send = ClickAction(
                    viewModel, topic, message, 29
                )
                composer.g0(send)
            }
            val onSend = send as Q7.a_2<B7.D_2>
            composer.q(false)
            // The button shows a busy state from ui.sending, and the threshold above decides
            // whether it is enabled.
            ButtonBar.primary(
                54, 0, composer, buttonWidth, onSend,
                "Send request", ui.sending, enabled
            )
        } else {
            composer.P()
        }
        return B7.D_2.a
    }

    /**
     * Draws one 48f chip per question of the AssessAttempt in data that belongs to the
     * AssessSection in owner. The chip's fill and border come from the ExamUiState in extra, and a
     * tap reports the question index to the callback in state.
     */
    private fun assessQuestionFlow(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // The index counts every question, including filtered ones, so chips carry their
            // position in the full list. With sections A, B, A and key A, the chips are for
            // indices 0 and 2.
            var index = 0
            val iterator = (data as AssessAttempt).questions.iterator()
            while (iterator.hasNext()) {
                val next = index + 1
                val question = iterator.next() as AssessQuestion
                val section = owner as AssessSection
                // An empty section key shows every question; otherwise only questions whose
                // section equals the key are shown.
                if (section.key.length <= 0 || question.section == section.key) {
                    val exam = extra as ExamUiState
                    // Answered status comes from AnswerState.isAnswered on the JsonObject stored
                    // under the question's itemId; a missing entry is passed as null.
                    val answered = AnswerState.isAnswered(exam.answers[question.itemId] as JsonObject?)
                    val itemId = question.itemId
                    // Only an explicit true counts as flagged; a missing or false entry does not.
                    val flagged = exam.flagged[itemId] == true
                    val current = index == exam.currentIndex
                    val shape = (composer.l(w0.x4_2.a) as w0.w4_2).b
                    composer.W(44364538)
                    // Answered chips are filled with PRIMARY at 0.18 through T0.u_2.b; other chips
                    // use the colour p.
                    val fill = if (answered) {
                        T0.u_2.b(
                            0.18f,
                            Accent.PRIMARY.base
                        )
                    } else {
                        (composer.l(w0.P0_2.a) as w0.N0_2).p
                    }
                    composer.q(false)
                    // The border is 2f when the question is current or flagged, and 1f otherwise.
                    val borderWidth = if (!current && !flagged) 1f else 2f
                    val borderColor: Long
                    // Flagged wins over current. A flagged current question gets the FLAGGED
                    // border, a current one gets the colour a, and the rest get the colour B.
                    if (flagged) {
                        composer.W(-1130328282)
                        composer.q(false)
                        borderColor = Accent.FLAGGED.base
                    } else {
                        if (current) {
                            composer.W(-1130326872)
                            borderColor = (composer.l(w0.P0_2.a) as w0.N0_2).a
                        } else {
                            composer.W(-1130325489)
                            borderColor =
                                (composer.l(w0.P0_2.a) as w0.N0_2).B
                        }
                        composer.q(false)
                    }
                    val border = BorderStyle.stroke(borderWidth, borderColor)
                    val size = androidx.compose.foundation.layout.c_2.n(M0.n_2.b, 48f)
                    composer.W(-1130322580)
                    // The semantics object is rebuilt whenever any of index, answered, flagged or
                    // current changes.
                    val semanticsInvalid = composer.e(index) or composer.h(answered)
                        .or(composer.h(flagged))
                        .or(composer.h(current))
                    var semantics = composer.L()
                    val empty = A0.n_2.a
                    if (semanticsInvalid || semantics == empty) {
                        semantics = ExamQuestionSemantics(
                            index, answered, flagged, current
                        )
                        composer.g0(semantics)
                    }
                    val properties = semantics as Q7.k_2<Any?, B7.D_2>
                    composer.q(false)
                    val chipModifier = s1.m_2.b(size, false, properties)
                    composer.W(-1130338482)
                    val onJump = state as Q7.k_2<Any?, B7.D_2>
                    // The tap handler, AssessAnswer code 1, depends only on the callback and the
                    // index.
                    val clickInvalid = composer.g(onJump).or(composer.e(index))
                    var click = composer.L()
                    if (clickInvalid || click == empty) {
                        click = AssessAnswer(
                            onJump, index, 1
                        )
                        composer.g0(click)
                    }
                    val onClick = click as Q7.a_2<B7.D_2>
                    composer.q(false)
                    w0.t5_2.c(
                        onClick,
                        chipModifier, false, shape, fill, 0L, 0.0f,
                        0.0f, border, null,
                        I0.e_2.c(-128734157, AnswerShape(index, 10), composer), composer, 0, 740
                    )
                }
                index = next
            }
        }
        return B7.D_2.a
    }

    /**
     * Shows a hero card with fixed texts, the coach icon and the PRIMARY accent. Its body is
     * ContentLambda code 9, built over the haptics, the navigator, the prompt state and the
     * completion callback.
     */
    private fun askCoachItem(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val icon = AppIcons.coach
            val accent = Accent.PRIMARY
            val prompt = state as A0.j0_2<*>
            val onDone = extra as Q7.a_2<*>
            val haptics = owner as HapticHelper
            val navigator = data as Navigator
            CardTheme.heroCard(
                "Ask your coach", null,
                "Pay · interviews · next move",
                "Type or speak. It already knows your experience, offers and goals.",
                icon, accent, null, I0.e_2.c(
                    -224386950,
                    ContentLambda(haptics, navigator, prompt, onDone, 9), composer
                ), composer,
                12807558, 66
            )
        }
        return B7.D_2.a
    }

    /**
     * nav, ctx, act and job are aliases for owner, data, state and extra. The inline branches
     * below read the slots only through these aliases.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val base = M0.n_2.b
        val empty = A0.n_2.a
        val unit = B7.D_2.a
        val nav = owner
        val ctx = data
        val act = state
        val job = extra
        when (kind) {
            // Fills the padded area with a column and hands the content to ScreenKit.withNavigator
            // through an ApplicationLambda. That lambda is built over the detail view model from
            // owner, the navigator from data, the label from extra and the detail state from
            // state.
            0 -> {
                val pad = p1 as e0.m0_2
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                // The same change-bit check as in payPadContent, applied to the padding receiver.
                if ((((changed and 6) == 0).let { if (it) changed or (if (composer.g(pad)) 4 else 2) else changed } and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val filled = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.j(base, pad), 1.0f
                    )
                    val policy = e0.z.a(
                        e0.m_2.c,
                        M0.b_2.X, composer, 0
                    )
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = M0.a_2.d(composer, filled)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    A0.e_2.a0(composer, l1.j.f, policy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
                    A0.e_2.a0(composer, l1.j.d, nodeModifier)
                    val detailState = act as A0.j0_2<*>
                    val viewModel = nav as ApplicationDetailViewModel
                    val navigator = ctx as Navigator
                    val label = job as String?
                    ScreenKit.withNavigator(
                        navigator, I0.e_2.c(
                            1330119969,
                            ApplicationLambda(
                                viewModel, navigator,
                                label, detailState
                            ), composer
                        ), composer, 48
                    )
                    composer.q(true)
                }
                return unit
            }

            // Same layout as kind 0. The view model is a PipelineViewModel, and extra holds a
            // second A0.j0_2 instead of a label.
            1 -> {
                val pad = p1 as e0.m0_2
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((((changed and 6) == 0).let { if (it) changed or (if (composer.g(pad)) 4 else 2) else changed } and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val filled = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.j(base, pad), 1.0f
                    )
                    val policy = e0.z.a(
                        e0.m_2.c,
                        M0.b_2.X, composer, 0
                    )
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = M0.a_2.d(composer, filled)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    A0.e_2.a0(composer, l1.j.f, policy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
                    A0.e_2.a0(composer, l1.j.d, nodeModifier)
                    val firstState = act as A0.j0_2<*>
                    val secondState = job as A0.j0_2<*>
                    val viewModel = nav as PipelineViewModel
                    val navigator = ctx as Navigator
                    ScreenKit.withNavigator(
                        navigator, I0.e_2.c(
                            -390839080,
                            ApplicationLambda(
                                viewModel, navigator,
                                firstState, secondState
                            ), composer
                        ), composer, 48
                    )
                    composer.q(true)
                }
                return unit
            }

            // Lists the offered time slots under a section header. state holds the
            // OfferSlotsState, owner the editing state for the header action, data the
            // SlotPlannerViewModel, and extra the TimePrefs.
            2 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val slotsState: A0.j1_2<*> = act as A0.j0_2<*>
                    // The slot count and the fixed texts "Times to offer · " and " of 8" go to
                    // u.v_2.c to form the header.
                    val header = u.v_2.c(
                        (slotsState.value as OfferSlotsState).slots.size, "Times to offer · ",
                        " of 8"
                    )
                    val editing = nav as A0.j0_2<*>
                    ScreenKit.sectionHeader(
                        header, null, I0.e_2.c(
                            -469556916,
                            LambdaLabel(
                                editing,
                                13
                            ), composer
                        ), composer, 384, 2
                    )
                    val planner = ctx as SlotPlannerViewModel
                    // Busy slots are fetched once per composition and then checked against every
                    // row.
                    val busy = planner.busySlots()
                    for (slot in (slotsState.value as OfferSlotsState).slots as List<TimeSlot>) {
                        val centerV = M0.b_2.V
                        val policy = e0.t0.b(e0.m_2.a, centerV, composer, 48)
                        val keyHash = composer.P
                        val localMap = composer.n()
                        val nodeModifier = M0.a_2.d(composer, base)
                        val factory = l1.j.b
                        composer.a0()
                        if (composer.O) composer.m(factory) else composer.j0()
                        A0.e_2.a0(composer, l1.j.f, policy)
                        A0.e_2.a0(composer, l1.j.e, localMap)
                        val setHash = l1.j.g
                        if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
                        A0.e_2.a0(composer, l1.j.d, nodeModifier)
                        val rowScope = e0.w0_2.a
                        // Each row reads the start time formatted with the TimePrefs time format,
                        // then the duration in minutes; the text carries a weight of 1.0 so the
                        // tag and button sit after it.
                        w0.T5_2.b(
                            ScreenKit.formatSlot(slot.start.toString(), (job as TimePrefs).timeFormat()) + " · " + (slotsState.value as OfferSlotsState).durationMinutes + " min",
                            rowScope.a(base, 1.0f, true), 0L,
                            0L, null, null, null,
                            0L, null, null,
                            0L, 0, false, 0, 0,
                            null, null, composer,
                            0, 0, 131068
                        )
                        composer.W(-703682761)
                        // A "Clash" tag with the WARNING accent appears only for slots that
                        // SlotClash.overlaps reports against the busy list.
                        if (SlotClash.overlaps(slot, busy)) {
                            CardTheme.tag(
                                "Clash",
                                Accent.WARNING, null, composer, 54, 4
                            )
                        }
                        composer.q(false)
                        composer.W(-703679246)
                        val invalid = composer.i(planner) or composer.i(slot)
                        var remove = composer.L()
                        if (invalid || remove == empty) {
                            // SlotAction code 0 is keyed on both the planner and the slot, so each
                            // row's remove button acts on its own slot.
                            remove = SlotAction(
                                planner, slot, 0
                            )
                            composer.g0(remove)
                        }
                        val onRemove = remove as Q7.a_2<B7.D_2>
                        composer.q(false)
                        w0.D2_2.i(
                            onRemove, null, false, null, null,
                            FilterIcons.slotIcon, composer, 196608, 30
                        )
                        composer.q(true)
                    }
                }
                return unit
            }

            // Shows up to two full-width 48f buttons for a TorteVan simulation. An open button
            // appears only when a result is found; an ask button is always shown.
            3 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val simState = nav as A0.j0_2<*>
                    // The value C7.p_2.L returns for 1 and the results list, or null; the open
                    // button depends on it.
                    val result = C7.p_2.L(1, (simState.value as TorteVanUiState).results) as PathResult?
                    composer.W(-724394556)
                    val navigator = ctx as Navigator
                    if (result == null) {
                    } else {
                        composer.W(-724393555)
                        val navigatorChanged = composer.i(navigator)
                        val selection = act as A0.j0_2<*>
                        val invalid = navigatorChanged or composer.g(selection).or(composer.i(result))
                        var open = composer.L()
                        if (invalid || open == empty) {
                            // ClickAction code 4 is rebuilt when the navigator, the selection
                            // state or the result reports a change.
                            open = ClickAction(
                                navigator, result, selection, 4
                            )
                            composer.g0(open)
                        }
                        val onOpen = open as Q7.a_2<B7.D_2>
                        composer.q(false)
                        w0.D2_2.m(
                            onOpen,
                            androidx.compose.foundation.layout.c_2.h(
                                androidx.compose.foundation.layout.c_2.d(base, 1.0f), 48f, 0.0f, 2
                            ), false,
                            null, null, null, null, null, null,
                            I0.e_2.c(1421151056, LabelContent(11, result), composer),
                            composer, 805306416, 508
                        )
                    }
                    val navigatorInvalid = O2.d_2.x(composer, false, -724384310, navigator)
                        .or(composer.g(simState))
                    val question = job as String?
                    val askInvalid = navigatorInvalid.or(composer.g(question))
                    var ask = composer.L()
                    if (askInvalid || ask == empty) {
                        // TorteVanAskRef code 1 is built over the navigator, the simulation state
                        // and the question text in extra, and is rebuilt when any of them reports
                        // a change.
                        ask = TorteVanAskRef(
                            navigator, simState, question, 1
                        )
                        composer.g0(ask)
                    }
                    val askFunction = ask as W7.g_2<*>
                    composer.q(false)
                    w0.D2_2.k(
                        askFunction as Q7.a_2<B7.D_2>,
                        androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.c_2.d(base, 1.0f), 48f, 0.0f, 2
                        ), false,
                        null, null, null, null, null, null, ScenarioComposables.askLabel,
                        composer, 805306416, 508
                    )
                }
                return unit
            }

            // Wraps a ProjectCard, code 7, in a section card. The card gets the record's payload,
            // the navigator, the record itself, the scope and the ProjectRepository, which the
            // kind 4 constructor places in these slots.
            4 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val record = nav as LocalRecord
                    // The payload must be a JsonObject; any other JSON value throws
                    // ClassCastException here.
                    val payload = record.payload as JsonObject
                    val scope = job as p9.c_2
                    val navigator = ctx as Navigator
                    val repository = act as ProjectRepository
                    CardTheme.sectionCard(
                        null, null, 0L, 12, I0.e_2.c(
                            495454751,
                            ProjectCard(
                                payload, navigator,
                                record, scope, repository, 7
                            ), composer
                        ), composer, 27648, 7
                    )
                }
                return unit
            }

            // Wraps practice content in LoadableSurface.refreshable. extra holds the
            // PracticeUiState state, state the selection state, owner the PracticeViewModel, and
            // data the navigator.
            5 -> {
                val pad = p1 as e0.m0_2
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((((changed and 6) == 0).let { if (it) changed or (if (composer.g(pad)) 4 else 2) else changed } and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val practiceState: A0.j1_2<*> = job as A0.j0_2<*>
                    // The indicator shows only while refreshing and after a result exists. During
                    // a first load with no result, isRefreshing stays false.
                    val isRefreshing = (practiceState.value as PracticeUiState).refreshing && (practiceState.value as PracticeUiState).result != null
                    composer.W(-729142380)
                    val viewModel = nav as PracticeViewModel
                    val viewModelChanged = composer.i(viewModel)
                    val selection = act as A0.j0_2<*>
                    val invalid = viewModelChanged or composer.g(selection)
                    var refresh = composer.L()
                    if (invalid || refresh == empty) {
                        // PracticeAction code 19 captures the view model and the selection state,
                        // and is rebuilt when either reports a change.
                        refresh = PracticeAction(
                            viewModel, 19, selection
                        )
                        composer.g0(refresh)
                    }
                    val onRefresh = refresh as Q7.a_2<B7.D_2>
                    composer.q(false)
                    val selectionState = act as A0.j0_2<*>
                    val navigator = ctx as Navigator
                    val uiState = job as A0.j0_2<*>
                    LoadableSurface.refreshable(
                        isRefreshing, onRefresh, null, I0.e_2.c(
                            738861503,
                            PracticeContent(
                                4,
                                uiState, selectionState, pad, navigator, viewModel
                            ), composer
                        ), composer, 3072, 4
                    )
                }
                return unit
            }

            // Builds a row with a weighted title column on the left and a pay column on the right,
            // then a sync status line. extra is the title, owner the optional JsonObject, state
            // the currency, and data the LocalRecord.
            6 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val centerV = M0.b_2.V
                    val rowPolicy = e0.t0.b(e0.m_2.a, centerV, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = M0.a_2.d(composer, base)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    val setPolicy = l1.j.f
                    A0.e_2.a0(composer, setPolicy, rowPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) O2.d_2.s(rowHash, composer, rowHash, setHash)
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, rowModifier)
                    val weighted = e0.w0_2.a.a(base, 1.0f, true)
                    val top = e0.m_2.c
                    val titlePolicy = e0.z.a(top, M0.b_2.X, composer, 0)
                    val titleHash = composer.P
                    val titleLocals = composer.n()
                    val titleModifier = M0.a_2.d(composer, weighted)
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    A0.e_2.a0(composer, setPolicy, titlePolicy)
                    A0.e_2.a0(composer, setLocals, titleLocals)
                    if (composer.O || composer.L() != titleHash) O2.d_2.s(titleHash, composer, titleHash, setHash)
                    A0.e_2.a0(composer, setModifier, titleModifier)
                    val typography = w0.B6_2.a
                    val titleStyle = (composer.l(typography) as w0.A6_2).h
                    w0.T5_2.b(
                        job as String?, null, 0L,
                        0L, null, null, null,
                        0L, null, null,
                        0L, 0, false, 0,
                        0, null, titleStyle, composer,
                        0, 0, 65534
                    )
                    // The employer comes from the "employer_name" key only when that value is a
                    // JSON primitive. Objects, arrays and a missing key all give no employer line.
                    val json = nav as JsonObject?
                    val element = if (json != null) json.get("employer_name") as JsonElement? else null
                    var primitive: JsonPrimitive? = if (element is JsonPrimitive) element else null
                    // Blank content and the literal text "null" count as no employer.
                    val employer: String? = if (primitive != null) {
                        // JsonNull is itself a JsonPrimitive in kotlinx.serialization, so it is
                        // cleared here and treated as no employer.
                        if (primitive is JsonNull) primitive = null
                        if (primitive != null) {
                            primitive.n()
                            val content = primitive.h()
                            if (content == null || content.length <= 0 || content == "null") null
                            else content
                        } else
                            null
                    } else
                        null
                    composer.W(-248030420)
                    if (employer == null) {
                    } else {
                        w0.T5_2.b(
                            employer, null, 0L,
                            0L, null, null, null,
                            0L, null, null,
                            0L, 0, false, 0,
                            0, null,
                            (composer.l(typography) as w0.A6_2).l, composer,
                            0, 0, 65534
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                    val payPolicy = e0.z.a(
                        top, M0.b_2.Z,
                        composer, 48
                    )
                    val payHash = composer.P
                    val payLocals = composer.n()
                    val payModifier = M0.a_2.d(composer, base)
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    A0.e_2.a0(composer, setPolicy, payPolicy)
                    A0.e_2.a0(composer, setLocals, payLocals)
                    if (composer.O || composer.L() != payHash) O2.d_2.s(payHash, composer, payHash, setHash)
                    A0.e_2.a0(composer, setModifier, payModifier)
                    val currency = act as String?
                    val net = PayFormat.amount(json, currency, "net")
                    composer.W(-248025196)
                    // PayFormat.amount is asked for "net" and then "gross" using the same JSON and
                    // currency. Each line is drawn only when its amount is non-null; gross uses
                    // the smaller l style and the colour s.
                    if (net == null) {
                    } else {
                        w0.T5_2.b(
                            "Net ".plus(net), null, 0L,
                            0L, null, null, null,
                            0L, null, null,
                            0L, 0, false, 0,
                            0, null,
                            (composer.l(
                                typography
                            ) as w0.A6_2).i, composer, 0, 0, 65534
                        )
                    }
                    composer.q(false)
                    val gross = PayFormat.amount(json, currency, "gross")
                    composer.W(-248021911)
                    if (gross == null) {
                    } else {
                        val grossText = "Gross ".plus(gross)
                        val grossStyle = (composer.l(typography) as w0.A6_2).l
                        val grossColor =
                            (composer.l(w0.P0_2.a) as w0.N0_2).s
                        w0.T5_2.b(
                            grossText, null, grossColor, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, grossStyle, composer, 0, 0, 65530
                        )
                    }
                    s0.a_2.q(composer, false, true, true)
                    // The status line reads syncStatus and syncedAt from the LocalRecord in data,
                    // separately from the JSON in owner.
                    val record = ctx as LocalRecord
                    SyncUiKt.statusLine(
                        record.syncStatus, record.syncedAt, null, null, composer,
                        0, 12
                    )
                }
                return unit
            }

            // Kind 7 (the app lock gate) moved to app/analytics/GateContent.kt (UnlockContent).

            8 -> {
                // Same error-with-retry layout as kind 19, but the retry is a ResumeAction code 1
                // built over the scope, the pending state, the ResumeRepository and the error
                // state.
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val errorState = act as A0.j0_2<*>
                    // Precondition: state must hold a non-null LoadError; a null throws
                    // NullPointerException through the !! operator.
                    val value = (errorState.value as LoadError?)!!
                    composer.W(637473497)
                    val scope = ctx as p9.c_2
                    val scopeChanged = composer.i(scope)
                    val repository = nav as ResumeRepository
                    val invalid = scopeChanged or composer.i(repository)
                    var retry = composer.L()
                    if (invalid || retry == empty) {
                        val pending = job as A0.j0_2<*>
                        retry = ResumeAction(
                            scope, pending, repository, errorState, 1
                        )
                        composer.g0(retry)
                    }
                    val onRetry = retry as Q7.a_2<B7.D_2>
                    composer.q(false)
                    AppCard.errorCard(0, 2, composer, value, null, onRetry)
                }
                return unit
            }

            // Builds a padded sheet column with a 10f gap. It contains a hint line, a text area
            // for the summary in state, a Save button and a 12f bottom spacer. data supplies the
            // field label through ResumeSection, extra an optional String passed to the text area,
            // and owner the save callback.
            9 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val sheetModifier = SheetPadding.withInsets(
                        androidx.compose.foundation.layout.a_2.m(
                            base, 16f,
                            0.0f, 2
                        ), SheetPadding.insets(composer)
                    )
                    val policy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = M0.a_2.d(composer, sheetModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    A0.e_2.a0(composer, l1.j.f, policy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) O2.d_2.s(keyHash, composer, keyHash, setHash)
                    A0.e_2.a0(composer, l1.j.d, nodeModifier)
                    val hintStyle = (composer.l(w0.B6_2.a) as w0.A6_2).k
                    w0.T5_2.b(
                        "2–3 lines: who you are, what you're great at, and the job you want next.",
                        null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null,
                        null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, hintStyle, composer, 6, 0, 65530
                    )
                    val summary = act as A0.j0_2<*>
                    val value = summary.value as String
                    composer.W(1993059452)
                    var change = composer.L()
                    // The change handler, TextChangeLambda code 25, has no keys and is created
                    // only when the slot holds A0.n_2.a.
                    if (change == empty) {
                        change = TextChangeLambda(
                            summary, 25
                        )
                        composer.g0(change)
                    }
                    val onValueChange = change as Q7.k_2<Any?, B7.D_2>
                    composer.q(false)
                    ButtonBar.textArea(
                        value, onValueChange, (ctx as ResumeSection).label, null,
                        4, 1200, false, job as String?, null, false,
                        composer, 221232, 840
                    )
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    composer.W(1993064070)
                    val onSave = nav as Q7.k_2<Any?, B7.D_2>
                    val saveChanged = composer.g(onSave)
                    var save = composer.L()
                    if (saveChanged || save == empty) {
                        // TwoArgLambda code 4 captures the save callback and the summary state,
                        // and is rebuilt only when the callback reports a change.
                        save = TwoArgLambda(
                            onSave, summary, 4
                        )
                        composer.g0(save)
                    }
                    val onClick = save as Q7.a_2<B7.D_2>
                    composer.q(false)
                    ButtonBar.primary(
                        54, 12, composer, fullWidth, onClick,
                        "Save", false, false
                    )
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 12f))
                    composer.q(true)
                }
                return unit
            }

            // Shows two shield buttons, both enabled only while ShieldUi.pending is null. data is
            // the ShieldViewModel, state the ShieldUi state, extra the ShieldCase for the first
            // label, and owner the ShieldEvents for the second action.
            10 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-386800763)
                    val viewModel = ctx as ShieldViewModel
                    val viewModelChanged = composer.i(viewModel)
                    var plan = composer.L()
                    if (viewModelChanged || plan == empty) {
                        // ShieldPlan stands for ShieldViewModel.plan() bound to this view model,
                        // with name and "plan()V" signature matching that method. It is rebuilt
                        // when the view model reports a change.
                        plan = ShieldPlan(
                            0, viewModel, ShieldViewModel::class.java,
                            "plan", "plan()V", 0, 12
                        )
                        composer.g0(plan)
                    }
                    val planFunction = plan as W7.g_2<*>
                    composer.q(false)
                    val onPlan = planFunction as Q7.a_2<B7.D_2>
                    val uiState: A0.j1_2<*> = act as A0.j0_2<*>
                    val idle = (uiState.value as ShieldUi).pending == null
                    val shieldCase = job as ShieldCase
                    w0.D2_2.k(
                        onPlan, null, idle, null, null, null,
                        null, null, null, I0.e_2.c(-1221723215, LabelContent(21, shieldCase), composer), composer,
                        805306368, 506
                    )
                    composer.W(-386795554)
                    val viewModelChanged2 = composer.i(viewModel)
                    val events = nav as ShieldEvents
                    val invalid = viewModelChanged2 or composer.i(events)
                    var second = composer.L()
                    if (invalid || second == empty) {
                        // LambdaDispatcher code 7 captures the view model and the events, and is
                        // rebuilt when either reports a change.
                        second = LambdaDispatcher(
                            viewModel, 7, events
                        )
                        composer.g0(second)
                    }
                    val onSecond = second as Q7.a_2<B7.D_2>
                    composer.q(false)
                    w0.D2_2.m(
                        onSecond, null, (uiState.value as ShieldUi).pending == null, null, null,
                        null, null, null, null, ShieldLabels.secondaryLabel,
                        composer, 805306368, 506
                    )
                }
                return unit
            }

            // Kinds 11 to 16 and 18 to 28 delegate to the private methods above, which receive the
            // three invoke arguments unchanged.
            11 -> return cameraMicPanel(p1, p2, p3)
            12 -> return vaultSavedCard(p1, p2, p3)
            13 -> return navigationRailItems(p1, p2, p3)
            14 -> return labeledValueRow(p1, p2, p3)
            15 -> return aiSuggestionPanel(p1, p2, p3)
            16 -> return segmentedChoiceRow(p1, p2, p3)
            // Shares an application. The company and role come from the AppRow in owner, the
            // description from the AppDetail in state, the text argument from extra and the
            // navigator from data, and the fixed type "application" goes to OrgScreenKt.shareCard.
            17 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val row = nav as AppRow
                    val company = row.company
                    val role = row.role
                    val description = (act as AppDetail).description
                    OrgScreenKt.shareCard(
                        "application", job as String?,
                        ctx as Navigator, company, role, description, composer, 6, 0
                    )
                }
                return unit
            }

            18 -> return roundActionsRow(p1, p2, p3)
            19 -> return pendingApplicationItem(p1, p2, p3)
            20 -> return interviewCard(p1, p2, p3)
            21 -> return payPadContent(p1, p2, p3)
            22 -> return sendRequestPanel(p1, p2, p3)
            23 -> return proctoredSessionContent(p1, p2, p3)
            24 -> return assessQuestionFlow(p1, p2, p3)
            25 -> return refreshableContent(p1, p2, p3)
            26 -> return resumeSectionsItem(p1, p2, p3)
            27 -> return timestampText(p1, p2, p3)
            28 -> return askCoachItem(p1, p2, p3)
            else -> {
                // Any kind not matched above runs this branch. It draws one full-width button
                // whose SubmitAction code 24 captures the scope in data, the ContactsRepository in
                // owner, the haptics in extra and the w0.e5_2 in state, and is rebuilt when any of
                // them reports a change.
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(1408161386)
                    val scope = ctx as p9.c_2
                    val scopeChanged = composer.i(scope)
                    val repository = nav as ContactsRepository
                    val repositoryInvalid = scopeChanged or composer.i(repository)
                    val haptics = job as HapticHelper
                    val hapticsInvalid = repositoryInvalid.or(composer.g(haptics))
                    val snackbar = act as w0.e5_2
                    val invalid = hapticsInvalid.or(composer.g(snackbar))
                    var action = composer.L()
                    if (invalid || action == empty) {
                        action = SubmitAction(
                            scope, repository, haptics, snackbar, 24
                        )
                        composer.g0(action)
                    }
                    val onClick = action as Q7.a_2<B7.D_2>
                    composer.q(false)
                    w0.D2_2.k(
                        onClick, androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                        false, null, null, null, null, null,
                        null, ContactsLambdas.actionLabel, composer, 805306416, 508
                    )
                }
                return unit
            }
        }
    }
}
