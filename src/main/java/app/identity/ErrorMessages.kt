package app.identity

import app.ai.chat.ChatException
import app.util.describe

/** Turns a failure into a message for the user; credit shortages and blank messages get fixed texts. */
fun userMessage(e: Throwable): String {
    val raw = ChatException.describe(e)
    return when {
        // Checked first and case-insensitively, so any credit-shortage wording gets the purchase
        // hint.
        Regex("""insufficient|not enough credits""", RegexOption.IGNORE_CASE)
            .containsMatchIn(raw) -> "You don't have enough credits. Buy a credit pack or upgrade to Pro."
        // A blank description would show nothing, so a generic retry text replaces it.
        raw.isBlank() -> "That didn't work. Please try again."
        else -> raw
    }
}
