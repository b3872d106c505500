/*
 * Renders two overview sections inside a lazy list: a row of three equal-width counter cards, and
 * a header that counts possible merges.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.SummaryCard
import style.Accent
import theme.CardGap

/** The three counters of the overview, side by side in equal widths. */
@Composable
internal fun LazyItemScope.SummarySectionRenderer(data: QbOverview) {
    Row(horizontalArrangement = Arrangement.spacedBy(CardGap)) {
        SummaryCard(
                "Questions",
                data.questions.toString(),
                accent = Accent.Primary,
                modifier = Modifier.weight(1f),
        )
        SummaryCard(
                "Drafts",
                data.drafts.toString(),
                accent = Accent.Secondary,
                modifier = Modifier.weight(1f),
        )
        val flagged = data.flagged
        // The warning accent is used only for a positive count. Zero or a negative value falls
        // back to the neutral accent.
        SummaryCard(
                "Flagged",
                flagged.toString(),
                accent = if (flagged > 0) Accent.Warning else Accent.Neutral,
                modifier = Modifier.weight(1f),
        )
    }
}

/** Header above the possible duplicates of the overview, with their count. */
@Composable
internal fun LazyItemScope.TalentPoolTab(data: QbOverview) {
    // Only the size of merges is shown here, in the header text.
    SectionHeader("Possible duplicates · ${data.merges.size}")
}
