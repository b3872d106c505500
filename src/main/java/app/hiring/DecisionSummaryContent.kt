/*
 * Renders a candidate's summary card in three linked views chosen by switchIndex. Any index above
 * 1 wraps index 1 in a full-width OcPanel. Index 1 lays out the title, a company and role
 * subtitle, a spacer, and a FlowRow whose chips come from index 0, and index 0 emits those chips.
 * The chips cover pipeline stage, an optional grade, trust sharing and an interviewer marker.
 * isInterviewer changes the stage tone and decides whether a closed reason is shown, and each
 * branch skips itself through skipToGroupEnd when the flags test and composer.skipping allow it.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DecisionSummaryContent(
    private val candidate: Candidate,
    private val isInterviewer: Boolean,
    private val detail: CandidateUi,
    private val switchIndex: Int
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        when (switchIndex) {
            0 -> {
                if (flags and 0x11 != 0x10 || !composer.skipping) {
                    // The stage chip uses warning tone for interviewers and secondary tone for
                    // everyone else.
                    AppFloatingAction(PipelineStages.label(candidate.card.stage, candidate.status), if (isInterviewer) AppColors.warning else AppColors.secondary, null, composer, 0, 4)
                    val assessment = candidate.card
                    composer.startReplaceableGroup(-208928837)
                    val score = assessment.score
                    if (score != null) {
                        // With score 82.4 and a label x that has no gradeLabels entry, the suffix
                        // falls back to the raw label and the chip reads Grade: match 82 · x; a
                        // null label gives just Grade: match 82.
                        val grade = assessment.label
                        var labelSuffix: String
                        if (grade != null) {
                            val mapped = gradeLabels[grade]
                            labelSuffix = " \u00B7 ${mapped ?: grade}"
                        } else {
                            labelSuffix = ""
                        }
                        AppFloatingAction("Grade: match ${score.toInt()}$labelSuffix", toneFor(grade), null, composer, 0, 4)
                    }
                    composer.endReplaceableGroup()
                    val trust = detail.trust
                    val band = trust?.band
                    // A band chip needs trust that is present, shared and carries a band. Trust
                    // that is present but unshared or bandless falls through to Trust not shared,
                    // and absent trust shows nothing.
                    if (trust != null && trust.shared && band != null) {
                        composer.startReplaceableGroup(-208921396)
                        // Prefer the shared label, then the known band label.
                        val text = trust.label ?: trustBandLabels[band] ?: ""
                        AppFloatingAction(
                            "Trust $band \u00B7 $text",
                            AppColors.primary,
                            null,
                            composer,
                            0x30,
                            4,
                        )
                        composer.endReplaceableGroup()
                    } else {
                        if (trust != null) {
                            composer.startReplaceableGroup(-208917438)
                            AppFloatingAction("Trust not shared", AppColors.secondary, null, composer, 0x36, 4)
                        } else {
                            // Absent trust still opens and closes a group under its own key, so
                            // both branches keep the same group structure.
                            composer.startReplaceableGroup(2113530534)
                        }
                        composer.endReplaceableGroup()
                    }
                    // This chip is shown whenever the card is not full, independent of
                    // isInterviewer.
                    if (!candidate.isFull) {
                        AppFloatingAction("Interviewer view", AppColors.tertiary, null, composer, 0x36, 4)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (flags and 0x11 != 0x10 || !composer.skipping) {
                    val title = candidate.card.summary()
                    Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).f, composer, 0, 0, 0xFFFE)
                    val card = candidate.card
                    // Null company or role values are dropped before joining. If both are null,
                    // the joined string is empty, becomes null, and no subtitle is emitted.
                    var subtitle: String? = arrayOf(card.company, card.role).filterNotNull().joinToString(" \u00B7 ")
                    if (subtitle!!.isBlank()) {
                        subtitle = null
                    }
                    composer.startReplaceableGroup(1558606810)
                    if (subtitle != null) {
                        val subtitleStyle = composer.consume(LocalTypography).k
                        Text(subtitle, null, composer.consume(LocalColorScheme).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 0xFFFA)
                    }
                    composer.endReplaceableGroup()
                    Spacer(Modifier.height(8.dp), composer, 0)
                    val f = 6
                    // The FlowRow content is a new instance with index 0, so the chips above lay
                    // out and wrap with 6 dp gaps in both directions.
                    FlowRow(null, Arrangement.spacedBy(f.dp), Arrangement.spacedBy(f.dp), 0, 0, null, rememberComposableLambda(935754657, true, DecisionSummaryContent(candidate, isInterviewer, detail, 0), composer), composer, 1573296, 57)
                    val closed = candidate.closedReason
                    // The closed line appears only for interviewers and only when a reason exists.
                    if (closed != null && isInterviewer) {
                        val closedStyle = composer.consume(LocalTypography).l
                        Text("Closed \u00B7 $closed", Modifier.padding(top = f.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, closedStyle, composer, 0x30, 0, 0xFFFC)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (flags and 0x11 != 0x10 || !composer.skipping) {
                    OcPanel(Modifier.fillMaxWidth(1.0f), null, 0L, 0.0f, rememberComposableLambda(1234734182, true, DecisionSummaryContent(candidate, isInterviewer, detail, 1), composer), composer, 24582, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
