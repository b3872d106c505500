package app.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.action.scanAndSave
import app.ai.ui.HapticHelper
import app.attachments.ScanResult
import app.data.remote.AppContainer
import app.feature.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What a finished scan does: saves its pages as a document on the phone (queued for the vault
 * upload) and opens it, with the saved message worded for [syncStatus] (online) as the scan returns.
 * A cancelled scan (null) does nothing.
 */
fun handleCaptureResult(
    result: ScanResult?,
    scope: CoroutineScope,
    container: AppContainer,
    context: Context,
    haptics: HapticHelper,
    navigator: Navigator,
    syncStatus: State<Boolean>,
    snackbar: SnackbarHostState,
) {
    val scan = result ?: return
    scope.launch { scanAndSave(container, context, scan, haptics, navigator, mutableStateOf(syncStatus.value), scope, snackbar) }
}
