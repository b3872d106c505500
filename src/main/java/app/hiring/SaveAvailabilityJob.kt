/*
 * Sends the availability by rpc, then invalidates the sheet and refreshes the loader. A failure
 * that is not offline becomes a user message instead. Once either path finishes, busy is cleared
 * before the snackbar shows the resulting text.
 */
package app.hiring

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.di.AppContainer
import app.net.ErrorState
import app.net.OfflineError
import app.net.rpc
import continuation.OutboxSpec

/**
 * Saves the availability. When the device is offline the call is queued in the outbox instead.
 */
private class SaveAvailabilityJob(
private val repository: JsonService,
private val draft: OrgSummary,
private val availability: Availability,
private val sheet: ActionHandler,
private val loading: ActionTarget,
private val rpcClient: AppContainer,
private val snackbar: SnackbarHostState?,
private val busy: MutableState<Boolean>,
) {
internal suspend fun run() {
	val message = try {
		repository.client.rpc("set_my_availability", repository.availabilityParams(draft.id, availability))
		sheet.invalidate()
		loading.refresh(true)
		"Availability saved"
	} catch (e: Throwable) {
		// Only errors ErrorState classifies as OfflineError are queued, with params rebuilt from
		// the same draft id and availability.
		if (ErrorState.classify(e) !is OfflineError) {
			userMessage(e)
		} else {
			val outbox = rpcClient.outbox()
			val params = repository.availabilityParams(draft.id, availability)
			outbox.enqueue(null, null, OutboxSpec("rpc", "set_my_availability", body = params))
			"Saved on your phone. It syncs when you're back online."
		}
	}
	busy.value = false
	snackbar?.showSnackbar(message)
}
}
