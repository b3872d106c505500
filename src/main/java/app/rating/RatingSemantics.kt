/*
 * Builds the one spoken summary for the read-only star row from the raw rating and its zero-filled
 * value.
 */
package app.rating

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import java.util.Locale

/** Whole summary announcement ("Rated 4.2 out of 5") instead of individual stars. */
internal class RatingSemantics(
    private val rating: Double?, private val r: Double,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * A null raw rating decides the text; otherwise r is rounded to one decimal, so 4.16 becomes
     * "Rated 4.2 out of 5".
     */
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.contentDescription =
            if (rating == null) "No rating yet" else "Rated %.1f out of 5".format(Locale.US, r)
    }
}
