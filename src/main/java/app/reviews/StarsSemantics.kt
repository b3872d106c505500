/*
 * Sets a star entry's accessibility description, such as "4 stars" or "4 stars, selected". Because
 * it is a class implementing the function type, an instance can be remembered and passed straight
 * to semantics.
 */
package app.reviews

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** An a11y content description with an optional suffix. */
class StarsSemantics(val stars: Int, val selected: Boolean) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = buildString {
            append("$stars stars")
            if (selected) append(", selected")
        }
    }
}
