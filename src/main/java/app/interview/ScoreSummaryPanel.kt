/*
 * Builds a column-scoped composable lambda that shows a practice session's average, treated as a
 * score out of 10, as a ring. Beside the ring it shows the number of answered questions and a
 * verdict chosen by a threshold.
 */
package app.interview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.PlanCard

/**
 * A practice session's score panel: the average score (out of 10) as a ring, next to the
 * number of answered questions and a short verdict.
 */
internal fun ScoreSummaryPanel(
    scorePct: Double,
    answered: ArrayList<*>,
): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Maps the 0–10 score onto the ring's 0–1 progress and clamps it, so 7.4 gives 0.74, 12
        // gives 1 and -1 gives 0.
        val frac = (scorePct / 10).toFloat().coerceIn(0f, 1f)
        // The label keeps the unclamped score with one decimal, using the default locale's decimal
        // separator.
        PlanCard(progress = frac, size = 88.dp, label = "%.1f".format(scorePct), caption = "average")
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            Text("${answered.size} answered", style = MaterialTheme.typography.titleMedium)
            // 7 is the cut-off: 7.0 gets the interview-ready message and 6.9 gets the
            // practise-again one.
            val tail = if (scorePct >= 7) "You're interview-ready on these. Keep the stories short and specific."
            else "Practise the low scores again tomorrow — they'll stick."
            Text(tail, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
