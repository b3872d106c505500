/*
 * Turns a WebSocket close frame's payload into a CloseReason made of a two-byte code followed by
 * the reason text.
 */
package alumni.ui2

import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import app.learn.BufferWriter
import app.learn.CancelInterviewJob
import app.network.PacketBuffer

internal fun Frame.Close.parseCloseReason(): CloseReason? {
  val data = data
  // A payload under two bytes cannot hold the code, so the result is null.
  if (data.size < 2) return null

  val buffer = PacketBuffer()
  BufferWriter.writeBytes(buffer, data)
  val code = buffer.readShort()
  val reason = CancelInterviewJob.readText(buffer, null, 3)
  return CloseReason(code, reason)
}
