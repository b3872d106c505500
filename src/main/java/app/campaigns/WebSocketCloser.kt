/*
 * Sends a close frame on a WebSocket session and flushes it, discarding any error. closeNormally
 * uses code NORMAL with an empty message.
 */
package app.campaigns

import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession

object WebSocketCloser {
    suspend fun sendCloseFrame(session: WebSocketSession, reason: CloseReason) {
        try {
            session.send(Frame.Close(reason))
            session.flush()
        } catch (e: Throwable) {
            // errors while closing are ignored
        }
    }

    suspend fun closeNormally(session: WebSocketSession) {
        sendCloseFrame(session, CloseReason(CloseReason.Codes.NORMAL, ""))
    }
}
