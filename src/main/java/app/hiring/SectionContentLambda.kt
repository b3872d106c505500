/*
 * Renders part of a profile section. Seed 1 draws a Skills header and a wrapping row, then invokes
 * this class again with seed 0 to fill that row with chips.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.chips.ChipTone
import app.ui.chips.TagChip

// Content of a profile section, chosen by [seed]: 0 = skill chips, 1 = skills item, else languages item.
class SectionContentLambda(
    private val section: SectionData,
    private val seed: Int,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        when (seed) {
            0 -> {
                // At most the first 30 skills become chips, and an empty list draws nothing.
                for (skill in section.skills.take(30)) {
                    TagChip(skill, ChipTone.Neutral)
                }
            }

            1 -> {
                SectionHeader("Skills")
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    SectionContentLambda(section, 0)()
                }
            }

            else -> {
                // An empty language list yields an empty value string.
                InfoRow("Languages", section.languages.joinToString(", "))
            }
        }
    }
}
