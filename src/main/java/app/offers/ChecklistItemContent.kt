/*
 * Renders one deadline row of a lazy list as a DeadlineCard, and sends a click on it to onRowClick
 * together with the given navigator.
 */
package app.offers

import app.components.DeadlineCard
import app.money.DateFormat
import app.menu.NavController
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.time.LocalDate

@Composable
fun LazyItemScope.ChecklistItemContent(
    index: Int,
    items: List<OfferDeadlineRow>,
    request: LetterRequest,
    date: LocalDate?,
    pickerState: DateFormat,
    onToggle: NavController,
    onRowClick: (NavController, OfferDeadlineRow) -> Unit,
) {
    // The index must lie within items, or the lookup throws.
    val row = items[index]
    // date must be non-null when this runs; the !! below throws on null.
    DeadlineCard(
        row = row,
        label = request.label,
        today = date!!,
        formatter = pickerState,
        // One click callback per navigator and row, kept across recompositions.
        onToggle = remember(onToggle, row, onRowClick) { { onRowClick(onToggle, row) } },
    )
}
