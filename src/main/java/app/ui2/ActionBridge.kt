/*
 * Turns a receiver and a case number into a no-argument action. invoke casts the receiver to the
 * type that case expects and calls it, so each index must be paired with a receiver of that type
 * or the cast throws ClassCastException. Many cases open home on a Navigator; others refresh or
 * retry a screen's ViewModel or loader, and a few run several steps.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.career.DashboardViewModel
import app.feature.Navigator
import app.evrevan.JobBoardViewModel
import app.evrevan.JobPageLoader
import app.evrevan.RefreshJobCoroutine
import app.identity.IdentityViewModel
import app.journey.ui.AcceptPlanAction
import app.journey.ui.JourneyViewModel
import app.state.ViewModelState
import kotlinx.coroutines.launch

class ActionBridge(private val receiver: Any, private val caseIndex: Int) :
    () -> Unit {
    override fun invoke() {
        when (caseIndex) {
0 -> (receiver as Navigator).openHome()
1 -> (receiver as Navigator).openHome()
2 -> (receiver as Navigator).openHome()
3 -> (receiver as Navigator).openHome()
4 -> (receiver as Navigator).openHome()
5 -> (receiver as JobBoardViewModel).refresh()
6 -> (receiver as Navigator).openHome()
7 -> (receiver as JobBoardViewModel).retry()
8 -> (receiver as JobBoardViewModel).retry()
// Pagination: setLoadingMore(true) is set before the launch, so a second tap while the page loads
// finds loadingMore set and does nothing.
9 -> with(receiver as JobBoardViewModel) {
                    val b_ = cache.state.value.dataOrNull()
                    // Load the next page only when idle and more pages remain
                    if (b_ != null && !loadingMore.value && b_.hasMore) {
                        setLoadingMore(true)
                        viewModelScope.launch(block = RefreshJobCoroutine(this, b_))
                    }
                }
10 -> (receiver as JobBoardViewModel).retry()
11 -> (receiver as JobPageLoader).refresh()
12 -> (receiver as Navigator).openHome()
13 -> (receiver as JobPageLoader).retry()
14 -> (receiver as JobPageLoader).retry()
// Resets the state first, then dismisses it.
15 -> with(receiver as ViewModelState) {
                    reset()
                    dismiss()
                }
16 -> (receiver as ViewModelState).confirm()
17 -> (receiver as Navigator).openHome()
18 -> (receiver as Navigator).openHome()
19 -> (receiver as Navigator).openHome()
20 -> (receiver as IdentityViewModel).goBack()
21 -> (receiver as DashboardViewModel).refresh()
22 -> (receiver as Navigator).openHome()
23 -> (receiver as DashboardViewModel).retry()
24 -> (receiver as DashboardViewModel).retry()
// Runs only when an item is selected and its detail has a plan. The checked milestones go to
// AcceptPlanAction with a message: none gives "Plan reviewed", 1 gives "1 milestone added…", and 3
// gives "3 milestones added…".
25 -> with(receiver as JourneyViewModel) {
                    val s= stateFlow.value;
                    s.selectedId?.let {id ->
                        s.detail?.plan?.let { p -> val checked=s.chosen.toList(); runAction("plan",
                            if (checked.isEmpty()) "Plan reviewed" else
                                checked.size.toString()+" milestone"+(if (checked.size==1) "" else "s")+" added to your path ✓ Dates are planning targets — move them any time.",
                            AcceptPlanAction(this, id, p, checked)) } } }
26 -> (receiver as JourneyViewModel).reload(true)
28 -> (receiver as Navigator).openHome()
// Case 27 comes after 28 here, but each branch matches its own constant, so the order changes
// nothing.
27 -> (receiver as JourneyViewModel).reload(true)
else -> (receiver as Navigator).openHome()
        }
    }
}
