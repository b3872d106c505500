package feature.applications.ui

import androidx.compose.runtime.Composable
import com.fenlelix.onecareer.feature.applications.AppRow
import app.share2.DialogAction
import app.jobs.ui.AppFloatingAction
import app.journey.ui.ChipGroup

/** Status chip coloured by the application's status when [statusTab] is set; otherwise the company name,
 *  or the role when the company is blank. */
@Composable
fun StatusHeader(row: AppRow, statusTab: Boolean) {
    if (statusTab) {
        val label = ApplicationStatuses2.displayLabel(row.status)
        val st = row.status
        // Statuses not listed here, including unknown ones, fall back to INFO. "offer" and
        // "accepted" share GOOD.
        val tone = when (st) {
            "rejected" -> DialogAction.BAD
            "withdrawn" -> DialogAction.NEUTRAL
            "offer", "accepted" -> DialogAction.GOOD
            "interview" -> DialogAction.WARN
            "screening" -> DialogAction.ACCENT
            else -> DialogAction.INFO
        }
        AppFloatingAction.StatusPill(label, ChipGroup.toneColor(tone))
    } else {
        // ifBlank also treats a whitespace-only company as missing.
        AppFloatingAction.SectionTitle(row.company.ifBlank { row.role })
    }
}
