/*
 * Shows one question-bank item inside a column: its question text, then a wrapping row of
 * accent-coloured pills built from the item's metadata. Each nullable field adds a pill only when
 * set, so a missing field leaves no gap, while the scope and flag pills depend on a string match
 * and a boolean.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * FlowRow comes from the experimental layout API, hence the opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.ReviewStatusContent(
    state: QbItem,
) {
    Text(
        text = state.question,
        style = LocalTypography.current.j
    )
    FlowRow(
        modifier = Modifier.padding(
            top = 8.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The question's metadata as pills: competency, round, level,
        // ownership and review status.
        state.competency?.let { AppCard.Pill(
            text = it,
            accent = Accent.Competency) }
        // The round type is shown through ValueFormatter.humanize, not as stored.
        state.roundType?.let { AppCard.Pill(
            text = ValueFormatter.humanize(it),
            accent = Accent.Round) }
        // Difficulty is shown on a scale of 5.
        val difficultyLabel =
            state.difficulty
                ?.let {
                    "Level $it of 5"
                }
        // Difficulty 3 yields "Level 3 of 5"; a null difficulty gives a null label and no pill.
        difficultyLabel?.let { AppCard.Pill(
            text = it,
            accent = Accent.Level
        ) }
        // Org-scope items are marked "Ours".
        if (state.scope == "org") {
            AppCard.Pill(
                text = "Ours",
                accent = Accent.Ours
            )
        }
        // The review pill is emitted last, so it ends the row.
        if (state.flagged) {
            AppCard.Pill(
                text = "Under review",
                accent = Accent.Review
            )
        }
    }
}
