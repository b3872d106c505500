/*
 * Builds lazy list item content from a QbOverview: a row of three counter cards, and a line with
 * the number of possible duplicates. Each function returns a composable lambda for a LazyItemScope
 * rather than drawing directly.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ai.ui.BorderSpec
import app.ui3.AppCard
import app.ui.theme.Accent

// Row of question-bank counters; the flagged card only takes its accent when something is flagged.
fun reviewCountsItem(
    counts: QbOverview,
): @Composable LazyItemScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(BorderSpec.Gap)) {
        // weight(1f) on each of the three cards splits the row width equally after the
        // BorderSpec.Gap spacing.
        AppCard(
            "Questions",
            counts.questions.toString(),
            Modifier.weight(1f),
            tint = Accent.Questions)
        AppCard(
            "Drafts",
            counts.drafts.toString(),
            Modifier.weight(1f),
            tint = Accent.Drafts)
        val flagged = counts.flagged
        AppCard("Flagged", flagged.toString(), Modifier.weight(1f), tint = if (flagged > 0) Accent.Flagged else Accent.Neutral)
    }
}

fun duplicatesItem(
    counts: QbOverview,
): @Composable LazyItemScope.() -> Unit = {
    AppText("Possible duplicates \u00b7 ${counts.merges.size}")
}
