/*
 * Draws one of two composable bodies, chosen by kind. Kind 0 lays out a pipeline candidate row: an
 * optional selection checkbox, then the name, a subtitle and a row of pills for match, trust,
 * scorecards and closed stage. Below those come the next-round time, and a trailing tag when
 * approval is pending. Other kinds animate an ExpandedSection in and out and forward the same
 * arguments to it with kind 1. Most constructor values arrive as Any?, and each branch casts them
 * to the type it needs, so callers must pass matching types for the kind they choose.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.action.ExpandedSection
import app.action.ShellState
import app.data.load.Holder
import app.ui.theme.Accent

/** Shared body of two composable lambdas; [kind] selects which one runs. */
class ResultCardContent(
    private val expanded: Boolean,
    private val enabled: Boolean,
    private val onClick: Any?,
    private val item: Any?,
    private val options: Any?,
    private val trust: Any?,
    private val uiState: Any?,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 requires item to be a PipelineCard, or the cast throws.
                val card = item as PipelineCard
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // In this branch expanded means selection mode. The checkbox shows enabled,
                    // and each tap calls onClick, which must be a () -> Unit. Otherwise a 12dp
                    // spacer takes the checkbox's place.
                    if (expanded) {
                        val onToggle = onClick as () -> Unit
                        Checkbox(
                            checked = enabled,
                            onCheckedChange = { onToggle() },
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                // The checkbox is described by the candidate's name, so assistive
                                // tools announce which row it selects.
                                contentDescription = card.displayName()
                            },
                        )
                    } else {
                        Spacer(Modifier.width(12.dp))
                    }
                    // This column takes the width left over between the leading control and any
                    // approval tag.
                    Column(modifier = Modifier.weight(1.0f)) {
                        Text(text = card.displayName(), style = MaterialTheme.typography.titleSmall)
                        val stage = card.stage
                        // Headline and city are joined with " · ", e.g. "Engineer · Leeds", or
                        // just "Engineer" when the city is null.
                        var subtitle = listOfNotNull(card.headline, card.city)
                            .joinToString(" · ")
                        if (subtitle.isEmpty()) {
                            // Only when both are null does the stage label replace the subtitle.
                            // That path needs options to be an ArrayList<String>.
                            subtitle = RecruitingStages.stageLabel(stage, options as ArrayList<String>)
                        }
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // The match pill appears only when the card has a score.
                            card.matchScore?.let { score ->
                                Pill("Match ${score.toInt()}", matchColor(card.matchBand))
                            }
                            // The trust pill needs a non-null TrustInfo that is shared and has a
                            // band.
                            val trustLabel = trust as TrustInfo?
                            if (trustLabel != null && trustLabel.shared) {
                                trustLabel.band?.let { band ->
                                    Pill("Trust $band", Accent.Trust)
                                }
                            }
                            val scorecards = card.scorecards
                            // Zero scorecards shows no pill. A count of 1 gives "1 scorecard" and
                            // 3 gives "3 scorecards".
                            if (scorecards > 0) {
                                Pill("$scorecards scorecard" + if (scorecards == 1) "" else "s", Accent.Scorecards)
                            }
                            if (RecruitingStages.closedStages.contains(stage)) {
                                // The closed-stage pill builds its label with an empty options
                                // list, separate from the subtitle fallback above.
                                Pill(RecruitingStages.stageLabel(stage, emptyList()), Accent.Closed)
                            }
                        }
                        card.nextRound?.let { round ->
                            Text(
                                text = "Next round " + formatRoundTime(round, (uiState as ShellState).resolveDateFormat()),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                    // This is an exact string match: only "pending" adds the Approval tag.
                    if (card.offerApproval == "pending") {
                        StatusTag("Approval", true, null)
                    }
                }
            }
            else -> {
                // This body renders only while expanded is false. Changing enabled slides and
                // fades the section in or out.
                if (!expanded) {
                    AnimatedVisibility(
                        visible = enabled,
                        enter = slideInVertically(initialOffsetY = remember { Holder(16) }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = remember { Holder(16) }) + fadeOut(),
                    ) {
                        // Passes onClick, item, options, trust and uiState through unchanged, with
                        // kind 1.
                        ExpandedSection(onClick, item, options, trust, uiState, 1)()
                    }
                }
            }
        }
    }

}
