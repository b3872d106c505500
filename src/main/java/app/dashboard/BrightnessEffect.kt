/*
 * Serves as the body of a Compose DisposableEffect, chosen by kind: kind 0 sets the activity
 * window to full brightness, and any other kind counts users in SecureWindowCounter and marks the
 * window secure for the first. Each branch returns a disposable built from what it touched.
 */
package app.dashboard

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.state.DisposeAction
import app.assess.CleanupDisposable
import app.ui.binding.SecureWindowCounter

class BrightnessEffect(
    private val activity: Activity?,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult = when (kind) {
        0 -> {
            val window = activity?.getWindow()
            // Read before the change so the disposable gets the earlier value; it is null when
            // there is no activity.
            val original = window?.getAttributes()?.screenBrightness
            if (window != null) {
                val wl = window.getAttributes()
                wl.screenBrightness = 1.0f
                window.setAttributes(wl)
            }
            CleanupDisposable(window, 1, original)
        }
        else -> {
            // Only the first active user sets the secure flag.
            val i = SecureWindowCounter.activeCount++
            if (i == 0) {
                activity!!.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            DisposeAction(13, activity)
        }
    }
}
