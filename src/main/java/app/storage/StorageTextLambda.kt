/*
 * Renders one fixed piece of storage-screen UI, chosen by a variant number. The pieces are button
 * labels, vertical spacers, empty-state panels and small explanatory notes. invoke first selects a
 * composable lambda with a when, then calls it once. Any variant outside 0 to 18 falls back to a
 * "Cancel" label. Some numbers render identical content: 1, 10 and the fallback all show "Cancel";
 * 3, 7 and 11 are spacers; 9 and 18 are both the error-coloured "Empty Trash".
 */
package app.storage

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.jobs.ui.LoadingButton
import app.ui.icons.AppIcons
import app.ui.semantics.VerticalSpacer

/**
 * The variant is fixed at construction, so each instance always renders the same content.
 */
internal class StorageTextLambda(private val variant: Int) {
    @Composable
    operator fun invoke() {
        // The when only chooses a lambda. Nothing is drawn until that lambda is called at the end
        // of invoke.
        val __composable: @Composable () -> Unit = when (variant) {
            // Destructive labels (0, 9, 16 and 18) use the theme's error colour.
            0 -> { { Text("Move to Trash", color = MaterialTheme.colorScheme.error) } }
            1 -> { { Text("Cancel") } }
            2 -> { { Text("Add space", color = Color.White) } }
            3 -> { { VerticalSpacer() } }
            4 -> { { Text("Remove them now") } }
            // Variants 5, 8 and 12 are empty-state panels, each with its own title, message and
            // icon.
            5 -> { { LoadingButton.EmptyState(title = "Nice and tidy", message = "Nothing to clean up right now.", icon = AppIcons.AllClear) } }
            // Explanatory notes (6 and 14) use bodySmall type in the onSurfaceVariant colour.
            6 -> { { Text(text = "Signed or accepted offers, ID documents and verification evidence are never suggested here.", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) } }
            7 -> { { VerticalSpacer() } }
            8 -> { { LoadingButton.EmptyState(title = "Trash is empty", message = "Deleted files wait here for 30 days, so you can change your mind.", icon = AppIcons.Trash) } }
            9 -> { { Text("Empty Trash", color = MaterialTheme.colorScheme.error) } }
            10 -> { { Text("Cancel") } }
            11 -> { { VerticalSpacer() } }
            12 -> { { LoadingButton.EmptyState(title = "No storage packs right now", message = "Clean up instead, or check back later.", icon = AppIcons.AllClear) } }
            13 -> { { Text("Add") } }
            14 -> { { Text(text = "Credits are taken from your monthly credits first, then bought credits. Files above your space are never deleted; you just can't add new ones until there's room.", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) } }
            15 -> { { Text("See my credits") } }
            16 -> { { Text("Delete forever", color = MaterialTheme.colorScheme.error) } }
            17 -> { { Text("Keep") } }
            18 -> { { Text("Empty Trash", color = MaterialTheme.colorScheme.error) } }
            else -> { { Text("Cancel") } }
        }
        // The selected lambda runs exactly once per call of invoke.
        __composable()
    }
}
