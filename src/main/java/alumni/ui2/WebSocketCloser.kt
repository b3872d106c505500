/*
 * Sends a close frame and flushes it, discarding any exception so that closing a session cannot
 * throw. The normal variant sends code NORMAL with an empty reason.
 */
package alumni.ui2

import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession

internal suspend fun WebSocketSession.sendClose(reason: CloseReason) {
  try {
    send(Frame.Close(reason))
    flush()
  } catch (_: Throwable) {
  }
}

internal suspend fun WebSocketSession.sendNormalClose() {
  sendClose(CloseReason(CloseReason.Codes.NORMAL, ""))
}
