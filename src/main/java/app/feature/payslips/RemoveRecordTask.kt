/*
 * Fetches a record by label, resets loading either way, then stores the label paired with the
 * result in the error state on success, or shows an error snackbar on failure.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import backend.AppError
import io.github.jan.supabase.realtime.m

suspend fun RemoveRecordTask(
    label: String,
    repository: DocumentRepository,
    loadingFlow: MutableState<Any?>,
    errorFlow: MutableState<Any?>,
    snackbarHost: SnackbarHostState?,
) {

    val result = try {
        runCatching {
            repository.fetchRecord(label)
        }
    } finally {
        // The finally resets loading before either outcome is handled, even if the fetch throws.
        loadingFlow.value = null
    }

    result.onSuccess {
        errorFlow.value = label to it
    }

    // Message text comes from AppError.m; without a snackbar host the error is dropped.
    result.exceptionOrNull()?.let { error ->
        snackbarHost?.showSnackbar(
            AppError.m(error),
        )
    }
}
