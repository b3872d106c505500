/*
 * Wraps a no-argument action as a function value, with kind choosing the receiver method. Kinds 3
 * and 4 both reload, and any unknown kind opens home. The receiver must match the cast for its
 * kind.
 */
package app.offers

import app.feature.Navigator

class RankActionReference(
    private val receiver: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as OfferDecisionHandler).reload()
            1 -> (receiver as RankOffersViewModel).clearMessage()
            2 -> (receiver as Navigator).openHome()
            3 -> (receiver as RankOffersViewModel).reload()
            4 -> (receiver as RankOffersViewModel).reload()
            else -> (receiver as Navigator).openHome()
        }
    }
}
