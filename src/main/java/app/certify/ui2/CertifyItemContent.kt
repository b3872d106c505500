/*
 * Composable content object whose three constructors each fix kind and load the same generic
 * fields with different objects, which invoke later casts back according to kind. Kind 0 shows a
 * certification result: a retake button or retake-date message in a column, then a row with a
 * secondary navigation button and, for final results, appeal status text or an appeal button. Kind
 * 1 wires a candidate into showRequestScreen with cached callbacks. Any other kind, which only the
 * third constructor sets (kind 2), shows a portfolio status card with a publish bar. Callbacks are
 * stored through composer.L() and g0, so they are rebuilt only when their inputs change.
 */
package app.certify.ui2

import H0.L7_2
import H0.M7_2
import H0.b7_2
import H0.u3_2
import android.content.Context
import app.actions.NavigatorAction
import app.assess.AppIcons
import app.assess.ui.formatDate
import app.campaigns.ui.showRequestScreen
import app.events.EventCallback
import app.hiring.Candidate
import app.hiring.CollegeViewModel
import app.hiring.StateCallback
import app.jobs.ui.AppFloatingAction
import app.menu.Navigator
import app.money.DateSettings
import app.portfolio.PortfolioPublishBar
import app.assess.UiAction
import app.ui.lists.AppPalette
import com.fenlelix.onecareer.feature.certify.CertResult

class CertifyItemContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the invoke branch: 0 for a result, 1 for a candidate, 2 for a portfolio page; only
     * the matching constructor sets each value.
     */
    val kind: Int
    /**
     * Holds appealOpen for kind 0 and isPublic for kinds 1 and 2.
     */
    val active: Boolean
    /**
     * Holds a CertResult, a Candidate or the page slug String, depending on kind; the casts in
     * invoke depend on kind matching the constructor used.
     */
    val data: Any
    /**
     * Holds appealClosed for kind 0 and the closed flag for kinds 1 and 2.
     */
    val closed: Boolean
    val navigator: Navigator
    /**
     * Holds DateSettings, CollegeViewModel or Context, depending on kind.
     */
    val target: Any
    /**
     * Holds the onAppeal callback for kind 0 and the L0.b0_2 state otherwise.
     */
    val extra: Any

    constructor(
        state: L0.b0_2,
        context: Context,
        slug: String,
        navigator: Navigator,
        isPublic: Boolean,
        closed: Boolean
    ) {
        kind = 2
        active = isPublic
        data = slug
        this.closed = closed
        this.navigator = navigator
        target = context
        extra = state
    }

    constructor(
        result: CertResult,
        navigator: Navigator,
        dateSettings: DateSettings,
        appealOpen: Boolean,
        appealClosed: Boolean,
        onAppeal: () -> Unit
    ) {
        kind = 0
        data = result
        this.navigator = navigator
        target = dateSettings
        active = appealOpen
        closed = appealClosed
        extra = onAppeal
    }

    constructor(
        candidate: Candidate,
        isPublic: Boolean,
        navigator: Navigator,
        collegeViewModel: CollegeViewModel,
        closed: Boolean,
        state: L0.b0_2
    ) {
        kind = 1
        data = candidate
        active = isPublic
        this.navigator = navigator
        target = collegeViewModel
        this.closed = closed
        extra = state
    }

    override fun invoke(receiver: Any?, rawComposer: Any?, rawChanged: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = rawComposer as L0.p_2
                val changed = (rawChanged as Number).toInt()
                // Nothing changed since the last composition
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val spacing = p0.m_2.g(4f)
                    val modifier = X0.n_2.b
                    val columnPolicy = p0.v_2.a(spacing, X0.b_2.a0, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = X0.a_2.d(composer, modifier)
                    val factory = w1.j.b
                    // Emit the column node and apply its policy, locals and modifier
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = w1.j.f
                    L0.d_2.c0(setPolicy, composer, columnPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, columnLocals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != columnKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, columnModifier)
                    // This cast holds only for the kind-0 constructor.
                    val result = data as CertResult
                    val canRetake = result.canRetake
                    val empty = L0.l_2.a
                    // Three cases are checked in order: a retakeable result with a programId gets
                    // a retake button; otherwise a failed result with retryAt gets a date message;
                    // otherwise nothing is shown. Each case opens its own W key and ends with
                    // q(false), the empty case included.
                    if (canRetake && result.programId != null) {
                        composer.W(183016345)
                        composer.W(183017048)
                        // The retake action is reused from the slot unless composer.i reports a
                        // change in navigator or result, or the slot still holds L0.l_2.a; in
                        // those cases a fresh UiAction(navigator, 21, result) is built and stored
                        // with g0.
                        val invalid = composer.i(navigator) or composer.i(result)
                        var onRetake = composer.L()
                        if (invalid || onRetake == empty) {
                            onRetake = UiAction(navigator, 21, result)
                            composer.g0(onRetake)
                        }
                        composer.q(false)
                        u3_2.m(onRetake as () -> Unit, androidx.compose.foundation.layout.c_2.f(modifier, 48f), false, null, null, null, null,
                            null, null, ComposableLambdas.retakeLabel, composer, 805306416, 508)
                        composer.q(false)
                    } else if (result.retryAt != null && result.status == "failed") {
                        composer.W(1378747907)
                        val formatted = formatDate(result.retryAt, target as DateSettings)
                        // If formatDate returns null, the raw retryAt value is used, so the
                        // sentence still contains the retry time.
                        val message = "You can retake this examination from ${formatted ?: result.retryAt}."
                        val style = (composer.l(M7_2.a) as L7_2).k
                        b7_2.b(message, null, (composer.l(H0.Y0_2.a) as H0.W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 65530)
                        composer.q(false)
                    } else {
                        composer.W(1378939704)
                        composer.q(false)
                    }
                    // The action row follows the retake area inside the same column and reuses the
                    // factory and setter lambdas taken for the column.
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, X0.b_2.X, composer, 0)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = X0.a_2.d(composer, modifier)
                    // Emit the row node holding the action buttons
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setPolicy, composer, rowPolicy)
                    L0.d_2.c0(setLocals, composer, rowLocals)
                    if (composer.O || composer.L() != rowKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    L0.d_2.c0(setModifier, composer, rowModifier)
                    composer.W(1709840684)
                    val navigatorChanged = composer.i(navigator)
                    var onSecondary = composer.L()
                    // The same caching rule as the retake action applies here, keyed on navigator
                    // alone, for NavigatorAction(navigator, 29).
                    if (navigatorChanged || onSecondary == empty) {
                        onSecondary = NavigatorAction(navigator, 29)
                        composer.g0(onSecondary)
                    }
                    composer.q(false)
                    u3_2.o(onSecondary as () -> Unit, null, false, null, null, null, null, null, null, ComposableLambdas.secondaryLabel, composer, 805306368, 510)
                    // This group opens whether or not the result is final, and the q(false) after
                    // the appeal block closes it.
                    composer.W(1709843973)
                    // For a final result, active is tested before closed, so appealOpen = true
                    // with appealClosed = true shows the open-appeal message. Only when both are
                    // false does the button appear, and it calls extra directly without caching.
                    if (result.isFinal) {
                        if (active) {
                            composer.W(1465605802)
                            val style = (composer.l(M7_2.a) as L7_2).k
                            val color = (composer.l(H0.Y0_2.a) as H0.W0_2).s
                            b7_2.b("An appeal is open on this attempt.",
                                androidx.compose.foundation.layout.a_2.l(modifier, 12f), color, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528)
                            composer.q(false)
                        } else if (closed) {
                            composer.W(1465820136)
                            val style = (composer.l(M7_2.a) as L7_2).k
                            val color = (composer.l(H0.Y0_2.a) as H0.W0_2).s
                            b7_2.b("The 30-day appeal window has closed.",
                                androidx.compose.foundation.layout.a_2.l(modifier, 12f), color, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528)
                            composer.q(false)
                        } else {
                            composer.W(1709859110)
                            val appealLabel = ComposableLambdas.appealLabel
                            u3_2.o(extra as () -> Unit, null, false, null, null, null, null, null, null, appealLabel, composer, 805306368,
                                510)
                            composer.q(false)
                        }
                    }
                    // Close the replace group, then the row and column nodes
                    composer.q(false)
                    composer.q(true)
                    composer.q(true)
                }
            }

            1 -> {
                val composer = rawComposer as L0.p_2
                val changed = (rawChanged as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The two callbacks sit in separate W groups and go to showRequestScreen
                    // together with the candidate's appId, label and stages.
                    val candidate = data as Candidate
                    val appId = candidate.appId
                    val label = candidate.card.label
                    composer.W(-173500756)
                    val viewModel = target as CollegeViewModel
                    val viewModelChanged = composer.i(viewModel)
                    var onChange = composer.L()
                    val empty = L0.l_2.a
                    // EventCallback(27, viewModel) is rebuilt when viewModel reports a change or
                    // when the slot holds L0.l_2.a.
                    if (viewModelChanged || onChange == empty) {
                        onChange = EventCallback(27, viewModel)
                        composer.g0(onChange)
                    }
                    // Close the previous group and open the next one
                    composer.q(false)
                    composer.W(-173499827)
                    var onStateChange = composer.L()
                    // No input is checked here: StateCallback(state, 14) is created once, when the
                    // slot holds L0.l_2.a, and reused on later passes.
                    if (onStateChange == empty) {
                        val state = extra as L0.b0_2
                        onStateChange = StateCallback(state, 14)
                        composer.g0(onStateChange)
                    }
                    composer.q(false)
                    // Editing is allowed only for a public entry that is not closed: active = true
                    // with closed = false gives true, and closed = true gives false whatever
                    // active is.
                    val editable = active && !closed
                    showRequestScreen(appId, active, label, candidate.stages, navigator, onChange as (Any?) -> Unit,
                        onStateChange as (Any?) -> Unit, editable, composer, 1572864)
                }
            }

            else -> {
                val composer = rawComposer as L0.p_2
                val changed = (rawChanged as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // A public page shows a link built from a fixed prefix plus the slug; a
                    // private page shows a placeholder sentence instead.
                    val address = if (active) "portfolio-host.example/p/" + (data as String) else "Your page isn't public yet"
                    val isPublic = active
                    // active drives status, description and palette together: true gives "Live"
                    // with Positive, and false gives "Draft" with Neutral.
                    val status = if (isPublic) "Live" else "Draft"
                    val description = if (isPublic)
                        "Anyone with the link sees your public projects, verified badges and the theme you pick."
                    else
                        "Pick a theme, choose what shows, then publish."
                    val icon = AppIcons.publicPage
                    val palette = if (isPublic) AppPalette.Positive else AppPalette.Neutral
                    val context = target as Context
                    val state = extra as L0.b0_2
                    val isClosed = closed
                    // The slug cast runs for public and private pages alike, so data must be a
                    // String here, which the kind-2 constructor provides.
                    val slug = data as String
                    // The card's trailing content is a PortfolioPublishBar built from the same
                    // state, context, slug, navigator and flags, passed through T0.b_2.c under a
                    // fixed key.
                    AppFloatingAction.StatusCard(address, null, status, description, icon, palette, null,
                        T0.b_2.c(1378790794, PortfolioPublishBar(state, context, slug, navigator, isPublic, isClosed), composer),
                        composer, 12582912, 66)
                }
            }
        }
        // Every branch falls through to Unit, so the result carries no value.
        return Unit
    }
}
