/*
 * Adds the "Your match" card to a job's detail list. The card reads the match level, reasons,
 * missing items and note from JobDetails. Its only interactive element calls the navigator's
 * refresh.
 */
package app.home.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journey.ui.MutedText
import app.journey.ui.SectionLabel
import app.journey.ui.StatusChip
import app.menu.Navigator
import app.ui.lists.OcCard

/**
 * "Your match" card: the match level chip, one line per match reason
 * (✓ for a plus, △ for a gap, · otherwise) and the optional match note.
 */
fun LazyListScope.MatchSection(
    job: JobDetails,
    listener: Navigator,
) {
    item {
        OcCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A weight of 1f lets the label take the remaining width, which pushes the chip to
                // the end of the row.
                SectionLabel("Your match", Modifier.weight(1f))
                val chip = MatchBadges.chipFor(job.matchLevel)
                // chipFor can return null, and then the header shows only the label.
                if (chip != null) {
                    StatusChip(chip)
                }
            }
            // Kind is matched as an exact string, so any other value gets the dot; for example,
            // kind "Plus" prints "· text".
            job.reasons.forEach { r ->
                val prefix = when (r.kind) {
                    "plus" -> "✓"
                    "gap" -> "△"
                    else -> "·"
                }
                Text(
                    "$prefix ${r.text}",
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            if (job.missing.isNotEmpty()) {
                // This button appears only when missing is non-empty, and pressing it calls
                // listener.refresh().
                OutlinedButton(onClick = { listener.refresh() }) {
                    StrengthenMatchLabel()
                }
            }
            // A null note adds nothing to the card.
            job.matchNote?.let {
                MutedText(it)
            }
        }
    }
}
