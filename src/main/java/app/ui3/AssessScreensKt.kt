/*
 * Draws the assessment flow for one id. showAssessment gets an AssessViewModel2 for the key
 * "assess-" + id and collects its uiState and activeSession. It then takes one of three paths: the
 * exam screen when a session is active, a precheck screen with region-specific data-protection
 * notices, or a scaffold whose content lambda receives the state holders themselves. The other
 * functions draw parts of these screens: the submitted state, the overview details card, the
 * section tabs, the content card and a rating scale. Each function folds its changed mask into
 * dirty and caches callbacks in composer slots, rebuilding them only when their inputs are
 * reported changed. Before it leaves, each function stores a lambda built from its own arguments
 * in the d field of composer.u() when that result is non-null.
 */
package app.ui3

import app.assess.AssessActionHandler
import app.assess.AssessLambda
import app.assess.AssessLevel
import app.assess.AssessOverviewComposable
import app.assess.AssessRouteAction
import app.assess.AssessStatusLabel
import app.assess.AssessUi
import app.assess.AssessViewModel2
import app.assess.ComposableWrapper
import assess.ContentScopeLambda
import app.assess.DefaultStateProvider
import assess.ExamSession
import app.assess.ExamStage
import app.assess.ExamStepLambdas
import app.assess.FlagSetterAction
import app.assess.IntInvokeAction
import app.assess.RatingSemanticsLambda
import app.assess.RegionRule
import com.fenlelix.onecareer.feature.assess.AssessOverview
import com.fenlelix.onecareer.feature.assess.AssessSection
import app.auth.MultiScreenLambda
import app.data.remote.AppContainer
import app.data.remote.StoreHolder
import app.display.ActionCallback
import exam.ExamScreen
import app.data.load.Icons
import app.ui3.SectionHeader
import app.feature.Navigator
import app.feature.ScreenFactory
import app.contacts.ExamMode
import app.action.ActionStyles
import app.action.EventListener
import app.action.NavigateAction
import app.action.ShellState
import app.ui.theme.Accent
import ui.CardContentLambda
import app.ui.ComposeScreenLambda
import app.ui.ReferralScreenActions
import app.ui.RouteLambda
import app.ui.ScreenContentLambda2
import app.ui.StepLabel
import app.ui.ViewModelFactory2
import java.util.Locale
import kotlin.reflect.KFunction

/**
 * Chooses among three layouts. The exam and precheck branches each store their own scope lambda
 * and return early. The three exit lambdas differ only in their last argument: 22, 23 or 24.
 */
