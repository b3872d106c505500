/*
 * Converts between realtime messages and WebSocket text frames using the converter's format.
 * receiveDeserialized takes the frame from k().l(), accepts only text frames, and deserializes
 * their payload with format.b against typeInfo. sendSerialized encodes a RealtimeMessage with
 * format.d and sends it through W().d as a TEXT frame.
 */
package app.campaigns

import io.github.jan.supabase.realtime.RealtimeMessage
import java.nio.charset.Charset

suspend fun io.ktor.websocket.w_2.receiveDeserialized(typeInfo: j8.a_2, converter: b8.k_2, charset: Charset): Any? {
    val frame = k().l()
    val frameType = frame.a
    val isText = frame is io.ktor.websocket.o_2

    if (!isText && frame !is io.ktor.websocket.k_2) {
        throw a8.g_2(
            "Converter doesn't support frame type ${frameType.name}",
            frame
        )
    }

    if (!isText && frame !is io.ktor.websocket.k_2) {
        throw a8.g_2("Unsupported frame ${frameType.name}")
    }
    val format = converter.a
    val deserializer = G4.J2_2.c(format.b, typeInfo)
    // Frames of type k_2 pass the earlier checks but are still rejected here, so only text frames
    // get decoded.
    if (!isText) {
        throw a8.g_2("Unsupported format $format for ${frameType.name}", frame)
    }
    val decoder = V9.a_2.a.newDecoder()
    val buffer = ra.a_2()
    H4.J4.a(buffer, frame.b)
    val result = format.b(H4.u0_2.a(decoder, buffer, Int.MAX_VALUE), deserializer)

    // The result must be an instance of typeInfo.a; null is returned only when typeInfo.b?.g() is
    // true, and is an error otherwise.
    return if (typeInfo.a.n(result)) {
        result
    } else if (result != null) {
        throw a8.g_2("Can't deserialize value: expected value of type ${typeInfo.a.o()}, got ${result::class.o()}", frame)
    } else if (typeInfo.b?.g() == true) {
        null
    } else {
        throw a8.g_2("Frame has null content", frame)
    }
}

suspend fun io.ktor.websocket.w_2.sendSerialized(message: RealtimeMessage, typeInfo: j8.a_2, converter: b8.k_2) {
    val format = converter.a

    // If the lookup by typeInfo throws ua.i_2, the serializer is found from the message value
    // instead.
    val serializer = try {
        G4.J2_2.c(format.b, typeInfo)
    } catch (e: ua.i_2) {
        G4.J2_2.b(message, format.b)
    }

    if (format == null) {
        throw IllegalStateException("Unsupported format $format")
    }
    val converted = H4.N4_2.b(format.d(serializer, message), V9.a_2.a)

    val frame = io.ktor.websocket.o_2(io.ktor.websocket.r_2.TEXT, converted)
    W().d(frame)
}
