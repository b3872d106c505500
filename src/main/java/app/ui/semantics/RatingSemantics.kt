/*
 * Sets a content description for a rating out of 5: "No rating yet" when rating is null, and
 * otherwise ratingValue with one decimal.
 */
package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import java.util.Locale

/**
 * Accessible rating semantics for a rating out of 5.
 */

class RatingSemantics(
    val rating: Double?,
    val ratingValue: Double
) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Only the null check uses rating; the number shown comes from ratingValue, so 4.0 reads
     * "Rated 4.0 out of 5". Locale.US keeps the decimal point.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription =
            if (rating == null) {
                "No rating yet"
            } else {
                "Rated ${"%.1f".format(Locale.US, ratingValue)} out of 5"
            }
    }

}
