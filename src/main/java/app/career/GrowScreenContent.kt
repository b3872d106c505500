/*
 * Adds the Grow screen's entries to p1 in order: an input entry from ListItemContent, then the
 * time-budget panel, then one branch chosen from the state held in gapInput. Only the gap-list
 * branch adds more than one entry, and it sizes its repeated entry by gapState.items.
 */
package app.career

import L0.b0_2

import app.money.DateFormat

import app.menu.NavController

import app.review.SwitchLambda

import app.feature.lists.TeamScreenLambda

import app.dashboard.ComposeSections

import app.screens.DashboardContent

import alumni.ListItemContent

import com.fenlelix.onecareer.feature.grow.GapInputs

import com.fenlelix.onecareer.feature.grow.GrowViewModel

class GrowScreenContent(
    private val hoursPerWeek: Double,
    private val gapInput: b0_2<Any?>,
    private val weeksInput: b0_2<Any?>,
    private val targetsInput: b0_2<Any?>,
    private val tipsEnabled: b0_2<Any?>,
    private val gapState: GapState?,
    private val gapInputs: GrowViewModel,
    private val repository: DateFormat,
    private val callbacks: NavController,
) : (q0.f_2) -> Unit {
    override fun invoke(p1: q0.f_2) {
        q0.f_2.n(p1, null, T0.a_2(ListItemContent(repository, gapInput, 3), true, 1886688728), 3)
        // Kind 1 makes the panel wrap itself in OcPanel. targetsInput becomes that panel's hours
        // state.
        q0.f_2.n(p1, null, T0.a_2(GrowPanelContent(weeksInput, targetsInput, hoursPerWeek, tipsEnabled, 1), true, -1189067519), 3)
        val state = gapInput.value as CacheUiState<*>
        // gapInput must hold a CacheUiState. The cast to GapInputs runs only after both null
        // checks above it have failed.
        when {
            state.data == null && state.loading -> q0.f_2.n(p1, null, SignUpContinuation.loadingItem, 3)
            state.data == null -> q0.f_2.n(p1, null, T0.a_2(GrowSectionItem(gapInputs, gapInput, 0), true, 366123799), 3)
            (state.data as GapInputs).targets.isEmpty() -> q0.f_2.n(p1, null, T0.a_2(DashboardContent(callbacks, 29), true, -144888360), 3)
            // Example: loaded data with targets, but a null or empty gapState, falls through to
            // emptyItem.
            gapState != null && gapState.items.isNotEmpty() -> {
                q0.f_2.n(p1, null, T0.a_2(ComposeSections(3, gapState), true, 386399095), 3)
                q0.f_2.n(p1, null, T0.a_2(ProcessMode(gapInput, gapState, 1), true, -188380320), 3)
                q0.f_2.p(
                    p1,
                    gapState.items.size,
                    SwitchLambda(2, gapState),
                    T0.a_2(TeamScreenLambda(gapState, 1, callbacks), true, -825811954),
                    4,
                )
            }
            else -> q0.f_2.n(p1, null, SignUpContinuation.emptyItem, 3)
        }
    }
}
