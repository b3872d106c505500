package app.hiring

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.OcPanel

/** Header item of the interview rounds list. */
@Composable
fun LazyItemScope.RoundsHeaderItem(overview: CandidateOverview) {
    // The count is always shown, even when it is 0.
    EmptyState.Message("Interview rounds · ${overview.rounds.size}")
}

/** Header item of the timeline list. */
@Composable
fun LazyItemScope.TimelineHeaderItem(overview: CandidateOverview) {
    // The count covers all events and is shown even at 0.
    EmptyState.Message("Timeline · ${overview.events.size}")
}

/** Full-width panel with the fit points and the optional note. */
@Composable
fun LazyItemScope.FitPanelItem(overview: CandidateOverview) {
    OcPanel(modifier = Modifier.fillMaxWidth()) {
        FitPanelContent(overview)
    }
}

@Composable
fun ColumnScope.FitPanelContent(overview: CandidateOverview) {
    // Points render in list order. With none, only the note can appear.
    for (p in overview.fitPoints) {
        // "plus" and "gap" get their own marks, everything else a dot
        val k = if (p.kind == "plus") "✓ " else if (p.kind == "gap") "△ " else "· "
        Text(text = k + p.text, style = MaterialTheme.typography.bodyMedium)
    }
    val note = overview.fitNote
    // Only null hides the note. An empty string still takes the top padding.
    if (note != null) {
        Text(
            text = note,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
