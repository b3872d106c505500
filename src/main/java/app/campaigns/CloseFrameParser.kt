/*
 * Turns a WebSocket close frame's payload into a CloseReason, reading a two-byte status code and
 * then the message.
 */
package app.campaigns

import app.io.PacketBuffer
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame

object CloseFrameParser {
    fun parseCloseFrame(frame: Frame.Close): CloseReason? {
        val bytes = frame.data
        // Payloads under two bytes carry no status code, so they give null.
        if (bytes.size < 2) return null
        val buffer = PacketBuffer()
        buffer.writeBytes(bytes)
        val code = buffer.readShort().toInt()
        val message = buffer.readCloseMessage()
        return CloseReason(code.toShort(), message)
    }
}
