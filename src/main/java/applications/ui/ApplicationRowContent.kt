/*
 * Renders one cell of an application row as a composable lambda. Kind 0 shows the company name,
 * falling back to the role when the company is blank. Any other kind shows a status chip whose
 * label comes from StatusCatalog and whose colour category comes from the raw status string.
 */
package applications.ui

import androidx.compose.runtime.Composer
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.jobs.common.ChipCategory
import app.ui3.show
import app.ui3.statusChip
import alumni.ui2.chipStyleFor

internal class ApplicationRowContent(
    private val row: AppRow,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> show(row.company.ifBlank { row.role })
            else -> {
                val label = StatusCatalog.displayLabel(row.status)
                // Accepted and offer share GOOD. Any status not listed, such as "applied" or an
                // empty string, falls through to INFO.
                val category =
                    when (row.status) {
                        "accepted" -> ChipCategory.GOOD
                        "rejected" -> ChipCategory.BAD
                        "offer" -> ChipCategory.GOOD
                        "screening" -> ChipCategory.ACCENT
                        "interview" -> ChipCategory.WARN
                        "withdrawn" -> ChipCategory.NEUTRAL
                        else -> ChipCategory.INFO
                    }
                statusChip(label, chipStyleFor(category))
            }
        }
    }
}
