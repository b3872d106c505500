/*
 * Two composables that both launch the ID scan: an icon action for the screen's scaffold and a
 * titled panel with a Scan button. Each gets its click handler from IdScreenScanAction, so both
 * entry points start the same scan and pass the result to onIdScanned.
 */
package app.idcard

import android.content.Context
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
import app.actions2.AppNavigator
import app.ui.OcPanel
import app.ui.lists.AppText
import kotlinx.coroutines.CoroutineScope

/** Scaffold action of the ID screen that starts a scan. */
@Composable
fun IdScreenScanButton(context: Context, nav: AppNavigator, scope: CoroutineScope, snack: SnackbarHostState) {
    // The handler is remembered with all four arguments as keys. It is rebuilt only when one of
    // them changes, not on every recomposition.
    val scan = remember(context, nav, scope, snack) { IdScreenScanAction(context, nav, scope, snack) }
    IconButton(onClick = scan) {
        Icon(Icons.Outlined.QrCodeScanner, contentDescription = null)
    }
}

/** Panel for checking someone else's ID. */
@Composable
fun CheckSomeoneElsesId(context: Context, nav: AppNavigator, scope: CoroutineScope, snack: SnackbarHostState) {
    OcPanel {
        Text(text = "Check someone else's ID", style = MaterialTheme.typography.titleMedium)
        AppText("Scan the live QR in their app, or tap their card to the back of your phone (NFC).")
        val scan = remember(context, nav, scope, snack) { IdScreenScanAction(context, nav, scope, snack) }
        Button(onClick = scan) {
            Text("Scan")
        }
    }
}
