/*
 * Reports each incoming SignalMessage to the session's eventSink first, then applies it by running
 * ApplyEventCoroutine on the session's dispatcher.
 */
package app.meet

import kotlinx.coroutines.withContext

class IncomingMessageHandler(private val owner: WebRtcSession) {
    suspend fun handle(message: SignalMessage) {
        // ICE reports pass the candidate string through candidateTransport; SDP reports put the
        // description type, not the SDP body, under the "sdp" key.
        when (message) {
            is IceCandidateMessage -> owner.eventSink(
                "recv-ice",
                mapOf(("from" to message.from), ("c" to WebRtcSession.candidateTransport(owner, message.candidate?.candidate))),
            )
            is SdpMessage -> owner.eventSink(
                "recv",
                mapOf(("type" to "sdp"), ("from" to message.from), ("sdp" to message.description.type)),
            )
            else -> owner.eventSink(
                "recv",
                mapOf(("type" to message.describe()), ("from" to message.from)),
            )
        }
        withContext(owner.dispatcher, ApplyEventCoroutine(owner, message))
    }
}
