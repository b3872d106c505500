/*
 * Turns a call status into user-facing text: known statuses get fixed sentences, and any other
 * status is shown with its first character uppercased.
 */
package app.calls

import java.util.Locale

/** Shared status → copy mapping for call results. */
internal object CallStatusText {
    fun statusMessage(status: String): String = when (status) {
        "missed" -> "No answer. A call-back task was added for them."
        "scheduled" -> "Call scheduled."
        "busy" -> "They're on another call. Try again in a few minutes."
        "ended" -> "Call ended."
        "cancelled" -> "Call cancelled."
        "declined" -> "The call was declined."
        else -> if (status.isNotEmpty()) {
            // "ringing" becomes "Ringing"; Locale.ROOT keeps the casing free of device-language
            // rules.
            status.substring(0, 1).uppercase(Locale.ROOT) + status.substring(1)
        } else {
            status
        }
    }
}
