/*
 * Sets semantics for a rating filter entry. Kind 0 marks it selected when stars equals reviews;
 * other kinds describe it, e.g. "4 stars: 12 reviews. Tap to filter."
 */
package app.assess

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

private class RatingSemantics(
    private val stars: Int,
    private val reviews: Int,
    private val kind: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> receiver.selected = stars == reviews
            else -> receiver.contentDescription = "$stars stars: $reviews reviews. Tap to filter."
        }
    }
}
