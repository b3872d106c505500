/*
 * Maps each fixed piece of offer-screen text to the composable that draws it, so callers pick an
 * enum constant instead of passing a string. Content() switches on the receiver. HISTORY_TEXT
 * renders through SectionHeader and ESTIMATES_NOTE through NoteText, and every other constant
 * renders a plain Text label.
 */
package app.offers

import app.jobs.ui.SectionHeader
import app.journey.ui.NoteText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

enum class ActionButtonContent {
    HISTORY_TEXT,
    ESTIMATES_NOTE,
    COMPARE_BUTTON,
    CLOSE_BUTTON,
    DECISION_BUTTON,
    CHANGE_SIGNATURE_BUTTON,
    PREV_BUTTON,
    NEXT_BUTTON,
    MARKED_BOX_BUTTON,
    PLACE_ELSEWHERE_BUTTON,
    CANNOT_SIGN_BUTTON,
    BACK_TO_OFFER_BUTTON,
    CLEAR_BUTTON;

    @Composable
    fun Content() {
        when (this@ActionButtonContent) {
            HISTORY_TEXT -> SectionHeader("History")
            ESTIMATES_NOTE -> NoteText(
                "Estimates, not financial or legal advice. Nothing here sends messages to employers.",
            )
            COMPARE_BUTTON -> Text("Compare")
            CLOSE_BUTTON -> Text("Close")
            DECISION_BUTTON -> Text("Go to Decision")
            CHANGE_SIGNATURE_BUTTON -> Text("Change signature")
            // The Prev and Next labels use single angle quotation marks as arrow glyphs.
            PREV_BUTTON -> Text("\u2039 Prev")
            NEXT_BUTTON -> Text("Next \u203a")
            MARKED_BOX_BUTTON -> Text("Use the marked box")
            PLACE_ELSEWHERE_BUTTON -> Text("Place it somewhere else")
            CANNOT_SIGN_BUTTON -> Text("Can't sign the letter here? Sign a separate acceptance letter instead")
            BACK_TO_OFFER_BUTTON -> Text("Back to the offer")
            CLEAR_BUTTON -> Text("Clear")
        }
    }
}
