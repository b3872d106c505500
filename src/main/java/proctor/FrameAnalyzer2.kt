/*
 * Encodes each incoming image through the session, drops failures and tiny results, and sends the
 * rest as numbered FRAME uploads, flushing after each one; onError ignores errors.
 */
package proctor

import common.FrameSinkBase

class FrameAnalyzer2(
  private val session: ProctorSession,
) : FrameSinkBase() {
  override fun onError(error: B.X_2) = Unit

  override fun onImage(image: B.a0_2) {
    val bytes =
      try { session.encode(image) } catch (_: Throwable) {
        // Frames that fail to encode are dropped.
        null
      } finally {
        // The image is closed in finally, so it is released whether encode returns or throws.
        image.close()
      }
    // Frames under 200 bytes are skipped.
    if (bytes == null || bytes.size < 200) return
    // The increment and read happen under the counter's lock, so indices are unique: a count of 0
    // yields 1.
    val index = session.counter.let { synchronized(it) { it.count += 1; it.count } }
    session.send(
      session.uploader.trimBuffer(
        PendingUpload(UploadKind.FRAME,
          index,
          path = session.prefix + "frame-" + V9.q_2.J(5, index.toString()) + ".jpg",
          size = bytes.size.toLong(),
          bytes = bytes),
      ),
    )
    session.flush()
  }
}
