/*
 * Renders an organisation's invitation and review counts in four linked views chosen by
 * switchIndex. Any index above 2 wraps index 2 in a full-width OcPanel, and index 2 shows the
 * Waiting on you block. Index 1 lays out a FlowRow whose content is index 0, and index 0 emits one
 * chip per invitation entry. Each branch skips itself through skipToGroupEnd when the flags test
 * and composer.skipping allow it.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class InvitationsPanelContent(
    private val summary: OrgSummary,
    private val switchIndex: Int
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        when (switchIndex) {
            0 -> {
                if (flags and 0x11 != 0x10 || !composer.skipping) {
                    composer.startReplaceableGroup(-1472127975)
                    // An empty map shows a placeholder line, and the loop below then emits
                    // nothing.
                    if (summary.invitations.isEmpty()) {
                        Text("No invitations yet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).l, composer, 6, 0, 0xFFFE)
                    }
                    composer.endReplaceableGroup()
                    for ((key, value) in summary.invitations.entries) {
                        // Counts are grouped using the default locale, and underscores in the key
                        // become spaces, so key on_hold with 1234 reads on hold: 1,234 in an
                        // English locale. The tone is looked up from the raw key.
                        val count = String.format("%,d", value)
                        val name = key.replace('_', ' ')
                        AppFloatingAction("$name: $count", toneFor(key), null, composer, 0, 4)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (flags and 0x11 != 0x10 || !composer.skipping) {
                    val f = 6
                    // Chips wrap with 6 dp spacing horizontally and vertically.
                    FlowRow(null, Arrangement.spacedBy(f.dp), Arrangement.spacedBy(f.dp), 0, 0, null, rememberComposableLambda(191982618, true, InvitationsPanelContent(summary, 0), composer), composer, 1573296, 57)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (flags and 0x11 != 0x10 || !composer.skipping) {
                    val style = composer.consume(LocalTypography).i
                    Text("Waiting on you", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 0xFFFE)
                    composer.startReplaceableGroup(-1472110672)
                    // Each of the three counts is printed only when above zero, so a summary with
                    // all zeros shows only the heading and the closing hint.
                    if (summary.answersForRubric > 0L) {
                        Text("${summary.answersForRubric} answers for AI rubric grading", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).l, composer, 0, 0, 0xFFFE)
                    }
                    composer.endReplaceableGroup()
                    // Each conditional line has its own group key, so the lines keep separate
                    // slots as they appear and disappear.
                    composer.startReplaceableGroup(-1472106002)
                    if (summary.answersNeedingPerson > 0L) {
                        Text("${summary.answersNeedingPerson} answers need a person", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).l, composer, 0, 0, 0xFFFE)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1472101391)
                    if (summary.candidateRequests > 0L) {
                        Text("${summary.candidateRequests} candidate requests", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).l, composer, 0, 0, 0xFFFE)
                    }
                    composer.endReplaceableGroup()
                    val hintStyle = composer.consume(LocalTypography).o
                    // The hint is always shown, in the colour scheme's s colour.
                    Text("Grade and decide requests on the web.", null, composer.consume(LocalColorScheme).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 0xFFFA)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (flags and 0x11 != 0x10 || !composer.skipping) {
                    OcPanel(Modifier.fillMaxWidth(1.0f), null, 0L, 0.0f, rememberComposableLambda(453766944, true, InvitationsPanelContent(summary, 2), composer), composer, 24582, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
