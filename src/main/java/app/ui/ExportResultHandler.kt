package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.account.SaveFileJob
import app.ai.ui.HapticHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The place the user picked for a data export ([variant] 1): the export waiting in [pending] is
 * written there by SaveFileJob and then dropped; no place picked drops it too.
 */
class ExportResultHandler(
    private val scope: CoroutineScope,
    private val pending: MutableState<ByteArray?>,
    private val context: Context,
    private val feedback: HapticHelper,
    private val snackbars: SnackbarHostState?,
    private val variant: Int,
) : (Uri?) -> Unit {
    override fun invoke(result: Uri?) {
        val bytes = pending.value
        pending.value = null
        if (result != null && bytes != null) scope.launch { SaveFileJob(context, result, bytes, feedback, scope, snackbars)() }
    }
}
