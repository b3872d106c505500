/*
 * Renders the account-deletion block inside a column. When a deletion is pending it shows the
 * stored purge date and a button that launches CancelDeletionJob in the caller's scope. Otherwise
 * it shows a button that only calls onDeleteAccount, so the confirmation step belongs to the
 * caller. The busy holder is created here and also handed to the job, so the same state gates the
 * button and is visible to the job.
 */
package app.panels

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.account.CancelDeletionJob
import app.account.DeleteAccountButtonContent
import app.account.KeepAccountOutlinedButtonContent
import app.account.PrivacyViewModel
import app.action.EventListener
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.core.model.AccountDeletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The privacy screen's account panel (written from PrivacyPage's call): a scheduled deletion shows
 * its purge date and Keep my account (CancelDeletionJob); otherwise Delete my account opens the
 * typed confirmation through [onDeleteAccount].
 */
@Composable
fun ColumnScope.DeletionPanel(
    deletion: AccountDeletion,
    compact: Boolean,
    scope: CoroutineScope,
    viewModel: PrivacyViewModel,
    feedback: HapticHelper,
    auth: EventListener,
    snackbarHostState: SnackbarHostState?,
    onDeleteAccount: () -> Unit,
    onOpenTab: (String) -> Unit,
    message: MutableState<String?>,
) {
    // Null means idle; any non-null value disables Keep my account.
    val busy = remember { mutableStateOf<Any?>(null) }
    Text("Delete account", style = MaterialTheme.typography.titleMedium)
    if (deletion.pending) {
        // purgeAfter is printed as stored, with no date formatting; a null value prints nothing.
        Text("Your account is scheduled for deletion on ${deletion.purgeAfter.orEmpty()}.")
        // busy is set before the launch, so a second tap can't start another cancel job while the
        // first is in flight.
        OutlinedButton(enabled = busy.value == null, onClick = {
            busy.value = true
            scope.launch { CancelDeletionJob(viewModel, feedback, auth, scope, snackbarHostState, busy)() }
        }, content = KeepAccountOutlinedButtonContent)
    } else {
        // The fixed text describes the cool-off and is not derived from deletion.
        Text("Your data is kept for a 14-day cool-off, then erased. Sign in during the cool-off to cancel.")
        TextButton(onClick = onDeleteAccount, content = DeleteAccountButtonContent)
    }
}
