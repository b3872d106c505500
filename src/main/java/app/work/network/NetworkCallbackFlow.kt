package app.work.network

import b3.d_2
import b3.v_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Returns a [Flow] of constraint states fed by a network callback registered for the network
 * request of [constraints]. Closes right away when there is no network request.
 */
internal fun networkCallbackFlow(
    constraints: d_2,
    controller: NetworkRequestConstraintController,
): Flow<NetworkCapabilitiesConstraintState> = callbackFlow {
    val networkRequest = constraints.a()
    // Without a network request no callback can be registered, so the flow closes having emitted
    // nothing.
    if (networkRequest == null) {
        close()
        return@callbackFlow
    }

    // Launched in the flow's own scope, so closing the flow also cancels a pending timeout.
    val timeOutJob = launch {
        timeoutJob(controller, this@callbackFlow)
    }
    val networkCallback = ConstraintNetworkCallback(timeOutJob, this)

    v_2.d().a(TAG, "NetworkRequestConstraintController register callback")
    controller.connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

    // Runs when the collector stops or the flow closes, so the callback never outlives the flow.
    awaitClose {
        controller.connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
