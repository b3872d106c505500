/*
 * Renders the storage-cleanup pieces chosen by kind: an ID photo summary with a button, that
 * summary wrapped in an OcPanel by rebuilding itself with kind 0, or a trash summary row. Every
 * button runs the same callback and is enabled only when visible and active are both true. data is
 * cast to StorageUsage or to a list of TrashItem by kind, so a kind that does not match its data
 * throws.
 */
package app.storage

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.rating.FormatUtils
import app.ui3.OcPanel

// Kind 0 is the body of the ID photo panel, 1 that body inside a panel, any other the trash summary row.
internal class ListingContent(
    private val data: Any?,
    private val callback: () -> Unit,
    private val active: Boolean,
    private val visible: Boolean,
    private val kind: Int,
) {
    @Composable operator fun invoke(scope: Any) {
        if(kind==0){
            // The count and byte total come ready on StorageUsage; only their formatting happens
            // here.
            val usage = data as StorageUsage
            Text(
                "${FormatUtils.pluralize(usage.identityDueCount, "ID photo")} " + "(${
                    FormatUtils.formatBytes(
                        usage.identityDueBytes,
                    )
                }) past retention",
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                "Photos from finished ID checks are kept only as long as needed. Your verification result stays.",
                style = MaterialTheme.typography.bodySmall,
            )
            Button(
                onClick = callback,
                modifier = Modifier.height(48.dp),
                enabled = visible && active,
                content = ComposeSetterLambda.photoButtonContent,
            )
        }
        else if(kind==1)OcPanel { ListingContent(data as StorageUsage, callback, active, visible, 0)(this) }
        else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val items = data as List<TrashItem>
                // The count and total bytes are worked out from the list on each composition; an
                // empty list shows zero items and a byte sum of zero.
                Text(
                    "${FormatUtils.pluralize(items.size, "item")} · " + "${FormatUtils.formatBytes(items.sumOf { it.size })}. " + "Swipe right to restore, " + "left to delete forever.",
                    modifier = Modifier.weight(1.0f),
                    style = MaterialTheme.typography.bodySmall,
                )
                // The text's weight(1f) fills whatever width this button leaves in the row.
                Button(
                    onClick = callback,
                    modifier = Modifier.height(48.dp),
                    enabled = visible && active,
                    content = ComposeSetterLambda.trashButtonContent,
                )
            }
        }
    }
}
