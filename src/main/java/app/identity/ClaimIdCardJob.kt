package app.identity

import A0.j0_2
import A0.n0_2
import app.action.EventListener
import app.ai.chat.rpc
import app.ai.ui.HapticHelper
import s0.a_2
import w0.e5_2

/**
 * Claims the user's ID card via the `claim_id_card` RPC.
 * On success runs the follow-up steps; on failure shows a readable error through the
 * snackbar host. The loading flag is cleared in every case.
 */
internal class ClaimIdCardJob(
    private val store: IdentityRepository,
    private val verifier: HapticHelper,
    private val progress: EventListener,
    private val tracker: n0_2,
    private val snackbar: e5_2?,
    private val loading: j0_2<Boolean>,
) {

    suspend fun run() {
        // runCatching turns an RPC failure into a result value instead of throwing, so the error
        // path below can report it.
        val outcome = runCatching { store.client.restClient().rpc("claim_id_card") }
        if (outcome.isSuccess) {
            verifier.confirm()
            a_2.r(tracker, 1)
            progress.onClose()
        }
        // This is null after a success, so no message is shown then; with no snackbar host, the
        // error is dropped silently.
        outcome.exceptionOrNull()?.let { error ->
            snackbar?.b(ErrorMessages.userMessage(error))
        }
        // This runs after both branches, so the loading state ends whether the claim succeeded or
        // failed.
        loading.value = false
    }
}
