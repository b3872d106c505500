/*
 * Negotiation state that the coroutines replace through copy; offerId falls back to the first
 * loaded offer only when it is null.
 */
package coach

import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.OfferLite

data class NegotiateUi(
    val kind: String,
    val offers: List<OfferLite>,
    val offerId: String?,
    val past: List<Any>,
    val cost: Int?,
    val threadId: String?,
    val messages: List<CoachMessage>,
    val busy: Boolean,
    val error: String?,
    val result: Debrief?,
)