fun showAssessment(changed: Int, composer: A0.s_2, navigator: Navigator, id: String) {
    composer.Y(1557012594)
    // The id uses bits 1-2 of changed. When the caller leaves them 0, composer.g(id) picks 4 for
    // changed or 2 for same. For example, changed = 0 with g returning false gives dirty = 2.
    var dirty = if ((changed and 6) == 0) (if (composer.g(id)) 4 else 2) or changed else changed
    // The navigator uses bits 4-5 (mask 0x30) and adds 32 or 16 in the same way.
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.i(navigator)) 32 else 16
    }
    // The mask 0x13 keeps bit 0 and the low bit of each slot. The value 18 = 16 + 2 means both
    // arguments were reported the same and bit 0 is clear. Only then, and only if composer.C() is
    // true, does the body reduce to composer.P().
    if ((dirty and 0x13) == 18 && composer.C()) {
        composer.P()
    } else {
        // The key changes with the id, so id "42" gives "assess-42".
        val key = "assess-" + id
        composer.W(-1248958758)
        val container = composer.l(StoreHolder.store) as AppContainer
        val factory = ViewModelFactory2(container, id, 8)
        composer.X(419377738)
        // With no owner, this fails at once with IllegalStateException instead of passing null on.
        val owner = I2.b_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val builder = H2.d_2(0)
        builder.a(AssessViewModel2::class, factory)
        // The last argument to n4.z4_2.a is owner.e() when the owner is androidx.lifecycle.j,
        // otherwise the fallback H2.a_2.b.
        val created = n4.z4_2.a(
            AssessViewModel2::class, owner, key, builder.c(),
            if (owner is androidx.lifecycle.j) owner.e() else H2.a_2.b, composer
        )
        // These two q(false) calls match the W and X calls above. This file pairs each W with a
        // q(false) on every path, including the branches that return early, so keep the pairs
        // together when moving code.
        composer.q(false)
        composer.q(false)
        val viewModel = created as AssessViewModel2
        val uiState = n4.g4_2.c(viewModel.uiState, composer)
        val activeSession = n4.g4_2.c(viewModel.activeSession, composer)
        val dateFormat = (composer.l(ActionStyles.primaryStyle) as ShellState).resolveDateFormat()
        // The initializer for showPrecheck takes an empty inputs array, so it is not re-keyed by
        // any argument.
        val inputs = arrayOf<Any?>()
        composer.W(333782522)
        var rememberedInit = composer.L()
        val empty = A0.n_2.a
        // DefaultStateProvider(0) is created only while the slot still holds the A0.n_2.a marker,
        // and is reused on later passes.
        if (rememberedInit === empty) {
            rememberedInit = DefaultStateProvider(0)
            composer.g0(rememberedInit)
        }
        val showPrecheckInit = rememberedInit as () -> Any?
        composer.q(false)
        val showPrecheck = app.analytics.K4_2.b(inputs, null, null, showPrecheckInit, composer, 3072, 6) as A0.j0_2
        val session = activeSession.value as ExamSession?
        composer.W(333784314)
        // The exam check comes before the precheck check. In EXAM phase with a non-null session,
        // ExamScreen is shown whatever showPrecheck holds. The mask dirty and 0x70 passes on only
        // the navigator's slot bits.
        if ((uiState.value as AssessUi).phase == ExamStage.EXAM && session != null) {
            ExamScreen.show(session, navigator, composer, dirty and 0x70)
            composer.q(false)
            val scope = composer.u()
            if (scope != null) {
                scope.d = ComposeScreenLambda(id, navigator, changed, 22)
            }
            return
        }
        composer.q(false)
        // overview stays null unless uiState's overview yields a value. Both later branches accept
        // null.
        val overview = (uiState.value as AssessUi).overview.valueOrNull() as AssessOverview?
        composer.W(333789065)
        // The precheck needs three things at once: the flag true, an overview present and phase
        // PRECHECK. If any one fails, the code falls through to the scaffold.
        if (showPrecheck.value as Boolean && overview != null && (uiState.value as AssessUi).phase == ExamStage.PRECHECK) {
            val region = overview.region
            composer.W(333791217)
            // The region rule is rebuilt when composer.g(region) reports a change, or on the first
            // pass.
            val regionChanged = composer.g(region)
            var rememberedRule = composer.L()
            if (regionChanged || rememberedRule === empty) {
                // Data-protection rules for the assessment's region, recomputed only when the region changes.
                val code = (overview.region ?: "GLOBAL").uppercase(Locale.ROOT)
                // A null region becomes "GLOBAL". Uppercasing with Locale.ROOT makes "gb" match
                // "GB" on any device locale. The CH, GB and UK names apply only if euCountryCodes
                // contains those codes; otherwise those codes fall to the generic branch.
                rememberedRule = if (RegionRule.euCountryCodes.contains(code)) {
                    val law = when (code) {
                        "CH" -> "Swiss FADP"
                        "GB", "UK" -> "UK GDPR"
                        else -> "GDPR"
                    }
                    val notices = listOf(
                        "Monitoring is limited to what is needed to keep the test fair (data minimisation). No continuous video is recorded and no camera snapshots are taken.",
                        "An automated score is advisory. A person reviews results before any decision, and you can ask for human review of any automated assessment of you.",
                        "You can ask the organisation for a copy of your answers and the monitoring events."
                    )
                    // Every code in euCountryCodes gets false and 180 here. The last argument is
                    // true only for "GB" or "UK".
                    RegionRule(code, law, false, 180, notices, code == "GB" || code == "UK")
                } else if (code == "IN") {
                    val notices = listOf(
                        "Notice under the DPDP Act: your answers and monitoring events are processed only to run and review this assessment for the organisation that invited you.",
                        "You can withdraw consent before starting; you can raise a grievance with Larkspur's grievance officer."
                    )
                    // "IN" and "US" both get true, 365 and true. Any other code, "GLOBAL"
                    // included, gets the generic law text with true, 365 and false.
                    RegionRule(code, "Digital Personal Data Protection Act, 2023 (DPDP)", true, 365, notices, true)
                } else if (code == "US") {
                    val notices = listOf(
                        "This assessment may use automated scoring. Where local law requires it (for example New York City Local Law 144), the employer must give notice, publish a bias audit and offer an alternative selection process or accommodation on request.",
                        "Automated scores are advisory; a person makes every decision."
                    )
                    RegionRule(code, "applicable US state privacy laws (e.g. CCPA/CPRA)", true, 365, notices, true)
                } else {
                    val notices = listOf("Automated scores are advisory; a person reviews results before any decision.")
                    RegionRule(code, "applicable data-protection law", true, 365, notices, false)
                }
                composer.g0(rememberedRule)
            }
            val regionRule = rememberedRule as RegionRule
            composer.q(false)
            val title = overview.title
            val org = overview.org
            val examMode = ExamMode.fromKey(overview.proctoring)
            val minutes = overview.minutes
            // Snapshots are recorded only when both the overview and the region rule allow them.
            // If either flag is false, snapshots are off.
            val recordsSnapshots = overview.snapshots && regionRule.snapshots
            val retentionDays = overview.retentionDays
            // Puts the law name first, drops blank lines and joins with ". ". For example, the
            // generic branch gives "applicable data-protection law. Automated scores are advisory;
            // ...".
            val notice = (listOf(regionRule.law) + regionRule.notices)
                .filter { line -> !line.isBlank() }
                .joinToString(". ")
            val starting = (uiState.value as AssessUi).starting
            val error = (uiState.value as AssessUi).error
            composer.W(333805461)
            val showChanged = composer.g(showPrecheck)
            var rememberedClose = composer.L()
            // The close action is rebuilt when composer.g(showPrecheck) reports a change.
            if (showChanged || rememberedClose === empty) {
                rememberedClose = FlagSetterAction(showPrecheck, 0)
                composer.g0(rememberedClose)
            }
            val onClose = rememberedClose as () -> Unit
            composer.q(false)
            composer.W(333806497)
            val viewModelChanged = composer.i(viewModel)
            var rememberedStart = composer.L()
            // The start handler is rebuilt when composer.i(viewModel) reports a change, so it
            // always captures the current view model.
            if (viewModelChanged || rememberedStart === empty) {
                rememberedStart = AssessActionHandler(viewModel, 0)
                composer.g0(rememberedStart)
            }
            val onStart = rememberedStart as Function1<*, *>
            composer.q(false)
            SettingsComposables.precheckScreen(
                title, org, examMode, minutes, recordsSnapshots, retentionDays, notice, starting, error,
                onClose, onStart, composer, 0, 0
            )
            composer.q(false)
            val scope = composer.u()
            if (scope != null) {
                scope.d = ComposeScreenLambda(id, navigator, changed, 23)
            }
            return
        }
        composer.q(false)
        // While overview is null, the title falls back to "Assessment" and the subtitle is null.
        val title = overview?.title ?: "Assessment"
        composer.W(333809866)
        val navigatorChanged = composer.i(navigator)
        var rememberedBack = composer.L()
        if (navigatorChanged || rememberedBack === empty) {
            // Caches a reference to navigator.back. The scaffold call below casts it to () ->
            // Unit.
            val backReference = navigator::back
            composer.g0(backReference)
            rememberedBack = backReference
        }
        val back = rememberedBack as KFunction<*>
        composer.q(false)
        val subtitle = overview?.org
        // The content lambda receives uiState and showPrecheck as state holders, not their current
        // values, together with viewModel, dateFormat and navigator.
        SectionHeader.scaffold(
            title, null, back as () -> Unit, subtitle, false, null, null, 0, null, null,
            I0.e_2.c(-1307728601, ScreenContentLambda2(uiState, viewModel, dateFormat, navigator, showPrecheck, 16), composer),
            composer, 24576, 6, 994
        )
    }
    // Reached after either the scaffold or the skip path. The early-return branches set their own
    // scope lambdas above.
    val scope = composer.u()
    if (scope != null) {
        scope.d = ComposeScreenLambda(id, navigator, changed, 24)
    }
}

