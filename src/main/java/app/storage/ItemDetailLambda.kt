/*
 * Draws the UI for one trashed item, and which part it draws depends on the variant number. Any
 * variant other than 0 builds a list row. The row shows a kind badge and a subtitle made from the
 * trash date and the purge date. For its trailing content, the row creates and invokes a fresh
 * variant-0 instance with the same arguments. That instance draws the two icon buttons. Restore
 * dispatches code 2 through the screen callbacks, and delete dispatches code 3 through the state
 * setter.
 */
package app.storage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.jobs.ui.ListRow
import app.screens.DispatchRunnable
import app.screens.ScreenCallbacks
import app.screens.StateSetter
import app.ui.icons.AppIcons
import app.ui.semantics.Formatters
import app.ui.style.Accent

// Variant 0 draws the restore / delete buttons, variant 1 the trashed item row that hosts them.
internal class ItemDetailLambda(
    private val variant: Int,
    private val item: TrashItem,
    private val state: ScreenCallbacks,
    private val enabled: Boolean,
    private val busy: Boolean,
    private val actions: StateSetter,
) {
    /**
     * Instances are built and called inline as composables. The row's trailing slot does this for
     * variant 0.
     */
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // Keyed on the callbacks and the item, so the same handler is reused across
                // recompositions until one of them changes.
                val onRestore = remember(state, item) { DispatchRunnable(state, 2, item) }
                // Delete goes through the actions setter, not the screen callbacks, with code 3
                // instead of 2.
                val onDelete = remember(actions, item) { DispatchRunnable(actions, 3, item) }
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Both buttons share the same gate. They are clickable only when enabled is
                    // true and busy is false.
                    IconButton(
                        onClick = onRestore,
                        enabled = enabled && !busy,
                    ) {
                        // Index 0 supplies the restore button's icon, and index 1 below supplies
                        // the delete button's icon.
                        ItemActionIconLambda(item, 0)()
                    }
                    IconButton(
                        onClick = onDelete,
                        enabled = enabled && !busy,
                    ) {
                        ItemActionIconLambda(item, 1)()
                    }
                }
            }
            else -> {
                // A kind with no entry in the label map falls back to the badge text "Item".
                val kindLabel = StorageLabels.kindLabels[item.kind] ?: "Item"
                val trashedAt = item.trashedAt
                // The date is formatted before the sign check, so a non-positive timestamp still
                // gets formatted and is then discarded.
                val trashedText = Formatters.formatDate(trashedAt)
                // A non-positive timestamp means the trash date is unknown.
                val trashedLabel = if (trashedAt <= 0L) null else trashedText
                // A null result here drops the purge part from the subtitle.
                val purgeLabel = Formatters.formatDateOrNull(item.purgeAt)
                // Missing parts are skipped before joining. With both dates the subtitle is
                // "<trash date> · deleted forever: <purge date>". With neither date it is empty.
                val subtitle = listOfNotNull(
                    trashedLabel,
                    if (purgeLabel != null) "deleted forever: " + purgeLabel else null,
                ).joinToString(" \u00b7 ")
                // The trailing slot nests a variant-0 instance. That way the buttons act on the
                // same item with the same enabled and busy flags.
                ListRow.Content(
                    title = item.title,
                    subtitle = subtitle,
                    badge = kindLabel,
                    icon = AppIcons.Trash,
                    accent = Accent.Trash,
                    trailing = { ItemDetailLambda(0, item, state, enabled, busy, actions)() },
                )
            }
        }
    }
}
