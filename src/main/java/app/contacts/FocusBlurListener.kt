/*
 * Measures how long the window stays without focus. Each completed blur is recorded as a
 * window_blur event with cause focus, its duration in milliseconds, and the shared events state.
 */
package app.contacts

import A0.Z_2
import A0.j0_2
import android.os.SystemClock
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class FocusBlurListener(
  val lastBlurTime: Z_2<Long?>,
  val multiWindow: Ref.BooleanRef,
  val events: j0_2<Any?>,
) : ViewTreeObserver.OnWindowFocusChangeListener {
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    val now = SystemClock.elapsedRealtime()
    val isMultiWindow = multiWindow.element
    val from = lastBlurTime.e
    val dwellMs =
      when {
        !hasFocus -> {
          // Record only the start of a blur.
          if (!isMultiWindow && from == null) lastBlurTime.e = now
          null
        }
        from != null -> {
          lastBlurTime.e = null
          (now - from).coerceAtLeast(0L)
        }
        else -> null
      }
    dwellMs?.let { SessionEvents.record(events, "window_blur", it, mapOf("cause" to "focus")) }
  }
}
