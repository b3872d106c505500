/*
 * Renders a scorecard summary: a title, an optional candidate name, cards for band, score and
 * monitoring consent, and an optional overall decision line. renderCase 0 places this straight
 * into the caller's layout, 1 wraps the same content in a full-width OcPanel, and any other value
 * shows SignalTimeline instead. The three invoke arguments are not read.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ScorecardPanelContent(val scorecard: PortalState2, val renderCase: Int) : Function3<Any, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: androidx.compose.runtime.Composer, p3: Int) {
        when (renderCase) {
            0 -> {
                Text(text = scorecard.title, style = MaterialTheme.typography.titleMedium)
                // When candidateName is null the name line is left out, not shown blank.
                scorecard.candidateName?.let { Text(text = it, style = MaterialTheme.typography.bodyLarge) }
                Column(modifier = Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The label and the accent both come from band, so they change together.
                    AppCard(ScoreFormatter.scoreLabel(scorecard.band), bandAccent(scorecard.band))
                    // This card appears only when score is non-null; a score of 82 reads "Score
                    // 82".
                    scorecard.score?.let { AppCard("Score $it", Accent.Neutral) }
                    // Consent sets both the text and the accent: true gives a Positive card, false
                    // a Negative one.
                    AppCard(if (scorecard.consented) "Consented to monitoring" else "No consent recorded", if (scorecard.consented) Accent.Positive else Accent.Negative)
                }
                // The line is skipped when overall is null; otherwise the value is humanized
                // before the prefix is added.
                scorecard.overall?.let { showSectionTitle("Overall decision: " + DriveLinkFormatter.humanize(it), Modifier.padding(top = 6.dp)) }
            }
            // Same content as case 0 inside OcPanel; a change to one branch must be copied to the
            // other.
            1 -> OcPanel(modifier = Modifier.fillMaxWidth()) {
                Text(text = scorecard.title, style = MaterialTheme.typography.titleMedium)
                scorecard.candidateName?.let { Text(text = it, style = MaterialTheme.typography.bodyLarge) }
                Column(modifier = Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    AppCard(ScoreFormatter.scoreLabel(scorecard.band), bandAccent(scorecard.band))
                    scorecard.score?.let { AppCard("Score $it", Accent.Neutral) }
                    AppCard(if (scorecard.consented) "Consented to monitoring" else "No consent recorded", if (scorecard.consented) Accent.Positive else Accent.Negative)
                }
                scorecard.overall?.let { showSectionTitle("Overall decision: " + DriveLinkFormatter.humanize(it), Modifier.padding(top = 6.dp)) }
            }
            else -> SignalTimeline(scorecard)
        }
    }
}
