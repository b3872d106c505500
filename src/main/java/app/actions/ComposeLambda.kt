/*
 * Renders one of thirty small pieces of screen content each time this two-argument function runs,
 * with the branch chosen by kind; p1 is always cast to the L0.p_2 composer and p2 to a Number. The
 * values captured in first and second supply the data and the callbacks: job chips, a theme
 * wrapper, list and meeting actions, a meeting form, a consent screen, answer views, schedule rows
 * and several buttons. Every branch first tests the low two bits of p2 together with composer.C()
 * and, when that test passes, only calls P(); every branch returns Unit. In most branches a click
 * handler is built and passed to g0 only when i or g on its captured values returns true, or when
 * L() returns the sentinel L0.l_2.a; otherwise the object from L() is reused. Branches that lay
 * out children follow a fixed order: a0, then m or j0, then the c0 writes, then the children, then
 * q(true).
 */
package app.actions

import H0.D4_2
import H0.L7_2
import H0.M7_2
import H0.N6_2
import H0.S4_2
import H0.W0_2
import H0.b7_2
import H0.h3_2
import H0.k3_2
import H0.u3_2
import H0.x0_2
import androidx.datastore.preferences.protobuf.P_2
import calendarui.CalendarAction
import calendarui.CalendarContent
import app.calendar.CalendarViewModel
import callbacks.PairCallback
import callbacks.SingleCallback
import campuscontent.CampusContent
import campusui.CampusViewModel
import campusui.MeetingDraft
import campusui.MeetingLabels
import campusui.MeetingOptions
import app.certify.ui2.AnswerFormat
import certifyui.AnswerViews
import certifyui.NavigateAction
import checkin.CheckIn
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.campus.AlumniMessage
import com.fenlelix.onecareer.feature.campus.AlumniRequest
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.certify.ResultItem
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.grow.ReadinessSkill
import com.fenlelix.onecareer.feature.jobs.common.AuthSession
import com.fenlelix.onecareer.feature.jobs.common.DeletionOptions
import com.fenlelix.onecareer.feature.journey.GuideAi
import com.fenlelix.onecareer.feature.journey.GuidedPath
import com.fenlelix.onecareer.feature.journey.VaultDoc
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.meet.MeetingRow
import common.DetailLines
import common.Images
import common.Scrolling
import components.ActionTiles
import components.Chips
import app.jobs.ui.DownloadIcons
import components.ListRows
import components.Progress
import components.ScanIcons
import contents.LabelContent
import dates.DateTexts
import describers.DescribeAction
import events.ClickHandler
import forms.Captions
import forms.DateTimeFields
import forms.FormBlocks
import growui.GrowContent
import growui.GrowItem
import growui.ReadinessAction
import growui.ReadinessViewModel
import growui.TabLabel
import handlers.SkillAction
import jobs.JobHeader
import journeyui.FieldAction
import journeyui.JourneyAction
import journeyui.JourneyUiState
import journeyui.JourneyViewModel
import journeyui.TabOption
import app.me.JsonFields
import listui.ListContent
import listui.ListEntry
import listui.ListViewModel
import mainui.MainContent
import meetui.CheckAction
import meetui.LanguageCheck
import meetui.MeetButtons
import app.meet.MeetColors
import meetui.MeetContent
import app.meet.MeetSignalMonitor
import app.meet.RouteSender
import meetui.StateSetterHolder
import meetui.SummaryLine
import nav.Navigator
import notes.NoteContent
import notes.NoteState
import notes.NoteViewModel
import review.SectionLabels
import review.StateTones
import schedule.ScheduleItem
import settings.ThemeSettings
import app.activities.flow.FieldSetter
import shell.AppTheme
import shell.ShellAction
import shell.ShellViewModel
import tasks.TaskAction
import app.home.DoneIconLambda
import app.home.TaskItem
import theme.AppType
import theme.Tone
import time.DateContext
import toggles.ToggleAction

/**
 * An instance is fixed to one kind when it is built, and first and second must hold whatever that
 * kind's branch casts them to. For example, kind 12 needs a ScheduleItem and a Navigator, and kind
 * 21 needs a VaultDoc and an L0.b0_2. Nothing checks the pairing at construction, so a wrong value
 * only fails with ClassCastException when invoke reaches the cast. Because the Function2 signature
 * is untyped, p1 and p2 are also cast inside every branch.
 */
class ComposeLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 17 draws a u3_2.o button labelled GrowContent.skillLabel whose action is SkillAction
     * variant 18 over the captured Navigator and ReadinessSkill. The unchecked-cast suppression
     * covers the handler read back from L(), which has no static function type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun skillCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        // This is the skip test shared by every method and branch here. p2 and 3 keeps the low two
        // bits, so p2 = 6 gives 2, and if C() also returns true only P() runs and nothing below is
        // emitted. p2 = 7 gives 3, so the content is built whatever C() would return, and C() is
        // not even called.
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            composer.W(-1865911502)
            val navigator = first as Navigator
            val skill = second as ReadinessSkill
            // The calls are joined with or rather than ||, so both i and g run on every pass, even
            // when the first already returned true. Switching to || would skip the g call on some
            // passes.
            val changed = composer.i(navigator) or composer.g(skill)
            var onClick = composer.L()
            // The handler is rebuilt when either change check returned true or L() produced the
            // sentinel L0.l_2.a. Otherwise the object from L() is reused, so the same action
            // object survives across passes. A newly built action is handed to g0 so that the next
            // pass can read it back through L().
            if (changed || onClick === L0.l_2.a) {
                onClick = SkillAction(navigator, 18, skill)
                composer.g0(onClick)
            }
            // Each W call in this class is followed by q(false) on the same path before the next
            // sibling is emitted. Keep that pairing when adding or moving steps.
            composer.q(false)
            u3_2.o(
                onClick as () -> Unit,
                androidx.compose.foundation.layout.c_2.h(X0.n_2.b, 48f, 0f, 2),
                false, null, null, null, null, null, null,
                GrowContent.skillLabel, composer, 805306416, 508,
            )
        }
        return Unit
    }

    /**
     * Kind 18 shows a single line whose wording depends on options.allowed. When deletion is not
     * allowed the text is always "Can't delete", and second is never read.
     */
    private fun deleteDialog(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val options = first as DeletionOptions
            val text = if (options.allowed) {
                // When allowed, the DeletionOptions name is used, and second is cast to
                // AuthSession only when that name is null. For example, the name "Resume" gives
                // "Delete Resume?", and a null name with a session labelled "Interview" gives
                // "Delete Interview?". An empty name is kept as it is and yields "Delete ?".
                val name = options.name
                "Delete ${name ?: (second as AuthSession).label}?"
            } else {
                "Can't delete"
            }
            b7_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return Unit
    }

    /**
     * Kind 19 draws one list row for a TaskItem. The row has leading and trailing slots, a spoken
     * description and an optional click. The suppression covers the nullable function cast of
     * second.
     */
    @Suppress("UNCHECKED_CAST")
    private fun taskItem(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val task = first as TaskItem
            val title = task.title
            // Both slots receive the same task. They differ only in the DoneIconLambda variant (0
            // leading, 1 trailing) and in their fixed integer keys, which should stay distinct.
            val leading = T0.b_2.c(360682442, DoneIconLambda(task, 0), composer)
            val trailing = T0.b_2.c(-524053365, DoneIconLambda(task, 1), composer)
            val doneText = if (task.done) ", done" else ""
            val requiredText = if (task.required) ", must do" else ""
            // With the title "Upload CV", done and required, the description is "Upload CV, done,
            // must do. Swipe right to mark done.". With neither flag it is "Upload CV. Swipe right
            // to mark done.". The swipe hint is added even when the task is already done.
            val description = "${task.title}$doneText$requiredText. Swipe right to mark done."
            // The row gets a click only when task.outcome is non-null, and second is cast only in
            // that case. Because the cast is to a nullable function type, a null second also
            // leaves the row without a click rather than throwing.
            val onClick = if (task.outcome != null) second as (() -> Unit)? else null
            ListRows.AppFloatingAction(
                title, null, task.subtitle, null, null, null, leading, trailing, false,
                description, null, onClick, composer, 14155776, 0, 1338,
            )
        }
        return Unit
    }

    /**
     * Kind 20 draws two N6_2.b entries for the STORY and PLAN tabs. Each entry gets its selected
     * flag from the JourneyUiState in the holder and a JourneyAction on the captured
     * JourneyViewModel: variant 0 for story, 1 for plan.
     */
    @Suppress("UNCHECKED_CAST")
    private fun modeSwitch(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val state = second as L0.b0_2
            // state.value is read again before each tab. If the state holds STORY, only the first
            // entry is selected; if it holds PLAN, only the second. Any other TabOption selects
            // neither.
            val storySelected = (state.value as JourneyUiState).tab == TabOption.STORY
            composer.W(1524002370)
            val viewModel = first as JourneyViewModel
            // Only the view model is checked here, because the JourneyAction constructor shown
            // receives nothing else that could change. The plan handler repeats the same check
            // independently.
            val storyChanged = composer.i(viewModel)
            var onStory = composer.L()
            // empty is read once and compared against in both handler checks of this method.
            val empty = L0.l_2.a
            if (storyChanged || onStory === empty) {
                onStory = JourneyAction(viewModel, 0)
                composer.g0(onStory)
            }
            composer.q(false)
            // The label slot is a TabLabel over the same state holder (variant 7 here, 8 for the
            // plan tab), each with its own fixed integer key.
            N6_2.b(
                storySelected, onStory as () -> Unit, null, false,
                T0.b_2.c(459413158, TabLabel(state, 7), composer), null, 0L, 0L, null, composer, 24576,
            )
            val planSelected = (state.value as JourneyUiState).tab == TabOption.PLAN
            composer.W(1524008865)
            val planChanged = composer.i(viewModel)
            var onPlan = composer.L()
            if (planChanged || onPlan === empty) {
                onPlan = JourneyAction(viewModel, 1)
                composer.g0(onPlan)
            }
            composer.q(false)
            N6_2.b(
                planSelected, onPlan as () -> Unit, null, false,
                T0.b_2.c(1786712285, TabLabel(state, 8), composer), null, 0L, 0L, null, composer, 24576,
            )
        }
        return Unit
    }

    /**
     * Kind 21 swaps between a progress label and a download icon for one VaultDoc. The comparison
     * uses ==, so VaultDoc equality decides the result: any doc equal to this one in the holder
     * shows "Getting …".
     */
    private fun docStatus(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val value = (second as L0.b0_2).value
            val doc = first as VaultDoc
            // Both texts fall back to "file" when the title is null, giving "Getting file" or
            // "Download file". An empty title is not replaced, so it gives "Getting " with a
            // trailing space.
            val fallback = "file"
            if (value == doc) {
                // Each outcome passes its own key to W and ends with q(false) inside its own
                // branch. New content for either outcome belongs between that branch's pair.
                composer.W(2115672100)
                val title = doc.title
                Progress.loadingLabel("Getting " + (title ?: fallback), null, 20f, composer, 384, 2)
                composer.q(false)
            } else {
                composer.W(2115674951)
                val icon = DownloadIcons.get()
                val title = doc.title
                h3_2.a(icon, "Download " + (title ?: fallback), null, 0L, composer, 0, 12)
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Kind 22 lays out the AI guidance: the summary prefixed with "AI: ", an optional focus line,
     * one bullet per watchOut entry, and a notice when GuidedPath.aiCurrent is false.
     */
    private fun guidanceContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val modifierBase = X0.n_2.b
            val padded = androidx.compose.foundation.layout.a_2.l(modifierBase, 10f)
            // This layout setup also appears in kinds 0, 4, 5 and 11, in summaryList and in
            // consentScreen, with the same order each time. The policy, the P hash and n() are
            // read before a0. Then m(factory) runs when O is true and j0 otherwise, and c0 writes
            // the policy, the locals and the modifier under w1.j.f, w1.j.e and w1.j.d.
            val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
            val keyHash = composer.P
            val locals = composer.n()
            val modifier = X0.a_2.d(composer, padded)
            val factory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, measurePolicy)
            L0.d_2.c0(w1.j.e, composer, locals)
            val setKeyHash = w1.j.g
            // P_2.t runs only when O is true or L() differs from the hash read from P earlier. In
            // all other cases this write is skipped.
            if (composer.O || composer.L() != keyHash) {
                P_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            L0.d_2.c0(w1.j.d, composer, modifier)
            val ai = first as GuideAi
            val summary = "AI: ${ai.summary}"
            val typography = M7_2.a
            b7_2.b(
                summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typography) as L7_2).k, composer, 0, 0, 65534,
            )
            composer.W(-1114018977)
            // isBlank means an empty or whitespace-only focus, such as "   ", adds no line. A
            // non-blank focus becomes "Focus for the next 90 days: " followed by the text, using
            // the a_2.p modifier with 4f that the stale notice also uses.
            if (!ai.focus.isBlank()) {
                val focus = "Focus for the next 90 days: ${ai.focus}"
                val style = (composer.l(typography) as L7_2).l
                val topPadded = androidx.compose.foundation.layout.a_2.p(modifierBase, 0f, 4f, 0f, 0f, 13)
                b7_2.b(
                    focus, topPadded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, 48, 0, 65532,
                )
            }
            composer.q(false)
            composer.W(-1114012966)
            // watchOut entries are shown in list order, each as its own caption. An empty list
            // emits no captions, but the W and q(false) pair around the loop still runs.
            for (item in ai.watchOut) {
                Captions.caption("\u2022 $item", null, composer, 0, 2)
            }
            composer.q(false)
            composer.W(-1114011350)
            // second is cast to GuidedPath only here. The notice appears only when aiCurrent is
            // false, and a true value emits nothing between its W and q(false).
            if (!(second as GuidedPath).aiCurrent) {
                Captions.caption(
                    "Your records changed since this guidance; the steps below are already up to date.",
                    androidx.compose.foundation.layout.a_2.p(modifierBase, 0f, 4f, 0f, 0f, 13), composer, 54, 0,
                )
            }
            composer.q(false)
            // This q(true) pairs with the a0 call of this layout and must stay after the last
            // child.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Kind 24 draws a u3_2.k icon button showing MeetContent.sendIcon. Its action is FieldAction
     * variant 10 over the x1.f0_2 controller and the state holder, rebuilt when i on the
     * controller or g on the holder returns true.
     */
    @Suppress("UNCHECKED_CAST")
    private fun actionBar(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            composer.W(463691125)
            val controller = first as x1.f0_2
            val state = second as L0.b0_2
            val changed = composer.i(controller) or composer.g(state)
            var onClick = composer.L()
            if (changed || onClick === L0.l_2.a) {
                onClick = FieldAction(controller, 10, state)
                composer.g0(onClick)
            }
            composer.q(false)
            u3_2.k(onClick as () -> Unit, null, false, null, null, MeetContent.sendIcon, composer, 196608, 30)
        }
        return Unit
    }

    /**
     * Kind 25 draws a u3_2.i button labelled MeetContent.joinLabel that runs RouteSender variant
     * 1. A new RouteSender is built when i on the navigator or g on the row returns true, so the
     * stored handler is replaced for a different row.
     */
    @Suppress("UNCHECKED_CAST")
    private fun meetingRow(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            composer.W(-1283143011)
            val navigator = first as Navigator
            val row = second as MeetingRow
            val changed = composer.i(navigator) or composer.g(row)
            var onClick = composer.L()
            if (changed || onClick === L0.l_2.a) {
                onClick = RouteSender(navigator, row, 1)
                composer.g0(onClick)
            }
            composer.q(false)
            u3_2.i(
                onClick as () -> Unit, null, false, null, null, null, null, null, null,
                MeetContent.joinLabel, composer, 805306368, 510,
            )
        }
        return Unit
    }

    /**
     * Kind 26 is a padded column with one line per SummaryLine in first. Each line is printed as
     * "label: text" in MeetColors.subtle with the j style from the L7_2 theme value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun summaryList(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val padded = androidx.compose.foundation.layout.a_2.l(X0.n_2.b, 12f)
            val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
            val keyHash = composer.P
            val locals = composer.n()
            val modifier = X0.a_2.d(composer, padded)
            val factory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, measurePolicy)
            L0.d_2.c0(w1.j.e, composer, locals)
            val setKeyHash = w1.j.g
            if (composer.O || composer.L() != keyHash) {
                P_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            L0.d_2.c0(w1.j.d, composer, modifier)
            composer.W(1476857551)
            // The cast to List<SummaryLine> is unchecked, so the elements are only checked as each
            // one is read in the loop. An empty list emits no lines, but the layout and the W and
            // q(false) pair still run.
            for (line in first as List<SummaryLine>) {
                // Show the translation when the line is in another language than the session's
                val translated = LanguageCheck.isDifferentLanguage(line.language, (second as StateSetterHolder).language)
                // A line whose language differs from the session's shows its translation when one
                // exists. If the translation is null, it falls back to the original text. A line
                // in the session's language always shows the original.
                var text = line.text
                if (translated) {
                    val translation = line.translation
                    if (translation != null) {
                        text = translation
                    }
                }
                b7_2.b(
                    "${line.label}: $text", null, MeetColors.subtle, 0L, null, null, null, 0L, null, null,
                    0L, 2, false, 2, 0, null, (composer.l(M7_2.a) as L7_2).j, composer, 384, 3120, 55290,
                )
            }
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Kind 27 is a scrolled consent column with an intro sentence, a bullet per monitor detail, a
     * fixed explanation, a strict-mode line and a clickable row with a checkbox. first is the
     * MeetState, and second is the holder whose Boolean value records agreement.
     */
    @Suppress("UNCHECKED_CAST")
    private fun consentScreen(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val modifierBase = X0.n_2.b
            val scrolled = Scrolling.vertical(modifierBase, Scrolling.rememberState(composer))
            val measurePolicy = p0.v_2.a(p0.m_2.g(6f), X0.b_2.a0, composer, 6)
            val keyHash = composer.P
            val locals = composer.n()
            val modifier = X0.a_2.d(composer, scrolled)
            val factory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, measurePolicy)
            L0.d_2.c0(w1.j.e, composer, locals)
            val setKeyHash = w1.j.g
            if (composer.O || composer.L() != keyHash) {
                P_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            L0.d_2.c0(w1.j.d, composer, modifier)
            val state = first as MeetState
            val orgName = state.session.orgName
            // A null orgName makes the intro read "The interviewer asked for it. If you agree,
            // this phone notes:". A non-null orgName, even an empty one, replaces those first two
            // words as it is.
            b7_2.b(
                (orgName ?: "The interviewer") + " asked for it. If you agree, this phone notes:",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
            )
            composer.W(-1018742937)
            // warningDetails is cast to List<String> unchecked. Each entry becomes a bullet line
            // in list order, and an empty list shows no bullets.
            for (detail in MeetSignalMonitor.warningDetails as List<String>) {
                b7_2.b(
                    "\u2022 $detail", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(M7_2.a) as L7_2).k, composer, 0, 0, 65534,
                )
            }
            composer.q(false)
            val typography = M7_2.a
            val small = (composer.l(typography) as L7_2).l
            b7_2.b(
                "Screenshots and screen mirroring of the room are blocked while it's on. You see every event in your own log and can add a note. These are signals to discuss, not evidence of cheating. You can stop it any time.",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, small, composer, 6, 0, 65534,
            )
            composer.W(-1018730499)
            // The extra warning appears only for the exact string "strict". Values such as
            // "Strict" or " strict" do not match the case-sensitive comparison, and a null level
            // simply fails it.
            if (state.session.monitoringLevel == "strict") {
                val strictStyle = (composer.l(typography) as L7_2).l
                b7_2.b(
                    "This room uses strict monitoring: warnings come sooner.", null, 0L, 0L, null, K1.z.U, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, strictStyle, composer, 196614, 0, 65502,
                )
            }
            composer.q(false)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierBase, 1f)
            val role = D1.h_2(1)
            composer.W(-1018722189)
            var onToggle = composer.L()
            val empty = L0.l_2.a
            val agreed = second as L0.b0_2
            // Unlike most handlers here, onToggle and onChecked have no change check. They are
            // built only when L() returns the sentinel, so once stored they are never rebuilt and
            // keep the holder they captured first.
            if (onToggle === empty) {
                onToggle = ToggleAction(agreed, 25)
                composer.g0(onToggle)
            }
            composer.q(false)
            val clickable = androidx.compose.foundation.a_2.e(fullWidth, false, null, role, onToggle as () -> Unit, 3)
            // A row layout nested in the column follows the same sequence as above, using
            // p0.m0_2.b with X0.b_2.Y for its policy and the clickable modifier built from
            // onToggle.
            val rowPolicy = p0.m0_2.b(p0.m_2.a, X0.b_2.Y, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = X0.a_2.d(composer, clickable)
            val rowFactory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(rowFactory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, rowPolicy)
            L0.d_2.c0(w1.j.e, composer, rowLocals)
            val setRowKeyHash = w1.j.g
            if (composer.O || composer.L() != rowKeyHash) {
                P_2.t(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
            }
            L0.d_2.c0(w1.j.d, composer, rowModifier)
            // The checkbox reads agreed.value as a Boolean, so a holder with any other value type
            // throws here. Ticking it goes through CheckAction variant 1, while the row goes
            // through ToggleAction variant 25 on the same holder.
            val checked = agreed.value as Boolean
            composer.W(1573314094)
            var onChecked = composer.L()
            if (onChecked === empty) {
                onChecked = CheckAction(agreed, 1)
                composer.g0(onChecked)
            }
            composer.q(false)
            x0_2.a(checked, onChecked as (Boolean) -> Unit, null, false, null, null, composer, 48, 60)
            b7_2.b(
                "I understand and agree", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070,
            )
            // The first q(true) pairs with the row's a0 and the second with the column's a0, so
            // their order matters.
            composer.q(true)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Kind 28 draws the k1.f_2 icon held in first through h3_2.a. second is its nullable
     * description, and c_2.n gives it a 28f size.
     */
    private fun iconLabel(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val sized = androidx.compose.foundation.layout.c_2.n(X0.n_2.b, 28f)
            val description = second as String?
            h3_2.a(first as k1.f_2, description, sized, 0L, composer, 384, 8)
        }
        return Unit
    }

    /**
     * Kinds 0 to 16 and kind 23 are handled inline, while kinds 17 to 22 and 24 to 28 go to the
     * private methods above. Any other value, including 29 or a negative number, falls to the else
     * branch. empty and modifierBase are read once at the start for the inline branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = L0.l_2.a
        val modifierBase = X0.n_2.b
        when (kind) {
            0 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val centered = X0.b_2.c0
                    val measurePolicy = p0.v_2.a(p0.m_2.c, centered, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val modifier = X0.a_2.d(composer, modifierBase)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, modifier)
                    composer.W(1881885531)
                    // Kind 0 uses the JSON object in first to decide on two chips, then writes the
                    // JobHeader's primary and secondary lines through DetailLines.line.
                    val json = first as kotlinx.serialization.json.c_2
                    // Comparing with == true makes a null result hide the Top chip, just as false
                    // does.
                    if (JsonFields.bool("is_top", json) == true) {
                        Chips.statusChip("\u2605 Top", Tone.HIGHLIGHT, null, composer, 54, 4)
                    }
                    composer.q(false)
                    composer.W(1881888966)
                    if (Proof.isProven(json)) {
                        // The proven chip's label joins a fixed prefix with Proof.levelLabel
                        // applied to the proven_level string from the same JSON object. It is
                        // shown only when Proof.isProven accepts that object.
                        Chips.statusChip(
                            "\u2713 Proven " + Proof.levelLabel(JsonFields.string("proven_level", json)),
                            Tone.SUCCESS, null, composer, 48, 4,
                        )
                    }
                    composer.q(false)
                    val header = second as JobHeader
                    DetailLines.line(header.primary, header.secondary, null, null, composer, 0, 12)
                    composer.q(true)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 1 reads the ObjectRef element on every call, so a later assignment to
                    // that element is used on the next invocation. second is the T0.a_2 content
                    // passed to k3_2.a together with AppTheme.shapes and AppType.typography.
                    val colors = (first as kotlin.jvm.internal.Ref.ObjectRef<*>).element as W0_2
                    val typography = AppType.typography
                    k3_2.a(colors, AppTheme.shapes, typography, second as T0.a_2, composer, 48)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 2 draws a "Scan a document" tile whose action is ShellAction variant 8
                    // over the view model and the onDone callback in second. Both values are
                    // checked with g, so passing a different onDone rebuilds the action.
                    val icon = ScanIcons.get()
                    composer.W(-232545087)
                    val viewModel = first as ShellViewModel
                    val onDone = second as () -> Unit
                    val changed = composer.g(viewModel) or composer.g(onDone)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = ShellAction(viewModel, onDone, 8)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    ActionTiles.tile("Scan a document", icon, false, onClick as () -> Unit, composer, 6)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(1549936350)
                    // Kind 3 draws a u3_2.k button with ListContent.removeIcon that runs
                    // PairCallback variant 18 for the entry. Its modifier from D1.m_2.b carries
                    // DescribeAction variant 7 for the same entry.
                    val viewModel = first as ListViewModel
                    val entry = second as ListEntry
                    val changed = composer.i(viewModel) or composer.g(entry)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = PairCallback(viewModel, 18, entry)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    composer.W(1549937778)
                    // The describe handler captures only the entry, so it has its own change
                    // check. A new view model alone therefore rebuilds onClick but not describe.
                    val entryChanged = composer.g(entry)
                    var describe = composer.L()
                    if (entryChanged || describe === empty) {
                        describe = DescribeAction(7, entry)
                        composer.g0(describe)
                    }
                    composer.q(false)
                    u3_2.k(
                        onClick as () -> Unit, D1.m_2.b(modifierBase, false, describe as (Any?) -> Unit),
                        false, null, null, ListContent.removeIcon, composer, 196608, 28,
                    )
                }
                return Unit
            }
            4 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 4 is a scrolled meeting form over the MeetingDraft in second, covering
                    // type, title, start, length, format, place and note. Each control writes back
                    // through FieldSetter variants 9 to 15, all on the same holder.
                    val scrolled = Scrolling.vertical(modifierBase, Scrolling.rememberState(composer))
                    val measurePolicy = p0.v_2.a(p0.m_2.g(8f), X0.b_2.a0, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val modifier = X0.a_2.d(composer, scrolled)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, modifier)
                    val types = MeetingOptions.types.toList()
                    // The draft is read again from state.value before each field, so every control
                    // receives the value the holder has at that point in the pass.
                    val state = second as L0.b0_2
                    val type = (state.value as MeetingDraft).type
                    composer.W(1246623262)
                    var onType = composer.L()
                    // Each setter is built only when L() returns the sentinel. Because the setters
                    // capture the holder rather than a copy of the draft, the stored instances
                    // still point at the live state when the draft is replaced.
                    if (onType === empty) {
                        onType = FieldSetter(state, 9)
                        composer.g0(onType)
                    }
                    composer.q(false)
                    FormBlocks.choices(types, type, onType as (Any?) -> Unit, null, composer, 384)
                    val title = (state.value as MeetingDraft).title
                    val titleWidth = androidx.compose.foundation.layout.c_2.d(modifierBase, 1f)
                    composer.W(1246625513)
                    var onTitle = composer.L()
                    if (onTitle === empty) {
                        onTitle = FieldSetter(state, 10)
                        composer.g0(onTitle)
                    }
                    composer.q(false)
                    D4_2.b(
                        title, onTitle as (String) -> Unit, titleWidth, false, false, null, MeetingLabels.title,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 1573296, 12582912, 0, 8257464,
                    )
                    val start = (state.value as MeetingDraft).start
                    composer.W(1246631644)
                    var onStart = composer.L()
                    if (onStart === empty) {
                        onStart = FieldSetter(state, 11)
                        composer.g0(onStart)
                    }
                    composer.q(false)
                    // first is cast to DateContext only for the picker, and the start value from
                    // the draft is passed to it unchanged.
                    DateTimeFields.picker(
                        "Pick date & time", start, first as DateContext, onStart as (Any?) -> Unit, null, composer, 3078,
                    )
                    // The length options are fixed pairs of minutes and label, such as (45, "45
                    // min"), and the list is rebuilt on every pass. The draft's minutes value is
                    // passed as the current choice.
                    val durations = listOf(30, 45, 60, 90, 120).map { minutes -> Pair(minutes, "$minutes min") }
                    val minutes = (state.value as MeetingDraft).minutes
                    composer.W(1246635525)
                    var onMinutes = composer.L()
                    if (onMinutes === empty) {
                        onMinutes = FieldSetter(state, 12)
                        composer.g0(onMinutes)
                    }
                    composer.q(false)
                    FormBlocks.choices(durations, minutes, onMinutes as (Any?) -> Unit, null, composer, 384)
                    val formats = MeetingOptions.formats.toList()
                    val format = (state.value as MeetingDraft).format
                    composer.W(1246638494)
                    var onFormat = composer.L()
                    if (onFormat === empty) {
                        onFormat = FieldSetter(state, 13)
                        composer.g0(onFormat)
                    }
                    composer.q(false)
                    FormBlocks.choices(formats, format, onFormat as (Any?) -> Unit, null, composer, 384)
                    val place = (state.value as MeetingDraft).place
                    val placeWidth = androidx.compose.foundation.layout.c_2.d(modifierBase, 1f)
                    composer.W(1246640745)
                    var onPlace = composer.L()
                    if (onPlace === empty) {
                        onPlace = FieldSetter(state, 14)
                        composer.g0(onPlace)
                    }
                    composer.q(false)
                    D4_2.b(
                        place, onPlace as (String) -> Unit, placeWidth, false, false, null, MeetingLabels.place,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 1573296, 12582912, 0, 8257464,
                    )
                    val note = (state.value as MeetingDraft).note
                    val noteWidth = androidx.compose.foundation.layout.c_2.d(modifierBase, 1f)
                    composer.W(1246646634)
                    var onNote = composer.L()
                    if (onNote === empty) {
                        onNote = FieldSetter(state, 15)
                        composer.g0(onNote)
                    }
                    composer.q(false)
                    // The note field passes false and 2 where the title and place fields pass true
                    // and 0, and it uses its own flag values, so these calls are not
                    // interchangeable copies.
                    D4_2.b(
                        note, onNote as (String) -> Unit, noteWidth, false, false, null, MeetingLabels.note,
                        null, null, null, null, null, null, false, null, null, null, false, 0, 2, null, null, null,
                        composer, 1573296, 805306368, 0, 7864248,
                    )
                    composer.q(true)
                }
                return Unit
            }
            5 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val modifier = X0.a_2.d(composer, modifierBase)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, modifier)
                    // Kind 5 shows a hint, a spacer from p0.f_2.b sized with c_2.f at 8f, and a
                    // delete-review control. That control covers AuthSession.INTERVIEW for the
                    // RoundRow id and reports through the callback in second.
                    FormBlocks.hint(
                        "Its prep, reminders and links are checked first, so nothing is left behind.", null,
                        composer, 6, 2,
                    )
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 8f))
                    FormBlocks.deleteReview(
                        AuthSession.INTERVIEW, (first as RoundRow).id, second as (Any?) -> Unit,
                        "Review and delete", composer, 3078,
                    )
                    composer.q(true)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 6 draws a status chip whose text is first, which may be null, and whose
                    // tone is StateTones.toneOf of the AssessRow state.
                    val tone = StateTones.toneOf((second as AssessRow).state)
                    Chips.statusChip(first as String?, tone, null, composer, 0, 4)
                }
                return Unit
            }
            7 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1883004097)
                    // Kind 7 draws a u3_2.o button labelled CalendarContent.openLabel that runs
                    // CalendarAction variant 1 on the view model and the row. It is rebuilt when i
                    // or g returns true.
                    val viewModel = first as CalendarViewModel
                    val row = second as CalRow
                    val changed = composer.i(viewModel) or composer.g(row)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = CalendarAction(viewModel, row, 1)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    u3_2.o(
                        onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        CalendarContent.openLabel, composer, 805306368, 510,
                    )
                }
                return Unit
            }
            8 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 8 emits nothing, not even a W call, when first is null. Otherwise it
                    // draws a u3_2.i button with ClickHandler variant 13 and a LabelContent
                    // variant 12 label, both over the pair. second is cast to ShellViewModel only
                    // in that case.
                    val pair = first as Pair<*, *>?
                    if (pair != null) {
                        composer.W(-1666538537)
                        val viewModel = second as ShellViewModel
                        val changed = composer.g(viewModel) or composer.g(pair)
                        var onClick = composer.L()
                        if (changed || onClick === empty) {
                            onClick = ClickHandler(viewModel, 13, pair)
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        u3_2.i(
                            onClick as () -> Unit, null, false, null, null, null, null, null, null,
                            T0.b_2.c(-280992941, LabelContent(12, pair), composer), composer, 805306368, 510,
                        )
                    }
                }
                return Unit
            }
            9 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val message = first as AlumniMessage
                    // A message marked mine reads "You: " followed by the body. Any other message
                    // is prefixed with the other person's name and ": ", and second is cast to
                    // AlumniRequest only in that case.
                    val text = (if (message.mine) "You: " else (second as AlumniRequest).other.name + ": ") + message.body
                    val style = (composer.l(M7_2.a) as L7_2).j
                    b7_2.b(
                        text, androidx.compose.foundation.layout.a_2.l(modifierBase, 12f), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532,
                    )
                }
                return Unit
            }
            10 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-2057708662)
                    // Kind 10 draws a join button for a Campus that runs ClickHandler variant 15.
                    // The view model is checked with g and the campus with i, which is the reverse
                    // of kinds 3 and 7.
                    val viewModel = first as CampusViewModel
                    val campus = second as Campus
                    val changed = composer.g(viewModel) or composer.i(campus)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = ClickHandler(viewModel, 15, campus)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    u3_2.i(
                        onClick as () -> Unit, androidx.compose.foundation.layout.c_2.h(modifierBase, 48f, 0f, 2),
                        false, null, null, null, null, null, null, CampusContent.joinLabel, composer, 805306416, 508,
                    )
                }
                return Unit
            }
            11 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 11 shows "Your answer" followed by one of two views. With a pair in
                    // first, the answer comes from that pair; with a null first, the ResultItem in
                    // second supplies myAnswer through AnswerFormat.format.
                    val padded = androidx.compose.foundation.layout.a_2.l(modifierBase, 10f)
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val modifier = X0.a_2.d(composer, padded)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, modifier)
                    SectionLabels.label("Your answer", composer, 6)
                    val pair = first as Pair<*, *>?
                    if (pair != null) {
                        composer.W(-216605064)
                        // pair.second is checked by length, and an empty answer displays
                        // "(empty)". pair.first is passed as the nullable second argument to
                        // AnswerViews.answer.
                        val answer = pair.second as CharSequence
                        AnswerViews.answer(
                            (if (answer.length == 0) "(empty)" else answer) as String, pair.first as String?,
                            androidx.compose.foundation.layout.a_2.p(modifierBase, 0f, 4f, 0f, 0f, 13),
                            composer, 384, 0,
                        )
                        composer.q(false)
                    } else {
                        composer.W(-216601416)
                        b7_2.b(
                            AnswerFormat.format((second as ResultItem).myAnswer), null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null,
                            F1.K_2.a(
                                (composer.l(M7_2.a) as L7_2).k, 0L, 0L, null, K1.p_2.Q, 0L, 0, 0L, null, null,
                                16777183,
                            ),
                            composer, 0, 0, 65534,
                        )
                        composer.q(false)
                    }
                    composer.q(true)
                }
                return Unit
            }
            12 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val centerVertically = X0.b_2.Y
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val modifier = X0.a_2.d(composer, modifierBase)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, rowPolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, modifier)
                    // Kind 12 is a row with the slot's time text and a button that runs TaskAction
                    // variant 1 for the ScheduleItem through the Navigator in second.
                    val item = first as ScheduleItem
                    val slot = item.slot
                    // The same placeholder is shown when slot is null and when DateTexts.range
                    // returns null for the slot's start and end.
                    val whenText = if (slot != null) {
                        DateTexts.range(slot.start, slot.end) ?: "\u2013"
                    } else {
                        "\u2013"
                    }
                    b7_2.b(
                        whenText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(M7_2.a) as L7_2).h, composer, 0, 0, 65534,
                    )
                    composer.W(2120675720)
                    val navigator = second as Navigator
                    val changed = composer.i(navigator) or composer.g(item)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = TaskAction(navigator, 1, item)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    // The third argument is true only when the slot exists and its link is
                    // non-null; every other button here passes false in that position. A present
                    // slot with a null link therefore gives false.
                    u3_2.o(
                        onClick as () -> Unit, androidx.compose.foundation.layout.c_2.f(modifierBase, 48f),
                        slot?.link != null, null, null, null, null, null, null,
                        T0.b_2.c(-518243840, LabelContent(25, item), composer), composer, 805306416, 504,
                    )
                    composer.q(true)
                }
                return Unit
            }
            13 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 13 draws the e1.h_2 bitmap in first with a description built from the
                    // check-in id. A null idNumber gives "Check-in QR code for your ID".
                    val idNumber = (second as CheckIn).idNumber
                    val description = "Check-in QR code for " + (idNumber ?: "your ID")
                    val padded = androidx.compose.foundation.layout.a_2.l(modifierBase, 16f)
                    Images.bitmap(first as e1.h_2, description, padded, null, composer, 384, 248)
                }
                return Unit
            }
            14 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else if (((second as L0.b0_2).value as NoteState).text.length > 0) {
                    composer.W(-995345422)
                    val viewModel = first as NoteViewModel
                    val changed = composer.i(viewModel)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = SingleCallback(21, viewModel)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    u3_2.k(onClick as () -> Unit, null, false, null, null, NoteContent.sendIcon, composer, 196608, 30)
                }
                return Unit
            }
            15 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(950329151)
                    val navigator = first as Navigator
                    val viewModel = second as ReadinessViewModel
                    // Kind 15 draws two 48f-height buttons. The primary ReadinessAction depends on
                    // both the navigator and the view model, so either change rebuilds it.
                    val changed = composer.i(navigator) or composer.i(viewModel)
                    var onPrimary = composer.L()
                    if (changed || onPrimary === empty) {
                        onPrimary = ReadinessAction(navigator, viewModel, 0)
                        composer.g0(onPrimary)
                    }
                    composer.q(false)
                    val minHeight = 48f
                    u3_2.i(
                        onPrimary as () -> Unit, androidx.compose.foundation.layout.c_2.h(modifierBase, minHeight, 0f, 2),
                        false, null, null, null, null, null, null, GrowContent.primaryLabel, composer, 805306416, 508,
                    )
                    composer.W(950333598)
                    // The secondary NavigateAction variant 19 captures only the navigator, so its
                    // check ignores the view model.
                    val navigatorChanged = composer.i(navigator)
                    var onSecondary = composer.L()
                    if (navigatorChanged || onSecondary === empty) {
                        onSecondary = NavigateAction(navigator, 19)
                        composer.g0(onSecondary)
                    }
                    composer.q(false)
                    u3_2.o(
                        onSecondary as () -> Unit, androidx.compose.foundation.layout.c_2.h(modifierBase, minHeight, 0f, 2),
                        false, null, null, null, null, null, null, GrowContent.secondaryLabel, composer, 805306416, 508,
                    )
                }
                return Unit
            }
            16 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(731784965)
                    // Kind 16 draws a button that runs TaskAction variant 13 on the GrowViewModel
                    // and GrowItem. Both are checked with i, whereas kind 12 builds TaskAction
                    // from a Navigator with variant 1.
                    val viewModel = first as GrowViewModel
                    val item = second as GrowItem
                    val changed = composer.i(viewModel) or composer.i(item)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = TaskAction(viewModel, 13, item)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    u3_2.o(
                        onClick as () -> Unit, androidx.compose.foundation.layout.c_2.h(modifierBase, 48f, 0f, 2),
                        false, null, null, null, null, null, null, GrowContent.itemLabel, composer, 805306416, 508,
                    )
                }
                return Unit
            }
            // These kinds delegate to the private methods, each of which repeats the same skip
            // test on p2 and returns Unit.
            17 -> return skillCard(p1, p2)
            18 -> return deleteDialog(p1, p2)
            19 -> return taskItem(p1, p2)
            20 -> return modeSwitch(p1, p2)
            21 -> return docStatus(p1, p2)
            22 -> return guidanceContent(p1, p2)
            23 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 23 reads the ThemeSettings from the holder on every call and applies it
                    // around a MainContent variant 0 for the MainActivity in second.
                    AppTheme.apply(
                        (first as L0.b0_2).value as ThemeSettings,
                        T0.b_2.c(-1305311810, MainContent(second as MainActivity, 0), composer), composer, 48,
                    )
                }
                return Unit
            }
            24 -> return actionBar(p1, p2)
            25 -> return meetingRow(p1, p2)
            26 -> return summaryList(p1, p2)
            27 -> return consentScreen(p1, p2)
            28 -> return iconLabel(p1, p2)
            else -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else if ((first as StateSetterHolder).busy) {
                    composer.W(-175194798)
                    S4_2.b(androidx.compose.foundation.layout.c_2.n(modifierBase, 20f), 0L, 2f, 0L, 0, composer, 390, 26)
                    composer.q(false)
                } else {
                    composer.W(-175192093)
                    val label = MeetButtons.submitLabel
                    u3_2.o(
                        second as () -> Unit, null, false, null, null, null, null, null, null, label, composer,
                        805306368, 510,
                    )
                    composer.q(false)
                }
                return Unit
            }
        }
    }
}
