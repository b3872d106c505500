/*
 * Renders one list entry, chosen by kind: a skill record as a section header, or a mentor card.
 * Tapping either one writes into the shared selected state.
 */
package app.nav.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.account.status.JsonCodec
import app.camerax.usecase.MentorsScreens
import app.data.LocalRecord
import app.data.load.Icons
import app.reviews.NavigationActions
import app.ui.theme.Accent
import app.ui3.SectionHeader
import com.fenlelix.onecareer.feature.mentors.Mentor
import kotlinx.serialization.json.JsonObject

@Composable
private fun SkillListItemContent(kind: Int, items: List<Any?>, selectedState: MutableState<Any?>, index: Int) {
    when (kind) {
        0 -> {
            // Kind 0 expects a LocalRecord whose value is a JSON object, and any other shape fails
            // the cast.
            val record = items[index] as LocalRecord
            val skill = record.value as JsonObject
            // The supporting line joins only the parts that are present with " · ". Whole years
            // drop the decimal, so 3.0 gives "3 yrs" and 2.5 gives "2.5 yrs". The click lambda is
            // remembered per record.
            SectionHeader(
                JsonCodec.getString("name", skill)
                    ?: "Skill",
                supporting = listOfNotNull(
                    SkillLevels.levelLabel(JsonCodec.getInt("level", skill)),
                    JsonCodec.getDouble("years", skill)
                        ?.let { y -> if (y % 1.0 == 0.0) "${y.toInt()} yrs" else "$y yrs" },
                    JsonCodec.getInt("pulse", skill)
                        ?.let { "Pulse $it" },
                    JsonCodec.getString("category", skill),
                ).joinToString(" · "),
                leadingIcon = Icons.skill,
                tint = if (SkillLevels.isProven(skill)) {
                    Accent.Strong
                } else {
                    Accent.Muted
                }, // proven = strong accent, self-reported = muted.
                rowId = record,
                onclickTo = remember(record) { { selectedState.value = record } },
                contentDescription = "${JsonCodec.getString("name", skill)}, ${SkillLevels.levelLabel(JsonCodec.getInt("level", skill))}${if (SkillLevels.isProven(skill)) ", proven" else ""}",
            )
        }

        else -> {
            // Every kind other than 0 is cast as a Mentor.
            val mentor = items[index] as Mentor
            MentorsScreens.showMentorDetails(
                mentor,
                onOpen = remember(mentor) onOpenMentor@{ NavigationActions(selectedState, mentor) },
            )
        }
    }
}
