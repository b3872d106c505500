/*
 * Calls the cancel_account_deletion RPC and always hands its Result to the callback.
 */
package app.screens

import app.action.AccountViewModel
import com.fenlelix.onecareer.core.model.AccountDeletion
import kotlinx.coroutines.flow.update

internal suspend fun AccountViewModel.cancelAccountDeletion(result: (Result<Unit>) -> Unit) {
    val local = runCatching {
        container.rest.callRpc("cancel_account_deletion")
        Unit
    }
    // Deletion state resets to a default AccountDeletion only on success; a failure leaves it
    // untouched.
    if (local.isSuccess) {
        state.update {
            it.copy(deletion = AccountDeletion())
        }
    }
    result(local)
}
