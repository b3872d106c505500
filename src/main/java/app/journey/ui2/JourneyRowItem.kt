/*
 * Draws one FilterChip for the item at index. Kind 0 casts the item to a JourneyRow, shows its
 * goal and selects its id. Any other kind casts it to a key and label pair and sets the filter to
 * the key. The chip shows as selected when that id or key equals the state's current value.
 */
package app.journey.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlelix.onecareer.feature.journey.JourneyRow

@Composable
fun LazyItemScope.JourneyRowItem(
    index: Int,
    items: List<Any?>,
    state: JourneyUiState,
    callbacks: JourneyViewModel,
    kind: Int,
): Unit {
    when (kind) {
        0 -> {
            val row = items[index] as JourneyRow
            val selected = row.id == state.selectedId
            // Remembered per view model and row, so the click lambda is only rebuilt when either
            // of them changes.
            val onClick = remember(callbacks, row) { { callbacks.select(row.id) } }
            FilterChip(selected = selected, onClick = onClick, label = {
                Text(row.goal)
            })
        }
        else -> {
            val opt = items[index] as Pair<*, *>
            val key = opt.first as String
            val label = opt.second as String
            val selected = state.filter == key
            val onClick = remember(callbacks, key) { { callbacks.setFilter(key) } }
            FilterChip(selected = selected, onClick = onClick, label = {
                Text(label)
            })
        }
    }
}
