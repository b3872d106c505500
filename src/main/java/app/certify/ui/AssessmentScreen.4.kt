/*
 * Renders one of two screen bodies from a single callable object, picked by the runtime type of
 * source. For a GuidedPath it draws a header with a title, a caption and an explain button, then
 * summary chips built from the path's context, an optional AI card, an optional status note, the
 * step cards or an empty-state caption, a collapsible list of completed steps and a closing
 * caption. For any other source it treats source as a MeetViewModel and wraps JourneyScreenContent
 * in pullToRefresh. The seven constructor values are untyped and are cast differently in each
 * branch. Values derived from them are stored through composer.g0 and read back with composer.L,
 * and are rebuilt only when their inputs change or the stored value equals the empty marker
 * L0.l_2.a.
 */
package app.certify.ui

import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.Y0_2
import H0.b7_2
import H0.u3_2
import H0.z6_2
import L0.b0_2
import app.actions2.CardContent
import app.actions2.pullToRefresh
import app.feature.ui.JourneyScreenContent
import app.journey.ai.AiContent
import app.journey.content.GuideContent
import app.journey.ui.captionText
import app.journey.ui.guideStepCard
import app.journey.ui2.GuideNote
import app.journey.ui2.JourneyAction
import app.journey.ui2.JourneySemantics
import app.journey.ui2.JourneyUiState
import app.journey.ui2.JourneyViewModel
import app.meet.MeetHomeUi
import app.meet.MeetViewModel
import app.menu.NavController
import app.money.DateFormat
import app.theme.ThemeColors
import app.ui.actions.StateAction
import app.ui.chips.ChipContent
import app.ui.semantics.SemanticsBlock
import com.fenlelix.onecareer.feature.journey.GuideAi
import com.fenlelix.onecareer.feature.journey.GuideAiStep
import com.fenlelix.onecareer.feature.journey.GuideContext
import com.fenlelix.onecareer.feature.journey.GuideDone
import com.fenlelix.onecareer.feature.journey.GuideGoal
import com.fenlelix.onecareer.feature.journey.GuideRole
import com.fenlelix.onecareer.feature.journey.GuideStep
import com.fenlelix.onecareer.feature.journey.GuideTarget
import com.fenlelix.onecareer.feature.journey.GuidedPath
import com.fenlelix.onecareer.feature.journey.JourneyCatalog
import java.util.Locale
import kotlin.reflect.KFunction0
import p0.f0_2
import p0.m0_2
import p0.p0_2

/**
 * Composable bodies for the guided path card and for the pull-to-refresh
 * screen content.
 */
