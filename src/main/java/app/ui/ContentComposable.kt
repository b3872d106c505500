/*
 * Adds one lazy-list item that renders a candidate's header panel. The panel shows the display
 * name, an optional city and headline line, a wrapping row of pills for status, match grade, trust
 * and view role, and a closing reason. Everything is read from the candidate, the closed flag and
 * the screen state during composition, so the item keeps no state of its own.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.OcPanel
import app.components.PillComposable
import app.theme.PillTone

@OptIn(ExperimentalLayoutApi::class)
fun LazyListScope.candidateSummary(candidate: Candidate, closed: Boolean, screen: CandidateScreenState) {
    item {
        OcPanel(Modifier.fillMaxWidth()) {
            Text(candidate.card.displayName, style = MaterialTheme.typography.headlineSmall)
            val card = candidate.card
            // Null parts are dropped before joining, so a city of "Leeds" with no headline gives
            // just "Leeds" with no separator. A blank result becomes null, and then the line is
            // skipped.
            val subtitle = listOfNotNull(card.city, card.headline)
                .joinToString(" · ")
                .takeUnless { it.isBlank() }
            if (subtitle != null) {
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(Modifier.height(8.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // A closed candidate's status pill is muted instead of neutral.
                PillComposable(
                    StatusLabels.of(candidate.card.stage, candidate.status),
                    if (closed) PillTone.Muted else PillTone.Neutral,
                )
                val grade = candidate.card
                val score = grade.matchScore
                if (score != null) {
                    val note = grade.matchNote
                    // The note is shown through gradeLabels when it has a mapping and shown raw
                    // otherwise. With score 80 and no note, the pill reads "Grade: match 80".
                    val suffix = note?.let { " · " + (gradeLabels[it] ?: it) } ?: ""
                    PillComposable("Grade: match $score$suffix", gradeTone(note))
                }
                val trust = screen.trust
                val level = trust?.level
                // There are three outcomes. If trust is shared and has a level, a warning pill
                // shows, using the trust's own label, then trustLabels, then empty text. If trust
                // is present but unshared or has no level, the pill reads "Trust not shared". If
                // there is no trust, no pill is shown.
                if (trust != null && trust.shared && level != null) {
                    val label = trust.label ?: trustLabels[level] ?: ""
                    PillComposable("Trust $level · $label", PillTone.Warn)
                } else if (trust != null) {
                    PillComposable("Trust not shared", PillTone.Neutral)
                }
                // Any role other than "full" gets the interviewer-view pill.
                if (candidate.role != "full") {
                    PillComposable("Interviewer view", PillTone.Info)
                }
            }
            // A reason is shown only while closed is true; takeIf turns it into null otherwise.
            val closedReason = candidate.closedReason?.takeIf { closed }
            if (closedReason != null) {
                Text(
                    "Closed · $closedReason",
                    Modifier.padding(top = 6.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
