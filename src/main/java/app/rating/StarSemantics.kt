package app.rating

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Content description for one star button: "label: N of 5", with
 * ", selected" added on the star that matches the current rating.
 */
internal class StarSemantics(
    private val label: String, private val i: Int, private val rating: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        // Only the star equal to the rating gets ", selected"; rating 3 marks star 3 alone, not
        // 1–2.
        properties.contentDescription = "$label: $i of 5${if (rating == i) ", selected" else ""}"
    }
}
