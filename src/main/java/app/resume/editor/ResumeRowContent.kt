/*
 * Renders the extra content for a resume row. Kind 0 shows the template card, and any other kind
 * shows at most one badge.
 */
package app.resume.editor

import androidx.compose.runtime.Composable
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.SectionCard
import app.theme.AppPalette
import com.fenlelix.onecareer.feature.resumes.ResumeRow

class ResumeRowContent(private val row: ResumeRow, private val kind: Int) {

    @Composable
    operator fun invoke() {

        when (kind) {

            0 -> {
                SectionCard(row.template, null)
            }

            else -> {

                // The primary flag takes precedence over the score, and a null isPrimary counts as
                // false. So a row with atsScore 82 and no primary flag shows "Match 82".
                if (row.isPrimary == true) {
                    AppFloatingAction(
                        label = "Main", color = AppPalette.Primary
                    )
                } else if (row.atsScore != null) {
                    AppFloatingAction(
                        label = "Match ${row.atsScore}", color = AppPalette.Accent
                    )
                }
            }
        }
    }
}
