/*
 * Builds a ShareCard from a record's text, category and ids and passes it to `RecordSharer`. It
 * always clears the sharing flag afterwards, whether the share returns or throws.
 */
package app.feature.payslips

import android.content.Context
import androidx.compose.runtime.MutableState
import app.share.RecordSharer
import app.share.ShareCard

internal suspend fun PayslipShareSender(
    context: Context,
    title: String,
    secondPart: String,
    detailPart: String,
    recordLabel: Pair<String, String>,
    employer: String?,
    sourceType: String?,
    recordId: String?,
    category: String,
    sharingState: MutableState<Boolean>,
) {
    try {
        val sender = RecordSharer
        // Blank parts are dropped before joining. For example, "Acme" with a blank detail gives
        // "Acme" with no stray separator.
        val content = listOf(secondPart, detailPart).filter { it.isNotBlank() }.joinToString(" · ")
        // An employer of "Acme" appends " · @Acme" to the label's first element, and null appends
        // nothing.
        val venue = employer?.let { company -> " · @$company" }.orEmpty()
        // "reward" and every other unmatched category fall back to "Achievement".
        val kind =
            when (category) {
                "employment" -> "Work"
                "education" -> "Education"
                else -> "Achievement"
            }
        sender.share(
            context,
            ShareCard(
                title,
                content,
                recordLabel.first + venue,
                sourceType,
                recordId?.let { id -> "https://profiles.example/p/$id" },
                kind,
            ),
        )
    } finally {
        // Clearing the flag in `finally` re-enables `PayslipPanel`'s Share button after success,
        // failure or cancellation.
        sharingState.value = false
    }
}
