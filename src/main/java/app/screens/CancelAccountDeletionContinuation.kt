package app.screens

import app.network.RestClient
import com.fenlelix.onecareer.core.model.AccountDeletion
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.cancelAccountDeletion(result: (Result<Unit>) -> Unit) {
    // runCatching captures any thrown exception, so failures reach result instead of propagating.
    val local = runCatching {
        container.accountService().let { app -> RestClient.callFunction(app.client, "cancel_account_deletion") }
        Unit
    }
    // The deletion state is reset only after the call succeeds.
    if (local.isSuccess) {
        state.update {
            it.copy(accountDeletion = AccountDeletion())
        }
    }
    result(local)
}
