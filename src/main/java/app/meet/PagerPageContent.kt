/*
 * Picks one of two page bodies by index and gives each a remembered selection callback. Page 0
 * gets a DispatchLambda tied to navigator and viewModel for the content box. Other pages get a
 * ScreenContentLambda10 that also holds scope, pagerState and flag, for the participant grid.
 */
package app.meet

import app.ai.ui.HapticHelper
import app.feature.ui.DispatchLambda
import app.ui.ScreenContentLambda10
import com.fenlelix.onecareer.feature.meet.MeetState

/** Renders one room page; page 0 is the content box, any other page the participant grid. */
class PagerPageContent(
    val state: MeetUiState.Active,
    val meetState: MeetState,
    val callbacks: Attendee,
    val onDismiss: Function1<Any?, Any?>,
    val navigator: HapticHelper,
    val viewModel: MeetViewModel,
    val scope: p9.c_2,
    val pagerState: i0.d_2,
    val flag: A0.j0_2<Boolean>
) : Q7.p_2<Any?, Any?, Any?, Any?, Any?> {
    override fun p(page: Any?, index: Any?, composer: Any?, flags: Any?): Any? {
        // The page number arrives as index; the page argument is not read.
        val pageIndex = (index as Number).toInt()
        val composer2 = composer as A0.s_2
        val target = A0.n_2.a

        if (pageIndex == 0) {
            composer2.W(308319669)
            composer2.W(308320970)
            val changed = composer2.g(navigator) or composer2.i(viewModel)
            var remembered = composer2.L()
            // A new callback is built and stored with g0 when any key check reports a change or
            // L() returns the target marker; otherwise the stored one is reused.
            if (changed || remembered === target) {
                remembered = DispatchLambda(navigator, 14, viewModel)
                composer2.g0(remembered)
            }
            val onSelect = remembered as Function1<Any?, Any?>
            composer2.q(false)
            MeetScreens.renderContentBox(state, meetState, callbacks, onDismiss, onSelect, composer2, 0)
            composer2.q(false)
        } else {
            composer2.W(308322833)
            composer2.W(308323855)
            // This branch adds scope and pagerState to the checks, since its callback holds them.
            val changed = composer2.g(navigator) or composer2.i(viewModel) or
                composer2.i(scope) or composer2.g(pagerState)
            var remembered = composer2.L()
            if (changed || remembered === target) {
                remembered = ScreenContentLambda10(navigator, viewModel, scope, flag, pagerState, 14)
                composer2.g0(remembered)
            }
            val onSelect = remembered as Function1<Any?, Any?>
            composer2.q(false)
            MeetScreens.ParticipantGrid(state, meetState, onDismiss, onSelect, composer2, 0)
            composer2.q(false)
        }
        return Unit
    }
}
