/*
 * Provides two composables that share one scan entry point. Each builds a ScanAction from the same
 * four inputs and uses it as its click handler: one as an icon button in a toolbar row, the other
 * as a full button under explanatory text in a column.
 */
package app.identity

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ai.ui.AppText
import com.fenlelix.onecareer.core.nav.AppNavigator
import kotlinx.coroutines.CoroutineScope

/** Scaffold action that opens the QR scanner. */
@Composable
internal fun RowScope.ScanActionButton(
    ctx: Context,
    nav: AppNavigator,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
) {
    // Keyed on all four inputs, so the same handler is reused across recompositions and rebuilt
    // only when one of them changes.
    val onScan = remember(ctx, nav, scope, snackbar) { ScanAction(ctx, nav, scope, snackbar) }
    IconButton(onClick = onScan) {
        // Gives screen readers a label for an otherwise icon-only button.
        Icon(Icons.Outlined.QrCodeScanner, contentDescription = "Scan")
    }
}

/** Panel body for checking another person's ID. */
@Composable
internal fun ColumnScope.CheckOtherIdContent(
    ctx: Context,
    nav: AppNavigator,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
) {
    Text("Check someone else's ID", style = MaterialTheme.typography.titleMedium)
    AppText("Scan the live QR in their app, or tap their card to the back of your phone (NFC).")
    // Keyed the same way as the toolbar action, so both entry points lead through the same
    // scanner-to-deep-link path.
    val onScan = remember(ctx, nav, scope, snackbar) { ScanAction(ctx, nav, scope, snackbar) }
    Button(onClick = onScan) {
        Text("Check another ID")
    }
}