/**
 * Screen shown after submission. The slots are viewModel in bits 1-2, state in bits 4-5, overview
 * in bits 7-8 and navigator in bits 10-11.
 */
fun showSubmittedState(
    viewModel: AssessViewModel2,
    state: AssessUi,
    overview: AssessOverview,
    navigator: Navigator,
    composer: A0.s_2,
    changed: Int
) {
    composer.Y(168930400)
    var dirty = if ((changed and 6) == 0) (if (composer.i(viewModel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // When bit 0x40 is set in changed, the state is checked with composer.i instead of
        // composer.g.
        dirty = dirty or if (if ((changed and 0x40) == 0) composer.g(state) else composer.i(state)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.i(overview)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.i(navigator)) 2048 else 1024
    }
    // The mask 0x493 keeps bit 0 and the low bit of all four slots. The value 1170 = 1024 + 128 +
    // 16 + 2 means every argument was reported the same.
    if ((dirty and 0x493) == 1170 && composer.C()) {
        composer.P()
    } else {
        val eventListener = composer.l(ActionStyles.secondaryStyle) as EventListener
        composer.W(-1638571194)
        val listenerChanged = composer.i(eventListener)
        var rememberedEffect = composer.L()
        val empty = A0.n_2.a
        // AssessRouteAction is rebuilt only when the EventListener read from
        // ActionStyles.secondaryStyle changes. The key passed to A0.e_2.e is the constant Unit.
        if (listenerChanged || rememberedEffect === empty) {
            rememberedEffect = AssessRouteAction(eventListener, null)
            composer.g0(rememberedEffect)
        }
        val effect = rememberedEffect as Function2<*, *, *>
        composer.q(false)
        A0.e_2.e(composer, effect, Unit)
        val icon: Z0.f_2 = Icons.check
        // The kicker reads "Reviewed" only when overview.state equals "graded" exactly. Any other
        // state shows "Submitted".
        val kicker = if (overview.state == "graded") "Reviewed" else "Submitted"
        val doneNote = state.doneNote
        ButtonComponents.statusCard(
            6, 56, composer, null, null, icon, kicker,
            doneNote
                ?: "Your answers are saved. The organisation reviews every result \u2014 automated scores are only advisory. You'll be notified about next steps.",
            null
        )
        composer.W(-1638561759)
        val isGraded = overview.state == "graded"
        val modifier = M0.n_2.b
        // The review button appears only for graded results. Its action is rebuilt when either
        // navigator or overview is reported changed.
        if (isGraded) {
            composer.W(-1638560283)
            val reviewChanged = composer.i(navigator) or composer.i(overview)
            var rememberedReview = composer.L()
            if (reviewChanged || rememberedReview === empty) {
                rememberedReview = AssessOverviewComposable(navigator, 0, overview)
                composer.g0(rememberedReview)
            }
            val onReview = rememberedReview as () -> Unit
            composer.q(false)
            w0.D2_2.k(
                onReview,
                androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48),
                false, null, null, null, null, null, null, ExamStepLambdas.lambdaFour, composer, 805306416, 508
            )
        }
        composer.q(false)
        val rated = state.rated
        // Not rated and not graded shows the section tabs. Rated shows the thanks text. Graded but
        // not rated shows nothing, leaving only the empty W(744542767) group.
        if (!rated && overview.state != "graded") {
            composer.W(-1638553955)
            // The mask dirty and 0xe passes on only the viewModel slot.
            showSectionTabs(viewModel, composer, dirty and 0xe)
            composer.q(false)
        } else {
            if (rated) {
                composer.W(-1638552802)
                w0.T5_2.b(
                    "Thanks for the feedback.", null, (composer.l(w0.P0_2.a) as w0.N0_2).a, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066
                )
            } else {
                composer.W(744542767)
            }
            composer.q(false)
        }
        composer.W(-1638549616)
        val navigatorChanged = composer.i(navigator)
        var rememberedDone = composer.L()
        // The Done button is drawn on every path through this branch, and its action is cached per
        // navigator.
        if (navigatorChanged || rememberedDone === empty) {
            rememberedDone = NavigateAction(navigator, 14)
            composer.g0(rememberedDone)
        }
        val onDone = rememberedDone as () -> Unit
        composer.q(false)
        w0.D2_2.m(
            onDone, androidx.compose.foundation.layout.c_2.f(modifier, 48), false, null, null, null, null, null, null,
            ExamStepLambdas.lambdaFive, composer, 805306416, 508
        )
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = MultiScreenLambda(viewModel, state, overview, navigator, changed, 17)
    }
}

/**
 * Fills a header card from the overview, then a row with time and question stats, then an optional
 * level badge.
 */
fun showOverviewDetails(overview: AssessOverview, dateFormat: ActionCallback, composer: A0.s_2, changed: Int) {
    composer.Y(-502171598)
    var dirty = if ((changed and 6) == 0) (if (composer.i(overview)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.g(dateFormat)) 32 else 16
    }
    if ((dirty and 0x13) == 18 && composer.C()) {
        composer.P()
    } else {
        // A null formatted date drops its label. For example, an opening date X with no closing
        // date gives the schedule ["Opens X"].
        val opens = DateFormats.format(overview.opensAt, dateFormat)
        val opensLabel = if (opens != null) "Opens " + opens else null
        val closes = DateFormats.format(overview.closesAt, dateFormat)
        val schedule = listOfNotNull(opensLabel, if (closes != null) "Closes " + closes else null)
        val title = overview.title
        // Joins org and "verified organisation" with " · ". With no org and no verification the
        // result is empty, so headerMeta becomes null.
        val orgLine = listOfNotNull(overview.org, if (overview.orgVerified) "verified organisation" else null)
            .joinToString(" \u00b7 ")
        val headerMeta = if (orgLine.isBlank()) null else orgLine
        val description = overview.description
        val about = if (description != null && !description.isBlank()) description else null
        val scheduleLine = schedule.joinToString(" \u00b7 ")
        // Puts the description and the schedule line on separate lines. When both are missing,
        // body is empty and null is passed to the header.
        val body = listOfNotNull(about, if (scheduleLine.isBlank()) null else scheduleLine).joinToString("\n")
        AppCard.header(
            title, null, headerMeta, if (body.isBlank()) null else body, Icons.check, Accent.neutral, null, null,
            composer, 221184, 194
        )
        // Row with the time and question stats.
        val arrangement = e0.m_2.g(10)
        val modifier = M0.n_2.b
        // The node setup from here to the last A0.e_2.a0 call is repeated in showRatingScale in
        // the same order. Keep the two copies matching.
        val measurePolicy = e0.t0.b(arrangement, M0.b_2.U, composer, 6)
        val keyHash = composer.P
        val localMap = composer.n()
        val materialized = M0.a_2.d(composer, modifier)
        val nodeFactory = l1.j.b
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        A0.e_2.a0(composer, l1.j.f, measurePolicy)
        A0.e_2.a0(composer, l1.j.e, localMap)
        val setKeyHash = l1.j.g
        if (composer.O || composer.L() != keyHash) {
            O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
        }
        A0.e_2.a0(composer, l1.j.d, materialized)
        val rowScope = e0.w0_2.a
        // The extra-time note appears only when extraTimePct > 0. For example, 25 gives "includes
        // +25% extra time".
        AppCard.stat(
            "Time", "${overview.minutes} min", rowScope.a(modifier, 1.0f, true),
            if (overview.extraTimePct > 0) "includes +${overview.extraTimePct}% extra time" else null,
            Accent.time, null, composer, 24582, 32
        )
        // Sums the section counts. Sections of 10 and 15 give "25", and no sections give "0".
        var total = 0
        for (section in overview.sections) {
            total += section.count
        }
        val pool = total.toString()
        val questionsModifier = rowScope.a(modifier, 1.0f, true)
        val sections = overview.sections
        composer.W(-2012222468)
        var rememberedLabel = composer.L()
        // AssessLambda(2) has no key, so it is created once and reused for every overview.
        if (rememberedLabel === A0.n_2.a) {
            rememberedLabel = AssessLambda(2)
            composer.g0(rememberedLabel)
        }
        val sectionLabel = rememberedLabel as (AssessSection) -> CharSequence
        composer.q(false)
        // With no sections the line is empty and the stat gets null as its note.
        val sectionLine = sections.joinToString(" \u00b7 ", transform = sectionLabel)
        AppCard.stat(
            "Questions", pool, questionsModifier, if (sectionLine.isBlank()) null else sectionLine,
            Accent.questions, null, composer, 24582, 32
        )
        composer.q(true)
        // The badge is drawn only when DateFormats.level returns non-null. Only STRICT gets
        // Accent.strict; any other level gets Accent.neutral.
        val level = DateFormats.level(overview.level)
        if (level != null) {
            AppCard.badge(level, if (overview.level == AssessLevel.STRICT) Accent.strict else Accent.neutral, null, composer, 0, 4)
        }
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = RouteLambda(overview, dateFormat, changed, 22)
    }
}

/**
 * Creates four remembered states from ScreenFactory(26) through ScreenFactory(29) and hands all
 * four, plus viewModel, to the card's content lambda.
 */
fun showSectionTabs(viewModel: AssessViewModel2, composer: A0.s_2, changed: Int) {
    composer.Y(-825223922)
    val dirty = if ((changed and 6) == 0) (if (composer.i(viewModel)) 4 else 2) or changed else changed
    // With one slot, the mask is 3. The value 2 means the viewModel was reported the same and bit
    // 0 is clear.
    if ((dirty and 3) == 2 && composer.C()) {
        composer.P()
    } else {
        val inputs = arrayOf<Any?>()
        composer.W(568967718)
        var rememberedObjective = composer.L()
        val empty = A0.n_2.a
        // Each initializer is built once, when its slot holds the marker. Because every inputs
        // array is empty, the states are not re-keyed by viewModel.
        if (rememberedObjective === empty) {
            rememberedObjective = ScreenFactory(26)
            composer.g0(rememberedObjective)
        }
        val objectiveInit = rememberedObjective as () -> Any?
        composer.q(false)
        val objective = app.analytics.K4_2.b(inputs, null, null, objectiveInit, composer, 3072, 6) as A0.n0_2
        val inputs2 = arrayOf<Any?>()
        composer.W(568969574)
        var rememberedFlex = composer.L()
        if (rememberedFlex === empty) {
            rememberedFlex = ScreenFactory(27)
            composer.g0(rememberedFlex)
        }
        val flexInit = rememberedFlex as () -> Any?
        composer.q(false)
        val flex = app.analytics.K4_2.b(inputs2, null, null, flexInit, composer, 3072, 6) as A0.n0_2
        val inputs3 = arrayOf<Any?>()
        composer.W(568971526)
        var rememberedSituational = composer.L()
        if (rememberedSituational === empty) {
            rememberedSituational = ScreenFactory(28)
            composer.g0(rememberedSituational)
        }
        val situationalInit = rememberedSituational as () -> Any?
        composer.q(false)
        val situational = app.analytics.K4_2.b(inputs3, null, null, situationalInit, composer, 3072, 6) as A0.n0_2
        val inputs4 = arrayOf<Any?>()
        composer.W(568973476)
        var rememberedTab = composer.L()
        if (rememberedTab === empty) {
            rememberedTab = ScreenFactory(29)
            composer.g0(rememberedTab)
        }
        val tabInit = rememberedTab as () -> Any?
        composer.q(false)
        // Unlike the other three states, tab is cast to A0.j0_2.
        val tab = app.analytics.K4_2.b(inputs4, null, null, tabInit, composer, 3072, 6) as A0.j0_2
        AppCard.card(
            null, null, 0L, 0.0f,
            I0.e_2.c(1683909853, ScreenContentLambda2(objective, flex, situational, tab, viewModel, 17), composer),
            composer, 24576, 15
        )
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ReferralScreenActions(viewModel, changed, 8)
    }
}

/**
 * Draws either an enable button or the content card. The choice rests on a state seeded by
 * AssessStatusLabel(overview, 0).
 */
fun showContent(viewModel: AssessViewModel2, state: AssessUi, overview: AssessOverview, composer: A0.s_2, changed: Int) {
    composer.Y(-1643800294)
    var dirty = if ((changed and 6) == 0) (if (composer.i(viewModel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (if ((changed and 0x40) == 0) composer.g(state) else composer.i(state)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.i(overview)) 256 else 128
    }
    // The mask 0x93 checks three slots. The value 146 = 128 + 16 + 2 means viewModel, state and
    // overview were all reported the same.
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.P()
    } else {
        val inputs = arrayOf<Any?>()
        composer.W(-1046040956)
        val overviewChanged = composer.i(overview)
        var rememberedEnabled = composer.L()
        val empty = A0.n_2.a
        // Both AssessStatusLabel initializers are rebuilt when composer.i(overview) reports a
        // change, unlike DefaultStateProvider(1), which is built only once.
        if (overviewChanged || rememberedEnabled === empty) {
            rememberedEnabled = AssessStatusLabel(overview, 0)
            composer.g0(rememberedEnabled)
        }
        val enabledInit = rememberedEnabled as () -> Any?
        composer.q(false)
        val enabled = app.analytics.K4_2.b(inputs, null, null, enabledInit, composer, 0, 6) as A0.j0_2
        val inputs2 = arrayOf<Any?>()
        composer.W(-1046038326)
        val overviewChanged2 = composer.i(overview)
        var rememberedCalm = composer.L()
        if (overviewChanged2 || rememberedCalm === empty) {
            rememberedCalm = AssessStatusLabel(overview, 1)
            composer.g0(rememberedCalm)
        }
        val calmInit = rememberedCalm as () -> Any?
        composer.q(false)
        val calm = app.analytics.K4_2.b(inputs2, null, null, calmInit, composer, 0, 6) as A0.j0_2
        val inputs3 = arrayOf<Any?>()
        composer.W(-1046034517)
        var rememberedLambdaSeven = composer.L()
        if (rememberedLambdaSeven === empty) {
            rememberedLambdaSeven = DefaultStateProvider(1)
            composer.g0(rememberedLambdaSeven)
        }
        val lambdaSevenInit = rememberedLambdaSeven as () -> Any?
        composer.q(false)
        val lambdaSeven = app.analytics.K4_2.b(inputs3, null, null, lambdaSevenInit, composer, 3072, 6) as A0.j0_2
        composer.W(-1046033498)
        // While enabled holds false, only the button is drawn and the function returns. Its scope
        // lambda ends in 0, while the normal exit ends in 1.
        if (!(enabled.value as Boolean)) {
            composer.W(-1046032316)
            val enabledChanged = composer.g(enabled)
            var rememberedEnable = composer.L()
            // FlagSetterAction(enabled, 1) is rebuilt when composer.g(enabled) reports a new state
            // holder.
            if (enabledChanged || rememberedEnable === empty) {
                rememberedEnable = FlagSetterAction(enabled, 1)
                composer.g0(rememberedEnable)
            }
            val onEnable = rememberedEnable as () -> Unit
            composer.q(false)
            w0.D2_2.m(
                onEnable, androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 48), false, null, null, null, null,
                null, null, ExamStepLambdas.lambdaThree, composer, 805306416, 508
            )
            composer.q(false)
            val scope = composer.u()
            if (scope != null) {
                scope.d = ContentScopeLambda(viewModel, state, overview, changed, 0)
            }
            return
        }
        composer.q(false)
        // The card receives lambdaSeven, state, viewModel and calm. The enabled state itself is
        // not passed on.
        AppCard.card(
            null, null, 0L, 0.0f,
            I0.e_2.c(592559145, CardContentLambda(lambdaSeven, state, viewModel, calm, 22), composer),
            composer, 24576, 15
        )
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ContentScopeLambda(viewModel, state, overview, changed, 1)
    }
}

/**
 * Shows the label above five chips numbered 1 to 5. A value outside 1..5, such as 0, selects no
 * chip.
 */
fun showRatingScale(label: String, value: Int, onChange: (Int) -> Unit, composer: A0.s_2, changed: Int) {
    composer.Y(1403936824)
    var dirty = if ((changed and 6) == 0) (if (composer.g(label)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // The Int value is compared with composer.e rather than g or i.
        dirty = dirty or if (composer.e(value)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.i(onChange)) 256 else 128
    }
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.P()
    } else {
        FieldLabel.label(label, null, null, null, composer, dirty and 0xe, 14)
        // Row of the five rating chips.
        val arrangement = e0.m_2.g(6)
        val modifier = M0.n_2.b
        val measurePolicy = e0.t0.b(arrangement, M0.b_2.U, composer, 6)
        val keyHash = composer.P
        val localMap = composer.n()
        val materialized = M0.a_2.d(composer, modifier)
        val nodeFactory = l1.j.b
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        A0.e_2.a0(composer, l1.j.f, measurePolicy)
        A0.e_2.a0(composer, l1.j.e, localMap)
        val setKeyHash = l1.j.g
        if (composer.O || composer.L() != keyHash) {
            O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
        }
        A0.e_2.a0(composer, l1.j.d, materialized)
        composer.W(-2032598208)
        // Always draws exactly five chips. Each chip gets its own cached select and semantics
        // lambdas.
        for (n in 1..5) {
            val selected = value == n
            composer.W(-1437890266)
            // The check (dirty and 0x380) == 256 is true when the onChange slot was reported
            // changed. A new onChange therefore rebuilds IntInvokeAction(onChange, n, 0) for every
            // chip.
            val selectChanged = ((dirty and 0x380) == 256) or composer.e(n)
            var rememberedSelect = composer.L()
            val empty = A0.n_2.a
            if (selectChanged || rememberedSelect === empty) {
                rememberedSelect = IntInvokeAction(onChange, n, 0)
                composer.g0(rememberedSelect)
            }
            val onSelect = rememberedSelect as () -> Unit
            composer.q(false)
            val chipLabel = I0.e_2.c(-948336023, StepLabel(n, 7), composer)
            // Each chip is sized 52 by 48 from the same base modifier.
            val chipSize = androidx.compose.foundation.layout.c_2.o(modifier, 52, 48)
            composer.W(-1437885232)
            // The check (dirty and 0x70) == 32 is true when the value slot changed.
            // RatingSemanticsLambda captures value, so it must be rebuilt whenever the selection
            // moves.
            val semanticsChanged = ((dirty and 0x70) == 32) or composer.e(n)
            var rememberedSemantics = composer.L()
            if (semanticsChanged || rememberedSemantics === empty) {
                rememberedSemantics = RatingSemanticsLambda(value, n, 0)
                composer.g0(rememberedSemantics)
            }
            val semantics = rememberedSemantics as Function1<*, *>
            composer.q(false)
            w0.D0_2.c(
                selected, onSelect, chipLabel, s1.m_2.b(chipSize, false, semantics), false, null, null, null, null,
                null, null, null, composer, 384, 0, 4080
            )
        }
        composer.q(false)
        composer.q(true)
    }
    val scope = composer.u()
    if (scope != null) {
        // ComposableWrapper gets all three arguments and the original changed, not dirty.
        scope.d = ComposableWrapper(label, value, onChange, changed)
    }
}
