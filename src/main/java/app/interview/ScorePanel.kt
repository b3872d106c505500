/*
 * Shows an average score as a ring beside the number of answers and a one-line summary whose
 * wording depends on whether the average reaches 7.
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
import app.jobs.ui.AppFloatingAction

@Composable
fun ColumnScope.ScorePanel(score: Double, answers: java.util.ArrayList<String>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Scores are out of 10; the ring shows them as a 0..1 fraction
        val pct = (score / 10).toFloat().coerceIn(0.0f, 1.0f)
        AppFloatingAction.ScoreRing(pct, size = 88, value = "%.1f".format(score), caption = "average")
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f, true)) {
            Text("${answers.size} answered", style = MaterialTheme.typography.titleMedium)
            // The threshold is inclusive, so exactly 7.0 gets the ready message.
            val summary = if (score >= 7.0) "You're interview-ready on these. Keep the stories short and specific." else
                "Practise the low scores again tomorrow — they'll stick."
            Text(summary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
