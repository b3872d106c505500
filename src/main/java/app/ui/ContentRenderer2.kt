/*
 * Lays out the body of a sheet that sends the user to the web for a page: a line naming the title,
 * the full address, and two buttons. Opening confirms with haptics, runs onDismiss and then hands
 * fullPath to onOpen. Copying puts fullPath on the clipboard and reports it in the snackbar when
 * one is given.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.data.remote.AppContainer
import com.fenlelix.onecareer.core.nav.WebRoute
import kotlinx.coroutines.launch

/** The web handoff's body: why the page opens on the web, its address, and open / copy-link actions. */
@Composable
fun ContentRenderer2(
    title: String,
    onDismiss: () -> Unit,
    onOpen: (String) -> Unit,
    fullPath: String,
    ctx: Context,
    container: AppContainer,
    route: WebRoute,
    snackbar: SnackbarHostState?,
    haptics: HapticHelper,
) {
    // Tied to this composition, so a snackbar launched from here is cancelled when the body leaves
    // the screen.
    val scope = rememberCoroutineScope()
    Text("Open $title on the web; it works best on a bigger screen.", style = MaterialTheme.typography.bodyMedium)
    Text(fullPath, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(vertical = 8.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The handoff is dismissed before onOpen runs with the address.
        Button(onClick = { haptics.confirm(); onDismiss(); onOpen(fullPath) }) { Text("Open on the web") }
        // The clip's label is the page title. With a null snackbar the link is still copied; only
        // the notice is skipped.
        OutlinedButton(onClick = {
            val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(title, fullPath))
            scope.launch { snackbar?.showSnackbar("Link copied") }
        }) { Text("Copy link") }
    }
}
