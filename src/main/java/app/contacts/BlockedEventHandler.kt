/*
 * Reports one of two things to sink, and only while enabled. For kind 0 it reports a String source
 * under clipboard_blocked. For any other kind it reports a touch on an obscured window as a
 * window_blur event.
 */
package app.contacts

import android.view.MotionEvent

class BlockedEventHandler(
  val enabled: Boolean,
  val sink: EventSink,
  val kind: Int,
) : Function1<Any, Any> {
  override fun invoke(arg: Any): Any =
    when (kind) {
      0 -> {
        val source = arg as String
        if (enabled) {
          sink.emit(SessionEvent("capability", 0L, mapOf("clipboard_blocked" to source)))
        }
        Unit
      }
      else -> {
        val ev = arg as MotionEvent
        // A touch that arrives through an overlaying window is reported as a blur.
        val obscured = (ev.flags and (MotionEvent.FLAG_WINDOW_IS_OBSCURED or MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED)) != 0
        // Only ACTION_DOWN counts, so one obscured gesture yields at most one event, not one per
        // move.
        if (enabled && obscured && ev.actionMasked == MotionEvent.ACTION_DOWN) {
          sink.emit(
            SessionEvent(
              "window_blur",
              0L,
              mapOf("cause" to "overlay"),
            ),
          )
        }
        // The result is false whether or not an event was emitted.
        false
      }
    }
}
