/*
 * Validates the payslip fields and, if valid, saves them under the id and data held in the status
 * state, then resets loading and status and confirms in a snackbar.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import continuation.ActivityResult
import kotlinx.serialization.json.JsonObject

// Returns the validation message when the form is invalid, otherwise saves and returns null.
suspend fun SavePayslipTask(
    payload: Map<String, Any?>,
    repository: DocumentRepository,
    snackbarHost: SnackbarHostState?,
    isOnline: Boolean,
    statusFlow: MutableState<Any?>,
    loadingFlow: MutableState<Any?>,
): String? {
    // An invalid form returns early, so nothing is saved and loading and status keep their values.
    validateFields("payslip", payload, false)?.let { return it }
    repository.saveDocument(
        "payslip",
        (statusFlow.value as ActivityResult?)?.id,
        (statusFlow.value as ActivityResult?)?.data as JsonObject?,
        buildFieldsJson("payslip", payload, false),
    )
    loadingFlow.value = false
    statusFlow.value = null
    // Shown after state is reset; the wording follows the caller's isOnline flag.
    snackbarHost?.showSnackbar(
        if (isOnline) "Payslip saved" else "Saved on your phone — syncs when you're online",
    )
    return null
}
