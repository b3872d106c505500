/*
 * Shows offers that a plan can be started from, in two layers selected by kind. Any kind other
 * than 0 wraps a new kind-0 OfferListContent, carrying the same offers, view model, navigator and
 * pending state, inside ShapedSurface. Kind 0 then draws a heading, one D2_2.m entry per offer and
 * a closing note. Each entry's handler is cached in the L()/g0() slot and rebuilt when the view
 * model, the offer id or the navigator changes.
 */
package app.jobs.ui

import A0.j0_2
import alumni.ui2.clickableText
import alumni.ui2.styledText
import app.feature.Navigator
import app.ui.ActionHandler
import app.resume.ComposeContent
import app.ui3.ShapedSurface
import w0.D2_2

class OfferListContent(
    val offers: List<B7.m_2>,
    val handler: JobSwitchViewModel,
    val actions: Navigator,
    val pendingState: j0_2,
    val kind: Int
) : Q7.o_2 {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // With changed = 16 the masked value is 16, so the branch is skipped only if
                // composer.C() also returns true.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    clickableText("Start from an accepted offer", null, composer, 6, 2)
                    composer.W(-1768842038)
                    // An empty list draws only the heading and the note. The W(-1768842038) call
                    // before the loop is paired with the q(false) call after it.
                    for (offer in offers) {
                        // Both s and M must hold Strings. Any other type makes these casts throw
                        // ClassCastException.
                        val offerId = offer.s as String
                        val offerTitle = offer.M as String
                        // Every entry reads the same pendingState, so all entries are enabled
                        // together and disabled together whenever its value is non-null.
                        val enabled = pendingState.value == null
                        composer.W(-940115220)
                        val viewModel = handler
                        // The non-short-circuit or means i(viewModel), g(offerId) and i(navigator)
                        // are all called on every iteration.
                        val inputsChanged = composer.i(viewModel) or composer.g(offerId)
                        val navigator = actions
                        val allChanged = inputsChanged or composer.i(navigator)
                        var cached = composer.L()
                        if (allChanged || cached === A0.n_2.a) {
                            // The handler captures this offer's id, so each entry starts from its
                            // own offer.
                            cached = ActionHandler(viewModel, offerId, navigator, 17)
                            composer.g0(cached)
                        }
                        val onStart = cached as Q7.a_2
                        composer.q(false)
                        D2_2.m(
                            onStart, null, enabled, null, null, null, null, null, null,
                            I0.e_2.c(-190109023, ComposeContent(offerTitle, 20), composer), composer, 805306368, 506
                        )
                    }
                    composer.q(false)
                    styledText("Already have one? Starting again opens the existing plan.", null, composer, 6, 2)
                }
                return B7.D_2.a
            }
            else -> {
                // Any non-zero kind uses this branch, which supplies the surface around the kind-0
                // list.
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val viewModel = handler
                    val navigator = actions
                    val state = pendingState
                    ShapedSurface(
                        null, null, 0L, null,
                        I0.e_2.c(1838440357, OfferListContent(offers, viewModel, navigator, state, 0), composer), composer, 24576,
                        15
                    )
                }
                return B7.D_2.a
            }
        }
    }
}
