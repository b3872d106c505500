package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.account.KeepAccountTextButtonContent
import app.account.PrivacyViewModel
import app.account.ScheduleDeletionJob
import app.action.EventListener
import app.ai.ui.HapticHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The delete-account dialog's form (written from PrivacyPage's call): an optional reason (sent as
 * the request's reason) and the typed DELETE that enables Delete, which runs ScheduleDeletionJob.
 */
@Composable
fun DeleteAccountForm(
    reason: MutableState<String>,
    confirmText: MutableState<String>,
    error: MutableState<String?>,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    viewModel: PrivacyViewModel,
    feedback: HapticHelper,
    auth: EventListener,
    snackbarHostState: SnackbarHostState?,
    busy: MutableState<Boolean>,
) {
    Column {
        OutlinedTextField(reason.value, { reason.value = it }, label = { Text("Why are you leaving? (optional)") })
        OutlinedTextField(confirmText.value, { confirmText.value = it }, label = { Text("Type DELETE to confirm") })
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Row {
            TextButton(onClick = onDismiss, enabled = !busy.value, content = KeepAccountTextButtonContent)
            TextButton(
                enabled = !busy.value && confirmText.value.trim().uppercase() == "DELETE",
                onClick = {
                    busy.value = true
                    error.value = null
                    scope.launch { ScheduleDeletionJob(viewModel, reason, feedback, auth, onDismiss, snackbarHostState, error, busy)() }
                },
            ) { Text(if (busy.value) "Deleting\u2026" else "Delete my account", color = MaterialTheme.colorScheme.error) }
        }
    }
}
