package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Adds readable semantics for a page indicator: "label: page of 5", with ", selected" on the current page.
 */

class PageIndicatorSemantics(
    val label: String,
    val page: Int,
    val currentPage: Int
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val selectedText = if (currentPage == page) ", selected" else ""
        // The total is always 5. For example, label "Step", page 2, currentPage 2 gives "Step: 2
        // of 5, selected".
        semantics.contentDescription = "$label: ${page} of 5$selectedText"
    }
}
