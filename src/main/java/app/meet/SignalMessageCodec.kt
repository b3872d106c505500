/*
 * Converts signalling messages to and from JSON objects. encode always writes type, taken from
 * describe(), and from, then adds the fields that belong to each message kind. decode reads them
 * back and returns null instead of throwing when input cannot become a known message.
 * isAddressedTo then decides whether a message concerns a given peer.
 */
package app.meet

import app.jobs.ui.JsonFactory
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

object SignalMessageCodec {
    private val json = JsonFactory.createJson { }

    /**
     * Absent optional values are handled in two ways. A null sdp, usernameFragment or AppMessage
     * target is left out, while a null sdpMid, sdpMLineIndex or candidate is written as an
     * explicit JSON null.
     */
    fun encode(message: SignalMessage): JsonObject = buildJsonObject {
        put("type", message.describe())
        put("from", message.from)
        when (message) {
            is ByeEvent, is HelloMessage -> Unit
            is SdpMessage -> {
                put("to", message.to)
                put("description", buildJsonObject {
                    put("type", message.description.type)
                    message.description.sdp?.let { put("sdp", it) }
                })
            }
            is IceCandidateMessage -> {
                put("to", message.to)
                put("candidate", message.candidate?.let { candidate ->
                    buildJsonObject {
                        put("candidate", candidate.candidate)
                        put("sdpMid", candidate.sdpMid?.let(::JsonPrimitive) ?: JsonNull)
                        put("sdpMLineIndex", candidate.sdpMLineIndex?.let(::JsonPrimitive) ?: JsonNull)
                        candidate.usernameFragment?.let { put("usernameFragment", it) }
                    }
                } ?: JsonNull)
            }
            is AppMessage -> {
                message.to?.let { put("to", it) }
                put("app", message.app)
                put("data", message.data)
            }
        }
    }

    /**
     * Returns null for a non-object, a missing from, an unknown type or a missing required field.
     * Each return null inside the when leaves the whole function, not just the branch. For app
     * messages, data that is not an object becomes an empty object.
     */
    fun decode(element: JsonElement): SignalMessage? {
        return try {
            val obj = element as? JsonObject ?: return null
            val from = obj.getStringField("from") ?: return null
            when (obj.getStringField("type")) {
                "hello" -> HelloMessage(from = from)
                "bye" -> ByeEvent(from = from)
                "sdp" -> {
                    val desc = obj["description"] as? JsonObject ?: return null
                    SdpMessage(
                        from = from,
                        to = obj.getStringField("to") ?: return null,
                        description = Description(
                            type = desc.getStringField("type") ?: return null,
                            sdp = desc.getStringField("sdp"),
                        ),
                    )
                }
                "ice" -> {
                    // The candidate object is optional here. Inside it, a missing candidate string
                    // becomes empty, and sdpMLineIndex is kept only when it reads as an Int.
                    val candidateObj = obj["candidate"] as? JsonObject
                    IceCandidateMessage(
                        from = from,
                        to = obj.getStringField("to") ?: return null,
                        candidate = candidateObj?.let { cand ->
                            IceCandidate2(
                                candidate = cand.getStringField("candidate") ?: "",
                                sdpMid = cand.getStringField("sdpMid"),
                                sdpMLineIndex = (cand["sdpMLineIndex"] as? JsonPrimitive)?.intOrNull,
                                usernameFragment = cand.getStringField("usernameFragment"),
                            )
                        },
                    )
                }
                "app" -> AppMessage(
                    from = from,
                    to = obj.getStringField("to"),
                    app = obj.getStringField("app") ?: return null,
                    data = (obj["data"] as? JsonObject) ?: JsonObject(emptyMap()),
                )
                else -> null
            }
        } catch (e: Throwable) {
            // Any exception while decoding also yields null, so callers only need to handle the
            // null result.
            null
        }
    }

    /**
     * Drops a peer's own messages. Other messages count when they have no target or are aimed at
     * me; for example, from a, to null, with me as b gives true.
     */
    fun isAddressedTo(message: SignalMessage, me: String): Boolean =
        message.from != me && (message.to == null || message.to == me)

    /**
     * JsonNull is itself a JsonPrimitive, so it is screened out. Numbers and booleans come back as
     * their text, so a from value of 5 reads as "5".
     */
    private fun JsonObject.getStringField(key: String): String? =
        (this[key] as? JsonPrimitive)?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.contentOrNull
}
