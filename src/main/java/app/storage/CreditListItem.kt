/*
 * Renders one credit pack as a list row, with its name as title, a months-and-credits subtitle, a
 * badge on the left and a buy button on the right built by CalRowContent.
 */
package app.storage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.rating.FormatUtils
import app.shield.StateSetter
import app.ui3.DocumentRow

internal class CreditListItem(
    private val items: ArrayList<StoragePack>,
    private val handler: StateSetter,
    private val expanded: Boolean,
    private val enabled: Boolean,
) {
    @Composable operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be a valid index into items.
        val p = items[i]
        DocumentRow(p.name, null, "${p.months.toString()} months · ${FormatUtils.pluralize(p.credits, "credit")}",
            leading = { StorageDialogs.PackBadge(p) },
            trailing = { CalRowContent(handler, p, expanded, enabled)() })
    }
}
