/*
 * Returns an item lambda that takes the offer at the given index and shows it with
 * OfferScreens.showOfferCard. It passes the status label, the date and an open action. The open
 * action is stored through the composer and rebuilt when the navigator or offer check reports a
 * change.
 */
package app.offers

import H5.ActionCallback
import L5.Navigator
import app.analytics.OfferScreens
import java.time.LocalDate

/**
 * Item content for the offers list: one card per offer, with a remembered open action.
 * [kind] selects between the two list variants (group keys and action kind).
 */
object ChecklistItemsLambda {
    fun forOffers(
        offers: ArrayList<JobsActions>,
        statusKind: ActionKind,
        todayIso: LocalDate?,
        onOpenChat: ActionCallback,
        navigator: Navigator,
        kind: Int,
    ): (androidx.compose.foundation.lazy.a_2, Int, A0.s_2, Int) -> Unit = { scope, index, composer, changed ->
        var dirty = changed
        if ((changed and 0b0110) == 0) dirty = dirty or (if (composer.g(scope)) 4 else 2)
        if ((changed and 0b0011_0000) == 0) dirty = dirty or (if (composer.e(index)) 32 else 16)
        if ((dirty and 0b1001_0011) == 0b1001_0010 && composer.C()) {
            // This branch needs the masked dirty bits to equal 0b1001_0010. The lines above never
            // add bit 128, so only a caller whose changed already holds 128 can reach it.
            composer.P()
        } else {
            val offer = offers.get(index)
            composer.W(if (kind == 0) -622361986 else -622707202)
            val label = statusKind.label
            // Throws NullPointerException when todayIso is null, before any card is built.
            todayIso!!
            composer.W(if (kind == 0) -1959737696 else -1959748832)
            val keysChanged = composer.i(navigator) or composer.i(offer)
            var openOffer = composer.L()
            if (keysChanged || openOffer === A0.n_2.a) {
                // Kind 0 passes 1 to OfferRouteTask, and any other kind passes 0.
                openOffer = OfferRouteTask(navigator, offer, if (kind == 0) 1 else 0)
                composer.g0(openOffer)
            }
            composer.q(false)
            OfferScreens.showOfferCard(offer, label, todayIso, onOpenChat, openOffer as Q7.a_2, composer, 0)
            composer.q(false)
        }
    }
}