class AssessmentScreen(
    val expandedState: Any?,
    val actions: Any?,
    val payload: Any?,
    val viewModel: Any?,
    val steps: Any?,
    val source: Any?,
    val context: Any?
) : (Any?, Any?, Any?) -> Any {

    /**
     * The branch is chosen only by whether source is a GuidedPath. In the guided branch,
     * expandedState holds a Boolean, payload is the pending step key, viewModel is a
     * JourneyUiState, steps holds GuideStep items and context is a JourneyViewModel. In the other
     * branch, expandedState holds a MeetHomeUi, payload is an ArrayList, viewModel is a DateFormat
     * and context is a List. Any source other than GuidedPath must be a MeetViewModel, or the cast
     * in renderContent throws ClassCastException.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any =
        if (source is GuidedPath) renderGuidedPath(scope, composerArg, changedArg)
        else renderContent(scope, composerArg, changedArg)

    @Suppress("UNCHECKED_CAST")
    private fun renderGuidedPath(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Both values are copied to locals once and then cast where they are used: payloadValue
        // becomes the pending key, and actionsValue becomes the NavController passed to the note
        // card, the step cards and nothing else.
        val actionsValue = actions
        val payloadValue = payload
        val composer = composerArg as L0.p_2
        val changed = (changedArg as Number).toInt()
        // 0x11 is 17, so the test passes only when bit 16 is set and bit 1 is clear. For example,
        // changed = 16 gives 16 and 17 = 16, so composer.C() is consulted and, if true, only
        // composer.P() runs. changed = 17 gives 17, so the whole body is drawn.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Header row: title column and explain button
            val centerVertically = X0.b_2.X
            val modifier = X0.n_2.b
            // The header row, the title column, the steps column and each completed row all follow
            // the same sequence: read composer.P and composer.n(), build a modifier with X0.a_2.d,
            // call a0, then m(nodeFactory) when composer.O is true and j0 otherwise, and finally
            // apply the policy, the locals, the key hash and the modifier through the w1.j
            // setters.
            val headerPolicy = m0_2.b(p0.m_2.a, centerVertically, composer, 48)
            val headerKeyHash = composer.P
            val headerLocals = composer.n()
            val headerModifier = X0.a_2.d(composer, modifier)
            val nodeFactory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = w1.j.f
            L0.d_2.c0(setMeasurePolicy, composer, headerPolicy)
            val setLocals = w1.j.e
            L0.d_2.c0(setLocals, composer, headerLocals)
            val setKeyHash = w1.j.g
            // The key hash is passed to P_2.t only when composer.O is true or the value from
            // composer.L() differs from headerKeyHash, so an unchanged hash skips that call.
            if (composer.O || composer.L() != headerKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            val setModifier = w1.j.d
            L0.d_2.c0(setModifier, composer, headerModifier)
            val rowScope = p0_2.a
            // The same rowScope.b call with 1.0f and true is used again for the text of each
            // completed row, so both the title column and that text get the same weighted
            // treatment within their rows.
            val titleModifier = rowScope.b(modifier, 1.0f, true)
            val top = p0.m_2.c
            val start = X0.b_2.a0
            val titlePolicy = p0.v_2.a(top, start, composer, 0)
            val titleKeyHash = composer.P
            val titleLocals = composer.n()
            val titleColumnModifier = X0.a_2.d(composer, titleModifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(setMeasurePolicy, composer, titlePolicy)
            L0.d_2.c0(setLocals, composer, titleLocals)
            if (composer.O || composer.L() != titleKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(titleKeyHash, composer, titleKeyHash, setKeyHash)
            }
            L0.d_2.c0(setModifier, composer, titleColumnModifier)
            val titleStyle = (composer.l(M7_2.a) as L7_2).h
            composer.W(999010574)
            // The semantics lambda depends on no input, so it is built only when the stored value
            // equals the empty marker, and the stored instance is reused on every later pass.
            var titleSemantics = composer.L()
            val empty = L0.l_2.a
            if (titleSemantics == empty) {
                titleSemantics = JourneySemantics(6)
                composer.g0(titleSemantics)
            }
            val titleSemanticsBlock = titleSemantics as (Any?) -> Unit
            composer.q(false)
            b7_2.b(
                "Your guided path", D1.m_2.b(modifier, false, titleSemanticsBlock), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532
            )
            captionText(
                "Next steps from your own records. Each one opens the place where you do it.",
                null, composer, 6, 2
            )
            composer.q(true)
            composer.W(-1828378798)
            val journeyViewModel = context as JourneyViewModel
            val viewModelChanged = composer.i(journeyViewModel)
            // The bound reference to guideExplain is rebuilt when composer.i reports a different
            // view model or nothing is stored yet, so the button always calls the current
            // JourneyViewModel.
            var explainRef = composer.L()
            if (viewModelChanged || explainRef == empty) {
                explainRef = journeyViewModel::guideExplain
                composer.g0(explainRef)
            }
            val explain = explainRef as KFunction0<Unit>
            composer.q(false)
            val path = source as GuidedPath
            // A non-null pending key disables the explain button. canExplain is true only when no
            // key is pending and path.steps is non-empty; it checks path.steps, not the steps
            // field, which is what the step list below renders.
            val pendingKey = payloadValue as String?
            val canExplain = pendingKey == null && !path.steps.isEmpty()
            val gap = 8f
            val explainModifier = androidx.compose.foundation.layout.a_2.p(modifier, gap, 0.0f, 0.0f, 0.0f, 14)
            u3_2.i(
                explain, explainModifier, canExplain, null, null, null, null, null, null,
                T0.b_2.c(995874412, GuideContent(path, 7, pendingKey), composer), composer, 805306416, 504
            )
            composer.q(true)

            // Summary chips, rebuilt when the guide context changes
            val guideContext: GuideContext = path.context
            composer.W(-892379296)
            // The chip strings are rebuilt only when composer.g flags guideContext or the stored
            // value is the empty marker; otherwise the stored list is cast back and reused.
            val contextChanged = composer.g(guideContext)
            var summaryValue = composer.L()
            if (contextChanged || summaryValue == empty) {
                val summaryContext = path.context
                summaryValue = buildList<String> {
                    // A stage found in JourneyCatalog.stageNames is replaced by its display name,
                    // and an unknown stage is shown as is. With age 30 and a known stage, the
                    // first chip reads "Age 30 · " followed by the name; with no age, the stage
                    // alone is added; with neither, no chip is added.
                    var stage: String? = summaryContext.stage
                    if (stage != null) {
                        val stageName = JourneyCatalog.stageNames[stage]
                        if (stageName != null) stage = stageName
                    }
                    if (summaryContext.age != null) {
                        val age = summaryContext.age
                        add("Age " + age + (if (stage == null) "" else " \u00b7 " + stage))
                    } else if (stage != null) {
                        add(stage)
                    }
                    val currentRole: GuideRole? = summaryContext.currentRole
                    if (currentRole != null) {
                        val title = currentRole.title
                        // A blank employer is treated as absent. A role titled "Analyst" with a
                        // blank employer and level "L2" yields "Analyst · L2".
                        val employer: String? = currentRole.employer.takeUnless { it.isBlank() }
                        val level = summaryContext.level
                        add(
                            title + (if (employer == null) "" else " \u00b7 " + employer) +
                                    (if (level == null) "" else " \u00b7 " + level)
                        )
                    }
                    // Zero or negative experience adds no chip. Whole numbers print without
                    // decimals and others print with one decimal in Locale.US: 3.0 gives "3 yrs
                    // experience" and 2.5 gives "2.5 yrs experience", independent of the device
                    // locale.
                    if (summaryContext.yearsExperience > 0.0) {
                        val years = summaryContext.yearsExperience
                        add(
                            (if (years == Math.floor(years)) years.toInt().toString()
                            else String.format(Locale.US, "%.1f", years)) + " yrs experience"
                        )
                    }
                    // This chip is added unconditionally, for example "3/7 skills proven" when 3
                    // of 7 skills are proven.
                    add(summaryContext.skills.proven.toString() + "/" + summaryContext.skills.count + " skills proven")
                    val goal: GuideGoal? = summaryContext.goal
                    if (goal != null) add("Goal: " + goal.title)
                    // Only the first target is shown. A null coverage drops the readiness suffix:
                    // a coverage of 80 gives "Target: " followed by the name and " · 80% ready".
                    val target: GuideTarget? = summaryContext.targets.firstOrNull()
                    if (target != null) {
                        val coverage = target.coverage
                        add(
                            "Target: " + target.name +
                                    (if (coverage == null) "" else " \u00b7 " + coverage + "% ready")
                        )
                    }
                }
                composer.g0(summaryValue)
            }
            val summary = summaryValue as List<String>
            composer.q(false)
            composer.W(-892376806)
            // The chip flow is emitted only for a non-empty list. Both its horizontal and vertical
            // spacing are 6f, and it is given a semantics modifier with the flag set to true.
            if (!summary.isEmpty()) {
                val chipsModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                composer.W(-892374043)
                var chipsSemantics = composer.L()
                if (chipsSemantics == empty) {
                    chipsSemantics = JourneySemantics(7)
                    composer.g0(chipsSemantics)
                }
                val chipsSemanticsBlock = chipsSemantics as (Any?) -> Unit
                composer.q(false)
                val chipsSemanticModifier = D1.m_2.b(chipsModifier, true, chipsSemanticsBlock)
                val chipSpacing = 6f
                p0.K_2.a(
                    chipsSemanticModifier, p0.m_2.g(chipSpacing), p0.m_2.g(chipSpacing), 0, 0, null,
                    T0.b_2.c(1401383478, ChipContent(summary, 4), composer), composer, 1573296, 56
                )
            }
            composer.q(false)

            // AI explanation card
            val ai: GuideAi? = path.ai
            composer.W(-892365777)
            if (ai != null) {
                val aiShape = w0.e_2.b(12f)
                val aiColor: Long
                if (path.aiCurrent) {
                    composer.W(-1828353228)
                    aiColor = e1.v_2.b(0.5f, (composer.l(Y0_2.a) as W0_2).c)
                } else {
                    composer.W(-1828351627)
                    aiColor = (composer.l(Y0_2.a) as W0_2).I
                }
                composer.q(false)
                z6_2.a(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        0.0f, 10f, 0.0f, 0.0f, 13
                    ), aiShape, aiColor, 0L, 0.0f, 0.0f, null,
                    T0.b_2.c(-767958864, AiContent(ai, 22, path), composer), composer, 12582918, 120
                )
            }
            composer.q(false)

            // Status note card
            val noteHolder: GuideNote? = (viewModel as JourneyUiState).note
            composer.W(-892335967)
            if (noteHolder != null) {
                val noteSpacing = 10f
                val noteShape = w0.e_2.b(noteSpacing)
                val noteColor: Long
                // An error note takes the theme's y colour, and any other note takes
                // ThemeColors.neutral. The note's semantics block is rebuilt whenever composer.g
                // flags a different note.
                if (noteHolder.isError) {
                    composer.W(-1828324144)
                    noteColor = (composer.l(Y0_2.a) as W0_2).y
                } else {
                    composer.W(-1828323192)
                    noteColor = ThemeColors.neutral.resolve(composer)
                }
                composer.q(false)
                val noteModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    0.0f, noteSpacing, 0.0f, 0.0f, 13
                )
                composer.W(-1828320287)
                val noteChanged = composer.g(noteHolder)
                var noteSemantics = composer.L()
                if (noteChanged || noteSemantics == empty) {
                    noteSemantics = SemanticsBlock(12, noteHolder)
                    composer.g0(noteSemantics)
                }
                val noteSemanticsBlock = noteSemantics as (Any?) -> Unit
                composer.q(false)
                // The note card receives the view model and the NavController, so the actions
                // inside it can reach both the journey state and navigation.
                z6_2.a(
                    D1.m_2.b(noteModifier, false, noteSemanticsBlock), noteShape, noteColor, 0L, 0.0f, 0.0f, null,
                    T0.b_2.c(
                        -1437442575,
                        CardContent(16, noteHolder, journeyViewModel, actionsValue as NavController),
                        composer
                    ), composer, 12582912, 120
                )
            }
            composer.q(false)

            // The steps field must hold GuideStep items; any other element fails the cast inside
            // the loop. An empty list shows the empty-state caption instead of the step column.
            val listValues = steps as List<*>
            if (listValues.isEmpty()) {
                composer.W(-1891687058)
                captionText(
                    "Nothing pressing right now. Set a new goal or add records, and the path fills in.",
                    androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), composer, 54, 0
                )
                composer.q(false)
            } else {
                composer.W(-1891534290)
                val stepsModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 10f, 0.0f, 0.0f, 13)
                val stepsPolicy = p0.v_2.a(p0.m_2.g(gap), start, composer, 6)
                val stepsKeyHash = composer.P
                val stepsLocals = composer.n()
                val stepsColumnModifier = X0.a_2.d(composer, stepsModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.d_2.c0(setMeasurePolicy, composer, stepsPolicy)
                L0.d_2.c0(setLocals, composer, stepsLocals)
                if (composer.O || composer.L() != stepsKeyHash) {
                    androidx.datastore.preferences.protobuf.P_2.t(stepsKeyHash, composer, stepsKeyHash, setKeyHash)
                }
                L0.d_2.c0(setModifier, composer, stepsColumnModifier)
                composer.W(-1828289283)
                listValues.forEachIndexed { index, item ->
                    val step = item as GuideStep
                    val key = step.key
                    // The AI's matching step is only used while the AI explanation is current
                    val aiStep: GuideAiStep? =
                        if (path.aiCurrent) path.ai?.steps?.firstOrNull { it.key == key } else null
                    // Each card receives its list index together with the pending key, so
                    // guideStepCard can compare its own step against the one in progress.
                    guideStepCard(
                        index, step, aiStep, payloadValue as String?, journeyViewModel,
                        actionsValue as NavController, composer, 0
                    )
                }
                F0.a_2.u(composer, false, true, false)
            }

            // Completed steps, listed when expanded
            composer.W(-892292697)
            if (!path.done.isEmpty()) {
                composer.W(-892291525)
                val expanded = expandedState as b0_2
                val expandedChanged = composer.g(expanded)
                var toggleValue = composer.L()
                if (expandedChanged || toggleValue == empty) {
                    toggleValue = StateAction(expanded, 8)
                    composer.g0(toggleValue)
                }
                val toggle = toggleValue as () -> Unit
                composer.q(false)
                u3_2.o(
                    toggle, null, false, null, null, null, null,
                    androidx.compose.foundation.layout.a_2.b(4f, 0.0f, 2), null,
                    T0.b_2.c(-260988794, GuideContent(path, 8, expanded), composer), composer, 817889280, 382
                )
                // Completed rows are drawn only while the value is true. When it is false, only
                // the toggle button appears for a non-empty done list, and nothing appears when
                // the list is empty.
                if (expanded.value as Boolean) {
                    for (done: GuideDone in path.done) {
                        val doneAlignment = X0.b_2.Y
                        val donePolicy = m0_2.b(p0.m_2.a, doneAlignment, composer, 48)
                        val doneKeyHash = composer.P
                        val doneLocals = composer.n()
                        val doneModifier = X0.a_2.d(composer, modifier)
                        val doneFactory = w1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(doneFactory)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(w1.j.f, composer, donePolicy)
                        L0.d_2.c0(w1.j.e, composer, doneLocals)
                        val doneSetKeyHash = w1.j.g
                        if (composer.O || composer.L() != doneKeyHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(doneKeyHash, composer, doneKeyHash, doneSetKeyHash)
                        }
                        L0.d_2.c0(w1.j.d, composer, doneModifier)
                        // A completed step without a title falls back to its key, so every row
                        // shows a check mark followed by some text.
                        val title = done.title ?: done.key
                        val doneText = "\u2713 " + title
                        val doneStyle = (composer.l(M7_2.a) as L7_2).l
                        b7_2.b(
                            doneText, rowScope.b(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null,
                            0L, 2, false, 1, 0, null, doneStyle, composer, 0, 3120, 55292
                        )
                        composer.W(999128841)
                        // The non-short-circuit `or` makes both composer.i and composer.g run on
                        // every pass, whatever the first one returns. The action is rebuilt if
                        // either reports a change.
                        val doneChanged = composer.i(journeyViewModel) or composer.g(done)
                        var doneActionValue = composer.L()
                        if (doneChanged || doneActionValue == empty) {
                            doneActionValue = JourneyAction(journeyViewModel, 4, done)
                            composer.g0(doneActionValue)
                        }
                        val doneAction = doneActionValue as () -> Unit
                        composer.q(false)
                        // Like the explain button, each row's button is enabled only while no key
                        // is pending, so no completed step can be acted on while another step is
                        // in progress.
                        u3_2.o(
                            doneAction, null, pendingKey == null, null, null, null, null, null, null,
                            T0.b_2.c(1476686476, GuideContent(pendingKey, 9, done), composer), composer,
                            805306368, 506
                        )
                        composer.q(true)
                    }
                }
            }
            composer.q(false)
            captionText(
                "Steps use only what is in your records. AI may reorder and explain them; it cannot add steps or see ID numbers.",
                androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), composer, 54, 0
            )
        }
        // invoke is typed to return Any, so Unit is returned from both paths, including the one
        // where only composer.P() ran.
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderContent(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val padding = scope as f0_2
        val composer = composerArg as L0.p_2
        val changed = (changedArg as Number).toInt()
        // When bits 2 and 4 are both clear, the padding is checked with composer.g and 4 or 2 is
        // ORed in; otherwise changed is kept as is. For example, changed = 16 with an unchanged
        // padding gives dirty = 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
        // 0x13 is 19. dirty = 18 passes (18 and 19 = 18), so if composer.C() is true the body is
        // skipped in favour of P(). dirty = 20 gives 16 and the content is drawn.
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val expanded = expandedState as b0_2
            // The loading flag read from the MeetHomeUi held by expandedState becomes the first
            // argument to pullToRefresh.
            val c1 = (expanded.value as MeetHomeUi).loading
            composer.W(-595756118)
            val meet = source as MeetViewModel
            val meetChanged = composer.i(meet)
            var refreshRef = composer.L()
            // The bound refresh reference is rebuilt only when composer.i reports a different
            // MeetViewModel or nothing is stored, so pulling always refreshes the current model.
            if (meetChanged || refreshRef == L0.l_2.a) {
                refreshRef = meet::refresh
                composer.g0(refreshRef)
            }
            val refresh = refreshRef as KFunction0<Unit>
            composer.q(false)
            // The padding passed in as scope is applied to the base modifier, and the result is
            // the modifier given to pullToRefresh.
            val contentModifier = androidx.compose.foundation.layout.a_2.k(X0.n_2.b, padding)
            val list = steps as List<*>
            val list1 = payload as ArrayList<*>
            val d = viewModel as DateFormat
            val list2 = context as List<*>
            val c = actions as NavController
            // All seven constructor values reach this call, either directly or inside
            // JourneyScreenContent, which also receives the expandedState holder itself.
            pullToRefresh(
                c1,
                refresh,
                contentModifier,
                T0.b_2.c(-197685014, JourneyScreenContent(meet, list1, d, c, list, list2, expanded, 6), composer),
                composer,
                3072,
                0
            )
        }
        return Unit
    }
}
