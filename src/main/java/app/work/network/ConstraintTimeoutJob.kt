package app.work.network

import b3.v_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

/**
 * Waits for the controller's timeout and then reports the constraint as not met.
 */
internal suspend fun timeoutJob(
    controller: NetworkRequestConstraintController,
    producerScope: ProducerScope<NetworkCapabilitiesConstraintState>,
) {
    // If this coroutine is cancelled during the delay, nothing below runs and no not-met state is
    // sent.
    delay(controller.timeoutMillis)

    v_2.d().a(
        TAG,
        "NetworkRequestConstraintController didn't receive neither  " +
            "onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after " +
            "${controller.timeoutMillis} ms"
    )

    // No callback arrived in time, so the flow still gets a state.
    producerScope.trySend(ConstraintsNotMetImpl(7))
}
