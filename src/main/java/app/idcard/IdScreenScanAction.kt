package app.idcard

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.actions2.AppNavigator
import app.scan.startIdScan
import kotlinx.coroutines.CoroutineScope

/** The ID screen's scan action: starts a scan and hands the result on. */
fun IdScreenScanAction(context: Context, nav: AppNavigator, scope: CoroutineScope, snack: SnackbarHostState): () -> Unit =
    { startIdScan(context) { result -> onIdScanned(result, nav, scope, snack) } }
