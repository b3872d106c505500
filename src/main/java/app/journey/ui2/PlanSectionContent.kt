/*
 * Renders one of three plan panels chosen by mode. Mode 0 is an empty-state card whose button goes
 * through SharedActions with code 12. Mode 1 shows the journey prompts. Any other mode shows a
 * scrolling list with one editor sheet per SectionKind. Every user action reaches the single
 * onAction callback, and the receiver argument is never read.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.SharedActions
import app.resume.ResumeActions
import app.resume.editor.SectionKind
import app.ui.components.EmptyState
import app.ui.components.GifEditorSheet
import app.ui.icons.AppIcons

class PlanSectionContent(
    private val mode: Int,
    private val onAction: (String) -> Unit,
) {

    @Composable
    operator fun invoke(receiver: Any) {
        when (mode) {
            0 -> {
                EmptyState(
                    icon = AppIcons.EmptyPlan,
                    title = "Nothing on this plan yet",
                    body = "Accept AI's proposal, add your own milestone, or ask AI for the next steps.",
                    actionLabel = "\u2728 Ask AI for next steps",
                    onAction = remember(onAction) { SharedActions(12, onAction) },
                )
            }
            1 -> {
                JourneyPrompts(onAction)
            }
            else -> {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    for (k in SectionKind.entries) {
                        // Subtitles are matched by ordinal, so they follow the declaration order
                        // of SectionKind. Any entry past the tenth throws instead of rendering.
                        val text = when (k.ordinal) {
                            0 -> "A short intro at the top"
                            1 -> "Jobs and internships"
                            2 -> "College, school, courses"
                            3 -> "Things you built or led"
                            4 -> "Tools and strengths"
                            5 -> "Licences and certificates"
                            6 -> "Prizes and recognition"
                            7 -> "Hackathons, olympiads, rankings"
                            8 -> "Languages you speak"
                            9 -> "Anything else (volunteering, publications…)"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Each sheet's click handler is remembered per onAction and kind, and
                        // passes code 25 with the kind to ResumeActions. A new handler is built
                        // only when onAction changes.
                        GifEditorSheet(
                            k.title,
                            subtitle = text,
                            onClick = remember(onAction, k) { ResumeActions(onAction, 25, k) },
                        )
                    }
                    // The 16 dp spacer leaves room below the last sheet at the end of the scroll.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
