package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.theme.Accent
import app.ui3.AppCard

/** Skill chips and language line of a Talent Profile; kind 0 is the chip row, 1 the skills item, any other kind the languages item. */
class ProfileSectionsContent(private val content: TalentProfile, private val kind: Int) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any) {
        // Kind 1 runs kind 0 inside a FlowRow, so the chips wrap onto new lines with 6 dp gaps.
        when (kind) {
            // Only the last 30 skills become chips, in their list order. A shorter list shows
            // every skill, and an empty list shows no chips.
            0 -> content.skills.takeLast(30).forEach { AppCard(it, Accent.Primary) }
            1 -> {
                AppText("Skills")
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) { ProfileSectionsContent(content, 0)(this) }
            }
            else -> InfoRow(
                "Languages",
                content.languages.joinToString(", "),
            )
        }
    }
}
