/*
 * Runs a disposable effect body that changes the activity window according to action. Action 0
 * counts active effects in WindowFlagCounter.total, adds FLAG_SECURE only when the count was zero,
 * and returns a DisposeAction. Any other action reads the current screen brightness, sets it to
 * 1f, and returns a DailySetRepository holding the window and the earlier brightness.
 */
package app.camera

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import app.analytics.WindowFlagCounter
import app.compose.runtime.DisposableEffectScope
import app.interview.DisposeAction

class WindowEffectAction(
    private val activity: Activity?,
    private val action: Int,
) : Function1<DisposableEffectScope, Any> {
    override fun invoke(
        disposableEffectScope: DisposableEffectScope,
    ): Any {
        return when (action) {
            0 -> {
                // Only the first active effect sets the flag
                if (WindowFlagCounter.total++ == 0) {
                    // The 0 branch dereferences activity with !!, while the other branch accepts a
                    // null activity.
                    activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
                DisposeAction(1, activity = activity)
            }
            else -> {
                val window: Window? = activity?.window
                // The brightness is read before it is overwritten. It is null when there is no
                // activity or no window.
                val previousBrightness = window?.attributes?.screenBrightness
                if (window != null) {
                    window.attributes = window.attributes.apply { screenBrightness = 1f }
                }
                DailySetRepository(
                    window = window,
                    12,
                    brightness = previousBrightness
                )
            }
        }
    }
}
