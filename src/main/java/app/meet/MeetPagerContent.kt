/*
 * Renders one Meet pager page and builds the action callback that page's UI needs. Conduct actions
 * go straight to api.dispatch with the repository. Verify actions go through an ActionHandler that
 * also holds the coroutine scope, the alert state and the pager state.
 */
package app.meet

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions2.ActionHandler
import com.fenlelix.onecareer.feature.meet.MeetState
import kotlinx.coroutines.CoroutineScope

/** One page of the Meet pager: page 0 is the conduct page, every other page the verify page. */
@Composable
fun PagerScope.MeetPagerContent(
    page: Int,
    session: MeetViewModel2,
    state: MeetState,
    conductState: ConductPageState,
    onAction: (MeetAction) -> Unit,
    api: MeetingApi,
    repo: MeetRepository,
    scope: CoroutineScope,
    pagerState: PagerState,
    alert: MutableState<String?>,
) {
    if (page == 0) {
        // Remembered, so MeetUi gets the same lambda instance across recompositions until api or
        // repo changes.
        val onConductAction = remember(api, repo) {
            { action: MeetAction -> api.dispatch(action, repo) }
        }
        MeetUi(session, state, conductState, onAction, onConductAction)
    } else {
        // The handler is rebuilt only when one of these four keys changes.
        val onVerifyAction = remember(api, repo, scope, pagerState) {
            ActionHandler(api, repo, scope, alert, pagerState)
        }
        showMeetScreen(session, state, onAction, onVerifyAction)
    }
}
