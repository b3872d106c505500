package proctor

import android.view.MotionEvent

// Kind 0 reports a blocked clipboard action; any other kind watches touches and reports
// a window_blur when a touch arrives through an obscuring overlay.
internal class ViolationReporter(
    private val enabled: Boolean,
    private val reporter: UploadClient,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects a String; any other argument type throws ClassCastException.
                val clipboardKind = arg as String
                if (enabled) {
                    reporter.send(ProctorEvent("capability", 0L, mapOf("clipboard_blocked" to clipboardKind)))
                }
                return Unit
            }
            else -> {
                val ev = arg as MotionEvent
                // A window that is fully or partly obscured both count.
                val obscured = (ev.flags and (MotionEvent.FLAG_WINDOW_IS_OBSCURED or
                    MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED)) != 0
                // Only ACTION_DOWN is reported, so one gesture gives one event rather than one per
                // move.
                if (enabled && obscured && ev.actionMasked == MotionEvent.ACTION_DOWN) {
                    reporter.send(ProctorEvent("window_blur", 0L, mapOf("cause" to "overlay")))
                }
                // Returns false, so a caller using this as a touch listener leaves the event
                // unconsumed.
                return false
            }
        }
    }
}
