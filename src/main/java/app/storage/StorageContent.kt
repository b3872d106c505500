/*
 * Renders one trash item as a section header. The header shows the item's type as a badge, its
 * size and time left as meta text, and Restore and Delete forever buttons that hand the item to
 * the caller's callbacks.
 */
package app.storage

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.data.load.Icons
import app.rating.FormatUtils
import app.ui.theme.Accent
import app.ui3.SectionHeader

@Composable
fun StorageContent(
    item: TrashItem,
    onRestore: (TrashItem) -> Unit,
    enabled: Boolean,
    idle: Boolean,
    onPurge: (TrashItem) -> Unit,
) {
    val title = item.title
    // An unknown or missing type falls back to the badge "Item".
    val type = StorageCategories.TRASH_TYPES[item.type] ?: "Item"
    // Size is left out when it is zero or less, and the expiry part is left out when daysLeft
    // returns null. Whatever remains is joined with " · ", so the subtitle may be empty.
    val meta = listOfNotNull(
        FormatUtils.formatBytes(item.size).takeIf { item.size > 0 },
        FormatUtils.daysLeft(item.expiresAt)?.let { "deleted forever: $it" },
    ).joinToString(" · ")
    SectionHeader(
        title = title,
        subtitle = meta,
        badge = type,
        icon = Icons.trash,
        accent = Accent.Neutral,
        actions = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both buttons need enabled and idle to be true at once.
                IconButton(onClick = { onRestore(item) }, enabled = enabled && idle) {
                    Text("Restore")
                }
                IconButton(onClick = { onPurge(item) }, enabled = enabled && idle) {
                    Text("Delete forever")
                }
            }
        },
    )
}
