/*
 * Times each focus loss on the elapsed-realtime clock and sends the span once focus returns, using
 * refs shared with whoever creates the listener.
 */
package proctor

import android.os.SystemClock
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// Reports how long the window was without focus as a window_blur event.
internal class FocusBlurListener(
    private val blurStart: Ref.ObjectRef<Long?>,
    private val wasInFocus: Ref.BooleanRef,
    private val analyticsState: MutableState<UploadClient>,
) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val now = SystemClock.elapsedRealtime()
        var ms: Long? = null
        if (!hasFocus) {
            // Records a start only when wasInFocus is false and no start is pending, so repeated
            // losses keep the first time.
            if (!wasInFocus.element && blurStart.element == null) {
                blurStart.element = now
            }
        } else {
            val start = blurStart.element
            if (start != null) {
                blurStart.element = null
                // Blur at 10000 and focus at 12500 gives 2500. Because the start is cleared, a
                // second gain sends nothing.
                ms = (now - start).coerceAtLeast(0L)
            }
        }
        if (ms != null) {
            dispatchEvent(analyticsState, "window_blur", ms, mapOf("cause" to "focus"))
        }
    }
}
