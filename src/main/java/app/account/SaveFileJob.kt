/*
 * Writes a byte array to the document at the given URI and tells the user whether saving worked,
 * with a confirming haptic on success.
 */
package app.account

import android.content.Context
import android.net.Uri
import app.ai.ui.HapticHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.material3.SnackbarHostState

internal class SaveFileJob(
    private val context: Context,
    private val uri: Uri,
    private val bytes: ByteArray,
    private val haptics: HapticHelper,
    private val scope: CoroutineScope,
    private val snackbars: SnackbarHostState?,
) {
    suspend operator fun invoke() {
        val result = kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher. A null stream from the resolver is turned into an
                // error, so it is reported as a failure rather than skipped.
                context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
                    ?: error("No output stream for the chosen document")
            }
        }
        if (result.isSuccess) {
            haptics.confirm()
            PrivacyPage.showMessageIfHosted(scope, snackbars, "Saved your data")
        }
        if (result.isFailure) {
            PrivacyPage.showMessageIfHosted(scope, snackbars, "Couldn't save the file")
        }
    }
}
