/*
 * Adds one lazy-list item holding a panel with a heading and, for each competency score, a name
 * row, an earned-over-max label and a coloured progress bar. The caller supplies the scores and a
 * formatter that turns each earned and max value into text. The fraction computed for each score
 * sets both the bar's colour and its accessibility range info.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.certify.CompetencyScore
import components.OcPanel
import theme.AppPalette
import kotlin.reflect.KFunction1

/**
 * "Competency breakdown" panel: per competency, the formatted score and a progress bar
 * coloured by the earned share (0.7 and above, 0.4 and above, below).
 */
fun LazyListScope.CompetencyBreakdownBar(scores: List<CompetencyScore>, scoreFormatter: KFunction1<Double, String>,) {
    item {
        OcPanel {
            Text(
                "Competency breakdown",
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.titleMedium,
            )
            // The fraction is earned divided by max, clamped to 0..1. A max of zero or below gives
            // 0 instead of dividing. For example, earned 7 and max 10 give 0.7, which takes the
            // success colour, while earned 3 and max 10 give 0.3, which takes the danger colour.
            scores.forEach { score ->
                val fraction = if (score.max > 0) (score.earned / score.max).toFloat().coerceIn(0f, 1f) else 0f
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(score.competency, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    Text("${scoreFormatter(score.earned)} / ${scoreFormatter(score.max)}", style = MaterialTheme.typography.labelMedium.copy(fontFamily = K1.p_2.Q),)
                }
                LinearProgressIndicator(
                    progress = { fraction },
                    color = when {
                        // The thresholds are inclusive, so exactly 0.7 counts as success and
                        // exactly 0.4 counts as warning.
                        fraction >= 0.7f -> AppPalette.Success
                        fraction >= 0.4f -> AppPalette.Warning
                        else -> AppPalette.Danger
                    }.color,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .semantics {
                            // Screen readers get the competency name plus the same clamped
                            // fraction as range info, so the announced value matches the bar.
                            contentDescription = score.competency
                            progressBarRangeInfo = ProgressBarRangeInfo(fraction, 0f..1f)
                        },
                )
            }
        }
    }
}
