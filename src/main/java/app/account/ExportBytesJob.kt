package app.account

import androidx.compose.runtime.MutableState
import app.rating.RatingComponents
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope as c_2
import app.ai.ui.HapticHelper
import androidx.compose.material3.SnackbarHostState

internal class ExportBytesJob(
    private val repository: MagicAuthService,
    private val onSaved: ActivityResultLauncher<String>,
    private val bytesState: MutableState<ByteArray?>,
    private val loading: HapticHelper,
    private val messages: c_2,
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
        // On failure the loading helper is rejected before the error message is shown.
        result.exceptionOrNull()?.let {
            val error = it
            loading.reject()
            PrivacyPage.startExport(messages, snackbars, RatingComponents.errorMessage(error))
        }
        // Cleared after either outcome, because runCatching catches every failure from the export.
        busyState.value = null
    }
}
