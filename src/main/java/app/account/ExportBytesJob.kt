package app.account

import androidx.compose.runtime.MutableState
import app.rating.RatingComponents
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import app.ai.ui.HapticHelper
import androidx.compose.material3.SnackbarHostState

internal class ExportBytesJob(
    private val repository: MagicAuthService,
    private val onSaved: ActivityResultLauncher<String>,
    private val bytesState: MutableState<ByteArray?>,
    private val haptics: HapticHelper,
    private val scope: CoroutineScope,
    private val snackbars: SnackbarHostState?,
    private val busyState: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        val result = kotlin.runCatching {
            repository.exportData()
        }
        if (result.isSuccess) {
            // The bytes are stored before the destination prompt, so they are ready to write once
            // a location is picked.
            bytesState.value = result.getOrThrow()
            val fileName = DataExport.exportFileName()
            // Asks for a destination; the stored bytes are written once one is picked
            onSaved.launch(fileName)
        }
        // On failure the haptic helper is rejected before the error message is shown.
        result.exceptionOrNull()?.let { error ->
            haptics.reject()
            PrivacyPage.showMessageIfHosted(scope, snackbars, RatingComponents.errorMessage(error))
        }
        // Cleared after either outcome, because runCatching catches every failure from the export.
        busyState.value = null
    }
}
