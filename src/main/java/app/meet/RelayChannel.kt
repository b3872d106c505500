/*
 * Carries signaling messages through the server relay. sendRequest posts each message as an RPC
 * with the session, the recipient, the kind and the serialized payload. A pump coroutine started
 * at construction reads incoming rows and advances lastRowId. close cancels that coroutine.
 */
package app.meet

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A `SignalingChannel` backed by the server relay: messages go out through `meeting_rtc_send`,
 * incoming ones are polled by [RelayPumpJob].
 */
internal class RelayChannel(
    val repo: MeetRepository,
    scope: CoroutineScope,
    val session: String,
    val me: String,
    onMsg: suspend (SignalMessage) -> Unit,
) : SignalingChannel {

    /** Highest relay row id seen so far. */
    var lastRowId: Long = 0

    override val token: String
        get() = "relay"

    override suspend fun sendRequest(message: SignalMessage) {
        val params = JsonObject(
            mapOf(
                "p_session" to kotlinx.serialization.json.JsonPrimitive(session),
                "p_to" to (message.to?.let { kotlinx.serialization.json.JsonPrimitive(it) }
                    ?: JsonNull),
                "p_kind" to kotlinx.serialization.json.JsonPrimitive(message.kind),
                "p_payload" to SignalMessage.serialize(message),
            ),
        )
        repo.rest.callRpc("meeting_rtc_send", params)
    }

    override suspend fun close() {
        job.cancel()
    }

    /**
     * Declared last because initializers run in order, so session, me and lastRowId are set before
     * the pump starts reading them.
     */
    private val job: Job =
        scope.launch {
            RelayPumpJob(this@RelayChannel, onMsg).invoke(this)
        }
}
